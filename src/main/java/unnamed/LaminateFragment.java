/*
 * Runs the laminate calculator screen. It binds the room, additional-area and board-size fields,
 * shows the second price row with per-pack pricing, and on calculate posts a CalcResult to the
 * repository. A LaminateCalculator built from those fields and the pack-size input supplies the
 * rectangle sides, the board area and the pack size. The laying-type spinner position chooses a 5%
 * or 10% allowance. The board-size spinner fills length and width from preset entries or clears
 * them for free entry.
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
		// The second price row is shown and the first price label reads per pack. price2Label gets
		// the area unit in onActivityCreated.
		price2Row.setVisibility(View.VISIBLE);
		priceLabel.setText(R.string.price_pack);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		spinnerController.setFourInputFields(roomLength, roomWidth, additionalLength, additionalWidth);
		PriceFormatter.bindPriceFields(priceInput, price2Input, packSizeInput);
		unitController.setTextByTag("unitFL", resultHolder.getLengthUnit());
		unitController.setTextByTag("unitTL", resultHolder.getDetailLengthUnit());
		unitController.setTextByTag("unitCurrency", currency);
		// R.string.price_area is a format string, and its placeholder receives the area unit.
		price2Label.setText(String.format(getString(R.string.price_area), resultHolder.getAreaUnit()));
		packUnitLabel.setText(resultHolder.getAreaUnit());
        SurfaceToggler.bindSurfaceToggle(activity);

		// Order in laying_types matters: calculate treats position 0 as the 5% allowance and every
		// other position as 10%.
		String [] types = getResources().getStringArray(R.array.laying_types);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, types);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		Spinner spinnerType = (Spinner)activity.findViewById(R.id.spinner_laying);
		spinnerType.setAdapter(adapter);
		final String[] stringArray;
		// A unitSystem of 1 selects laminate_dimens and any other value selects the imperial list.
		// The listener indexes this same array.
		if (resultHolder.unitSystem == 1)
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
				// Picking the item equal to R.string.other clears both board fields and focuses
				// the length. Every other entry must read length x width, with index 0 going to
				// length and index 1 to width.
				if (value.equals(getString(R.string.other)))
				{
					laminateWidth.setText("");
					laminateLength.setText("");
					laminateLength.setFocusableInTouchMode(true);
					laminateLength.requestFocus();
				} else {
					final String[] values = value.split("x");
					laminateLength.setText(values[0]);
					laminateWidth.setText(values[1]);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) { }
		});
		// The additional length and width are not listed, so validation covers only the main room
		// and the board size.
		validator.fields = new EditText[] { roomLength, roomWidth, laminateLength, laminateWidth };
		validator.addWatchers();

		// Sent only when the fragment starts fresh, not after recreation with saved state.
		if (AppSettings.getBoolean("pref_analytics", true) && savedInstanceState == null)
		{
			tracker.send(MapBuilder.createEvent("Calculator", "Screen view", "Laminate", null).build());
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
		LaminateCalculator calculator = new LaminateCalculator(activity, roomLength, roomWidth, additionalLength,
                additionalWidth, laminateLength, laminateWidth, packSizeInput);

		// The laying type is read when calculating, so a change in the spinner takes effect on the
		// next calculate.
		Spinner spinnerType = (Spinner)rootView.findViewById(R.id.spinner_laying);
		int layingType = spinnerType.getSelectedItemPosition();

		// Area is the main rectangle plus the additional one: 4 × 3 + 1.5 × 2 = 15. It is
		// formatted to at most two decimals with a dot.
		String area = String.valueOf(new DecimalFormat("#.##").format(calculator.widthA * calculator.lengthA + calculator.widthB * calculator.lengthB).replace(",", "."));
		String sizeTextA = FormTextUtils.formatDimensions(laminateLength, laminateWidth);
		String sizeTextB = FormTextUtils.TextValues.getEditTextOrNull(packSizeInput);

		CalcResult result = new CalcResult();
		result.calcId = getArguments().getInt("cid");
		result.type = 7;
		if (layingType == 0)
		{
			// A zero pack size yields "0" instead of dividing by zero. With boardsArea() 18.5 and
			// pack size 2.4: 18.5 × 1.05 = 19.425, so 20, and 19.425 / 2.4 = 8.09, so 9 packs.
			result.packs1 = calculator.packSize != 0.0 ? String.valueOf((int) Math.ceil(calculator.boardsArea() * 1.05 / calculator.packSize)) : "0";
			result.packs2 = String.valueOf((int) Math.ceil(calculator.boardsArea() * 1.05));
		} else {
			// Any non-zero laying type uses a 10% allowance: 18.5 × 1.1 = 20.35, so 21, and 20.35
			// / 2.4 = 8.48, so 9 packs.
			result.packs1 = calculator.packSize != 0.0 ? String.valueOf((int) Math.ceil(calculator.boardsArea() * 1.1 / calculator.packSize)) : "0";
			result.packs2 = String.valueOf((int) Math.ceil(calculator.boardsArea() * 1.1));
		}

		// altPacks repeat the count with no allowance: 18.5 gives 19, and 18.5 / 2.4 = 7.71 gives
		// 8 packs. A zero pack size again gives "0".
		result.altPacks1 = calculator.packSize != 0.0 ? String.valueOf((int) Math.ceil(calculator.boardsArea() / calculator.packSize)) : "0";
		result.altPacks2 = String.valueOf((int) Math.ceil(calculator.boardsArea()));
		// reserve keeps the laying position, which is the value that chose the 5% or 10% branch
		// above.
		result.reserve = layingType;
		result.value1 = area;
		result.value2 = sizeTextA;
		result.value3 = sizeTextB;
		result.price1 = FormTextUtils.TextValues.getEditTextOrNull(priceInput);
		result.price2 = FormTextUtils.TextValues.getEditTextOrNull(price2Input);
		result.currency = currency;
		result.label = spinnerController.selectedPosition;
		result.projectName = spinnerController.getSelectedProjectName();

		repository.post(result);
	}

	@Override
	protected final void initCalculator()
	{
		loader.setTitle(R.string.section_laminate);
	}

	@Override
	protected final int getLayoutId()
	{
		return R.layout.fragment_laminate;
	}
}
