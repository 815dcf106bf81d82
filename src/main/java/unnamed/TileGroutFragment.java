/*
 * Grout calculator screen for a tiled floor. From room and addition sizes, tile length, width and
 * thickness and joint width, it works out the amount of grout needed and the number of packs.
 * onViewCreated binds the fields. onActivityCreated fills the tile-size spinner, sets defaults
 * that depend on the unit setting, and sets unit labels and validation. calculate builds a
 * ScreedAndGroutCalculator and posts a CalcResult. Pack size here is a weight, since packUnitLabel
 * shows the weight unit.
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

public final class TileGroutFragment extends CalculatorFragment {
    private EditText roomLength;
    private EditText roomWidth;
    private EditText additLength;
    private EditText additWidth;
    EditText tileLength;
    EditText tileWidth;
    private EditText tileThickness;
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
        tileThickness = (EditText) v.findViewById(R.id.float_tileThickness);
        joint = (EditText) v.findViewById(R.id.float_joint);
        priceLabel.setText(R.string.price_pack);
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        spinnerController.setFourInputFields(roomLength, roomWidth, additLength, additWidth);
        Activity activity = this.activity;
        final String[] dimens;
        // isMetric chooses between the metric and imperial preset tile lists.
        if (resultHolder.isMetric()) {// Metric
            dimens = getResources().getStringArray(R.array.tile_floor_dimens);
        } else {// Imperial
            dimens = getResources().getStringArray(R.array.tile_floor_dimens_imperial);
        }
        ArrayAdapter<String> tilesdAdapter = new ArrayAdapter<String>(activity,
                R.layout.spinner_item, dimens);
        tilesdAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        Spinner si = (Spinner) activity.findViewById(R.id.spinner_tile_dimens);
        si.setAdapter(tilesdAdapter);
        // A preset such as "30x20" puts "30" in tileLength and "20" in tileWidth. The first number
        // goes to length here, the reverse of the floor screen.
        si.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The 'other' entry clears both tile fields and moves focus to tileLength for
                // typing. The early return keeps the label out of split, where a label with no 'x'
                // would make parts[1] throw.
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
        // Defaults follow the measures setting: setting 1 gives thickness 10 and joint 3, and any
        // other setting gives 0.375 and 0.125.
        tileThickness
                .setText(AppSettings.getMeasuresSetting() == 1 ? "10" : "0.375");
        joint.setText(AppSettings.getMeasuresSetting() == 1 ? "3" : "0.125");
        unitController.setTextByTag("unitFL", resultHolder.getLengthUnit());
        unitController.setTextByTag("unitSL", resultHolder.getSmallLengthUnit());
        unitController.setTextByTag("unitTL", resultHolder.getDetailLengthUnit());
        unitController.setTextByTag("unitCurrency", currency);
        // The pack unit is the weight unit, so packSizeInput is read as weight per pack, not as
        // area.
        packUnitLabel.setText(resultHolder.getWeightUnit());
        SurfaceToggler.bindSurfaceToggle(activity);
        // Tile thickness is validated together with the room, tile and joint fields; the addition
        // fields are not.
        validator.fields = new EditText[]{roomLength, roomWidth, tileLength, tileWidth, tileThickness, joint};
        validator.addWatchers();
        if (AppSettings.getBoolean("pref_analytics", true)
                && savedState == null) {
            tracker.send(MapBuilder.createEvent("Calculator", "Screen view",
                    "Tile Grout floor", null).build());
        }
    }

    @Override
    protected void onDataLoaded(List<Project> list) {
        spinnerController.setProjectsAndFillInputs(list);
    }

    @Override
    protected void calculate() {
        ScreedAndGroutCalculator calc = new ScreedAndGroutCalculator(resultHolder, roomLength, roomWidth,
                additLength, additWidth, tileLength, tileWidth, tileThickness, joint, packSizeInput);
        String costTile = TextValues.getEditTextOrNull(packSizeInput);
        CalcResult result = new CalcResult();
        result.calcId = (getArguments().getInt("cid"));
        result.type = (15);
        // The needed amount is area times calculateLoad(), rounded up to a whole unit before
        // dividing by pack size. For example, area 10 with load 1.55 gives 15.5, rounded up to 16;
        // 16 divided by 5 per pack is 3.2, rounded up to 4 packs. A zero pack size yields "0"
        // instead of dividing by zero.
        result.packs1 = (calc.packSize != 0.0) ? String.valueOf((int) Math
                .ceil((int) Math.ceil(calc.area * calc.calculateLoad()) / calc.packSize)) : "0";
        // packs2 holds the same rounded-up amount in load units, without dividing by pack size.
        result.packs2 = (String.valueOf((int) Math.ceil(calc.area * calc.calculateLoad())));
        result.value1 = costTile;
        result.price1 = TextValues.getEditTextOrNull(priceInput);
        result.currency = currency;
        result.label = spinnerController.selectedPosition;
        result.projectName = spinnerController.getSelectedProjectName();
        repository.post(result);
    }

    @Override
    protected void initCalculator() {
        loader.setTitle(R.string.section_tile_grout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tile_floor_grout;
    }
}
