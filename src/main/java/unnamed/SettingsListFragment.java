/*
 * Lists the four settings screen titles and reports a tap to the hosting activity as a type from 1
 * to 4. The title order matches the screen order SettingsScreenFragment uses, so the type reported
 * here can go straight to its newInstance.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.beldetia.homerepair.R;

/** The four settings screens (general, application, notebook, other); the host opens the one picked. */
public final class SettingsListFragment extends ListFragment {

    /**
     * The hosting activity must implement this. The tap handler casts to it, and throws
     * ClassCastException if the activity does not.
     */
    public interface SettingsCallback {
        void onSettingSelected(int type);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here because requireActivity and getString need the fragment to be attached.
        setListAdapter(new ArrayAdapter<>(requireActivity(), android.R.layout.simple_list_item_1, new String[]{
                getString(R.string.settings_screen_general_title), getString(R.string.settings_screen_application_title),
                getString(R.string.settings_screen_notebook_title), getString(R.string.settings_screen_other_title)}));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        ((SettingsCallback) requireActivity()).onSettingSelected(position + 1);
    }
}
