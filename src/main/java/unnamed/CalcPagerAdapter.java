/*
 * Supplies the three pages of a calculator screen (parameters, result and note) and picks the
 * fragment class for each page from the calculator type. Every page gets the same arguments: the
 * category id under "cid" and the calculator type under "fid". Titles come from string resources
 * in the same position order. Each calculator type has its own parameters fragment, while several
 * types share one result fragment and one note fragment.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.beldetia.homerepair.R;

public final class CalcPagerAdapter extends FragmentPagerAdapter {
    /**
     * Fixed at three, matching the positions handled in getItem and getPageTitle.
     */
    private final int pageCount = 3;
    /**
     * Used only to load page titles.
     */
    private Context context;
    private int calcType;
    /**
     * Passed unchanged to every page as "cid"; the adapter does not use it otherwise.
     */
    private int calcId;


    public CalcPagerAdapter(FragmentManager fm, Context context, int calcType, int calcId) {
        super(fm);

        this.context = context;
        this.calcType = calcType;
        this.calcId = calcId;
    }

    /**
     * FragmentPagerAdapter calls this only when the fragment for a position does not yet exist in
     * the FragmentManager, so each call builds a new fragment with fresh arguments. calcType must
     * be one of 1, 2, 4 or 6 to 22, and position must be 0 to 2. Any other value leaves fragment
     * null, and the setArguments call then throws NullPointerException.
     */
    @Override
    public BaseFragment getItem(int position) {
        BaseFragment fragment = null;
        // A new Bundle per call, so pages never share one argument object.
        Bundle args = new Bundle();
        switch (position) {
            // Parameters page: each listed type maps to its own input fragment.
            case 0:
                switch (calcType) {
                    case 1:
                        fragment = new WallpaperRollFragment();
                        break;
                    case 2:
                        fragment = new TileFloorFragment();
                        break;
                    // Values 3 and 5 have no case here or on the other two pages.
                    case 4:
                        fragment = new TileWallFragment();
                        break;
                    case 6:
                        fragment = new PaintFragment();
                        break;
                    case 7:
                        fragment = new LaminateFragment();
                        break;
                    case 8:
                        fragment = new ParquetFragment();
                        break;
                    case 9:
                        fragment = new WallpaperRapportFragment();
                        break;
                    case 10:
                        fragment = new PuttyFragment();
                        break;
                    case 11:
                        fragment = new PlasterFragment();
                        break;
                    case 12:
                        fragment = new LinoleumFragment();
                        break;
                    case 13:
                        fragment = new ScreedFragment();
                        break;
                    case 14:
                        fragment = new TileWallGroutFragment();
                        break;
                    case 15:
                        fragment = new TileGroutFragment();
                        break;
                    case 16:
                        fragment = new PaintWallsFragment();
                        break;
                    case 17:
                        fragment = new TileCeilingFragment();
                        break;
                    case 18:
                        fragment = new WallpaperCeilingFragment();
                        break;
                    case 19:
                        fragment = new PlywoodFragment();
                        break;
                    case 20:
                        fragment = new DrywallFragment();
                        break;
                    case 21:
                        fragment = new DrywallCeilingFragment();
                        break;
                    case 22:
                        fragment = new TileKitchenFragment();
                        break;
                }
                break;
            // Result page: types with alike output share a fragment. TilesResultFragment serves 2,
            // 4, 17 and 22, and WallpaperResultFragment serves 1, 9 and 18. PaintResultFragment
            // serves 6 and 16, PuttyPlasterResultFragment 10 and 11, TileGroutResultFragment 14
            // and 15, and DrywallResultFragment 20 and 21.
            case 1:
                switch (calcType) {
                    case 1:
                        fragment = new WallpaperResultFragment();
                        break;
                    case 2:
                        fragment = new TilesResultFragment();
                        break;
                    case 4:
                        fragment = new TilesResultFragment();
                        break;
                    case 6:
                        fragment = new PaintResultFragment();
                        break;
                    case 7:
                        fragment = new LaminateResultFragment();
                        break;
                    case 8:
                        fragment = new ParquetResultFragment();
                        break;
                    case 9:
                        fragment = new WallpaperResultFragment();
                        break;
                    case 10:
                        fragment = new PuttyPlasterResultFragment();
                        break;
                    case 11:
                        fragment = new PuttyPlasterResultFragment();
                        break;
                    case 12:
                        fragment = new LinoleumResultFragment();
                        break;
                    case 13:
                        fragment = new ScreedResultFragment();
                        break;
                    case 14:
                        fragment = new TileGroutResultFragment();
                        break;
                    case 15:
                        fragment = new TileGroutResultFragment();
                        break;
                    case 16:
                        fragment = new PaintResultFragment();
                        break;
                    case 17:
                        fragment = new TilesResultFragment();
                        break;
                    case 18:
                        fragment = new WallpaperResultFragment();
                        break;
                    case 19:
                        fragment = new PlywoodResultFragment();
                        break;
                    case 20:
                        fragment = new DrywallResultFragment();
                        break;
                    case 21:
                        fragment = new DrywallResultFragment();
                        break;
                    case 22:
                        fragment = new TilesResultFragment();
                        break;
                }
                break;
            // Note page follows the same grouping as the result page. For example, 10 and 11 both
            // use NoteDrymixFragment, 14 and 15 both use NoteGroutFragment, and 2, 4, 17 and 22
            // all use NoteTileFragment.
            case 2:
                switch (calcType) {
                    case 1:
                        fragment = new NoteWallpapersFragment();
                        break;
                    case 2:
                        fragment = new NoteTileFragment();
                        break;
                    case 4:
                        fragment = new NoteTileFragment();
                        break;
                    case 6:
                        fragment = new NotePaintFragment();
                        break;
                    case 7:
                        fragment = new NoteLaminateFragment();
                        break;
                    case 8:
                        fragment = new NoteParquetFragment();
                        break;
                    case 9:
                        fragment = new NoteWallpapersFragment();
                        break;
                    case 10:
                        fragment = new NoteDrymixFragment();
                        break;
                    case 11:
                        fragment = new NoteDrymixFragment();
                        break;
                    case 12:
                        fragment = new NoteLinoleumFragment();
                        break;
                    case 13:
                        fragment = new NoteScreedFragment();
                        break;
                    case 14:
                        fragment = new NoteGroutFragment();
                        break;
                    case 15:
                        fragment = new NoteGroutFragment();
                        break;
                    case 16:
                        fragment = new NotePaintFragment();
                        break;
                    case 17:
                        fragment = new NoteTileFragment();
                        break;
                    case 18:
                        fragment = new NoteWallpapersFragment();
                        break;
                    case 19:
                        fragment = new NotePlywoodFragment();
                        break;
                    case 20:
                        fragment = new NoteDrywallFragment();
                        break;
                    case 21:
                        fragment = new NoteDrywallFragment();
                        break;
                    case 22:
                        fragment = new NoteTileFragment();
                        break;
                }
                break;
        }

        // Read back by the page fragments; the drywall ceiling page, for instance, copies "cid"
        // into its result.
        args.putInt("cid", calcId); // category id
        args.putInt("fid", calcType); // calculator type
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Titles follow the page order of getItem; a position outside 0 to 2 yields null.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        switch (position) {
            case 0:
                title = context.getString(R.string.calc_parameters);
                break;
            case 1:
                title = context.getString(R.string.calc_result);
                break;
            case 2:
                title = context.getString(R.string.calc_note);
                break;
        }
        return title;
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
