/*
 * Turns room and extra-area sizes plus a pack size into parquet amounts and pack counts, with the
 * laying type choosing the waste allowance. onViewCreated binds the four size inputs.
 * onActivityCreated restores saved values through the spinner controller, sets unit labels, binds
 * the surface toggle and fills the laying spinner. calculate builds a ParquetCalculator and posts
 * a CalcResult. The laying spinner is found through the activity when it is filled and through
 * rootView when it is read, so both lookups have to reach the same view.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.List;

/**
 * Parquet fragment
 */
public final class ParquetFragment extends CalculatorFragment {

    /**
     * Input values
     */
    private EditText roomLength, roomWidth;
    /**
     * Optional extra area, passed to the calculator together with the room size.
     */
    private EditText additLength, additWidth;

    @Override
    public void onViewCreated(View view, Bundle sis) {
        super.onViewCreated(view, sis);

        /*
         * Binding inputs
         */
        roomLength = (EditText) view.findViewById(R.id.float_roomLength);
        roomWidth = (EditText) view.findViewById(R.id.float_roomWidth);
        additLength = (EditText) view.findViewById(R.id.float_additLength);
        additWidth = (EditText) view.findViewById(R.id.float_additWidth);

        // Set price label
        priceLabel.setText(R.string.price_pack);
    }

    @Override
    public void onActivityCreated(Bundle sis) {
        super.onActivityCreated(sis);

        /*
         * Load saved values
         */
        spinnerController.setFourInputFields(roomLength, roomWidth, additLength, additWidth);

        /*
         * Auto manage units
         */
        unitController.setTextByTag("unitFL", resultHolder.getLengthUnit());
        unitController.setTextByTag("unitCurrency", currency);
        // Pack size is entered as an area here, so its label shows the area unit.
        packUnitLabel.setText(resultHolder.getAreaUnit());

        /*
         * Surface toggle button
         */
        SurfaceToggler.bindSurfaceToggle(activity);

        /*
         * Laying spinner
         */
        Activity activity = this.activity;

        // The laying spinner gets no listener; only its position is read, later in calculate.
        ArrayAdapter<String> plyAdapt = new ArrayAdapter<>(activity, R.layout.spinner_item
                , getResources().getStringArray(R.array.laying_types));
        plyAdapt.setDropDownViewResource(R.layout.spinner_dropdown_item);

        ((Spinner) activity.findViewById(R.id.spinner_laying)).setAdapter(plyAdapt);

        /*
         * Auto clear results
         */
        validator.fields = new EditText[]{roomLength, roomWidth, packSizeInput};
        // Only room length, room width and pack size clear the result when edited.
        validator.addWatchers();

        /*
         * Google Analytics event
         */
        if (AppSettings.getBoolean("pref_analytics", true) && sis == null) {
            // Logged only when the preference is on (default true) and on a fresh creation, not a
            // state restore.
            tracker.send(MapBuilder.createEvent("Calculator", "Screen view", "Parquet"
                    , null).build());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_parquet;
    }

    @Override
    protected void onDataLoaded(List<Project> models) {
        spinnerController.setProjectsAndFillInputs(models);
    }

    @Override
    protected void calculate() {
        ParquetCalculator calc = new ParquetCalculator(roomLength, roomWidth, additLength, additWidth, packSizeInput);
        // Fetched from rootView on each calculation rather than kept in a field.
        Spinner laySpinner = (Spinner) rootView.findViewById(R.id.spinner_laying);

        final int laying = laySpinner.getSelectedItemPosition();
        // Total area rounded up to a whole number with no allowance; 20.3 becomes "21".
        final String areaTotal = String.valueOf((int) Math.ceil(calc.totalArea()));
        final String price = ViewUtils.input.getEditTextOrNull(packSizeInput);

        CalcResult r = new CalcResult();
        r.calcId = this.getArguments().getInt("cid");
        r.type = 8;

        // Position 0 adds a 5% allowance and any other laying type adds 10%. For 20 area units and
        // a pack size of 2, the amount is ceil(21) = 21 and the packs are ceil(10.5) = 11.
        if (laying == 0) {
            //5%
            r.packs1 = String.valueOf((int) Math.ceil(Math.ceil(calc.totalArea() * 1.05 / calc.packSize)));
            // packs2 holds the padded amount itself, and packs1 the number of packs needed for it.
            r.packs2 = String.valueOf((int) Math.ceil(calc.totalArea() * 1.05));
        } else {
            //10%
            r.packs1 = String.valueOf((int) Math.ceil(Math.ceil(calc.totalArea() * 1.1 / calc.packSize)));
            r.packs2 = String.valueOf((int) Math.ceil(calc.totalArea() * 1.1));
        }
        // Amount base on area
        r.altPacks1 = String.valueOf((int) Math.ceil(calc.totalArea() / calc.packSize));
        // Like baseQuantity, this omits the allowance, so 20 area units at a pack size of 2 give 10
        // packs.
        r.altPacks2 = String.valueOf((int) Math.ceil(calc.totalArea()));

        // reserve keeps the laying position that chose between the 5% and 10% amounts above.
        r.reserve = laying;
        r.value1 = areaTotal;
        r.value3 = price;
        r.price1 = ViewUtils.input.getEditTextOrNull(priceInput);
        r.currency = currency;
        r.label = spinnerController.selectedPosition;
        r.projectName = spinnerController.getSelectedProjectName();

        this.repository.post(r);
    }

    @Override
    protected void initCalculator() {
        this.loader.setTitle(R.string.section_parquet);
    }
}
