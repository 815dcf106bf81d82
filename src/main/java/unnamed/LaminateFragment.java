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

/**
 * Laminate calculator: main and additional area, board size, laying pattern and pack price. The
 * result is stored with calcType 7.
 */
public final class LaminateFragment extends CalculatorFragment {

	private EditText roomLength;
	private EditText roomWidth;
	private EditText additionalLength;
	private EditText additionalWidth;
	EditText laminateWidth;
	EditText laminateLength;

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		roomLength = (EditText)view.findViewById(R.id.float_roomLength);
		roomWidth = (EditText)view.findViewById(R.id.float_roomWidth);
		additionalLength = (EditText)view.findViewById(R.id.float_additLength);
		additionalWidth = (EditText)view.findViewById(R.id.float_additWidth);
		laminateLength = (EditText)view.findViewById(R.id.float_laminateLength);
		laminateWidth = (EditText)view.findViewById(R.id.float_laminateWidth);
		packLayout.setVisibility(View.VISIBLE);
		priceLabel.setText(R.string.price_pack);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		resultHelper.bindInputs(roomLength, roomWidth, additionalLength, additionalWidth);
		PriceFormatter.bindPrices(priceEditA, priceEditB, priceEdit);
		params.put("unitFL", unitConverter.getFeetUnit());
		params.put("unitTL", unitConverter.getLengthUnit());
		params.put("unitCurrency", currency);
		areaLabel.setText(String.format(getString(R.string.price_area), unitConverter.getSquareUnit()));
		unitLabel.setText(unitConverter.getSquareUnit());
        SurfaceToggler.bindSurfaceToggle(activity);

		String [] types = getResources().getStringArray(R.array.laying_types);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, types);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		Spinner spinnerType = (Spinner)activity.findViewById(R.id.spinner_laying);
		spinnerType.setAdapter(adapter);
		final String[] stringArray;
		// measureSystem 1 selects laminate_dimens. Any other value selects the _imperial array.
		if (unitConverter.measureSystem == 1)
		{
			stringArray = getResources().getStringArray(R.array.laminate_dimens);
		} else {
			stringArray = getResources().getStringArray(R.array.laminate_dimens_imperial);
		}
		final ArrayAdapter<String> dimensAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, stringArray);
		dimensAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		final Spinner spinnerDimen = (Spinner) activity.findViewById(R.id.spinner_laminate_dimens);
		spinnerDimen.setAdapter(dimensAdapter);
		spinnerDimen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				final String value = stringArray[i];
				// The "other" entry is matched by localized text. It clears both fields and
				// focuses the length for manual entry.
				if (value.equals(getString(R.string.other)))
				{
					laminateWidth.setText("");
					laminateLength.setText("");
					laminateLength.setFocusableInTouchMode(true);
					laminateLength.requestFocus();
				} else {
					// The first part is the length and the second the width: "1380x193" gives
					// length "1380" and width "193". An entry without an x fails at values[1].
					final String[] values = value.split("x");
					laminateLength.setText(values[0]);
					laminateWidth.setText(values[1]);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) { }
		});
		commonViews.editTexts = new EditText[] { roomLength, roomWidth, laminateLength, laminateWidth };
		commonViews.apply();

		if (AppSettings.getBoolean("pref_analytics", true) && savedInstanceState == null)
		{
			tracker.send(MapBuilder.createEvent("Calculator", "Screen view", "Laminate", null).build());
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
		CuttingCalculator calculator = new CuttingCalculator(activity, roomLength, roomWidth, additionalLength,
                additionalWidth, laminateLength, laminateWidth, priceEdit);

		Spinner spinnerType = (Spinner)root.findViewById(R.id.spinner_laying);
		// Position 0 of laying_types gets 5 % extra and every other position 10 %, so the array
		// order decides the allowance.
		int layingType = spinnerType.getSelectedItemPosition();

		// This is the main rectangle plus the additional one. The comma swap keeps a dot decimal.
		String area = String.valueOf(new DecimalFormat("#.##").format(calculator.length * calculator.width + calculator.additionalLength * calculator.additionalWidth).replace(",", "."));
		String sizeTextA = FormTextUtils.formatDimensions(laminateLength, laminateWidth);
		String sizeTextB = FormTextUtils.TextValues.getEditTextOrNull(priceEdit);

		CalcResult result = new CalcResult();
		result.projectId = getArguments().getInt("cid");
		result.calcType = 7;
		if (layingType == 0)
		{
			// A zero pack price yields "0" instead of dividing by zero. With totalPrice() 18.5 and
			// pack price 2.4: 18.5 × 1.05 = 19.425, so 20, and 19.425 / 2.4 = 8.09, so 9 packs.
			result.primaryCount = calculator.packPrice != 0.0 ? String.valueOf((int) Math.ceil(calculator.totalPrice() * 1.05 / calculator.packPrice)) : "0";
			result.secondaryCount = String.valueOf((int) Math.ceil(calculator.totalPrice() * 1.05));
		} else {
			// The same with 10 %: 20.35 gives 21, and 20.35 / 2.4 = 8.48 gives 9.
			result.primaryCount = calculator.packPrice != 0.0 ? String.valueOf((int) Math.ceil(calculator.totalPrice() * 1.1 / calculator.packPrice)) : "0";
			result.secondaryCount = String.valueOf((int) Math.ceil(calculator.totalPrice() * 1.1));
		}

		// Pack count with no extra: 18.5 / 2.4 = 7.71, so 8.
		result.packCount = calculator.packPrice != 0.0 ? String.valueOf((int) Math.ceil(calculator.totalPrice() / calculator.packPrice)) : "0";
		result.totalArea = String.valueOf((int) Math.ceil(calculator.totalPrice()));
		result.layingType = layingType;
		result.areaText = area;
		result.sizeTextA = sizeTextA;
		result.sizeTextB = sizeTextB;
		result.priceTextA = FormTextUtils.TextValues.getEditTextOrNull(priceEditA);
		result.priceTextB = FormTextUtils.TextValues.getEditTextOrNull(priceEditB);
		result.currency = currency;
		result.unitMode = resultHelper.unitMode;
		result.extras = resultHelper.getExtras();

		resultRepository.save(result);
	}

	@Override
	protected final void showSection()
	{
		titleHelper.showTitle(R.string.section_laminate);
	}

	@Override
	protected final int getLayoutId()
	{
		return R.layout.fragment_laminate;
	}
}
