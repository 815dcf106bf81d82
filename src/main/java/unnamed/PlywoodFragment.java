/*
 * Counts plywood sheets by dividing the total of room and extra area by the area of one sheet.
 * Sheet length and width come from a spinner of preset sizes, metric or imperial depending on
 * resultHolder.unitSystem. The "other" entry clears both fields for manual input. The pack-size
 * row is hidden and the price label reads per sheet, so only a sheet count and a per-sheet price
 * are stored. onActivityCreated wires the spinner, the units, the surface toggle and the validator
 * after onViewCreated has bound the views, and calculate posts a CalcResult.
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
 * Plywood calculator.
 */
public final class PlywoodFragment extends CalculatorFragment {

    /**
     * Calculate with size of room and optional extra area.
     */
    private EditText roomLength, roomWidth;
    private EditText additLength, additWidth;

    /**
     * Dimensions of each plywood sheet.
     */
    EditText sheetLength;
    /**
     * Filled from the size spinner or typed in by the user when "other" is chosen.
     */
    EditText sheetWidth;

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

        sheetLength = (EditText) view.findViewById(R.id.d_sheet_length);
        sheetWidth = (EditText) view.findViewById(R.id.d_sheet_width);

        // Hide pack size row
        packRow.setVisibility(View.GONE);
        // With no pack size collected, the price applies to one sheet.
        priceLabel.setText(R.string.price_sheet);
    }

    @Override
    public void onActivityCreated(Bundle sis) {
        super.onActivityCreated(sis);

        /*
         * Load saved values
         */
        spinnerController.setFourInputFields(roomLength, roomWidth, additLength, additWidth);

        /*
         * Unit modifier
         */
        unitController.setTextByTag("unitFL", resultHolder.getLengthUnit());
        unitController.setTextByTag("unitTL", resultHolder.getDetailLengthUnit());
        unitController.setTextByTag("unitCurrency", currency);

        /*
         * Surface toggle button
         */
        SurfaceToggler.bindSurfaceToggle(activity);

        /*
         * Plywood sizes
         */
        Activity activity = this.activity;
        String[] unit = null;
        // A unitSystem of 1 selects the plain size list; every other value selects the imperial
        // one.
        if (resultHolder.unitSystem == 1) {
            unit = getResources().getStringArray(R.array.plywood_sheet_dimens);
        } else {
            unit = getResources().getStringArray(R.array.plywood_sheet_dimens_imperial);
        }
        // Copied to a final local so the anonymous listener can capture it.
        final String[] stringArray = unit;
        final ArrayAdapter<String> plyDimensAdapt = new ArrayAdapter<>(activity, R.layout.spinner_item, stringArray);
        plyDimensAdapt.setDropDownViewResource(R.layout.spinner_dropdown_item);
        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner_plywood_dimens);
        spinner.setAdapter(plyDimensAdapt);
        spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String dim = stringArray[position];

                // Compared with the localized "other" string, so the resource entry must match it
                // exactly.
                if (dim.equals(getString(R.string.other)))
                {
                    sheetWidth.setText("");
                    sheetLength.setText("");
                    sheetLength.setFocusableInTouchMode(true);
                    sheetLength.requestFocus();

                } else {
                    // Every preset other than "other" must contain an x, because split[1] is read;
                    // "2440x1220" sets length "2440" and width "1220".
                    String[] split = dim.split("x");
                    sheetLength.setText(split[0]);
                    sheetWidth.setText(split[1]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        /*
         * Auto clear total
         */
        validator.fields = new EditText[]{roomWidth, roomLength, sheetLength, sheetWidth};
        // These four inputs clear the result when edited; the extra-area inputs are not among
        // them.
        validator.addWatchers();

        /*
         * Google Analytics event
         */
        if (AppSettings.getBoolean("pref_analytics", true) && sis == null) {
            tracker.send(MapBuilder.createEvent("Calculator", "Screen view", "Plywood"
                    , null).build());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plywood;
    }

    @Override
    protected void onDataLoaded(List<Project> models) {
        spinnerController.setProjectsAndFillInputs(models);
    }

    @Override
    protected void calculate() {
        // The calculator takes the activity as well as the inputs and exposes the sheet sides as
        // unitA and unitB.
        PlywoodCalculator calc = new PlywoodCalculator(activity, roomLength, roomWidth, additLength, additWidth, sheetLength, sheetWidth);

        final String area = String.valueOf(new DecimalFormat("#.##").format(calc.totalArea()).replace(",", "."));
        final String dimen = ViewUtils.formatDimensions(sheetLength, sheetWidth);

        CalcResult r = new CalcResult();
        r.calcId = this.getArguments().getInt("cid");
        r.type = 19;

        // Area of one sheet; packs1 is the total area over it, rounded up, so 31 over 2.5 gives 13
        // sheets.
        double standardSheetSizeArea = calc.unitA * calc.unitB;

        r.packs1 = String.valueOf((int) Math.ceil(calc.totalArea() / standardSheetSizeArea));
        r.value1 = area;
        // Both sheet sides are stored as one text built by formatDimensions.
        r.value2 = dimen;
        r.price1 = ViewUtils.input.getEditTextOrNull(priceInput);
        r.currency = currency;
        r.label = spinnerController.selectedPosition;
        r.projectName = spinnerController.getSelectedProjectName();

        this.repository.post(r);
    }

    @Override
    protected void initCalculator() {
        this.loader.setTitle(R.string.section_plywood);
    }
}
