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

/**
 * Floor tiling calculator. Input is a room plus an additional rectangle. The tile size comes from
 * a preset list or is typed in, tiles are laid straight or diagonally, and the cost is priced per
 * pack.
 */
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
        layingTypeRow.setVisibility(View.VISIBLE);
        priceLabel.setText(R.string.price_pack);
        // Prefilled joint width of 3, set the same way whatever the unit system.
        joint.setText("3");
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        areaHelper.setFloorFields(roomLength, roomWidth, additLength, additWidth);
        PriceFormatter.attach(costInput, extraCostInput, unitCostInput);
        Activity activity = this.activity;
        ArrayAdapter<String> adapterLayingTypes = new ArrayAdapter<String>(activity,
                R.layout.spinner_item, getResources().getStringArray(R.array.laying_types));
        adapterLayingTypes.setDropDownViewResource(R.layout.spinner_dropdown_item);
        final Spinner spinnerLayingTypes = (Spinner) rootView.findViewById(R.id.spinner_laying);
        spinnerLayingTypes.setAdapter(adapterLayingTypes);
        Activity activity1 = this.activity;
        final String[] dimens;
        // measureSystem 1 picks the first preset list; any other value picks the imperial list.
        if (units.measureSystem == 1)
            dimens = getResources().getStringArray(R.array.tile_floor_dimens);
        else
            dimens = getResources().getStringArray(R.array.tile_floor_dimens_imperial);
        ArrayAdapter<String> adapterDimens = new ArrayAdapter<String>(activity1,
                R.layout.spinner_item, dimens);
        adapterDimens.setDropDownViewResource(R.layout.spinner_dropdown_item);
        Spinner si = (Spinner) rootView.findViewById(R.id.spinner_tile_dimens);
        si.setAdapter(adapterDimens);
        si.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The "other" entry is found by exact comparison with the localized
                // R.string.other, so the array entry must match it in every locale. It clears both
                // tile fields and focuses the length so a custom size can be typed.
                if (dimens[arg2].equals(getString(R.string.other))) {
                    tileWidth.setText("");
                    tileLength.setText("");
                    tileLength.setFocusableInTouchMode(true);
                    tileLength.requestFocus();
                    return;
                }
                // Every other entry must read "AxB": the part before "x" fills the width, the part
                // after fills the length, and an entry without "x" throws on parts[1]. Spinner
                // also reports its initial selection, so the first entry prefills the fields.
                String[] parts = dimens[arg2].split("x");
                tileWidth.setText(parts[0]);
                tileLength.setText(parts[1]);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
        unitPlaceholders.put("unitFL", units.getUnitFL());
        unitPlaceholders.put("unitSL", units.getUnitSL());
        unitPlaceholders.put("unitTL", units.getUnitTL());
        unitPlaceholders.put("unitCurrency", currency);
        priceAreaLabel.setText(String.format(getString(R.string.price_area), units.getAreaUnit()));
        unitLabel.setText(units.getAreaUnit());
        SurfaceToggler.bindSurfaceToggle(activity);
        inputHelper.fields = new EditText[]{roomWidth, roomLength, tileLength, tileWidth, joint};
        inputHelper.apply();
        // A screen view is counted only on a fresh start; a restored fragment has a non-null
        // savedState and sends nothing. Analytics stays on unless the preference is set to false.
        if (AppSettings.getBoolean("pref_analytics", true)
                && savedState == null) {
            tracker.send(MapBuilder
                    .createEvent("Calculator", "Screen view", "Tiles floor", null).build());
        }
    }

    @Override
    protected void loadItems(List<Project> list) {
        areaHelper.loadFloorAreas(list);
    }

    @Override
    protected void submitCalculation() {
        PackCalculator calc = new PackCalculator(units, roomLength, roomWidth, additLength,
                additWidth, tileLength, tileWidth, joint, unitCostInput);
        // Position 0 uses the straight-laying figures; every other position uses the diagonal
        // ones.
        int layingType = ((Spinner) rootView.findViewById(R.id.spinner_laying))
                .getSelectedItemPosition();
        String tilesBySquare = calc.getTilesPerSquare();
        String dimen = InputUtils.formatDimensions(tileLength, tileWidth);
        String costTile = TextValues.getEditTextOrNull(unitCostInput);
        CalcResult result = new CalcResult();
        // The fragment must be created with arguments; a bundle without "cid" gives 0.
        result.calculatorId = (getArguments().getInt("cid"));
        // Type 2 belongs to this calculator; the other tile screens use 4, 15 and 22.
        result.type = (2);
        if (layingType == 0) {
            result.packsWithReserve = calc.getPacksStraight();
            result.areaWithReserve = calc.getAreaStraight();
        } else {
            result.packsWithReserve = calc.getPacksDiagonal();
            result.areaWithReserve = calc.getAreaDiagonal();
        }
        result.packs = calc.getPacks();
        result.area = calc.getArea();
        result.layingType = layingType;
        result.quantityText = tilesBySquare;
        result.tileDimensions = dimen;
        result.unitCost = costTile;
        result.cost = TextValues.getEditTextOrNull(costInput);
        result.extraCost = TextValues.getEditTextOrNull(extraCostInput);
        result.currency = currency;
        result.areaMode = areaHelper.areaMode;
        result.areasData = areaHelper.getAreasData();
        resultCallback.onResult(result);
    }

    @Override
    protected void setSectionTitle() {
        sectionCallback.setSection(R.string.section_tile_floor);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tile_floor;
    }
}
