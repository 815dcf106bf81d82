/*
 * Calculator screen for wallpaper with a rapport. Setup mirrors the plain roll screen:
 * unit-dependent roll presets, a BlockPanel with doors and windows, the project spinner and
 * validation. calculate lengthens each strip by the rapport and an allowance, then counts strips
 * around the perimeter less the opening widths. It adds the pieces needed beside each opening in
 * whole rapport steps and posts the roll total as a CalcResult.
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

public final class WallpaperRapportFragment extends CalculatorFragment
{
	
	private EditText roomLengthInput, roomWidthInput, roomHeightInput, rapportInput;
	EditText rollLengthInput = null;
	EditText rollWidthInput = null;
	private BlockPanel blockPanel;

	@Override
	protected final int getLayoutId()
	{
		return R.layout.fragment_wallpapers_rapport;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		this.roomLengthInput = ((EditText) view.findViewById(R.id.float_roomLength));
		this.roomWidthInput = ((EditText) view.findViewById(R.id.float_roomWidth));
		this.roomHeightInput = ((EditText) view.findViewById(R.id.float_roomHeight));
		this.rollLengthInput = ((EditText) view.findViewById(R.id.float_rollLength));
		this.rollWidthInput = ((EditText) view.findViewById(R.id.float_rollWidth));
		this.rapportInput = ((EditText) view.findViewById(R.id.float_rapport));
		// 8 is View.GONE; the pack row is hidden because the result is a roll count.
		this.packRow.setVisibility(8);
		this.priceLabel.setText(R.string.price_wallpapers);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		Activity activity = this.activity;
		final String[] dimensions;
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
		// Doors and windows are both enabled; calculate reads their widths and heights from this
		// panel.
		this.blockPanel = new BlockPanel(this.activity, this.rootView, this.unitController).enableDoors().enableWindows();
		this.spinnerController.setThreeInputFields(this.roomLengthInput, this.roomWidthInput, this.roomHeightInput);
		this.spinnerController.listener = this.blockPanel;
		// The rapport field is validated along with the room and roll fields.
		this.validator.fields = new EditText[] { this.roomLengthInput, this.roomWidthInput, this.roomHeightInput, this.rollLengthInput, this.rollWidthInput, this.rapportInput };
		this.validator.addWatchers();
		if ((AppSettings.getBoolean("pref_analytics", true)) && (savedInstanceState == null))
			this.tracker.send(MapBuilder.createEvent("Calculator", "Screen view", "Wallpapers with rapport", null).build());
	}

	@Override
	protected final void onDataLoaded(List<Project> projects)
	{
		this.spinnerController.setProjectsAndFillBlocks(projects);
	}

	@Override
	protected final void initCalculator()
	{
		this.loader.setTitleRes(R.string.section_wallpapers_with_rapport);
	}

	@Override
	protected final void calculate()
	{
		WallpaperRapportInputs config = new WallpaperRapportInputs(this.activity, this.roomLengthInput, this.roomWidthInput, this.roomHeightInput, this.rollLengthInput, this.rollWidthInput, this.rapportInput, this.blockPanel.getDoorWidths(), this.blockPanel.getDoorHeights(), this.blockPanel.getWindowWidths(), this.blockPanel.getWindowHeights());
		String str_surface = FormTextUtils.formatDimensions(this.rollLengthInput, this.rollWidthInput);
		CalcResult result = new CalcResult();
		result.calcId = getArguments().getInt("cid");
		result.type = 9;
		// each strip needs the wall height plus one rapport and the allowance
		double d_item_c = config.height + config.itemSpacing + config.unitFactor;
		// Whole strips per roll, truncated but held as a double, so j below keeps its fraction
		// until the final ceil. With height 2.5, rapport 0.5 and an allowance of 0.1, a strip is
		// 3.1, and an itemLength of 10 gives 3.
		double i = (int)(config.itemLength / d_item_c);
		double d_sum_g = 0.0D;
		// Opening widths from both lists are summed and taken off the perimeter.
		for (int i_g = 0; i_g < config.widths.size(); i_g++)
			d_sum_g += ((Double)config.widths.get(i_g)).doubleValue();

		double d_sum_i = 0.0D;
		for (int i_i = 0; i_i < config.extraWidths.size(); i_i++)
			d_sum_i += ((Double)config.extraWidths.get(i_i)).doubleValue();

		// For a 4 x 3 room, perimeter 14 minus 2.0 of openings is 12; over itemWidth 0.53 that is
		// 22.6, rounded to 23 strips, and 23 / 3 gives about 7.67 rolls.
		double j = Math.ceil((2.0D * (config.length + config.width) - (d_sum_g + d_sum_i)) / config.itemWidth) / i;
		double d_item_h = 0.0D;
		for (int i_h = 0; i_h < config.heights.size(); i_h++)
		{
			double d1 = config.height - ((Double)config.heights.get(i_h)).doubleValue();
			int i2 = (int)Math.ceil(((Double)config.widths.get(i_h)).doubleValue() / config.itemWidth);
			// The gap beside an opening is rounded up to whole rapports per strip: with height
			// 2.5, an opening 2.0 high and 0.9 wide, rapport 0.5 and itemWidth 0.53, 0.5 / 0.5 is
			// 1 rapport, 0.9 / 0.53 rounds to 2 strips, and 1.0 of length is added.
			double d2 = Math.ceil(d1 / config.itemSpacing) * i2;
			d_item_h += d2 * config.itemSpacing;
		}
		double d_item_j = 0.0D;
		for (int i_j = 0; i_j < config.extraHeights.size(); i_j++)
		{
			double d1 = config.height - ((Double)config.extraHeights.get(i_j)).doubleValue();
			int i3 = (int)Math.ceil(((Double)config.extraWidths.get(i_j)).doubleValue() / config.itemWidth);
			double d3 = Math.ceil(d1 / config.itemSpacing) * i3;
			d_item_j += d3 * config.itemSpacing;
		}
		// Offcut length becomes whole rolls before adding: 1.0 over itemLength 10 rounds to 1, and
		// 7.67 + 1 rounds up to 9 rolls.
		result.packs1 = String.valueOf((int)Math.ceil(j + (int)Math.ceil((d_item_h + d_item_j) / config.itemLength)));
		result.value1 = str_surface;
		result.price1 = FormTextUtils.TextValues.getEditTextOrNull(this.priceInput);
		result.currency = this.currency;
		result.label = this.spinnerController.selectedPosition;
		result.projectName = this.spinnerController.getSelectedProjectName();
		this.repository.post(result);
	}
}
