/*
 * Supplies the three pages of the main pager, each a MenuFragment for one category id, and the tab
 * titles read from string resources.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.beldetia.homerepair.R;

@SuppressWarnings("ALL")
public final class TabPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    TabPagerAdapter(FragmentManager fragmentManagerHost, Context context) {
        super(fragmentManagerHost);
        this.context = context;
    }

    @Override
    public BaseFragment getItem(int position) {

        // A position outside 0 to 2 would keep category 0, but getCount limits the pager to those
        // three positions.
        int category = 0;

        // Category ids: 203 floor, 202 walls, 201 ceiling
        switch (position) {
            case 0:
                category = 203;
                break;
            case 1:
                category = 202;
                break;
            case 2:
                category = 201;
                break;
        }

        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // building a new instance on each call is expected.
        return MenuFragment.newInstance(category);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String result = null;

        // Titles follow the same order as getItem: position 0 floor, 1 walls, 2 ceiling.
        switch (position) {
            case 0:
                result = context.getString(R.string.category_floor);
                break;
            case 1:
                result = context.getString(R.string.category_walls);
                break;
            case 2:
                result = context.getString(R.string.category_ceiling);
                break;
        }

        return result;
    }

}
