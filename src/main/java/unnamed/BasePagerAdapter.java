package unnamed;

import androidx.fragment.app.FragmentManager;

/** PagerAdapterBase under the name TabPagerAdapter uses. */
public abstract class BasePagerAdapter extends PagerAdapterBase {

    public BasePagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
