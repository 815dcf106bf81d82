/*
 * Runs the floor-screed calculator screen. It binds room and additional-area sizes, layer
 * thickness, consumption, two pack sizes and two prices, and on calculate posts a CalcResult to
 * the repository. A ScreedAndGroutCalculator built from those fields and the ratio spinner
 * position gives the area and two quantities. Each quantity is divided by its pack size into a
 * pack count. The first count pairs with the cement pack size and price, and the second with the
 * sand pack size and price.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

import java.text.DecimalFormat;
import java.util.List;

public final class ScreedFragment extends CalculatorFragment {

    /**
     * Assigned in onActivityCreated and read in calculate, so calculate depends on that callback
     * having run.
     */
    private Spinner ratioSpinner;

    private EditText additionalLength;
    private EditText cementPackSize;
    private EditText layerThickness;
    private EditText roomLength;
    private EditText roomWidth;
    private EditText consumption;
    private EditText sandPackSize;
    private EditText additionalWidth;
    /**
     * These two price fields feed price1 and price2 respectively.
     */
    private EditText cementPriceEdit;
    private EditText sandPriceEdit;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        roomLength = (EditText)view.findViewById(R.id.float_roomLength);
        roomWidth = (EditText)view.findViewById(R.id.float_roomWidth);
        additionalLength = (EditText) view.findViewById(R.id.float_additLength);
        additionalWidth = (EditText) view.findViewById(R.id.float_additWidth);
        layerThickness = (EditText)view.findViewById(R.id.float_layer);
        consumption = (EditText)view.findViewById(R.id.float_consumption);
        cementPackSize = (EditText)view.findViewById(R.id.pack_cement_size);
        sandPackSize = (EditText)view.findViewById(R.id.pack_sand_size);
        cementPriceEdit = (EditText)view.findViewById(R.id.price_cement);
        sandPriceEdit = (EditText)view.findViewById(R.id.price_sand);
        // The layout's hint_text view is given screed_hint.
        TextView hint = (TextView)view.findViewById(R.id.hint_text);
        hint.setText(R.string.screed_hint);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        spinnerController.setFourInputFields(roomLength, roomWidth, additionalLength, additionalWidth);
        unitController.setTextByTag("unitFL", resultHolder.getLengthUnit());
        unitController.setTextByTag("unitTL", resultHolder.getDetailLengthUnit());
        unitController.setTextByTag("unitCurrency", currency);
        SurfaceToggler.bindSurfaceToggle(activity);
        // The two pack sizes are validated with the room, layer and consumption fields. The
        // additional rectangle and both prices are not.
        validator.fields = new EditText[] { roomLength, roomWidth, layerThickness, consumption, cementPackSize, sandPackSize };
        validator.addWatchers();

        // Consumption is filled with 2 on each activity creation, after the watchers have been
        // attached.
        consumption.setText("2");
        String[] ratios = getResources().getStringArray(R.array.screed_solutionRatio);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getActivity(), R.layout.spinner_item, ratios);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        // Found through the activity rather than the fragment view, unlike the EditTexts bound in
        // onViewCreated.
        ratioSpinner = (Spinner)getActivity().findViewById(R.id.spinner_ratio);
        ratioSpinner.setAdapter(adapter);

        if (AppSettings.getBoolean("pref_analytics", true) && savedInstanceState == null)
        {
            tracker.send(MapBuilder.createEvent("Calculator", "Screen view", "Floor Screed", null).build());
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
        // Only the position reaches ScreedAndGroutCalculator, so reordering screed_solutionRatio changes
        // the ratio used.
        int ratioIndex = ratioSpinner.getSelectedItemPosition();

        ScreedAndGroutCalculator calculator = new ScreedAndGroutCalculator(roomLength, roomWidth, additionalLength, additionalWidth, layerThickness, consumption, cementPackSize, sandPackSize, ratioIndex);

        // totalArea is formatted to at most two decimals with a dot separator.
        String area = String.valueOf(new DecimalFormat("#.##").format(calculator.totalArea()).replace(",", "."));

        String sizeTextA = FormTextUtils.TextValues.getEditTextOrNull(cementPackSize);
        String sizeTextB = FormTextUtils.TextValues.getEditTextOrNull(sandPackSize);

        CalcResult result = new CalcResult();
        result.calcId = getArguments().getInt("cid");
        result.type = 13;
        // withWaste divided by countA and rounded up gives the first count: 225.4 / 50 = 4.51, so
        // 5.
        result.packs1 = String.valueOf((int) Math.ceil(calculator.withWaste() / calculator.countA));
        // The remainder, roundedQuantity minus withWaste, is rounded up first, then divided by
        // countB and rounded up again. For example, 900 − 225.4 = 674.6, so 675, and 675 / 50 =
        // 13.5, so 14.
        result.packs2 = String.valueOf((int) Math.ceil(Math.ceil(calculator.roundedQuantity() - calculator.withWaste()) / calculator.countB));
        result.value1 = area;
        result.value2 = sizeTextA;
        result.value3 = sizeTextB;
        result.price1 = FormTextUtils.TextValues.getEditTextOrNull(cementPriceEdit);
        result.price2 = FormTextUtils.TextValues.getEditTextOrNull(sandPriceEdit);
        result.currency = currency;
        result.label = spinnerController.selectedPosition;
        result.projectName = spinnerController.getSelectedProjectName();

        repository.post(result);
    }

    @Override
    protected final void initCalculator()
    {
        loader.setTitle(R.string.section_screed);
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.fragment_screed;
    }
}
