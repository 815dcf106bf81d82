/*
 * Runs MainActivity under Robolectric with the intro already marked done. Each test calls start,
 * which builds the activity, reads its private drawer by reflection and waits for the drawer
 * items. until polls a condition while draining the main looper, and items with badge turn drawer
 * entries into strings such as "Notes 7". After each test the database is closed and the shared
 * view model factory is cleared, so the next test starts on fresh storage.
 */
package com.beldetia.homerepair.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.StartApp;
import com.beldetia.homerepair.ui.settings.SettingsActivity;
import com.google.android.material.tabs.TabLayout;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.AbstractBadgeableDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AppSettings;
import unnamed.BillingHelper;
import unnamed.ChangesDialogFragment;
import unnamed.MainFragment;
import unnamed.NoteViewModel;
import unnamed.NotebookDataTest;
import unnamed.NotesListFragment;
import unnamed.Project;
import unnamed.NoteEntity;
import unnamed.ProjectViewModel;

/** The main screen: drawer, its project and note items, back, results and the start actions. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by start; both stay null until start runs, and each call to start replaces them.
     */
    private MainActivity activity;
    private Drawer drawer;

    @Before
    public void introDone() throws Exception {
        // Without this flag MainActivity finishes and hands on to the intro, as IntroActivityTest
        // shows, so no drawer would appear.
        AppSettings.markIntroShown("app_intro");
    }

    @After
    public void closeDatabase() throws Exception {
        new NotebookDataTest().closeDatabase();
        // The view model factory keeps the first test's Application, and with it that test's database.
        java.lang.reflect.Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    private void start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer is a private field of MainActivity, so renaming it there breaks every test
        // here.
        java.lang.reflect.Field field = MainActivity.class.getDeclaredField("drawer");
        field.setAccessible(true);
        drawer = (Drawer) field.get(activity);
        // start returns only once the drawer holds more than five items, or fails after until's
        // ten seconds.
        until(() -> drawer.getDrawerItems().size() > 5);
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before any idling, so one that is already true returns at once.
        // Otherwise each round asserts the deadline, idles the main looper and sleeps 5 ms on the
        // real clock.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private List<String> items() {
        List<String> names = new ArrayList<>();
        // Only Nameable items give a name; all others are skipped. Each name gets its badge text
        // after a space, so an item named Notes with badge 7 becomes "Notes 7".
        for (IDrawerItem item : drawer.getDrawerItems()) {
            if (item instanceof Nameable) {
                names.add(((Nameable) item).getName().getText(activity) + badge(item.getIdentifier()));
            }
        }
        return names;
    }

    private String badge(long id) {
        // Looks the item up again by identifier; an item that is not badgeable, or has no badge,
        // adds nothing.
        IDrawerItem item = drawer.getDrawerItem(id);
        return item instanceof AbstractBadgeableDrawerItem && ((AbstractBadgeableDrawerItem) item).getBadge() != null
                ? " " + ((AbstractBadgeableDrawerItem) item).getBadge().getText() : "";
    }

    private Fragment content() {
        // Returns null when the frame holds no fragment, which makes the instanceof checks false.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void theLauncherStartsOnTheCalculatorTabsWithTheDrawerItems() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0).activityInfo.name);
        start();
        assertTrue(content() instanceof MainFragment);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("Floor Walls Ceiling", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText()
                + " " + tabs.getTabAt(2).getText());
        // The note count badge may not be there yet, so the test waits for it before comparing the
        // whole list in order.
        until(() -> items().contains("Notes 7"));
        assertEquals("[Calculators, Notes 7, Projects, New project, All projects, Room 4, Hall 1, Kitchen 1, Bathroom 0]",
                items().toString());
        drawer.setSelection(2L, true);
        // Selecting the item with identifier 2 must start an activity for result whose fid extra
        // is 401.
        assertEquals(401, shadowOf(activity).getNextStartedActivityForResult().intent.getIntExtra("fid", 0));
        // Advancing the clock 300 ms lets a delayed start run before it is read. The expected
        // request code 101 is the one the results test sends back with resultCode 11.
        drawer.setStickyFooterSelection(4L, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName() + " 101", settings.intent.getComponent().getClassName()
                + " " + settings.requestCode);
    }

    @Test
    public void savedProjectAndNewNoteShowInTheDrawerAndAProjectOpensItsNotes() throws Exception {
        start();
        new ProjectViewModel(RuntimeEnvironment.getApplication()).saveProject(
                new Project(0, "Garage", 0, "20", null, "10", null, "8", null, null, 900, 1));
        until(() -> items().contains("Garage 0"));
        new NoteViewModel(RuntimeEnvironment.getApplication()).save(new NoteEntity(0, "Paint", "white", 202,
                6, 5, "3", null, null, "20", null, null, null, "7,5", null, null, "22,5", "EUR", null, false, 1));
        // The new project first shows badge 0. Saving the note then raises Notes from 7 to 8 and
        // Garage from 0 to 1.
        until(() -> items().contains("Notes 8") && items().contains("Garage 1"));

        drawer.setSelection(1005L, true);
        shadowOf(Looper.getMainLooper()).idle();
        // The item with identifier 1005 opens a notes list, which must come to hold one item.
        assertTrue(content() instanceof NotesListFragment);
        RecyclerView notes = content().getView().findViewById(R.id.recycler_view);
        until(() -> notes.getAdapter().getItemCount() == 1);
    }

    @Test
    public void backClosesTheDrawerThenReturnsToTheCalculatorsThenExitsOnASecondPress() throws Exception {
        start();
        drawer.openDrawer();
        // idleFor lets the drawer's open and close animations finish before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(drawer.isDrawerOpen());

        drawer.setSelection(3L, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(content() instanceof MainFragment);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back from another section returns to the calculators, with selection 0 and MainFragment
        // again, without leaving the activity.
        assertEquals(0L, drawer.getCurrentSelection());
        assertTrue(content() instanceof MainFragment);

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StartApp.texts(activity.findViewById(R.id.coordinator_layout), new ArrayList<>())
                .contains("Press back again to exit"));
        // After 1600 ms the exit window has lapsed, so the next back only shows the hint again and
        // the back right after it exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editorResultsShowSnackbarsAndTheSettingsResult11Restarts() throws Exception {
        start();
        // Three pairs are checked: requestCode 1 with resultCode 2 shows a snackbar, 1 with 5 sets
        // the projects view model's message, and 101 with 11 restarts MainActivity.
        activity.onActivityResult(1, 2, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StartApp.texts(activity.findViewById(R.id.coordinator_layout), new ArrayList<>()).contains("Note saved"));
        activity.onActivityResult(1, 5, null);
        // This case is read from the view model's LiveData value rather than from the screen.
        assertEquals(R.string.msg_project_edited, (int) MainActivity.getProjectsViewModel(activity).snackbarMessage.getValue());

        activity.onActivityResult(101, 11, null);
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Flags are compared exactly, so any other added flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
    }

    @Test
    public void changesDialogShowsAfterAVersionChange() throws Exception {
        // A stored version other than the current one makes the changes dialog show on start, and
        // the stored version becomes 1.0.
        AppSettings.putString("version", "0.9");
        start();
        ChangesDialogFragment changes = (ChangesDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ChangesDialogFragment.TAG);
        assertTrue(((TextView) changes.getView().findViewById(R.id.changes)).getText().toString()
                .startsWith("Version 1.0"));
        assertEquals("1.0", AppSettings.getString("version", "1"));
        // The dialog cannot be cancelled, and no AlertDialog may open on the same start.
        assertFalse(shadowOf(changes.getDialog()).isCancelable());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateDialogShowsOnEveryThirdStartOnlyWithTheFullVersion() throws Exception {
        MainActivity.isFullVersion = false;
        for (int i = 0; i < 3; i++) {
            start();
        }
        Robolectric.buildActivity(MainActivity.class).setup().recreate(); // a rotation is no start
        // Three starts plus the setup on the line above count as four; the recreate after that
        // setup is not counted.
        assertEquals(4, AppSettings.getInt("app_starts"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        BillingHelper.setPurchased("full", true);
        try {
            // With the purchase set, the fifth start shows no dialog and the sixth does, matching
            // every third start once the full version is on.
            start();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            start();
            AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Rate the app", shadowOf(rate).getTitle().toString());
            // Declining stores show_rate_dialog as false.
            rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(AppSettings.getBoolean("show_rate_dialog", true));
        } finally {
            // The purchase is reset in finally, so it is cleared even when an assertion fails.
            BillingHelper.setPurchased("full", false);
        }
    }
}
