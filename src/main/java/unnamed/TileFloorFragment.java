/*
 * Tile calculator screen for a floor. It reads the room's length and width, an extra area's length
 * and width, tile size, joint width, pack size and prices, and builds a CalcResult of pack and
 * tile counts. onViewCreated binds the input fields. onActivityCreated fills the laying-type and
 * tile-size spinners and wires up units, validation and analytics. calculate runs a PackCalculator
 * over the fields and posts the result. Picking a preset tile size writes its two numbers into the
 * tile fields, so calculate reads the same fields whether the size was typed or chosen.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.List;

public final class TileFloorFragment extends CalculatorFragment {
    private EditText roomLength;
    private EditText roomWidth;
    private EditText additLength;
    private EditText additWidth;
    EditText tileLength;
    EditText tileWidth;
    private EditText joint;

    @Override
    public void onViewCreated(View v, Bundle savedState) {
        super.onViewCreated(v, savedState);
        roomLength = (EditText) v.findViewById(R.id.float_roomLength);
        roomWidth = (EditText) v.findViewById(R.id.float_roomWidth);
        additLength = (EditText) v.findViewById(R.id.float_additLength);
        additWidth = (EditText) v.findViewById(R.id.float_additWidth);
        tileLength = (EditText) v.findViewById(R.id.float_tileLength);
        tileWidth = (EditText) v.findViewById(R.id.float_tileWidth);
        joint = (EditText) v.findViewById(R.id.float_joint);
        // The second price row is shown because this screen prices both per pack and per area; its
        // label is filled in onActivityCreated.
        price2Row.setVisibility(View.VISIBLE);
        priceLabel.setText(R.string.price_pack);
        // The joint width starts at 3, and there is no imperial default here, unlike the grout
        // screen.
        joint.setText("3");
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        // The four room fields are registered with the project controller, which gets the project
        // list later in onDataLoaded through setProjectsAndFillInputs.
        spinnerController.setFourInputFields(roomLength, roomWidth, additLength, additWidth);
        PriceFormatter.bindPriceFields(priceInput, price2Input, packSizeInput);
        Activity activity = this.activity;
        ArrayAdapter<String> adapterLayingTypes = new ArrayAdapter<String>(activity,
                R.layout.spinner_item, getResources().getStringArray(R.array.laying_types));
        adapterLayingTypes.setDropDownViewResource(R.layout.spinner_dropdown_item);
        final Spinner spinnerLayingTypes = (Spinner) rootView.findViewById(R.id.spinner_laying);
        spinnerLayingTypes.setAdapter(adapterLayingTypes);
        Activity activity1 = this.activity;
        final String[] dimens;
        // unitSystem 1 picks the metric preset list; any other value falls back to the imperial
        // list.
        if (resultHolder.unitSystem == 1)
            dimens = getResources().getStringArray(R.array.tile_floor_dimens);
        else
            dimens = getResources().getStringArray(R.array.tile_floor_dimens_imperial);
        ArrayAdapter<String> adapterDimens = new ArrayAdapter<String>(activity1,
                R.layout.spinner_item, dimens);
        adapterDimens.setDropDownViewResource(R.layout.spinner_dropdown_item);
        Spinner si = (Spinner) rootView.findViewById(R.id.spinner_tile_dimens);
        si.setAdapter(adapterDimens);
        // Selecting a preset copies its sizes into the tile fields. An entry such as "30x20"
        // splits on 'x' into "30" for tileWidth and "20" for tileLength.
        si.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The 'other' entry clears both tile fields and makes tileLength focusable by
                // touch, so the user can type a size. The early return keeps that label out of
                // split: a label with no 'x' would give a one-element array, and parts[1] would
                // throw.
                if (dimens[arg2].equals(getString(R.string.other))) {
                    tileWidth.setText("");
                    tileLength.setText("");
                    tileLength.setFocusableInTouchMode(true);
                    tileLength.requestFocus();
                    return;
                }
                String[] parts = dimens[arg2].split("x");
                tileWidth.setText(parts[0]);
                tileLength.setText(parts[1]);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
        unitController.setTextByTag("unitFL", resultHolder.getLengthUnit());
        unitController.setTextByTag("unitSL", resultHolder.getSmallLengthUnit());
        unitController.setTextByTag("unitTL", resultHolder.getDetailLengthUnit());
        unitController.setTextByTag("unitCurrency", currency);
        // String.format puts the area unit into the per-area price label. The pack unit label uses
        // the same unit, so pack size is read as an area.
        price2Label.setText(String.format(getString(R.string.price_area), resultHolder.getAreaUnit()));
        packUnitLabel.setText(resultHolder.getAreaUnit());
        SurfaceToggler.bindSurfaceToggle(activity);
        // Room, tile and joint fields are watched; the two addition fields are left out of the
        // list.
        validator.fields = new EditText[]{roomWidth, roomLength, tileLength, tileWidth, joint};
        validator.addWatchers();
        // A screen view is sent only when the preference is on (default true) and savedState is
        // null, so a fragment recreated from saved state does not count a second view.
        if (AppSettings.getBoolean("pref_analytics", true)
                && savedState == null) {
            tracker.send(MapBuilder
                    .createEvent("Calculator", "Screen view", "Tiles floor", null).build());
        }
    }

    @Override
    protected void onDataLoaded(List<Project> list) {
        spinnerController.setProjectsAndFillInputs(list);
    }

    @Override
    protected void calculate() {
        // Room, addition and tile fields and the pack size all go into one PackCalculator, and
        // every count below comes from its format methods.
        PackCalculator calc = new PackCalculator(resultHolder, roomLength, roomWidth, additLength,
                additWidth, tileLength, tileWidth, joint, packSizeInput);
        int layingType = ((Spinner) rootView.findViewById(R.id.spinner_laying))
                .getSelectedItemPosition();
        String tilesBySquare = calc.formatArea();
        String dimen = ViewUtils.formatDimensions(tileLength, tileWidth);
        String costTile = TextValues.getEditTextOrNull(packSizeInput);
        CalcResult result = new CalcResult();
        // getInt returns 0 when the arguments have no "cid"; getArguments() itself must not be
        // null here.
        result.calcId = (getArguments().getInt("cid"));
        result.type = (2);
        // Laying position 0 takes the WithWaste counts and any other position takes the Extra
        // counts. The plain counts are kept in altPacks either way, and the position is saved in
        // reserve.
        if (layingType == 0) {
            result.packs1 = calc.formatPacksWithWaste();
            result.packs2 = calc.formatTilesWithWaste();
        } else {
            result.packs1 = calc.formatPacksExtra();
            result.packs2 = calc.formatTilesExtra();
        }
        result.altPacks1 = calc.formatPacks();
        result.altPacks2 = calc.formatTiles();
        result.reserve = layingType;
        result.value1 = tilesBySquare;
        result.value2 = dimen;
        result.value3 = costTile;
        result.price1 = TextValues.getEditTextOrNull(priceInput);
        result.price2 = TextValues.getEditTextOrNull(price2Input);
        result.currency = currency;
        result.label = spinnerController.selectedPosition;
        result.projectName = spinnerController.getSelectedProjectName();
        repository.post(result);
    }

    @Override
    protected void initCalculator() {
        loader.setTitle(R.string.section_tile_floor);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tile_floor;
    }
}
