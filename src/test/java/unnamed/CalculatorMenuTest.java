/*
 * Checks the floor tab of the main screen's calculator menu. A helper starts MainActivity and
 * clicks the floor card with a given title. Another helper reads the intent that click started as
 * "class fid cid". The tests check that a free card opens the calculations screen, that a locked
 * card shows the purchase dialog and starts nothing, and that the full version opens the same
 * locked card.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.ui.calcs.CalculationsActivity;
import com.beldetia.homerepair.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The floor tab of the calculator menu on the main screen, with and without the full version. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorMenuTest {

    /**
     * Runs after every test: it clears the "full" purchase and closes the database singletons, so
     * no test inherits the previous one's state.
     */
    @After
    public void unpaid() throws Exception {
        BillingHelper.setPurchased("full", false);
        new NotebookDataTest().closeDatabase();
    }

    /** Starts the main screen and taps the floor calculator with the given title. */
    private MainActivity tapFloorCalculator(int title) {
        // Sets metric measures and marks the intro as shown before the activity starts, so the
        // menu it builds reflects these settings.
        AppSettings.setMeasuresSetting(1);
        AppSettings.markIntroShown("app_intro");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets queued main-thread work finish, so the menu fragments and their recycler views
        // exist before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = null;
        // Looks through the child fragments of each top-level fragment for the MenuFragment whose
        // "fid" argument is 203; if none matches, list stays null and the loop below throws.
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : host.getChildFragmentManager().getFragments()) {
                if (tab instanceof MenuFragment && tab.getArguments().getInt("fid") == 203) {
                    list = tab.getView().findViewById(R.id.recycler_view);
                }
            }
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleView = list.getChildAt(i).findViewById(R.id.card_menu_title);
            // Every card whose title equals the string resource gets clicked, not just the first.
            if (titleView.getText().toString().equals(activity.getString(title))) {
                list.getChildAt(i).performClick();
            }
        }
        return activity;
    }

    /**
     * Formats the next started intent as "class fid cid", with 0 for a missing extra; if nothing
     * was started the intent is null and this throws.
     */
    private static String opened(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName() + " " + intent.getIntExtra("fid", 0) + " "
                + intent.getIntExtra("cid", 0);
    }

    @Test
    public void freeCalculatorOpens() {
        MainActivity activity = tapFloorCalculator(R.string.section_tile_floor);
        assertEquals(CalculationsActivity.class.getName() + " 2 203", opened(activity));
    }

    @Test
    public void lockedCalculatorShowsThePurchaseDialog() {
        MainActivity activity = tapFloorCalculator(R.string.section_laminate);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.promo_full_dialog_title), shadowOf(dialog).getTitle().toString());
        // Null here means the locked card started no activity alongside the dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fullVersionOpensTheLockedCalculator() {
        BillingHelper.setPurchased("full", true);
        MainActivity activity = tapFloorCalculator(R.string.section_laminate);
        // After the purchase, the laminate card opens with fid 7 and the same cid 203.
        assertEquals(CalculationsActivity.class.getName() + " 7 203", opened(activity));
    }
}
