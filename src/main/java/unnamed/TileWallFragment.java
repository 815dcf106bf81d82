/*
 * Tile calculator for the walls of a room. Room length, width and height, door openings from a
 * BlockPanel, tile size, joint width and pack size go into a WallCalculator. Its base area and
 * total are rounded up into pack and tile counts, with a margin that depends on the laying type.
 * onViewCreated binds the fields. onActivityCreated builds the spinners, the door panel, units,
 * validation and analytics, and calculate posts the CalcResult. The door panel is created in
 * onActivityCreated and read in calculate, so that order must hold.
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

import java.text.DecimalFormat;
import java.util.List;

public final class TileWallFragment extends CalculatorFragment {
    private EditText roomLength;
    private EditText roomWidth;
    private EditText roomHeight;
    EditText tileLength;
    EditText tileWidth;
    private EditText joint;
    private BlockPanel wallLayout;

    @Override
    public void onViewCreated(View v, Bundle savedState) {
        super.onViewCreated(v, savedState);
        roomLength = (EditText) v.findViewById(R.id.float_roomLength);
        roomWidth = (EditText) v.findViewById(R.id.float_roomWidth);
        roomHeight = (EditText) v.findViewById(R.id.float_roomHeight);
        tileLength = (EditText) v.findViewById(R.id.float_tileLength);
        tileWidth = (EditText) v.findViewById(R.id.float_tileWidth);
        joint = (EditText) v.findViewById(R.id.float_joint);
        price2Row.setVisibility(View.VISIBLE);
        // This label is overwritten in onActivityCreated with resultHolder's area unit.
        packUnitLabel.setText(R.string.unit_m2);
        priceLabel.setText(R.string.price_pack);
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        Activity activity = this.activity;
        ArrayAdapter<String> adapterLayingTypes = new ArrayAdapter<String>(activity,
                R.layout.spinner_item, getResources().getStringArray(R.array.laying_types));
        adapterLayingTypes.setDropDownViewResource(R.layout.spinner_dropdown_item);
        final Spinner spinnerLayingTypes = (Spinner) activity.findViewById(R.id.spinner_laying);
        spinnerLayingTypes.setAdapter(adapterLayingTypes);
        Activity activity1 = this.activity;
        final String[] dimens;
        if (resultHolder.unitSystem == 1)// LENGTH UNITS IN METERS
            dimens = getResources().getStringArray(R.array.tile_wall_dimens);
        else
            // LENGTH UNITS IN INCHES
            dimens = getResources().getStringArray(R.array.tile_wall_dimens_imperial);
        ArrayAdapter<String> adapterDimens = new ArrayAdapter<String>(activity1,
                R.layout.spinner_item, dimens);
        adapterDimens.setDropDownViewResource(R.layout.spinner_dropdown_item);
        Spinner si = (Spinner) activity1.findViewById(R.id.spinner_tile_dimens);
        si.setAdapter(adapterDimens);
        // A preset such as "30x20" sets tileLength to "30" and tileWidth to "20".
        si.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0,
                                       View arg1, int arg2, long arg3) {
                // The 'other' entry clears both tile fields and focuses tileLength for manual
                // entry. The early return keeps a label with no 'x' from reaching split, where
                // parts[1] would throw.
                if (dimens[arg2].equals(getString(R.string.other))) {
                    tileWidth.setText("");
                    tileLength.setText("");
                    tileLength.setFocusableInTouchMode(true);
                    tileLength.requestFocus();
                    return;
                }
                String[] parts = dimens[arg2].split("x");
                tileLength.setText(parts[0]);
                tileWidth.setText(parts[1]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
        PriceFormatter.bindPriceFields(priceInput, price2Input, packSizeInput);
        unitController.setTextByTag("unitFL", resultHolder.getLengthUnit());
        unitController.setTextByTag("unitSL", resultHolder.getSmallLengthUnit());
        unitController.setTextByTag("unitTL", resultHolder.getDetailLengthUnit());
        unitController.setTextByTag("unitCurrency", currency);
        price2Label.setText(String.format(getString(R.string.price_area), resultHolder.getAreaUnit()));
        packUnitLabel.setText(resultHolder.getAreaUnit());
        // wallLayout is built here with doors enabled. calculate reads its door widths and
        // heights, so it must exist before any calculation runs.
        wallLayout = new BlockPanel(activity, rootView, unitController).enableDoors();
        // The three room fields go to the project controller, and the door panel becomes its
        // listener. onDataLoaded then passes the projects on through setProjectsAndFillBlocks.
        spinnerController.setThreeInputFields(roomLength, roomWidth, roomHeight);
        spinnerController.listener = (wallLayout);
        // All six size fields are watched; the door sizes in wallLayout are not part of this list.
        validator.fields = new EditText[]{roomLength, roomWidth, roomHeight, tileLength, tileWidth, joint};
        validator.addWatchers();

        if (AppSettings.getBoolean("pref_analytics", true)
                && savedState == null) {
            tracker.send(MapBuilder
                    .createEvent("Calculator", "Screen view", "Tiles wall", null).build());
        }
    }

    @Override
    protected void onDataLoaded(List<Project> list) {
        spinnerController.setProjectsAndFillBlocks(list);
    }

    @Override
    protected void calculate() {
        WallCalculator calc = new WallCalculator(resultHolder, roomLength,
                roomWidth, roomHeight, wallLayout.getDoorWidths(), wallLayout.getDoorHeights(),
                tileLength, tileWidth, joint, packSizeInput);
        int layingType = ((Spinner) rootView.findViewById(R.id.spinner_laying))
                .getSelectedItemPosition();
        // "#.##" keeps at most two decimals, so 12.3456 shows as 12.35. The replace turns a comma
        // decimal separator from the default locale into a dot.
        DecimalFormat formater = new DecimalFormat("#.##");
        String tilesBySquare = String
                .valueOf(formater.format(calc.calculateBase()).replace(",", "."));
        String dimen = ViewUtils.formatDimensions(tileLength, tileWidth);
        String costTile = TextValues.getEditTextOrNull(packSizeInput);
        CalcResult result = new CalcResult();
        result.calcId = getArguments().getInt("cid");
        result.type = 4;
        // Position 0 adds 5% and any other position adds 10%, applied before rounding up. With a
        // total of 95 and a pack size of 10, position 0 gives ceil(9.5 × 1.05) = 10 packs and
        // ceil(99.75) = 100. Other positions give ceil(10.45) = 11 packs and ceil(104.5) = 105.
        if (layingType == 0) {
            // A zero pack size yields "0" rather than dividing by zero.
            result.packs1 = (calc.packSize != 0.0) ? String.valueOf((int) Math
                    .ceil((calc.calculateTotal() / calc.packSize) * 1.05)) : "0";
            result.packs2 = String.valueOf((int) Math.ceil(calc.calculateTotal() * 1.05));
        } else {
            result.packs1 = (calc.packSize != 0.0) ? String.valueOf((int) Math
                    .ceil((calc.calculateTotal() / calc.packSize) * 1.1)) : "0";
            result.packs2 = (String.valueOf((int) Math.ceil(calc.calculateTotal() * 1.1)));
        }
        // altPacks keep the counts without any margin. For the same numbers, that is ceil(9.5) =
        // 10 packs and a total of 95.
        result.altPacks1 = (calc.packSize != 0.0) ? String.valueOf((int) Math.ceil(calc
                .calculateTotal() / calc.packSize)) : "0";
        result.altPacks2 = String.valueOf((int) Math.ceil(calc.calculateTotal()));
        // reserve records the laying position, so the result shows which margin was applied.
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
        loader.setTitleRes(R.string.section_tile_wall);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tile_wall;
    }
}
