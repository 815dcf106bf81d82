/*
 * Drives the settings list, its four nested screens and the container screens they open under
 * Robolectric. open() clicks an entry of the list and builds the NestedSettingsActivity from the
 * intent it started. screen() then reaches the preferences fragment of any such activity. Effects
 * are checked in AppSettings, in result codes forwarded between activities, or in the intents the
 * screens start. The reset case changes the database, so it seeds the data and closes the database
 * itself, because this class has no @After.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.ui.ContainerActivity;
import com.beldetia.homerepair.ui.settings.NestedSettingsActivity;
import com.beldetia.homerepair.ui.settings.SettingsActivity;
import com.beldetia.homerepair.ui.widget.CurrencyPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The settings list, its four screens, the currency dialog and the reset. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Picks entry type (1..4) of the settings list and opens the screen it starts. */
    static NestedSettingsActivity open(SettingsActivity settings, int type) {
        ((ListView) settings.findViewById(android.R.id.list)).performItemClick(null, type - 1, type - 1);
        // Entry type is at list position type - 1. The started intent carries the same type, 1 to
        // 4, as its screen value.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(type, next.getIntExtra("nested_settings_screen_value", 0));
        // getNextStartedActivity removes the intent it returns, so opening the same entry again
        // reads a fresh intent.
        return Robolectric.buildActivity(NestedSettingsActivity.class, next).setup().get();
    }

    static SettingsScreenFragment screen(FragmentActivity activity) {
        return (SettingsScreenFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void listOpensEachScreenWhoseSwitchesAreStoredForTheirReaders() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Entries 1 to 4 are probed with one preference key each, in that order.
        String[] keys = {"settings_confirm_exit", "pref_fullscreen", "settings_save_notes_sort_order", "settings_reset"};
        for (int type = 1; type <= 4; type++) {
            assertNotNull(screen(open(settings, type)).findPreference(keys[type - 1]));
        }
        screen(open(settings, 1)).findPreference("settings_confirm_exit").performClick();
        // The default passed is true, so reading false shows that the click wrote the switch's new
        // value.
        assertEquals(false, AppSettings.getBoolean("settings_confirm_exit", true));
    }

    @Test
    public void upArrowClosesTheSettingsListAndItsScreens() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        NestedSettingsActivity screen = open(settings, 2);
        // The home item finishes both the nested screen and the settings list.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing() && settings.isFinishing());
    }

    @Test
    public void currencyDialogStoresAListedAndACustomCurrency() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        NestedSettingsActivity general = open(settings, 1);
        CurrencyPreference currency = screen(general).findPreference("pref_currency");
        // Spinner position 2 stores "GBP" and uses "Pound sterling" as the summary.
        pickCurrency(general, currency, 2, null);
        assertEquals("GBP", AppSettings.getString("pref_currency", ""));
        assertEquals("Pound sterling", currency.getSummary());
        // At position 10 the typed text is used, both as the stored value and as the summary.
        pickCurrency(general, currency, 10, "CHF");
        assertEquals("CHF", AppSettings.getString("pref_currency", ""));
        assertEquals("CHF", currency.getSummary());
        // Confirming an empty custom text leaves the previous currency in place.
        pickCurrency(general, currency, 10, "");
        assertEquals("CHF", AppSettings.getString("pref_currency", ""));
    }

    private static void pickCurrency(FragmentActivity activity, CurrencyPreference currency, int position, String custom) {
        // The idle lets the preference dialog fragment be shown, so it can be found under the tag
        // androidx uses for preference dialogs.
        currency.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG")).getDialog();
        ((Spinner) dialog.findViewById(R.id.currency_spinner)).setSelection(position);
        // Idles so the spinner's selection is handled before the custom field is typed into and
        // before the dialog is confirmed.
        shadowOf(Looper.getMainLooper()).idle();
        if (custom != null) {
            ((EditText) dialog.findViewById(R.id.edit_currency)).setText(custom);
        }
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles once more so the confirmed choice is written before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resetDeletesAllNotesAndProjectsAndEndsTheSettingsWith11() throws Exception {
        NoteViewModel notes = NotebookDataTest.seeded();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Entry 4 holds the reset preference. One click finishes that screen with a result, with
        // no confirmation dialog.
        NestedSettingsActivity other = open(settings, 4);
        screen(other).findPreference("settings_reset").performClick();
        assertTrue(other.isFinishing());
        // The nested result is passed to the settings list by hand, and the list then finishes
        // with result code 11.
        shadowOf(settings).receiveResult(other.getIntent(), shadowOf(other).getResultCode(), null);
        assertEquals(11, shadowOf(settings).getResultCode());
        NotebookDataTest.await(notes.getNotesCount(), count -> count == 0);
        NotebookDataTest.await(notes.repository.projectDao.getAllProjects(), List::isEmpty);
        new NotebookDataTest().closeDatabase();
    }

    @Test
    public void theOtherScreenOpensAboutLicencesAndFeedbackFullScreenOnceSet() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Turning on pref_fullscreen first makes every container screen opened afterwards carry
        // FLAG_FULLSCREEN.
        screen(open(settings, 2)).findPreference("pref_fullscreen").performClick();
        NestedSettingsActivity other = open(settings, 4);

        ContainerActivity about = container(other, 0);
        assertTrue((about.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        about.findViewById(R.id.btn_privacy_policy).performClick();
        // The privacy button starts an activity whose data is the policy address.
        assertEquals("https://app.example/privacy-policy", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.btn_translations).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Choosing entry 0 of the translations dialog starts a chooser. The e-mail intent, of type
        // message/rfc822, is inside it under EXTRA_INTENT.
        assertEquals("message/rfc822", shadowOf(about).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());

        // Item 1 shows a web view that loads the licences page from the app's assets.
        WebView licences = container(other, 1).findViewById(R.id.web_view);
        assertEquals("file:///android_asset/open_source_licenses.html", shadowOf(licences).getLastLoadedUrl());
        shadowOf(licences).getWebViewClient().shouldOverrideUrlLoading(licences, "license://mit");
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("MIT License"));

        ContainerActivity feedback = container(other, 2);
        ((EditText) feedback.findViewById(R.id.emailtext)).setText("Hello");
        feedback.findViewById(R.id.fab).performClick();
        Intent email = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        // The mail body is the typed text followed by "--", a device line and finally the app
        // version line.
        assertTrue(text, text.startsWith("Hello--\nDevice: ") && text.endsWith("\nApp version: 1.0 (0)"));
    }

    @Test
    public void informationScreenOpensWithItsTitle() {
        // Started directly with fid 104, the container shows the "Information" title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("fid", 104);
        ContainerActivity information = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        assertEquals("Information", ((TextView) information.findViewById(R.id.toolbar_title)).getText().toString());
    }

    /** Picks item index of the other screen and opens the screen it starts. */
    private static ContainerActivity container(NestedSettingsActivity other, int index) {
        // Clicks the preference at index of the nested screen and builds the ContainerActivity
        // from the intent that click started.
        screen(other).getPreferenceScreen().getPreference(index).performClick();
        return Robolectric.buildActivity(ContainerActivity.class, shadowOf(other).getNextStartedActivity()).setup().get();
    }
}
