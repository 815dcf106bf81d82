/*
 * Runs the linoleum calculator screen. It binds the room and additional-area fields plus a
 * linoleum width field, hides the pack row, and on calculate posts a CalcResult to the repository.
 * A LinoleumCalculator built from those five fields provides the two rectangles' sides. Through
 * resolveValue it also provides an amount for each rectangle, and the two amounts are summed and
 * rounded up once. The width spinner copies the chosen entry straight into the width field or
 * clears it for free entry.
 */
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
        // No pack size applies here, so the pack row is hidden and the first price label switches
        // to R.string.price_meter.
        packRow.setVisibility(View.GONE);
        priceLabel.setText(R.string.price_meter);
        // The layout's hint_text view is given linoleum_hint.
        TextView hint = (TextView)view.findViewById(R.id.hint_text);
        hint.setText(R.string.linoleum_hint);
    }


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        spinnerController.setFourInputFields(roomLength, roomWidth, additionalLength, additionalWidth);
        SurfaceToggler.bindSurfaceToggle(activity);
        // Only the length unit and currency tags are filled. No unitTL text is set on this screen.
        unitController.setTextByTag("unitFL", resultHolder.getLengthUnit());
        unitController.setTextByTag("unitCurrency", currency);
        // Validation covers the main room sides and the width. The additional rectangle is not
        // validated.
        validator.fields = new EditText[] { roomLength, roomWidth, linoleumWidth };
        validator.addWatchers();

        String[] widths = getResources().getStringArray(R.array.linoleum_width);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getActivity(), R.layout.spinner_item, widths);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        Spinner spinnerWidth = (Spinner)getActivity().findViewById(R.id.spinner_width);
        spinnerWidth.setAdapter(adapter);
        final String[] stringArray = widths;
        // The first entry is applied without a tap, because the spinner reports its initial
        // selection after layout.
        spinnerWidth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                final String value = stringArray[i];
                // When the item equals R.string.other, the width field is cleared and focused for
                // free entry.
                if (value.equals(getString(R.string.other)))
                {
                    linoleumWidth.setText("");
                    linoleumWidth.setFocusableInTouchMode(true);
                    linoleumWidth.requestFocus();
                } else {
                    // Entries are copied whole, with no splitting, so each linoleum_width item
                    // becomes the width text as it stands.
                    linoleumWidth.setText(stringArray[i]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        if (AppSettings.getBoolean("pref_analytics", true) && savedInstanceState == null)
        {
            tracker.send(MapBuilder.createEvent("Calculator", "Screen view", "Linoleum", null).build());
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
        LinoleumCalculator calculator = new LinoleumCalculator(roomLength, roomWidth, additionalLength, additionalWidth, linoleumWidth);

        // Area is valueA × valueB plus valueC × valueD, the main and additional rectangles. It is
        // formatted to at most two decimals with a dot separator.
        String area = String.valueOf(new DecimalFormat("#.##").format(calculator.valueA * calculator.valueB + calculator.valueC * calculator.valueD).replace(",", "."));
        String sizeTextA = FormTextUtils.TextValues.getEditTextOrNull(linoleumWidth);

        CalcResult result = new CalcResult();
        result.calcId = getArguments().getInt("cid");
        result.type = 12;
        // resolveValue gives one amount per rectangle. The sum is rounded up once, so 3.4 and 2.3
        // give 6 rather than 4 + 3 = 7.
        result.packs1 = String.valueOf((int) Math.ceil(calculator.resolveValue(calculator.valueA, calculator.valueB) + calculator.resolveValue(calculator.valueC, calculator.valueD)));
        result.value1 = area;
        result.value2 = sizeTextA;
        // Only price1 is set, from the per-meter price. price2 stays unset on this result.
        result.price1 = FormTextUtils.TextValues.getEditTextOrNull(priceInput);
        result.currency = currency;
        result.label = spinnerController.selectedPosition;
        result.projectName = spinnerController.getSelectedProjectName();

        repository.post(result);
    }

    @Override
    protected final void initCalculator()
    {
        loader.setTitle(R.string.section_linoleum);
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.fragment_linoleum;
    }
}
