package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Linoleum calculator: main and additional area with one roll width. The result is stored with
 * calcType 12.
 */
public final class LinoleumFragment extends CalculatorFragment {

    private EditText roomLength;
    private EditText roomWidth;
    private EditText additionalLength;
    private EditText additionalWidth;
    EditText linoleumWidth;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        roomLength = (EditText)view.findViewById(R.id.float_roomLength);
        roomWidth = (EditText)view.findViewById(R.id.float_roomWidth);
        additionalLength = (EditText) view.findViewById(R.id.float_additLength);
        additionalWidth = (EditText) view.findViewById(R.id.float_additWidth);
        linoleumWidth = (EditText)view.findViewById(R.id.float_linoleumWidth);
        extraLayout.setVisibility(View.GONE);
        priceLabel.setText(R.string.price_meter);
        TextView hint = (TextView)view.findViewById(R.id.hint_text);
        hint.setText(R.string.linoleum_hint);
    }


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        resultHelper.bindInputs(roomLength, roomWidth, additionalLength, additionalWidth);
        SurfaceToggler.bindSurfaceToggle(activity);
        params.put("unitFL", unitConverter.feetUnit);
        params.put("unitCurrency", currency);
        commonViews.editTexts = new EditText[] { roomLength, roomWidth, linoleumWidth };
        commonViews.apply();

        String[] widths = getResources().getStringArray(R.array.linoleum_width);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getActivity(), R.layout.spinner_item, widths);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        Spinner spinnerWidth = (Spinner)getActivity().findViewById(R.id.spinner_width);
        spinnerWidth.setAdapter(adapter);
        final String[] stringArray = widths;
        spinnerWidth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                final String value = stringArray[i];
                // The "other" entry is matched by localized text. It clears the width and focuses
                // it for manual entry.
                if (value.equals(getString(R.string.other)))
                {
                    linoleumWidth.setText("");
                    linoleumWidth.setFocusableInTouchMode(true);
                    linoleumWidth.requestFocus();
                } else {
                    // Unlike the sheet spinners, the entry is copied whole into the width field,
                    // with no splitting.
                    linoleumWidth.setText(stringArray[i]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        // A null state means first creation, so restores do not log another screen view.
        if (AppSettings.getBoolean("pref_analytics", true) && savedInstanceState == null)
        {
            tracker.send(MapBuilder.createEvent("Calculator", "Screen view", "Linoleum", null).build());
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
        PriceTierCalculator calculator = new PriceTierCalculator(roomLength, roomWidth, additionalLength, additionalWidth, linoleumWidth);

        // This is the main rectangle plus the additional one. The comma swap keeps a dot decimal
        // in comma locales.
        String area = String.valueOf(new DecimalFormat("#.##").format(calculator.length * calculator.width + calculator.additionalLength * calculator.additionalWidth).replace(",", "."));
        String sizeTextA = FormTextUtils.TextValues.getEditTextOrNull(linoleumWidth);

        CalcResult result = new CalcResult();
        result.projectId = getArguments().getInt("cid");
        result.calcType = 12;
        // The two resolveValue results are added before rounding up, so 3.2 + 1.5 = 4.7 gives 5,
        // not 4 + 2 = 6.
        result.primaryCount = String.valueOf((int) Math.ceil(calculator.resolveValue(calculator.length, calculator.width) + calculator.resolveValue(calculator.additionalLength, calculator.additionalWidth)));
        result.areaText = area;
        result.sizeTextA = sizeTextA;
        result.priceTextA = FormTextUtils.TextValues.getEditTextOrNull(priceEditA);
        result.currency = currency;
        result.unitMode = resultHelper.unitMode;
        result.extras = resultHelper.getExtras();

        resultRepository.save(result);
    }

    @Override
    protected final void showSection()
    {
        titleHelper.showTitle(R.string.section_linoleum);
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.fragment_linoleum;
    }
}
