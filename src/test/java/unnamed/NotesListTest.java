/*
 * Drives MainActivity under Robolectric against the seeded notebook database to check the notes
 * and projects lists. Each test first seeds or changes data through the view models. Then open()
 * builds the activity, selects a drawer item and waits until the list holds the expected number of
 * items. Helpers then read or press cards in the RecyclerView by adapter position. Data loads off
 * the main thread, so every check polls with until() or sumIs(), which idle the main looper
 * between tries. All helpers read the shared activity field, so open() or a direct build must set
 * it first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.ui.main.MainActivity;
import com.beldetia.homerepair.ui.notes.edit.EditNoteActivity;
import com.beldetia.homerepair.ui.projects.AddEditProjectActivity;
import com.mikepenz.materialdrawer.Drawer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The notes list and the projects list in the main screen, on the seeded notebook. */
@RunWith(RobolectricTestRunner.class)
public class NotesListTest {
    /**
     * Set by open() or directly by a test; list(), card(), edit(), choose() and sum() all read it.
     */
    private MainActivity activity;

    @Before
    public void introDone() {
        // Stores the intro key as shown before each test, so MainActivity is built with the intro
        // already recorded.
        AppSettings.markIntroShown("app_intro");
    }

    @After
    public void closeDatabase() throws Exception {
        // Closes the database through NotebookDataTest's helper after every test, so no test
        // leaves it open for the next one.
        new NotebookDataTest().closeDatabase();
    }

    /**
     * Shared polling loop, also used by the other test classes in this package. The condition is
     * checked first, so a condition that already holds returns without idling. Each failed try
     * asserts that the 10 second deadline has not passed, runs the queued main-looper work and
     * sleeps 5 ms.
     */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the drawer item as the user does: the drawer reselects it whenever the notebook changes. */
    private void open(long drawerItem, int count) throws Exception {
        // The drawer field is private, so it is read by reflection. Its items appear only after
        // the notebook data arrives, which is why the code waits for the item before selecting it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Field field = MainActivity.class.getDeclaredField("drawer");
        field.setAccessible(true);
        Drawer drawer = (Drawer) field.get(activity);
        until(() -> drawer.getDrawerItem(drawerItem) != null);
        drawer.setSelection(drawerItem, true);
        // The second argument of setSelection fires the item's click as a user tap would. The wait
        // ends only when the replaced fragment's adapter holds exactly count items.
        until(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == count);
    }

