/*
 * Runs the paint calculator screen. It binds the surface and additional-area fields, coverage,
 * coats and a paint-type spinner, and on calculate posts a CalcResult to the repository. Choosing
 * a paint type writes that type's preset coverage, taken from a metric or imperial list, into the
 * coverage field. A PaintCalculator built from the inputs and the pack size gives the total area
 * and a rounded count. The count is reported both as it stands and divided into packs.
 */
package unnamed;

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

public final class PaintFragment extends CalculatorFragment {

    private EditText surfaceLength;
    private EditText surfaceWidth;
    private EditText additionalLength;
    private EditText additionalWidth;
    EditText coverage;
    private EditText coats;
    /**
     * Looked up from the fragment's own view in onViewCreated. calculate reads its selected text
     * into the result.
     */
    private Spinner paintTypeSpinner;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        surfaceLength = (EditText)view.findViewById(R.id.float_surface_length);
        surfaceWidth = (EditText)view.findViewById(R.id.float_surface_width);
        additionalLength = (EditText) view.findViewById(R.id.float_additLength);
        additionalWidth = (EditText) view.findViewById(R.id.float_additWidth);
        coverage = (EditText)view.findViewById(R.id.float_paint_coverage);
        coats = (EditText)view.findViewById(R.id.float_paint_coats);
        paintTypeSpinner = (Spinner)view.findViewById(R.id.spinner_paint_type);
        // The first price label switches to R.string.price_pack. calculate fills only price1 from
        // it.
        priceLabel.setText(R.string.price_pack);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        spinnerController.setFourInputFields(surfaceLength, surfaceWidth, additionalLength, additionalWidth);
        SurfaceToggler.bindSurfaceToggle(activity);
        unitController.setTextByTag("unitFL", resultHolder.getLengthUnit());
        // On this screen unitTL carries the area-per-weight unit instead of a detail length unit.
        unitController.setTextByTag("unitTL", resultHolder.getAreaPerWeightUnit());
        unitController.setTextByTag("unitCurrency", currency);
        packUnitLabel.setText(resultHolder.getAreaUnit());

        // The additional rectangle is left out, so validation covers the main surface, coverage
        // and coats.
        validator.fields = new EditText[] { surfaceLength, surfaceWidth, coverage, coats };
        validator.addWatchers();

        String[] types = getResources().getStringArray(R.array.paint_type);
        final String[] coverageArray;
        // coverageArray must line up with paint_type, because the listener indexes it with the
        // paint-type position. Both arrays need the same length and order. isMetric picks the
        // metric or imperial list.
        if (resultHolder.isMetric())
        {
            coverageArray = getResources().getStringArray(R.array.paint_coverage);
        } else {
            coverageArray = getResources().getStringArray(R.array.paint_coverage_imperial);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getActivity(), R.layout.spinner_item, types);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        paintTypeSpinner.setAdapter(adapter);
        paintTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Each selection, including the initial one the spinner reports after layout,
                // overwrites coverage with that type's preset. A value typed by hand lasts only
                // until the type changes.
                coverage.setText(coverageArray[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {
            }
        });

        if (AppSettings.getBoolean("pref_analytics", true) && savedInstanceState == null)
        {
            tracker.send(MapBuilder.createEvent("Calculator", "Screen view", "Paint", null).build());
        }
    }

    @Override
    protected final void onDataLoaded(List<Project> entries)
    {
        spinnerController.setProjectsAndFillInputs(entries);
    }

    @Override
    protected final void calculate()
    {
        PaintCalculator calculator = new PaintCalculator(surfaceLength, surfaceWidth, additionalLength,
                additionalWidth, coverage, coats, packSizeInput);

        // totalArea is formatted to at most two decimals with a dot, so 24.5 stays "24.5" and 30.0
        // becomes "30".
        String area = String.valueOf(new DecimalFormat("#.##").format(calculator.totalArea()).replace(",", "."));
        // Stores the paint type's display text, not its position, in value2.
        String sizeTextA = paintTypeSpinner.getSelectedItem().toString();
        String sizeTextB = FormTextUtils.TextValues.getEditTextOrNull(coverage);
        String sizeTextC = FormTextUtils.TextValues.getEditTextOrNull(packSizeInput);

        CalcResult result = new CalcResult();
        result.calcId = getArguments().getInt("cid");
        result.type = 6;
        // A zero packSize yields "0" instead of dividing. Otherwise it is roundedCount over
        // packSize, rounded up: 7 / 2.5 = 2.8, so 3.
        result.packs1 = calculator.packSize != 0.0 ? String.valueOf((int) Math.ceil(calculator.roundedCount() / calculator.packSize)) : "0";
        // packs2 holds the count before packing, the same roundedCount that packs1 divides by
        // packSize.
        result.packs2 = String.valueOf(calculator.roundedCount());
        result.value1 = area;
        result.value2 = sizeTextA;
        result.value3 = sizeTextB;
        result.value4 = sizeTextC;
        result.price1 = FormTextUtils.TextValues.getEditTextOrNull(priceInput);
        result.currency = currency;
        result.label = spinnerController.selectedPosition;
        result.projectName = spinnerController.getSelectedProjectName();

        repository.post(result);
    }

    @Override
    protected final void initCalculator()
    {
        loader.setTitleRes(R.string.section_paint);
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.fragment_paint;
    }
}
