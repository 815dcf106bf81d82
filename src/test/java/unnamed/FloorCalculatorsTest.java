/*
 * Drives each floor calculator through its three ViewPager pages as the menu would start it. open
 * builds CalculationsActivity for a calculator id with cid 203. type fills page 0, and fab presses
 * a page's button. results reads page 1. savedNote saves from page 2 and reads back the new note's
 * columns. Each expected string traces the calculator's arithmetic through to the stored note.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.ui.calcs.CalculationsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The floor calculators as the menu starts them: inputs typed, FABs pressed, the note saved. */
@RunWith(RobolectricTestRunner.class)
public class FloorCalculatorsTest {
    /**
     * Set by open and used by every helper, so each test must call open before the others.
     */
    private CalculationsActivity activity;

    /**
     * Metric units are set before each test because every expected number below assumes them.
     */
    @Before
    public void metric() {
        AppSettings.setMeasuresSetting(1);
    }

    @After
    public void closeDatabase() throws Exception {
        // Closes the database singletons so the next test seeds a fresh database.
        new NotebookDataTest().closeDatabase();
    }

    /**
     * The fid extra picks the calculator and cid 203 matches the floor tab; idling afterwards lets
     * the pager create its pages.
     */
    private void open(int fid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculationsActivity.class)
                .putExtra("fid", fid).putExtra("cid", 203);
        activity = Robolectric.buildActivity(CalculationsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds a page by the tag FragmentPagerAdapter gives it, "android:switcher:<pager
     * id>:<position>"; a page not yet created gives a null fragment and this throws.
     */
    private View page(int position) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
    }

