/*
 * Shows note records as cards in a RecyclerView list and fills each card from the note's stored
 * strings. onCreateViewHolder picks one of three card layouts by view type, which getItemViewType
 * takes from the note's section code. When the item list is present, onBindViewHolder then sets
 * the selection overlay, shop, name, category-and-section label and optional photo. It next fills
 * the quantity, input and price lines for that section and hides any line whose value is missing.
 * A list of expanded note ids is toggled by onResult and read on each bind to show or hide the
 * card's details area.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.homerepair.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Individual note records adapter.
public final class NoteCardAdapter extends BaseItemAdapter implements BaseItemAdapter.ItemListener {

    /**
     * Used on every bind to read strings, plurals, dimensions, drawables and display metrics.
     */
    private Context context;
    /**
     * Ids of cards whose details area is expanded. onResult adds or removes ids and
     * onBindViewHolder only reads them. An id appears at most once, because onResult checks
     * contains before adding.
     */
    private List<Integer> selectedIds;

    /**
     * Starts with no cards expanded. The same context goes to the base class and is also kept here
     * for resource lookups during binding.
     */
    public NoteCardAdapter(Context context, NoteItemListener noteItemListener) {
        super(context, noteItemListener);
        this.context = context;
        this.selectedIds = new ArrayList<>();
    }

    /**
     * The view type is the note's section code, so onCreateViewHolder and the section-specific
     * branch in onBindViewHolder both switch on the same values.
     */
    @Override
    public int getItemViewType(int position) {
        NoteItem item = (NoteItem) items.get(position);
        return item.getSection();
    }

    /**
     * Hands list diffing to NoteDiffCallback, which gets the old and new lists unchanged.
     */
    @Override
    public final DiffUtil.Callback createDiffCallback(List oldList, List newList) {
        return new NoteDiffCallback(oldList, newList);
    }

    /**
     * Toggles one note's expanded state: a note already in selectedIds is removed, otherwise it is
     * added. Called twice for the same note, it leaves the list as it was.
     */
    @Override
    public final void onResult(Object data) {
        NoteItem item = (NoteItem) data;
        if (selectedIds.contains(item.getId())) {
            // The cast to Integer selects List.remove(Object), so the id is removed by value.
            // Without it, remove(int) would treat the id as an index and could drop the wrong
            // entry or throw.
            selectedIds.remove((Integer) item.getId());
        } else {
            // Nothing here redraws the card; the change shows the next time this card is bound,
            // because selectedIds is only read in onBindViewHolder.
            selectedIds.add(item.getId());
        }
    }

    /**
     * Builds a plural-aware count text from a stored number string. The number both picks the
     * plural form and fills the format argument, so "3" passes 3 twice.
     */
    private String getQuantityText(int ordinalResId, String quantity) {
        // Integer.parseInt throws NumberFormatException for null, empty, decimal or non-numeric
        // text, so callers must pass whole-number strings.
        int number = Integer.parseInt(quantity);
        return context.getResources().getQuantityString(ordinalResId, number, number);
    }

    /**
     * Fills a string resource used as a java.lang.String format with the given arguments, in the
     * default locale. For example, a format "%s %s" with "12" and "m" gives "12 m".
     */
    private String getFormattedString(int formatResId, Object... args) {
        String format = context.getString(formatResId);
        return String.format(format, args);
    }

    /**
     * Layouts are keyed by section code: 20 and 21 share one layout, 13 has its own, and every
     * other code uses the default card.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 20:
            case 21:
                // Drywall item.
                view = inflater.inflate(R.layout.item_note_drywall, parent, false);
                break;
            case 13:
                // Screed item.
                view = inflater.inflate(R.layout.item_note_screed, parent, false);
                break;
            default:
                view = inflater.inflate(R.layout.item_note_default, parent, false);
                break;
        }
        // The holder gets the note listener from the base class, cast to NoteItemListener, and
        // this adapter itself, which implements BaseItemAdapter.ItemListener.
        return new NoteViewHolder(view, (NoteItemListener) listener, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteViewHolder h = (NoteViewHolder) holder;
        // With no item list the holder is left as it was, so a recycled card keeps its earlier
        // contents.
        if (items != null) {
            NoteItem item = (NoteItem) items.get(position);

            // Bind the item to the view holder.
            h.bind(item);

            // Unit labels for this note.
            UnitConverter uc = new UnitConverter(context, item.getUnits());

            // The checked flag drives only the overlay and checkbox icon. Expansion is tracked
            // separately in selectedIds.
            final boolean isSelected = item.isChecked();
            final String name = item.getName();
            final String shop = item.shopName;
            final int category = item.getCategory();
            final int section = item.getSection();
            final String comment = item.getComment();

            // Not final, because several section branches replace it with its formatted text.
            // Non-null input stays non-null, so the later quantity2 null check still reflects
            // whether a pack count was stored.
            String packsOUD = item.getQuantity1();
            final String areaOI = item.getQuantity2();
            final String areaOICD = item.getQuantity3();
            final String areaIF = item.getInput1();
            final String lengthIICW = item.getInput2();
            final String width = item.getInput3();
            final String widthCross = item.getInput4();
            final String weight = item.getPrice1();
            final String weightDouble = item.getPrice2();
            final String cross = item.getPrice3();
            final String totalPrice = item.getCost();
            final String currency = item.getCurrency();

            // Fixed unit labels are used by the plaster, putty, screed, linoleum and plywood
            // branches. The other branches use the labels from UnitConverter, which depend on the
            // note's chosen units.
            final String kg = context.getString(R.string.unit_kg);
            final String kgPerMSquared = context.getString(R.string.unit_kg_m2);
            final String m = context.getString(R.string.unit_m);
            final String mSquared = context.getString(R.string.unit_m2);
            context.getString(R.string.unit_m2_kg);
            final String mm = context.getString(R.string.unit_mm);

            // Labels computed by UnitConverter from item.getUnits(), for area, weight or volume,
            // area per weight, weight, and three length scales.
            final String suffixManyAO = uc.getAreaUnit();
            final String suffixMPW = uc.getWeightOrVolumeUnit();
            final String suffixMPK = uc.getAreaPerWeightUnit();
            final String suffixKG = uc.getWeightUnit();
            final String suffixLMFL = uc.getLengthUnit();
            final String suffixLMBLwCD = uc.getDetailLengthUnit();
            final String suffixLMCF = uc.getSmallLengthUnit();

            // Highlight selection area
            if (isSelected) {
                // Every bind sets both the overlay and the icon in each branch, so a recycled card
                // never keeps the previous note's selection look.
                h.cardView.setForeground(new ColorDrawable(0xBBFFFFFF));
                h.checkIcon.setImageResource(R.drawable.ic_item_checkbox_24dp);
            } else {
                h.cardView.setForeground(new ColorDrawable(0));
                h.checkIcon.setImageResource(R.drawable.ic_item_checkbox_outline_24dp);
            }

            // Shop name
            if (item.getShop() != null) {
                // Visibility is decided by getShop() while the shown text comes from the shopName
                // field.
                h.shopText.setText(shop);
                h.shopText.setVisibility(View.VISIBLE);
            } else {
                h.shopText.setVisibility(View.GONE);
            }

            // Name
            h.nameText.setText(name);

            // Group name
            String categoryName = null;
            String sectionName = null;

            // Category codes 201, 202 and 203 map to ceiling, walls and floor. Any other code
            // leaves categoryName null.
            switch (category) {
                case 202:
                    categoryName = context.getString(R.string.category_walls);
                    break;
                case 203:
                    categoryName = context.getString(R.string.category_floor);
                    break;
                case 201:
                    categoryName = context.getString(R.string.category_ceiling);
                    break;
                default:
                    break;
            }

            // Section codes map to display names, and several codes share one name (1 and 18, 20
            // and 21, 14 and 15, 6 and 16). Any other code leaves sectionName null.
            switch (section) {
                case 4:
                    sectionName = context.getString(R.string.section_tile_wall);
                    break;
                case 7:
                    sectionName = context.getString(R.string.section_laminate);
                    break;
                case 8:
                    sectionName = context.getString(R.string.section_parquet);
                    break;
                case 12:
                    sectionName = context.getString(R.string.section_linoleum);
                    break;
                case 13:
                    sectionName = context.getString(R.string.section_screed);
                    break;
                case 19:
                    sectionName = context.getString(R.string.section_plywood);
                    break;
                case 10:
                    sectionName = context.getString(R.string.section_putty);
                    break;
                case 11:
                    sectionName = context.getString(R.string.section_plaster);
                    break;
                case 1:
                case 18:
                    sectionName = context.getString(R.string.section_wallpapers);
                    break;
                case 9:
                    sectionName = context.getString(R.string.section_wallpapers_with_rapport);
                    break;
                case 20:
                    sectionName = context.getString(R.string.section_drywall);
                    break;
                case 17:
                    sectionName = context.getString(R.string.section_tile_ceiling);
                    break;
                case 21:
                    sectionName = context.getString(R.string.section_drywall);
                    break;
                case 2:
                    sectionName = context.getString(R.string.section_tile_floor);
                    break;
                case 14:
                case 15:
                    sectionName = context.getString(R.string.section_tile_grout);
                    break;
                case 22:
                    sectionName = context.getString(R.string.section_tile_kitchen);
                    break;
                case 6:
                case 16:
                    sectionName = context.getString(R.string.section_paint);
                    break;
                default:
                    break;
            }
            // Joins the lowercased category and section names with the arrow string and spaces.
            // For category 203 and section 7 this gives the floor name, the arrow, then the
            // laminate name.
            h.groupText.setText(categoryName.toLowerCase() + " " +
                    context.getString(R.string.arrow) + " " + sectionName.toLowerCase());

            // Load project photo if it exists.
            FrameLayout flImage = h.imageFrame;
            ImageView ivImage = h.image;
            final String pathToPhoto = item.getPhotoPath();
            // The photo is loaded only when the path is set and the file exists. A stale path
            // therefore takes the else branch and shows no image.
            if (pathToPhoto != null && new File(pathToPhoto).exists()) {
                // Getting an image dimensions from density independent pixels.
                int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
                int paddings = DimensionUtils.dpToPx(context, 10);
                // The target width is the screen width minus a 10 dp margin. For example, a 1080
                // px wide screen at density 3 gives 1080 - 30 = 1050 px.
                int widthToFit = displayWidth - paddings;
                // The height comes from a dimension resource in pixels, so it does not follow the
                // photo's aspect ratio.
                int heightToFit = DimensionUtils.getDimensionPx(context, R.dimen.card_note_image_height);
                flImage.setForeground(context.getDrawable(R.drawable.fg_note_image));
                // The frame is made clickable only while a photo is shown. The else branch turns
                // this off again for recycled cards.
                flImage.setClickable(true);

                // Picasso's resize with a target height of 0 scales to the given width and keeps
                // the aspect ratio. CropTransformation then receives both the fitted width and
                // height.
                Picasso
                        .get()
                        .load(new File(pathToPhoto))
                        .resize(widthToFit, 0)
                        .transform(new CropTransformation(widthToFit, heightToFit))
                        .into(ivImage, null);
            } else {
                // Cancelling any pending load on this recycled ImageView stops an earlier note's
                // photo from arriving later and showing on this card.
                Picasso.get().cancelRequest(ivImage);
                ivImage.setImageDrawable(null);
                flImage.setForeground(null);
                flImage.setClickable(false);
            }

            // Type-specific views
            switch (getItemViewType(position)) {
                // Wallpaper sections. The pack count text is always run through getQuantityText
                // here, so packsOUD must be a whole-number string for these notes.
                case 1:
                case 9:
                case 18:
                    // Number of packs
                    packsOUD = getQuantityText(R.plurals.note_packs_wallpapers, packsOUD);

                    h.quantity1Text.setText(Html.fromHtml(packsOUD));
                    // Roll dimensions
                    h.input1Text.setText(getFormattedString(R.string.note_dimens_wallpaper,
                            areaIF, suffixLMFL));
                    // Roll price
                    h.price1Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_roll,
                            weight, currency)));
                    break;
                // Floor tile. With a pack count, packs go in quantity1 and tile area in quantity2.
                // Without one, tile area moves up into quantity1 and quantity2 is hidden later.
                case 2:
                    if (packsOUD != null) {
                        // Number of packs
                        packsOUD = getQuantityText(R.plurals.note_packs_tile, packsOUD);

                        h.quantity1Text.setText(Html.fromHtml(packsOUD));

                        // Amount of tiles
                        h.quantity2Text.setText(Html.fromHtml(getFormattedString(R.string.note_area_tile,
                                areaOI, suffixManyAO)));
                    } else {
                        // Number of tiles
                        h.quantity1Text.setText(Html.fromHtml(getFormattedString(R.string.note_area_tile,
                                areaOI, suffixManyAO)));
                    }
                    // Floor area
                    h.input1Text.setText(getFormattedString(R.string.note_area_floor, areaIF, suffixManyAO));
                    // Tile dimensions
                    h.input2Text.setText(getFormattedString(R.string.note_dimens_tile, lengthIICW, suffixLMCF));
                    // Pack volume
                    h.input3Text.setText(getFormattedString(R.string.note_pack, width, suffixManyAO));
                    // Price per pack
                    h.price1Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_pack,
                            weight, currency)));
                    // Cost per square meter
                    h.price2Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_m2,
                            weightDouble, currency)));
                    break;
                // Ceiling tile. The pack count is converted without a null check, and there is no
                // quantity2 or second price line in this branch.
                case 17:
                    // Number of packs
                    packsOUD = getQuantityText(R.plurals.note_packs_tile, packsOUD);

                    h.quantity1Text.setText(Html.fromHtml(packsOUD));
                    // Ceiling area
                    h.input1Text.setText(getFormattedString(R.string.note_area_ceiling, areaIF, suffixManyAO));
                    // Tile dimensions
                    h.input2Text.setText(getFormattedString(R.string.note_dimens_tile, lengthIICW, suffixLMCF));
                    // Pack volume
                    h.input3Text.setText(getFormattedString(R.string.note_pack, width, suffixManyAO));
                    // Price per pack
                    h.price1Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_pack,
                            weight, currency)));
                    break;
                // Kitchen and wall tile share one layout of lines, differing from floor tile only
                // in the surface-area label.
                case 22:
                case 4:
                    if (packsOUD != null) {
                        // Number of packs
                        packsOUD = getQuantityText(R.plurals.note_packs_tile, packsOUD);

                        h.quantity1Text.setText(Html.fromHtml(packsOUD));
                        // Amount of tiles
                        h.quantity2Text.setText(Html.fromHtml(getFormattedString(R.string.note_area_tile,
                                areaOI, suffixManyAO)));
                    } else {
                        // Amount of tiles
                        h.quantity1Text.setText(Html.fromHtml(getFormattedString(R.string.note_area_tile,
                                areaOI, suffixManyAO)));
                    }
                    // Surface area
                    h.input1Text.setText(getFormattedString(R.string.note_area_surface, areaIF, suffixManyAO));
                    // Tile dimensions
                    h.input2Text.setText(getFormattedString(R.string.note_dimens_tile, lengthIICW, suffixLMCF));
                    // Pack volume
                    h.input3Text.setText(getFormattedString(R.string.note_pack, width, suffixManyAO));
                    // Price per pack
                    h.price1Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_pack,
                            weight, currency)));
                    // Cost per square meter
                    h.price2Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_m2,
                            weightDouble, currency)));
                    break;
                // Plaster uses fixed units: m² for area, mm for thickness, kg per m² for
                // consumption and kg per pack. The mass line takes only areaOI as its argument.
                case 11:
                    if (packsOUD != null) {
                        // Packs quantity
                        packsOUD = getQuantityText(R.plurals.note_packs_plaster, packsOUD);

                        h.quantity1Text.setText(Html.fromHtml(packsOUD));
                        // Mass of plaster mix (kg)
                        h.quantity2Text.setText(Html.fromHtml(getFormattedString(R.string.note_kg_plaster,
                                areaOI)));
                    } else {
                        // Mass of plaster mix (kg)
                        h.quantity1Text.setText(Html.fromHtml(getFormattedString(R.string.note_kg_plaster,
                                areaOI)));
                    }
                    // Surface area
                    h.input1Text.setText(getFormattedString(R.string.note_area_surface, areaIF, mSquared));
                    // Thickness
                    h.input2Text.setText(getFormattedString(R.string.note_layer_thickness, lengthIICW, mm));
                    // Consumption
                    h.input3Text.setText(getFormattedString(R.string.note_consumption, width, kgPerMSquared));
                    // Pack volume
                    h.input4Text.setText(getFormattedString(R.string.note_pack, widthCross, kg));
                    // Price per pack
                    h.price1Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_pack,
                            weight, currency)));
                    break;
                // Putty mirrors the plaster branch line for line, using the putty plural and mass
                // strings.
                case 10:
                    if (packsOUD != null) {
                        // Packs quantity
                        packsOUD = getQuantityText(R.plurals.note_packs_putty, packsOUD);

                        h.quantity1Text.setText(Html.fromHtml(packsOUD));
                        // Mass of putty mix (kg)
                        h.quantity2Text.setText(Html.fromHtml(getFormattedString(R.string.note_kg_putty,
                                areaOI)));
                    } else {
                        // Mass of putty mix (kg)
                        h.quantity1Text.setText(Html.fromHtml(getFormattedString(R.string.note_kg_putty,
                                areaOI)));
                    }
                    // Surface area
                    h.input1Text.setText(getFormattedString(R.string.note_area_surface, areaIF, mSquared));
                    // Thickness
                    h.input2Text.setText(getFormattedString(R.string.note_layer_thickness, lengthIICW, mm));
                    // Consumption
                    h.input3Text.setText(getFormattedString(R.string.note_consumption, width, kgPerMSquared));
                    // Pack volume
                    h.input4Text.setText(getFormattedString(R.string.note_pack, widthCross, kg));
                    // Price per pack
                    h.price1Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_pack,
                            weight, currency)));
                    break;
                // Screed uses the dedicated layout. Cement and sand counts both go through
                // getQuantityText with no null checks, so packsOUD and areaOI must be whole-number
                // strings. packsOUD keeps its raw value here.
                case 13:
                    // Number of cement packs
                    h.quantity1Text.setText(Html.fromHtml(
                            getQuantityText(R.plurals.note_packs_screed_cement, packsOUD)));
                    // Number of sand packs
                    h.quantity2Text.setText(Html.fromHtml(
                            getQuantityText(R.plurals.note_packs_screed_sand, areaOI)));
                    // Floor area
                    h.input1Text.setText(getFormattedString(R.string.note_area_floor, areaIF, mSquared));
                    // Pack sizes
                    h.input2Text.setText(getFormattedString(R.string.note_dimens_pack_cement, lengthIICW, kg));
                    h.input3Text.setText(getFormattedString(R.string.note_dimens_pack_sand, width, kg));
                    // Price per pack
                    h.price1Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_pack_cement,
                            weight, currency)));
                    h.price2Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_pack_sand,
                            weightDouble, currency)));
                    break;
                // Linoleum shows linear meters through a plain format, not a plural, so packsOUD
                // need not be a whole number.
                case 12:
                    // Linear meters count
                    packsOUD = getFormattedString(R.string.note_meters_linoleum, packsOUD);
                    h.quantity1Text.setText(Html.fromHtml(packsOUD));
                    // Floor area
                    h.input1Text.setText(getFormattedString(R.string.note_area_floor, areaIF, mSquared));
                    // Linoleum roll width
                    h.input2Text.setText(getFormattedString(R.string.note_dimens_linoleum_width, lengthIICW, m));
                    // Linear meter price
                    h.price1Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_m,
                            weight, currency)));
                    break;
                case 7:
                    if (packsOUD != null) {
                        // Number of packs
                        packsOUD = getQuantityText(R.plurals.note_packs_laminate, packsOUD);

                        h.quantity1Text.setText(Html.fromHtml(packsOUD));
                        // Amount of planks
                        h.quantity2Text.setText(Html.fromHtml(getFormattedString(R.string.note_area_laminate,
                                areaOI, suffixManyAO)));
                    } else {
                        // Amount of planks
                        h.quantity1Text.setText(Html.fromHtml(getFormattedString(R.string.note_area_laminate,
                                areaOI, suffixManyAO)));
                    }
                    // Floor area
                    h.input1Text.setText(getFormattedString(R.string.note_area_floor, areaIF, suffixManyAO));
                    // Plank dimensions
                    h.input2Text.setText(getFormattedString(R.string.note_dimens_laminate, lengthIICW, suffixLMBLwCD));
                    // Pack volume
                    h.input3Text.setText(getFormattedString(R.string.note_pack, width, suffixManyAO));
                    // Price per pack
                    h.price1Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_pack,
                            weight, currency)));
                    // Cost per square meter
                    h.price2Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_m2,
                            weightDouble, currency)));
                    break;
                // Parquet fills input1 and input3 only. input2 keeps whatever text the recycled
                // view had, and its visibility still follows lengthIICW below.
                case 8:
                    if (packsOUD != null) {
                        // Number of packs
                        packsOUD = getQuantityText(R.plurals.note_packs_parquet, packsOUD);

                        h.quantity1Text.setText(Html.fromHtml(packsOUD));
                        // Amount of planks
                        h.quantity2Text.setText(Html.fromHtml(getFormattedString(R.string.note_area_parquet,
                                areaOI, suffixManyAO)));
                    } else {
                        // Amount of planks
                        h.quantity1Text.setText(Html.fromHtml(getFormattedString(R.string.note_area_parquet,
                                areaOI, suffixManyAO)));
                    }
                    // Floor area
                    h.input1Text.setText(getFormattedString(R.string.note_area_floor, areaIF, suffixManyAO));
                    // Pack volume
                    h.input3Text.setText(getFormattedString(R.string.note_pack, width, suffixManyAO));
                    // Price per pack
                    h.price1Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_pack,
                            weight, currency)));
                    break;
                // Plywood always converts the sheet count through the plural resource, so the
                // stored value must be a whole-number string.
                case 19:
                    packsOUD = getQuantityText(R.plurals.note_packs_plywood, packsOUD);
                    h.quantity1Text.setText(Html.fromHtml(packsOUD));
                    // Floor area
                    h.input1Text.setText(getFormattedString(R.string.note_area_floor, areaIF, mSquared));
                    // Sheet dimensions
                    h.input2Text.setText(getFormattedString(R.string.note_dimens_sheet, lengthIICW, mm));
                    // Price for one sheet
                    h.price1Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_sheet,
                            weight, currency)));
                    break;
                // Ceiling paint. Mass and pack size use the weight-or-volume label, consumption
                // uses the area-per-weight label, and input2 shows the paint type with no unit.
                case 6:
                    if (packsOUD != null) {
                        // Number of packs
                        packsOUD = getQuantityText(R.plurals.note_packs_paint, packsOUD);

                        h.quantity1Text.setText(Html.fromHtml(packsOUD));
                        // Paint mass
                        h.quantity2Text.setText(Html.fromHtml(getFormattedString(R.string.note_mass_paint,
                                areaOI, suffixMPW)));
                    } else {
                        // Paint mass
                        h.quantity1Text.setText(Html.fromHtml(getFormattedString(R.string.note_mass_paint,
                                areaOI, suffixMPW)));
                    }
                    // Ceiling area
                    h.input1Text.setText(getFormattedString(R.string.note_area_ceiling, areaIF, suffixManyAO));
                    // Paint colour and type.
                    h.input2Text.setText(getFormattedString(R.string.note_paint_type, lengthIICW));
                    // Consumption
                    h.input3Text.setText(getFormattedString(R.string.note_consumption, width, suffixMPK));
                    // Pack volume
                    h.input4Text.setText(getFormattedString(R.string.note_pack, widthCross, suffixMPW));
                    // Price per pack
                    h.price1Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_pack,
                            weight, currency)));
                    break;
                // Paint on other surfaces matches the ceiling paint branch except for the
                // surface-area label.
                case 16:
                    if (packsOUD != null) {
                        // Number of packs
                        packsOUD = getQuantityText(R.plurals.note_packs_paint, packsOUD);

                        h.quantity1Text.setText(Html.fromHtml(packsOUD));
                        // Paint mass
                        h.quantity2Text.setText(Html.fromHtml(getFormattedString(R.string.note_mass_paint,
                                areaOI, suffixMPW)));
                    } else {
                        // Paint mass
                        h.quantity1Text.setText(Html.fromHtml(getFormattedString(R.string.note_mass_paint,
                                areaOI, suffixMPW)));
                    }
                    // Surface area
                    h.input1Text.setText(getFormattedString(R.string.note_area_surface, areaIF, suffixManyAO));
                    // Paint colour and type.
                    h.input2Text.setText(getFormattedString(R.string.note_paint_type, lengthIICW));
                    // Consumption
                    h.input3Text.setText(getFormattedString(R.string.note_consumption, width, suffixMPK));
                    // Pack volume
                    h.input4Text.setText(getFormattedString(R.string.note_pack, widthCross, suffixMPW));
                    // Price per pack
                    h.price1Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_pack,
                            weight, currency)));
                    break;
                // Grout sections put the pack size in input1 using areaIF, with weight-unit
                // labels, and have a single price line.
                case 14:
                case 15:
                    if (packsOUD != null) {
                        // Number of packs
                        packsOUD = getQuantityText(R.plurals.note_packs_tile_grout, packsOUD);

                        h.quantity1Text.setText(Html.fromHtml(packsOUD));
                        // Grout mass
                        h.quantity2Text.setText(Html.fromHtml(getFormattedString(R.string.note_mass_tile_grout,
                                areaOI, suffixKG)));
                    } else {
                        // Grout mass
                        h.quantity1Text.setText(Html.fromHtml(getFormattedString(R.string.note_mass_tile_grout,
                                areaOI, suffixKG)));
                    }
                    // Pack volume
                    h.input1Text.setText(getFormattedString(R.string.note_pack, areaIF, suffixKG));
                    // Price per pack
                    h.price1Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_pack,
                            weight, currency)));
                    break;
                // Wall drywall uses the drywall layout's three quantity and three price lines. All
                // three counts must be whole-number strings, and areaOICD is read only in the two
                // drywall branches.
                case 20:
                    h.quantity1Text.setText(Html.fromHtml(
                            getQuantityText(R.plurals.note_packs_drywall_sheets, packsOUD)));
                    h.quantity2Text.setText(Html.fromHtml(
                            getQuantityText(R.plurals.note_packs_drywall_ud, areaOI)));
                    h.quantity3Text.setText(Html.fromHtml(
                            getQuantityText(R.plurals.note_packs_drywall_cd, areaOICD)));

                    // Wall area
                    h.input1Text.setText(getFormattedString(R.string.note_area_walls, areaIF, suffixManyAO));
                    // Sheet size
                    h.input2Text.setText(getFormattedString(R.string.note_dimens_sheet, lengthIICW, suffixLMBLwCD));
                    // UD length
                    h.input3Text.setText(getFormattedString(R.string.note_dimens_length_ud, width, suffixLMFL));
                    // CD length
                    h.input4Text.setText(getFormattedString(R.string.note_dimens_length_cd, widthCross, suffixLMFL));

                    // Price for a drywall sheet
                    h.price1Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_sheet,
                            weight, currency)));
                    // UD profile price
                    h.price2Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_profile_ud,
                            weightDouble, currency)));
                    // CD profile price
                    h.price3Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_profile_cd,
                            cross, currency)));
                    break;
                // Ceiling drywall matches the wall branch except for the ceiling-area label on
                // input1.
                case 21:
                    h.quantity1Text.setText(Html.fromHtml(
                            getQuantityText(R.plurals.note_packs_drywall_sheets, packsOUD)));
                    h.quantity2Text.setText(Html.fromHtml(
                            getQuantityText(R.plurals.note_packs_drywall_ud, areaOI)));
                    h.quantity3Text.setText(Html.fromHtml(
                            getQuantityText(R.plurals.note_packs_drywall_cd, areaOICD)));

                    // Ceiling area
                    h.input1Text.setText(getFormattedString(R.string.note_area_ceiling, areaIF, suffixManyAO));
                    // Sheet size
                    h.input2Text.setText(getFormattedString(R.string.note_dimens_sheet, lengthIICW, suffixLMBLwCD));
                    // UD length
                    h.input3Text.setText(getFormattedString(R.string.note_dimens_length_ud, width, suffixLMFL));
                    // CD length
                    h.input4Text.setText(getFormattedString(R.string.note_dimens_length_cd, widthCross, suffixLMFL));

                    // Price for a drywall sheet
                    h.price1Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_sheet,
                            weight, currency)));
                    // UD profile price
                    h.price2Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_profile_ud,
                            weightDouble, currency)));
                    // CD profile price
                    h.price3Text.setText(Html.fromHtml(getFormattedString(R.string.note_price_profile_cd,
                            cross, currency)));
                    break;
                default:
                    break;
            }

            // Comment
            if (comment != null) {
                // The comment line is shown only when a comment is stored and hidden otherwise, so
                // recycled cards do not keep an old comment.
                h.commentText.setText(comment);
                h.commentText.setVisibility(View.VISIBLE);
            } else {
                h.commentText.setVisibility(View.GONE);
            }

            // Hiding views without values
            // Second quantity
            if (packsOUD == null || areaOI == null) {
                // quantity2 is hidden when either value is missing. In the branches with a null
                // check, a missing pack count moves areaOI into quantity1, so hiding quantity2
                // avoids showing it twice.
                h.quantity2Text.setVisibility(View.GONE);
            } else {
                h.quantity2Text.setVisibility(View.VISIBLE);
            }

            // Input values
            h.input1Text.setVisibility(areaIF == null ? View.GONE : View.VISIBLE);
            // Each input line's visibility depends only on whether its raw value is null, not on
            // whether this section's branch wrote any text into it.
            h.input2Text.setVisibility(lengthIICW == null ? View.GONE : View.VISIBLE);
            h.input3Text.setVisibility(width == null ? View.GONE : View.VISIBLE);
            h.input4Text.setVisibility(widthCross == null ? View.GONE : View.VISIBLE);

            // First price
            if (weight != null && !weight.equals("0")) {
                // Prices are hidden when null or exactly "0". The comparison is on the string, so
                // "0" hides the line but "0.00" still shows it.
                h.price1Text.setVisibility(View.VISIBLE);
            } else {
                h.price1Text.setVisibility(View.GONE);
            }

            // Second price
            if (weightDouble != null && !weightDouble.equals("0")) {
                h.price2Text.setVisibility(View.VISIBLE);
            } else {
                h.price2Text.setVisibility(View.GONE);
            }

            // Third price, present only in the drywall layout
            if (h.price3Text != null) {
                // The price3Text null check keeps layouts without that view from dereferencing it.
                // In the drywall layout the third price follows the same null or "0" rule as the
                // others.
                if (cross == null || cross.equals("0")) {
                    h.price3Text.setVisibility(View.GONE);
                } else {
                    h.price3Text.setVisibility(View.VISIBLE);
                }
            }

            // Total cost
            if (totalPrice == null || totalPrice.equals("0")) {
                // Total cost text is set only when it will be shown, so the hidden branch skips
                // formatting a missing or zero cost.
                h.costText.setVisibility(View.GONE);
            } else {
                h.costText.setText(Html.fromHtml(getFormattedString(R.string.note_cost, totalPrice, currency)));
                h.costText.setVisibility(View.VISIBLE);
            }

            // Showing or hiding additional information if the item was expanded
            if (selectedIds.contains(item.getId())) {
                // Expansion comes from selectedIds, which onResult toggles, not from the item's
                // checked flag. The details area and the expand icon are both set in each branch
                // so recycled cards stay consistent.
                h.details.setVisibility(View.VISIBLE);
                h.expandIcon.setImageResource(R.drawable.ic_item_expand_less_24dp);
            } else {
                h.details.setVisibility(View.GONE);
                h.expandIcon.setImageResource(R.drawable.ic_item_expand_more_24dp);
            }
        }
    }

}
