/*
 * Ceiling wallpaper calculator screen. It binds fields for a room, an additional area and the roll
 * size, hides the pack row, and offers roll presets chosen by unit system. calculate turns the
 * inputs into a WallpaperCeilingInputs, counts the rolls for each of the two areas separately, and
 * posts their sum with the formatted roll size as a CalcResult.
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

import java.util.List;

public final class WallpaperCeilingFragment extends CalculatorFragment
{
	
	private EditText roomLengthInput, roomWidthInput, additLengthInput, additWidthInput;
	EditText rollLengthInput = null;
	EditText rollWidthInput = null;

	@Override
	protected final int getLayoutId()
	{
		return R.layout.fragment_wallpapers_ceiling;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		this.roomLengthInput = ((EditText) view.findViewById(R.id.float_roomLength));
		this.roomWidthInput = ((EditText) view.findViewById(R.id.float_roomWidth));
		this.rollLengthInput = ((EditText) view.findViewById(R.id.float_rollLength));
		this.rollWidthInput = ((EditText) view.findViewById(R.id.float_rollWidth));
		this.additLengthInput = ((EditText) view.findViewById(R.id.float_additLength));
		this.additWidthInput = ((EditText) view.findViewById(R.id.float_additWidth));
		// 8 is View.GONE, so the pack row is hidden and takes no space; only a roll count is
		// reported.
		this.packRow.setVisibility(8);
		this.priceLabel.setText(R.string.price_wallpapers);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// All four area fields go to the project spinner, matching setProjectsAndFillInputs in
		// onDataLoaded rather than the block-filling variant the wall screens use.
		this.spinnerController.setFourInputFields(this.roomLengthInput, this.roomWidthInput, this.additLengthInput, this.additWidthInput);
		Activity activity = this.activity;
		final String[] dimensions;
		// A unitSystem of 1 picks wallpaper_roll_dimens; any other value picks the imperial list.
		if (this.resultHolder.unitSystem == 1)
			dimensions = getResources().getStringArray(R.array.wallpaper_roll_dimens);
		else
			dimensions = getResources().getStringArray(R.array.wallpaper_roll_dimens_imperial);

		ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.spinner_item, dimensions);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		Spinner spinner = (Spinner) activity.findViewById(R.id.spinner_roll_dimens);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long id)
			{
				String selected = dimensions[position];
				// The other entry clears both roll fields and focuses length for a typed size.
				if (selected.equals(getString(R.string.other)))
				{
					rollLengthInput.setText("");
					rollWidthInput.setText("");
					rollLengthInput.setFocusableInTouchMode(true);
					rollLengthInput.requestFocus();
					return;
				}
				// preset entries are written as "<length>x<width>"
				String[] parts = selected.split("x");
				rollLengthInput.setText(parts[0]);
				rollWidthInput.setText(parts[1]);
			}

			public final void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
		this.unitController.setTextByTag("unitFL", this.resultHolder.getLengthUnit());
		this.unitController.setTextByTag("unitSL", this.resultHolder.getSmallLengthUnit());
		this.unitController.setTextByTag("unitCurrency", this.currency);
		
		SurfaceToggler.bindSurfaceToggle(this.activity);
		
		// The additional length and width fields are not validated, unlike the room and roll
		// fields.
		this.validator.fields = new EditText[] { this.roomLengthInput, this.roomWidthInput, this.rollLengthInput, this.rollWidthInput };
		this.validator.addWatchers();
		if ((AppSettings.getBoolean("pref_analytics", true)) && (savedInstanceState == null))
			this.tracker.send(MapBuilder.createEvent("Calculator", "Screen view", "Wallpapers ceiling", null).build());
	}

	@Override
	protected final void onDataLoaded(List<Project> projects)
	{
		this.spinnerController.setProjectsAndFillInputs(projects);
	}

	@Override
	protected final void initCalculator()
	{
		this.loader.setTitleRes(R.string.section_wallpapers);
	}

	@Override
	protected final void calculate()
	{
		// The second term of the count covers the additional area with depth and height; a depth
		// of 0 makes that term 0, leaving only the first area's count.
		WallpaperCeilingInputs data = new WallpaperCeilingInputs(this.roomLengthInput, this.roomWidthInput, this.additLengthInput, this.additWidthInput, this.rollLengthInput, this.rollWidthInput);
		// str_surface holds the roll length and width as text and is stored in value1.
		String str_surface = FormTextUtils.formatDimensions(this.rollLengthInput, this.rollWidthInput);
		CalcResult result = new CalcResult();
		// cid comes from the fragment arguments; a missing key reads as 0.
		result.calcId = getArguments().getInt("cid");
		// In the quantity below, strips per roll is truncated and each strip gets 0.1 extra
		// length. For example, width 3.2 with roll width 0.53 needs 7 strips; roll length 10 over
		// 4.1 gives 2 strips per roll; 7 / 2 = 3.5 is rounded up to 4 rolls.
		result.type = 18;
		// strips needed across each area divided by strips cut from one roll
		result.packs1 = String.valueOf(
				(int)Math.ceil(Math.ceil(data.width / data.itemLength) /
				(int)(data.itemWidth / (data.length + 0.1D))) +
				(int)Math.ceil(Math.ceil(data.depth / data.itemLength) /
				(int)(data.itemWidth / (data.height + 0.1D))));
		
		result.value1 = str_surface;
		// Price, currency and the chosen project are copied as they are; no cost is computed here.
		result.price1 = FormTextUtils.TextValues.getEditTextOrNull(this.priceInput);
		result.currency = this.currency;
		result.label = this.spinnerController.selectedPosition;
		result.projectName = this.spinnerController.getSelectedProjectName();
		this.repository.post(result);
	}
}
