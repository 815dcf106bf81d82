/*
 * Turns room and extra-area sizes into a whole number of ceiling tiles and then into packs of a
 * given pack size. onViewCreated binds the inputs and pre-fills the pack size with 2.
 * onActivityCreated restores saved values, fills the tile-size spinner (metric or imperial
 * depending on resultHolder.unitSystem), sets unit labels, binds the surface toggle and registers
 * inputs for auto-clearing. Choosing a preset writes its two parts into the tile fields. The
 * "other" entry clears them and focuses tile length for manual input.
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

/**
 * Calculator of tiles ceiling.
 */
public final class TileCeilingFragment extends CalculatorFragment {

    /**
     * Manage room size and optional extra area.
     */
    private EditText roomLength, roomWidth;
    private EditText additLength, additWidth;

    /**
     * Dimensions of each tile.
     */
    EditText tileLength, tileWidth;

    @Override
    public void onViewCreated(View view, Bundle sis) {
        super.onViewCreated(view, sis);

        /*
         * Bind views
         */
        roomLength = (EditText) view.findViewById(R.id.float_roomLength);
        roomWidth = (EditText) view.findViewById(R.id.float_roomWidth);
        additLength = (EditText) view.findViewById(R.id.float_additLength);
        additWidth = (EditText) view.findViewById(R.id.float_additWidth);
        tileLength = (EditText) view.findViewById(R.id.float_tileLength);
        // The tile fields are filled by the size spinner as well as typed in by the user.
        tileWidth = (EditText) view.findViewById(R.id.float_tileWidth);

        // Set square unit
        packUnitLabel.setText(R.string.unit_m2);

        // Set price label
        priceLabel.setText(R.string.price_pack);

        // Default pack size
        packSizeInput.setText("2");
    }

    @Override
    public void onActivityCreated(Bundle sis) {
        super.onActivityCreated(sis);

        /*
         * Load saved values
         */
        spinnerController.setFourInputFields(roomLength, roomWidth, additLength, additWidth);

        /*
         * Measurement values adapters
         */
        Activity activity = this.activity;
        // A unitSystem of 1 selects the plain list and any other value the imperial one; the array
        // is final so the listener can read it.
        final String[] stringArray = (resultHolder.unitSystem == 1) ? getResources().getStringArray(R.array
                .tile_ceiling_dimens) : getResources().getStringArray(R.array
                .tile_ceiling_dimens_imperial);
        ArrayAdapter<String> spinnerAdapt = new ArrayAdapter<>(activity, R.layout.spinner_item, stringArray);
        spinnerAdapt.setDropDownViewResource(R.layout.spinner_dropdown_item);
        Spinner sp = (Spinner) activity.findViewById(R.id.spinner_tile_dimens);
        sp.setAdapter(spinnerAdapt);
        sp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String val = stringArray[position];

                // Matched against the localized "other" string, so the resource entry must equal
                // it exactly.
                if (val.equals(getString(R.string.other)))
                {
                    tileWidth.setText("");
                    tileLength.setText("");
                    tileLength.setFocusableInTouchMode(true);
                    tileLength.requestFocus();

                } else {
                    // Every preset other than "other" needs an x, because split[1] is read; the
                    // first part goes to tileWidth and the second to tileLength, so "50x60" gives
                    // width 50 and length 60.
                    String[] split = val.split("x");
                    tileWidth.setText(split[0]);
                    tileLength.setText(split[1]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        /*
         * Auto manage units
         */
        unitController.setTextByTag("unitFL", resultHolder.getLengthUnit());
        unitController.setTextByTag("unitSL", resultHolder.getSmallLengthUnit());
        unitController.setTextByTag("unitCurrency", currency);

        /*
         * Surface toggle button
         */
        SurfaceToggler.bindSurfaceToggle(this.activity);

        /*
         * Auto clear total
         */
        validator.fields = new EditText[]{roomWidth, roomLength, tileLength, tileWidth, packSizeInput};
        // Editing any of these five inputs clears the result; the extra-area inputs are not
        // included.
        validator.addWatchers();

        /*
         * Google Analytics event
         */
        if (AppSettings.getBoolean("pref_analytics", true) && sis == null) {
            tracker.send(MapBuilder.createEvent("Calculator", "Screen view", "Tiles ceiling", null)
                    .build());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tile_ceiling;
    }

    @Override
    protected void onDataLoaded(List<Project> models) {
        spinnerController.setProjectsAndFillInputs(models);
    }

    @Override
    protected void calculate() {
        TileCeilingCalculator calc = new TileCeilingCalculator(activity, roomLength, roomWidth, additLength, additWidth
                , tileLength, tileWidth, packSizeInput);

        // Area with at most two decimals and any decimal comma swapped for a dot.
        final String totalArea = String.valueOf(new DecimalFormat("#.##").format(calc.area()).replace(",", "."));
        final String tileDimen = ViewUtils.formatDimensions(tileLength, tileWidth);
        // Holds the pack size text, which is stored in value3.
        final String price = ViewUtils.input.getEditTextOrNull(packSizeInput);

        /*
         * Normal tile quantity
         */
        int one = (int) Math.ceil(calc.area() / calc.tileArea());
        // Tiles are rounded up first, then the area they cover is divided by the pack size and
        // rounded up again; area 10.1 with tile area 0.25 gives 41 tiles, 41 × 0.25 = 10.25, and
        // 10.25 / 2 rounds up to 6 packs.
        int two = (int) Math.ceil(one * calc.tileArea() / calc.packSize);

        /*
         * The number of packs
         */
        final String quantity = String.valueOf(two);

        CalcResult r = new CalcResult();
        r.calcId = this.getArguments().getInt("cid");
        r.type = 17;
        // Only the pack count is stored; the whole-tile count is not kept in the result.
        r.packs1 = quantity;
        r.value1 = totalArea;
        r.value2 = tileDimen;
        r.value3 = price;
        r.price1 = ViewUtils.input.getEditTextOrNull(priceInput);
        r.currency = currency;
        r.label = spinnerController.selectedPosition;
        // The selected project position and name tie the result to that project.
        r.projectName = spinnerController.getSelectedProjectName();

        this.repository.post(r);
    }

    @Override
    protected void initCalculator() {
        this.loader.setTitleRes(R.string.section_tile_ceiling);
    }
}