    /** Types the values into page 0's fields, given as id, text, id, text, ... */
    private void type(Object... idsAndTexts) {
        // Reads the arguments in pairs, so an odd count throws on the missing text and a wrong
        // type throws a ClassCastException.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) page(0).findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /**
     * Idles after the click so the page switch and any database work it posts have run before the
     * caller asserts.
     */
    private void fab(int position) {
        page(position).findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Page 1's result, second result and cost, as shown. */
    private String results() {
        // Joined with single spaces, so an empty second result shows as two spaces, as in "3  30".
        return text(R.id.result) + " " + text(R.id.result2) + " " + text(R.id.result_cost);
    }

    private String text(int id) {
        return ((TextView) page(1).findViewById(id)).getText().toString();
    }

    /** Saves page 2 and returns the new note's columns as the notes list reads them. */
    private String savedNote() throws InterruptedException {
        // Saving is only tested from the last page, which calculateAndSave reaches by pressing the
        // FABs on pages 0 and 1.
        assertEquals(2, activity.viewPager.getCurrentItem());
        NoteViewModel model = new NoteViewModel(RuntimeEnvironment.getApplication());
        // Waits for the seeded notes first, so the count taken here cannot change later through
        // seeding and before + 1 means exactly the saved note.
        int before = NotebookDataTest.await(model.getNotesCount(), count -> count >= 7);
        fab(2);
        // The calculator finishes with result code 2 after saving.
        assertEquals(2, shadowOf(activity).getResultCode());
        // Lists all projects (-1) in order 0, which puts the newly saved note first, so get(0) is
        // the note just saved.
        NoteItem note = NotebookDataTest.notes(model, -1, 0, 0, list -> list.size() == before + 1).get(0);
        // Null columns print as "null", so the expected strings show which inputs each calculator
        // leaves unset.
        return note.getTitle() + " " + note.getCategory() + " " + note.getNoteId() + " "
                + note.getQuantity1() + " " + note.getQuantity2() + " " + note.getInput1() + " "
                + note.getInput2() + " " + note.getInput3() + " " + note.getPrice1() + " "
                + note.getPrice2() + " " + note.getCost() + " " + note.getCurrency() + " " + note.getUnits()
                + " " + note.getShop();
    }

    /**
     * FAB 0 validates and calculates, moving to page 1; FAB 1 moves to page 2, where savedNote
     * saves.
     */
    private String calculateAndSave(String expectedResults) throws InterruptedException {
        fab(0);
        assertEquals(expectedResults, results());
        fab(1);
        return savedNote();
    }

    @Test
    public void laminate() throws InterruptedException {
        open(7);
        type(R.id.float_roomLength, "6", R.id.float_roomWidth, "3.2", R.id.pack_size, "2.13", R.id.price, "30");
        // The room is 6 × 3.2 = 19.2 m², stored as the first input; the cost is 11 packs × 30 =
        // 330.
        assertEquals("Untitled note 203 7 11 22 19.2 1380x193 2.13 30 14.08 330 USD 1 null", calculateAndSave("11 22 330"));
    }

    @Test
    public void parquetForAPickedProject() throws InterruptedException {
        // The seed already has a project called Hall, so this wait puts the new Hall after the
        // seeded projects and makes it the spinner's last item.
        NotebookDataTest.await(new NoteViewModel(RuntimeEnvironment.getApplication()).getNotesCount(), n -> n >= 7);
        new ProjectViewModel(RuntimeEnvironment.getApplication())
                .saveProject(new Project(0, "Hall", 0, "4", null, "5", null, "2.5", null, null, 0, 1));
        open(8);
        Spinner projects = page(0).findViewById(R.id.spinner_project);
        // Polls in real time for up to 10 s, because the spinner's adapter fills from a background
        // query; each pass idles the main looper to deliver the result.
        for (long end = System.currentTimeMillis() + 10000; !"Hall".equals(
                ((Project) projects.getAdapter().getItem(projects.getCount() - 1)).getTitle()); Thread.sleep(5)) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        projects.setSelection(projects.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        type(R.id.pack_size, "2", R.id.price, "10");
        // The picked project supplies the room, 4 × 5 = 20, and its title ends up in the note's
        // last column; 11 packs × 10 = 110.
        assertEquals("Untitled note 203 8 11 21 20 null 2 10 null 110 USD 1 Hall", calculateAndSave("11 21 110"));
    }

    @Test
    public void reserveToggleSwitchesTheCountsAndBackStepsToTheInputs() {
        open(2);
        type(R.id.float_roomLength, "3", R.id.float_roomWidth, "2", R.id.pack_size, "1.44", R.id.price, "20");
        fab(0);
        // Only the second count changes with the toggle, 6 without reserve and 7 with it; 5 packs
        // × 20 = 100 stays the same.
        page(1).findViewById(R.id.toggle_no_reserve).performClick();
        assertEquals("5 6 100", results());
        page(1).findViewById(R.id.toggle_with_reserve).performClick();
        assertEquals("5 7 100", results());
        // Back from the results page returns to the inputs on page 0.
        activity.onBackPressed();
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void emptyRequiredFieldStopsTheCalculation() {
        open(8);
        // Room width is left empty, so FAB 0 must leave the pager on page 0 and put "Required" on
        // that field.
        type(R.id.float_roomLength, "4", R.id.pack_size, "2");
        fab(0);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals("Required", ((EditText) page(0).findViewById(R.id.float_roomWidth)).getError().toString());
    }

    @Test
    public void linoleumRollAsWideAsTheRoomCoversItsOtherSide() throws InterruptedException {
        open(12);
        type(R.id.float_roomLength, "4", R.id.float_roomWidth, "3", R.id.float_linoleumWidth, "4", R.id.price, "10");
        // The room is 4 × 3 = 12 m²; the 4 m roll covers the 4 m side, so 3 m are bought and cost
        // 3 × 10 = 30; the second result is empty.
        assertEquals("Untitled note 203 12 3 null 12 4 null 10 null 30 USD 1 null", calculateAndSave("3  30"));
    }

    @Test
    public void plywoodWithAnExtraSurface() throws InterruptedException {
        open(19);
        // The extra surface block shows only after this button, and its fields must be visible
        // before they are typed into.
        page(0).findViewById(R.id.button_addit_surface).performClick();
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.block_additSurface).getVisibility());
        type(R.id.float_roomLength, "5", R.id.float_roomWidth, "4", R.id.float_additLength, "2",
                R.id.float_additWidth, "1", R.id.price, "30");
        // The area is 5 × 4 + 2 × 1 = 22; 8 sheets × 30 = 240.
        assertEquals("Untitled note 203 19 8 null 22 2440x1220 null 30 null 240 USD 1 null", calculateAndSave("8  240"));
    }

    @Test
    public void tileFloor() throws InterruptedException {
        open(2);
        type(R.id.float_roomLength, "3", R.id.float_roomWidth, "2", R.id.pack_size, "1.44", R.id.price, "19");
        // The room is 3 × 2 = 6 m²; 6 / 1.44 ≈ 4.17 rounds up to 5 packs, and 5 × 19 = 95.
        assertEquals("Untitled note 203 2 5 7 6 30x30 1.44 19 13.19 95 USD 1 null", calculateAndSave("5 7 95"));
    }

    @Test
    public void tileFloorGrout() throws InterruptedException {
        open(15);
        type(R.id.float_roomLength, "3", R.id.float_roomWidth, "2", R.id.pack_size, "2", R.id.price, "5");
        // 2 packs × 5 = 10.
        assertEquals("Untitled note 203 15 2 3 2 null null 5 null 10 USD 1 null", calculateAndSave("2 3 10"));
    }

    @Test
    public void screed() throws InterruptedException {
        open(13);
        type(R.id.float_roomLength, "5", R.id.float_roomWidth, "2", R.id.float_layer, "50",
                R.id.pack_cement_size, "50", R.id.pack_sand_size, "50", R.id.price_cement, "6", R.id.price_sand, "3");
        // Two prices add up here: 5 × 6 for the cement plus 15 × 3 for the sand gives 30 + 45 =
        // 75.
        assertEquals("Untitled note 203 13 5 15 10 50 50 6 3 75 USD 1 null", calculateAndSave("5 15 75"));
    }
}
