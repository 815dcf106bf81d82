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

/**
 * Floor screed calculator: main and additional area, layer thickness, consumption, and cement and
 * sand pack sizes. The result is stored with calcType 13.
 */
public final class ScreedFragment extends CalculatorFragment {

    private Spinner ratioSpinner;

    private EditText additionalLength;
    private EditText cementPackSize;
    private EditText layerThickness;
    private EditText roomLength;
    private EditText roomWidth;
    private EditText consumption;
    private EditText sandPackSize;
    private EditText additionalWidth;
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
        TextView hint = (TextView)view.findViewById(R.id.hint_text);
        hint.setText(R.string.screed_hint);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        resultHelper.bindInputs(roomLength, roomWidth, additionalLength, additionalWidth);
        params.put("unitFL", unitConverter.feetUnit);
        params.put("unitTL", unitConverter.lengthUnit);
        params.put("unitCurrency", currency);
        SurfaceToggler.bindSurfaceToggle(activity);
        commonViews.editTexts = new EditText[] { roomLength, roomWidth, layerThickness, consumption, cementPackSize, sandPackSize };
        commonViews.apply();

        // Consumption is prefilled with 2 every time the activity is created.
        consumption.setText("2");
        String[] ratios = getResources().getStringArray(R.array.screed_solutionRatio);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getActivity(), R.layout.spinner_item, ratios);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        // calculate() reads this field, so it must not run before onActivityCreated.
        ratioSpinner = (Spinner)getActivity().findViewById(R.id.spinner_ratio);
        ratioSpinner.setAdapter(adapter);

        // A null state means first creation, so restores do not log another screen view.
        if (AppSettings.getBoolean("pref_analytics", true) && savedInstanceState == null)
        {
            tracker.send(MapBuilder.createEvent("Calculator", "Screen view", "Floor Screed", null).build());
        }
    }

    @Override
    protected final void showResults(List<Project> entries)
    {
        resultHelper.showEntries(entries);
    }

    @Override
    protected final void calculate()
    {
        // Only the position reaches PanelCalculator, so reordering screed_solutionRatio changes
        // the ratio used.
        int ratioIndex = ratioSpinner.getSelectedItemPosition();

        PanelCalculator calculator = new PanelCalculator(roomLength, roomWidth, additionalLength, additionalWidth, layerThickness, consumption, cementPackSize, sandPackSize, ratioIndex);

        // The comma swap keeps a dot decimal in comma locales: "3,14" becomes "3.14".
        String area = String.valueOf(new DecimalFormat("#.##").format(calculator.totalArea()).replace(",", "."));

        String sizeTextA = FormTextUtils.TextValues.getEditTextOrNull(cementPackSize);
        String sizeTextB = FormTextUtils.TextValues.getEditTextOrNull(sandPackSize);

        CalcResult result = new CalcResult();
        result.projectId = getArguments().getInt("cid");
        result.calcType = 13;
        // Cement packs are withWaste over countA, rounded up.
        result.primaryCount = String.valueOf((int) Math.ceil(calculator.withWaste() / calculator.countA));
        // Sand takes what is left of roundedQuantity after withWaste. It is rounded up before the
        // division and again after: 100 − 25.4 = 74.6 becomes 75, and 75 / 40 = 1.875 becomes 2.
        result.secondaryCount = String.valueOf((int) Math.ceil(Math.ceil(calculator.roundedQuantity() - calculator.withWaste()) / calculator.countB));
        result.areaText = area;
        result.sizeTextA = sizeTextA;
        result.sizeTextB = sizeTextB;
        result.priceTextA = FormTextUtils.TextValues.getEditTextOrNull(cementPriceEdit);
        result.priceTextB = FormTextUtils.TextValues.getEditTextOrNull(sandPriceEdit);
        result.currency = currency;
        result.unitMode = resultHelper.unitMode;
        result.extras = resultHelper.getExtras();

        resultRepository.save(result);
    }

    @Override
    protected final void showSection()
    {
        titleHelper.showTitle(R.string.section_screed);
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.fragment_screed;
    }
}
