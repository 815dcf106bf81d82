/*
 * Hosts the main screen: a ViewPager of three category menus linked to the activity's tab bar,
 * opening on the tab index stored in settings. A single static instance is kept. createInstance
 * replaces it, and getInstance returns it, or null before the first createInstance.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("ALL")
public final class MainFragment extends BaseFragment {

    private ViewPager viewPager;

    private static MainFragment instance;

    public static MainFragment getInstance() {
        if (instance == null){
            return null;
        }
        return instance;
    }

    public static MainFragment createInstance(){
        instance = new MainFragment();
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__main, container, false);

        viewPager = (ViewPager) view.findViewById(R.id.view_pager);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);

        ActionBarHelper titleHelper = new ActionBarHelper(this);
        titleHelper.setTitle(R.string.app_name);

        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), getActivity()));
        // With three pages, a limit of two keeps every page alive whichever one is shown.
        viewPager.setOffscreenPageLimit(2);
        // The stored tab index is a string parsed to an int; a non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        viewPager.setCurrentItem(Integer.valueOf(AppSettings.getString("settings_menu_tab_default", "0")));

        TabLayout tabLayout = titleHelper.activity.findViewById(R.id.tab_layout);
        // The TabLayout lives in the activity's view, reached through the helper's activity, and
        // takes its tabs and titles from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);

        if (getActivity() instanceof MainActivity){
            ((MainActivity) getActivity()).navigationIconVisible = false;
        }
    }
}
