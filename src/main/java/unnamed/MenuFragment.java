/*
 * Builds the grid of calculator entries for the one category id passed in as an argument, and
 * opens the matching calculator when an entry is tapped. onCreate reads the category.
 * onActivityCreated sends a one-time analytics event, picks one or two grid columns and fills a
 * MenuAdapter with the entries that suit the category, the measurement system and the full-version
 * flag. onSelect is called back through ItemCallbacks; it turns the entry's section id into a
 * calculator id. In the free version it blocks paid sections with a purchase dialog; otherwise it
 * starts CalculationsActivity with the calculator id and category id.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.ui.calcs.CalculationsActivity;
import com.beldetia.homerepair.ui.main.MainActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public final class MenuFragment extends BaseFragment implements ItemCallbacks<MenuItem2> {

    /**
     * Category id read from the arguments; it selects both the analytics label and the entry list.
     */
    private int fragmentId;
    private RecyclerView recyclerView;
    private Tracker tracker;

    /**
     * Section ids carried by each MenuItem2 and switched on in onSelect; each of the twenty values
     * maps to its own calculator id.
     */
    public final static class SectionId {
        public static final int DRYWALL_WALLS = 1;
        public static final int DRYWALL_CEILING = 2;
        public static final int WALLPAPERS_WALL = 3;
        public static final int WALLPAPERS_RAPPORT = 4;
        public static final int WALLPAPERS_CEILING = 5;
        public static final int TILE_CEILING = 6;
        public static final int TILE_FLOOR = 7;
        public static final int TILE_WALL = 8;
        public static final int TILE_KITCHEN = 9;
        public static final int TILE_GROUT_FLOOR = 10;
        public static final int TILE_GROUT_WALL = 11;
        public static final int PAINT_CEILING = 12;
        public static final int PAINT_WALL = 13;
        public static final int PLYWOOD = 14;
        public static final int LAMINATE = 15;
        public static final int LINOLEUM = 16;
        public static final int PARQUET = 17;
        public static final int SCREED = 18;
        public static final int PUTTY = 19;
        public static final int PLASTER = 20;
    }

    /**
     * The category travels in the arguments bundle, so it survives the system recreating the
     * fragment.
     */
    public static MenuFragment newInstance(int fragmentId) {
        MenuFragment fragment = new MenuFragment();
        Bundle args = new Bundle();
        args.putInt("fid", fragmentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentId = getArguments().getInt("fid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__menu_main, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);

        // Fire analytics screen event
        tracker = EasyTracker.getInstance(getActivity());
        boolean statsPref = AppSettings.getBoolean("pref_analytics", true);
        // A non-null saved state means the fragment is being recreated, so the event is sent only
        // on first creation; category ids other than the three below send nothing.
        if (statsPref && savedState == null) {
            switch (fragmentId) {
                case 203:
                    tracker.send(MapBuilder.createEvent("Main",
                            "Screen view",
                            "Floor",
                            null).build());
                    break;
                case 202:
                    tracker.send(MapBuilder.createEvent("Main",
                            "Screen view",
                            "Walls",
                            null).build());
                    break;
                case 201:
                    tracker.send(MapBuilder.createEvent("Main",
                            "Screen view",
                            "Ceiling",
                            null).build());
                    break;
            }
        }

        // RecyclerView orientation settings
        GridLayoutManager layoutManager;
        // One column in portrait; two in landscape or any other orientation.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutManager = new GridLayoutManager(getActivity(), 1);
        } else {
            layoutManager = new GridLayoutManager(getActivity(), 2);
        }

        recyclerView.setLayoutManager(layoutManager);

        // The cast requires the host activity to extend BaseActivity.
        BaseActivity activity = (BaseActivity) getActivity();

        // Filled below according to the category; an unknown category leaves it empty, and the
        // grid shows nothing.
        List<MenuItem2> items = new ArrayList<>();

        // Category ids: 203 floor, 202 walls, 201 ceiling
        final MenuItem2 item1 = new MenuItem2(R.string.section_drywall, R.drawable.menu_drywall, 201, SectionId.DRYWALL_CEILING);
        final MenuItem2 item2 = new MenuItem2(R.string.section_drywall, R.drawable.menu_drywall, 202, SectionId.DRYWALL_WALLS);
        final MenuItem2 item3 = new MenuItem2(R.string.section_laminate, R.drawable.menu_laminate, 203, SectionId.LAMINATE);
        final MenuItem2 item4 = new MenuItem2(R.string.section_linoleum, R.drawable.menu_linoleum, 203, SectionId.LINOLEUM);
        final MenuItem2 item5 = new MenuItem2(R.string.section_paint, R.drawable.menu_paint, 201, SectionId.PAINT_CEILING);
        final MenuItem2 item6 = new MenuItem2(R.string.section_paint, R.drawable.menu_paint, 202, SectionId.PAINT_WALL);
        final MenuItem2 item7 = new MenuItem2(R.string.section_parquet, R.drawable.menu_parquet, 203, SectionId.PARQUET);
        final MenuItem2 item8 = new MenuItem2(R.string.section_plaster, R.drawable.menu_plaster, 202, SectionId.PLASTER);
        final MenuItem2 item9 = new MenuItem2(R.string.section_plywood, R.drawable.menu_plywood, 203, SectionId.PLYWOOD);
        final MenuItem2 item10 = new MenuItem2(R.string.section_putty, R.drawable.menu_putty, 202, SectionId.PUTTY);
        final MenuItem2 item11 = new MenuItem2(R.string.section_screed, R.drawable.menu_floor_screed, 203, SectionId.SCREED);
        final MenuItem2 item12 = new MenuItem2(R.string.section_tile_floor, R.drawable.menu_tiles, 203, SectionId.TILE_FLOOR);
        final MenuItem2 item13 = new MenuItem2(R.string.section_tile_ceiling, R.drawable.menu_tile_ceiling, 201, SectionId.TILE_CEILING);
        final MenuItem2 item14 = new MenuItem2(R.string.section_tile_kitchen, R.drawable.menu_tiles_kitchen, 202, SectionId.TILE_KITCHEN);
        final MenuItem2 item15 = new MenuItem2(R.string.section_tile_wall, R.drawable.menu_tiles_wall, 202, SectionId.TILE_WALL);
        final MenuItem2 item16 = new MenuItem2(R.string.section_tile_grout, R.drawable.menu_tile_grout, 203, SectionId.TILE_GROUT_FLOOR);
        final MenuItem2 item17 = new MenuItem2(R.string.section_tile_grout, R.drawable.menu_tile_grout, 202, SectionId.TILE_GROUT_WALL);
        final MenuItem2 item18 = new MenuItem2(R.string.section_wallpapers, R.drawable.menu_wallpapers, 202, SectionId.WALLPAPERS_WALL);
        final MenuItem2 item19 = new MenuItem2(R.string.section_wallpapers, R.drawable.menu_wallpapers_ceiling, 201, SectionId.WALLPAPERS_CEILING);
        final MenuItem2 item20 = new MenuItem2(R.string.section_wallpapers_with_rapport, R.drawable.menu_wallpapers_rapport, 202, SectionId.WALLPAPERS_RAPPORT);

        // Items shown for the current category; some only with measurement system 1
        int measSystem = AppSettings.getMeasuresSetting();
        // Floor: tile floor leads the list in the free version and follows laminate and linoleum
        // in the full one. This gives 5 entries, or 7 when the measurement system is 1.
        if (fragmentId == 203) {
            if (!MainActivity.isFullVersion) {
                items.add(item12);
            }
            items.add(item3);
            if (measSystem == 1) {
                items.add(item4);
            }
            if (MainActivity.isFullVersion) {
                items.add(item12);
            }
            items.add(item7);
            items.add(item9);
            items.add(item16);
            if (measSystem == 1) {
                items.add(item11);
            }
        } else if (fragmentId == 202) {
            // Walls: 7 entries, plus putty and plaster when the measurement system is 1.
            items.add(item18);
            items.add(item20);
            items.add(item15);
            items.add(item14);
            items.add(item6);
            items.add(item2);
            items.add(item17);
            if (measSystem == 1) {
                items.add(item10);
                items.add(item8);
            }
        } else if (fragmentId == 201) {
            // Ceiling: always these four entries, whatever the settings.
            items.add(item5);
            items.add(item19);
            items.add(item13);
            items.add(item1);
        }

        // The adapter gets this fragment as its callbacks, so taps on the cards come back to
        // onSelect.
        MenuAdapter adapter = new MenuAdapter(activity, this, items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSelect(final MenuItem2 item) {
        Intent intent = new Intent(getActivity(), CalculationsActivity.class);
        Bundle extras = new Bundle();
        // Sections marked free open without the full version
        boolean freeSection = false;

        // Worked case: wall paint (section 13) maps to calculator 16 and is not free, so the free
        // version shows the dialog instead. A section id outside this switch puts no calculator id
        // at all.
        switch (item.sectionId) {
            case SectionId.DRYWALL_CEILING:
                extras.putInt("fid", 21);
                break;

            case SectionId.DRYWALL_WALLS:
                extras.putInt("fid", 20);
                break;

            case SectionId.LAMINATE:
                extras.putInt("fid", 7);
                break;

            case SectionId.LINOLEUM:
                extras.putInt("fid", 12);
                break;

            case SectionId.PAINT_CEILING:
                extras.putInt("fid", 6);
                freeSection = true;
                break;

            case SectionId.PAINT_WALL:
                extras.putInt("fid", 16);
                break;

            case SectionId.PARQUET:
                extras.putInt("fid", 8);
                break;

            case SectionId.PLASTER:
                extras.putInt("fid", 11);
                break;

            case SectionId.PLYWOOD:
                extras.putInt("fid", 19);
                break;

            case SectionId.PUTTY:
                extras.putInt("fid", 10);
                break;

            case SectionId.SCREED:
                extras.putInt("fid", 13);
                break;

            case SectionId.TILE_CEILING:
                extras.putInt("fid", 17);
                break;

            case SectionId.TILE_FLOOR:
                extras.putInt("fid", 2);
                freeSection = true;
                break;

            case SectionId.TILE_KITCHEN:
                extras.putInt("fid", 22);
                break;

            case SectionId.TILE_WALL:
                extras.putInt("fid", 4);
                break;

            case SectionId.TILE_GROUT_FLOOR:
                extras.putInt("fid", 15);
                break;

            case SectionId.TILE_GROUT_WALL:
                extras.putInt("fid", 14);
                break;

            case SectionId.WALLPAPERS_CEILING:
                extras.putInt("fid", 18);
                break;

            case SectionId.WALLPAPERS_RAPPORT:
                extras.putInt("fid", 9);
                break;

            case SectionId.WALLPAPERS_WALL:
                extras.putInt("fid", 1);
                freeSection = true;
                break;
        }

        // Only ceiling paint, floor tile and wall wallpaper are free; any other section in the
        // free version stops here.
        if (!MainActivity.isFullVersion && !freeSection) {
            // The dialog needs MainActivity's billingHelper, so on any other host no dialog is
            // shown, and the method still returns without starting the calculator.
            if (getActivity() instanceof MainActivity) {
                BaseActivity activity = (BaseActivity) getActivity();
                BillingHelper billingHelper = ((MainActivity) getActivity()).billingHelper;
                new AlertDialog.Builder(activity)
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle(R.string.promo_full_dialog_title)
                        .setMessage(R.string.promo_full_description)
                        .setPositiveButton(R.string.button_buy, new PromoDialog.BuyClickListener(activity, billingHelper))
                        .setNegativeButton(R.string.button_cancel, new PromoDialog.CancelClickListener())
                        .show();
            }
            return;
        }

        // Both extras share one bundle: fid carries the calculator id and cid the category the
        // entry belongs to.
        extras.putInt("cid", item.categoryId);
        intent.putExtras(extras);

        // The activity starts the calculator, so the result for request code 1 is delivered to the
        // activity's onActivityResult, not to this fragment's.
        getActivity().startActivityForResult(intent, 1);
    }
}