    /**
     * Looked up again on every call, because selecting a drawer item can swap the fragment and its
     * RecyclerView.
     */
    private RecyclerView list() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView()
                .findViewById(R.id.recycler_view);
    }

    private String titles() {
        // Gives the adapter's current items as a bracketed list of titles, for example "[Laminate,
        // Linoleum]", so whole orderings can be compared as one string.
        return NotebookDataTest.titles(((BaseItemAdapter<BaseEntity, ?, ?>) list().getAdapter()).items).toString();
    }

    private View card(int position, int view) throws InterruptedException {
        // A holder exists only for positions that have been laid out, so the loop scrolls and
        // idles until RecyclerView has bound one for the position.
        until(() -> {
            list().scrollToPosition(position);
            return list().findViewHolderForAdapterPosition(position) != null;
        });
        return list().findViewHolderForAdapterPosition(position).itemView.findViewById(view);
    }

    /** Presses a card's edit button and tells the screen it starts and the "fid" it passes. */
    private String edit(int position) throws InterruptedException {
        card(position, R.id.item_button_edit).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        // getIntExtra falls back to 0, so a missing "fid" shows as " 0" in the returned string.
        return editor.getComponent().getClassName() + " " + editor.getIntExtra("fid", 0);
    }

    /**
     * Opens the dialog of the toolbar button and clicks list entry which, as both position and id.
     */
    private void choose(int button, int which) {
        activity.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Unlike until(), this does not fail inside the loop. It polls for up to 10 seconds and then
     * asserts, so a mismatch reports the expected and the actual sum text.
     */
    private void sumIs(String expected) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !sum().equals(expected) && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, sum());
    }

    /**
     * Appends the resource name of whichever of the four colours matches the text colour, for
     * example "53/100 <currency> yellow_dark". If none matches, only the text is returned.
     */
    private String sum() {
        TextView sum = activity.findViewById(R.id.notes_sum_value);
        int color = sum.getCurrentTextColor();
        for (int id : new int[]{R.color.green, R.color.yellow_dark, R.color.red, R.color.red_dark}) {
            if (activity.getColor(id) == color) {
                return sum.getText() + " " + activity.getResources().getResourceEntryName(id);
            }
        }
        return sum.getText().toString();
    }

    @Test
    public void projectNotesAreSortedFilteredMarkedBoughtAndSummedAgainstTheBudget() throws Exception {
        NoteViewModel notes = NotebookDataTest.seeded();
        ProjectViewModel projects = new ProjectViewModel(RuntimeEnvironment.getApplication());
        // Gives project 1 a budget of 100, which becomes the denominator of the sum line.
        Project room = NotebookDataTest.await(projects.repository.projectDao.getProjectById(1), p -> true);
        room.budget = 100;
        projects.updateProject(room);
        List<NoteItem> all = NotebookDataTest.notes(notes, 1, 1, 0, l -> l.size() == 4);
        // The comma form "12,5" is stored as a cost. The later sums treat it as 12.5: with the 40
        // note the total 52.5 is shown as 53, and on its own it is shown as 13.
        all.get(0).setCostValue("12,5");
        all.get(1).setCostValue("40");
        notes.saveNote(all.get(0));
        notes.saveNote(all.get(1));
        // Waits until the second save is visible in a reload, so the screen opened next does not
        // read older costs.
        NotebookDataTest.notes(notes, 1, 1, 0, l -> "40".equals(l.get(1).getCost()));
        String currency = AppSettings.getStringSetting("pref_currency", "");

        open(1001L, 4);
        assertEquals("[Tiles floor, Linoleum, Wallpapers, Laminate]", titles());
        choose(R.id.notes_button_sort, 2);
        until(() -> titles().equals("[Laminate, Linoleum, Tiles floor, Wallpapers]"));
        sumIs("53/100 " + currency + " yellow_dark");
        // The chosen sort entry index, 2, is also persisted under this key.
        assertEquals(2, AppSettings.getIntSetting("settings_notes_sort_order"));

        // After the sort, position 0 is Laminate. Checking it moves Laminate into filter 1 and
        // leaves the other three in filter 2, which splits the 53 into 13 and 40.
        card(0, R.id.item_button_check).performClick();
        choose(R.id.notes_button_filter, 1);
        until(() -> titles().equals("[Laminate]"));
        sumIs("13/100 " + currency + " green");
        choose(R.id.notes_button_filter, 2);
        until(() -> titles().equals("[Linoleum, Tiles floor, Wallpapers]"));
        sumIs("40/100 " + currency + " green");
    }

    @Test
    public void noteCardExpandsOpensItsEditorAndIsDeletedAfterConfirmation() throws Exception {
        NotebookDataTest.seeded();
        open(1L, 7);
        // The details block starts hidden; the expand button makes it visible.
        View details = card(0, R.id.item_note_block_additional);
        assertEquals(View.GONE, details.getVisibility());
        card(0, R.id.item_expand).performClick();
        until(() -> details.getVisibility() == View.VISIBLE);

        // The first card of the seeded list opens EditNoteActivity with fid 4.
        assertEquals(EditNoteActivity.class.getName() + " 4", edit(0));

        card(0, R.id.item_button_delete).performClick();
        confirm();
        // Deleting takes effect only after the dialog's positive button, and it removes the first
        // card, "Tiles wall", leaving 6 of 7.
        until(() -> list().getAdapter().getItemCount() == 6);
        assertTrue(!titles().contains("Tiles wall"));
    }

    @Test
    public void projectCardsShowTheirAreasAndADeletedProjectTakesItsNotes() throws Exception {
        NoteViewModel notes = NotebookDataTest.seeded();
        // Garage is 5 by 4 and 2.5 high, with one 0.8x2 door. Walls are 2 × (5 + 4) × 2.5 = 45
        // minus 1.6 for the door, giving 43.4 m². Floor and ceiling are 5 × 4 = 20 m².
        new ProjectViewModel(RuntimeEnvironment.getApplication())
                .saveProject(new Project(0, "Garage", 0, "5", null, "4", null, "2.5", "0.8x2;", "", 900, 1));
        open(3L, 5);
        List<String> texts = new ArrayList<>();
        for (int id : new int[]{R.id.item_project_title, R.id.item_project_walls_area,
                R.id.item_project_floor_ceiling_area, R.id.item_project_doors, R.id.item_project_budget}) {
            texts.add(((TextView) card(4, id)).getText().toString());
        }
        assertEquals("[Garage, Walls: 43.4 m², Floor / ceiling: 20 m², 0.8x2 m, Budget: 900 "
                + AppSettings.getStringSetting("pref_currency", "") + "]", texts.toString());

        // A project card's edit button opens AddEditProjectActivity with fid 402.
        assertEquals(AddEditProjectActivity.class.getName() + " 402", edit(4));

        card(0, R.id.item_button_delete).performClick();
        confirm();
        until(() -> titles().equals("[Hall, Kitchen, Bathroom, Garage]"));
        // The first project is deleted together with its notes, so the seeded notebook keeps 3
        // notes.
        NotebookDataTest.await(notes.getNotesCount(), count -> count == 3);
    }

    @Test
    public void lShapedProjectCardCountsTheFloorAsTheCalculatorsDo() throws Exception {
        NotebookDataTest.seeded();
        // Attic uses shape type 1 and Loft uses shape type 2, with the same measures. The card
        // must show the same 17 m² floor for both.
        new ProjectViewModel(RuntimeEnvironment.getApplication())
                .saveProject(new Project(0, "Attic", 1, "5", "3", "4", "2.5", "2.5", "", "", 900, 1));
        new ProjectViewModel(RuntimeEnvironment.getApplication())
                .saveProject(new Project(0, "Loft", 2, "5", "3", "4", "2.5", "2.5", "", "", 900, 1));
        open(3L, 6);
        assertEquals("Floor / ceiling: 17 m²", ((TextView) card(4, R.id.item_project_floor_ceiling_area)).getText().toString());
        assertEquals("Floor / ceiling: 17 m²", ((TextView) card(5, R.id.item_project_floor_ceiling_area)).getText().toString());
    }

    @Test
    public void recycledDrywallCardShowsTheThirdPriceOfTheNextNote() {
        // The activity is built without setup(), so the theme is applied by hand before the
        // adapter inflates card views.
        activity = Robolectric.buildActivity(MainActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        NoteCardAdapter adapter = new NoteCardAdapter(activity, null);
        List<NoteItem> notes = new ArrayList<>();
        // Two otherwise equal drywall notes differ only in this price: null for the first and "4"
        // for the second.
        for (String cdPrice : new String[]{null, "4"}) {
            notes.add(new NoteItem(notes.size() + 1, "Drywall", null, 202, 20, null, "10", "6", "8", "30", "2.5x1.2",
                    "3", "3", "5", "2", cdPrice, "70", "USD", null, false, 1, null));
        }
        adapter.submitList(notes);
        NoteViewHolder card = (NoteViewHolder) adapter.onCreateViewHolder(new android.widget.FrameLayout(activity), 20);
        // Both positions are bound to one holder. Binding position 1 after position 0 must show
        // the third price again, not keep the GONE state left by the first bind.
        adapter.onBindViewHolder(card, 0);
        assertEquals(View.GONE, card.price3Text.getVisibility());
        adapter.onBindViewHolder(card, 1);
        assertEquals(View.VISIBLE, card.price3Text.getVisibility());
    }
}
