/*
 * Feeds seven pages to a FragmentPagerAdapter: the position equal to specialPage, 6 unless a
 * caller changes this public field, gets an IntroSettingsFragment, and every other position gets a
 * TutorialFragment built for that index.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class IntroPagerAdapter extends FragmentPagerAdapter
{
  private final int pageCount = 7;
  public int specialPage = 6;

  public IntroPagerAdapter(FragmentManager fm)
  {
    super(fm);
  }

  @Override
  public final BaseFragment getItem(int position)
  {
    if (position == this.specialPage)
      return new IntroSettingsFragment();
    else
      return TutorialFragment.newInstance(position);
  }

  @Override
  public final int getCount()
  {
    return pageCount;
  }
}
