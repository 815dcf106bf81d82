/*
 * Shows one of four preference screens, chosen by the type argument that newInstance stores and
 * onCreatePreferences reads. The fragment must therefore be created through newInstance with a
 * type from 1 to 4. Currency preferences open their own dialog, and other preferences keep the
 * library's dialogs. A click on settings_reset starts deleting notes and projects, sets the
 * activity result and finishes the activity.
 */
package unnamed;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.ui.widget.CurrencyPreference;

/**
 * One settings screen: 1 general, 2 application, 3 notebook, 4 other. The reset entry of the
 * other screen deletes all notes and projects and ends the settings with result 11 (restart).
 */
public final class SettingsScreenFragment extends PreferenceFragmentCompat {

    /**
     * The order must match the type numbers, because the index is type - 1. A type of 0 or above 4
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] SCREENS = {R.xml.settings_general, R.xml.settings_application,
            R.xml.settings_notebook, R.xml.settings_other};

    public static SettingsScreenFragment newInstance(int type) {
        SettingsScreenFragment fragment = new SettingsScreenFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // A fragment built without newInstance has no arguments, and getArguments() then returns
        // null, so this throws NullPointerException.
        setPreferencesFromResource(SCREENS[getArguments().getInt("type") - 1], rootKey);
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        if (preference instanceof CurrencyPreference) {
            CurrencyPreference.CurrencyPreferenceDialog dialog = CurrencyPreference.CurrencyPreferenceDialog.newInstance(preference.getKey());
            // The target fragment links the dialog back to this screen. The tag is the one the
            // preference library uses for its own dialogs.
            dialog.setTargetFragment(this, 0);
            dialog.show(getFragmentManager(), "androidx.preference.PreferenceFragment.DIALOG");
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        if ("settings_reset".equals(preference.getKey())) {
            NotebookRepository repository = NotebookRepository.getInstance(requireActivity().getApplication());
            new NotebookRepository.DeleteAllNotesTask(repository.noteDao).execute();
            new NotebookRepository.DeleteAllProjectsTask(repository.projectDao).execute();
            // Set before finish so the caller receives it. finish follows straight after the two
            // tasks are started, and this method does not wait for them.
            requireActivity().setResult(11);
            requireActivity().finish();
            // Returning true marks the click as handled, so the default handling in super is
            // skipped.
            return true;
        }
        return super.onPreferenceTreeClick(preference);
    }
}
