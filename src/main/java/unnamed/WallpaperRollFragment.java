/*
 * Calculator screen for plain wallpaper rolls. onViewCreated binds the room, roll and overlap
 * fields and starts overlap at 0. onActivityCreated loads roll presets by unit system, unit
 * labels, a BlockPanel with doors and windows, the project spinner and validation. calculate
 * counts full-height strips around the perimeter minus opening widths, divides by strips per roll,
 * adds whole rolls for the pieces beside openings, and posts the result.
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

public final class WallpaperRollFragment extends CalculatorFragment
{

	private EditText roomLengthInput, roomWidthInput, roomHeightInput, overlapInput;
	EditText rollLengthInput = null;
	EditText rollWidthInput = null;
	private BlockPanel blockPanel;

	@Override
	protected final int getLayoutId()
	{
		return R.layout.fragment_wallpapers;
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
		this.overlapInput = ((EditText) view.findViewById(R.id.float_overlap));
		// The overlap field is not among the validated fields, so it starts at 0 rather than
		// empty.
		this.overlapInput.setText("0");
		// 8 is View.GONE; only rolls are reported, so the pack row is hidden.
		this.packRow.setVisibility(8);
		this.priceLabel.setText(R.string.price_wallpapers);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		Activity activity = this.activity;
		final String[] dimensions;
		// A unitSystem of 1 picks wallpaper_roll_dimens; any other value picks the imperial list.
		if (this.resultHolder.unitSystem == 1)
			dimensions = getResources().getStringArray(R.array.wallpaper_roll_dimens);
		else
			dimensions = getResources().getStringArray(R.array.wallpaper_roll_dimens_imperial);

		ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.spinner_item, dimensions);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		// Unlike the other calculators here, the spinner is found under this fragment's rootView
		// rather than the whole activity.
		Spinner spinner = (Spinner) this.rootView.findViewById(R.id.spinner_roll_dimens);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long id)
			{
				String selected = dimensions[position];
				// The other entry empties both roll fields and moves focus to length for a typed
				// size.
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
				// An entry with no x yields one part, and parts[1] throws, so every preset besides
				// other needs both numbers.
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
		// Doors and windows are both enabled, and calculate reads both lists from this panel, so
		// calculate needs onActivityCreated to have run.
		this.blockPanel = new BlockPanel(this.activity, this.rootView, this.unitController).enableDoors().enableWindows();
		this.spinnerController.setThreeInputFields(this.roomLengthInput, this.roomWidthInput, this.roomHeightInput);
		this.spinnerController.listener = this.blockPanel;
		this.validator.fields = new EditText[] { this.roomLengthInput, this.roomWidthInput, this.roomHeightInput, this.rollLengthInput, this.rollWidthInput };
		this.validator.addWatchers();
		if ((AppSettings.getBoolean("pref_analytics", true)) && (savedInstanceState == null))
			this.tracker.send(MapBuilder.createEvent("Calculator", "Screen view", "Wallpapers", null).build());
	}

	@Override
	protected final void onDataLoaded(List<Project> projects)
	{
		// Projects fill the block panel through the project spinner, whose listener was set to
		// blockPanel in onActivityCreated.
		this.spinnerController.setProjectsAndFillBlocks(projects);
	}

	@Override
	protected final void initCalculator()
	{
		this.loader.setTitleRes(R.string.section_wallpapers);
	}

	@Override
	protected final void calculate()
	{
		WallpaperRollInputs data = new WallpaperRollInputs(this.activity, this.roomLengthInput, this.roomWidthInput, this.roomHeightInput, this.rollLengthInput, this.rollWidthInput, this.overlapInput, this.blockPanel.getDoorWidths(), this.blockPanel.getDoorHeights(), this.blockPanel.getWindowWidths(), this.blockPanel.getWindowHeights());
		String str_surface = FormTextUtils.formatDimensions(this.rollLengthInput, this.rollWidthInput);
		CalcResult result = new CalcResult();
		result.calcId = getArguments().getInt("cid");
		result.type = 1;
		// full-height strips per roll
		int i = (int)(data.itemLength / data.height);
		// i above truncates: itemLength 10 over a height of 2.5 gives 4 strips, while 2.6 would
		// give 3; widths and extraWidths are then summed as the openings to subtract.
		double d_sum_g = 0.0D;
		for (int i_g = 0; i_g < data.widths.size(); i_g++)
			d_sum_g += ((Double)data.widths.get(i_g)).doubleValue();

		double d_sum_i = 0.0D;
		for (int i_i = 0; i_i < data.extraWidths.size(); i_i++)
			d_sum_i += ((Double)data.extraWidths.get(i_i)).doubleValue();

		// Strip count is the perimeter without openings over the usable width, rounded up, then
		// divided by strips per roll. For example, a 4 x 3 room has 14 perimeter; minus a
		// 0.8 door and a 1.2 window leaves 12; over 0.53 - 0.03 that is 24 strips; 24 / 4 gives 6.
		double j = Math.ceil((2.0D * (data.length + data.width) - (d_sum_g + d_sum_i)) / (data.itemWidth - data.itemSpacing)) / i;
		// pieces above doors and around windows
		double d_item_h = 0.0D;
		// Each opening adds the wall height left beside it times the strips that cross it, counted
		// with the full itemWidth rather than itemWidth minus itemSpacing as in j: height 2.5 and
		// an opening 2.0 high and 0.8 wide with itemWidth 0.53 give 0.5 times 2, which is 1.0.
		for (int i_h = 0; i_h < data.heights.size(); i_h++)
			d_item_h += (data.height - ((Double)data.heights.get(i_h)).doubleValue()) *
						(int)Math.ceil(((Double)data.widths.get(i_h)).doubleValue() / data.itemWidth);

		// extraHeights pair with extraWidths by index in the same way, so extraWidths needs at
		// least as many entries.
		double d_item_j = 0.0D;
		for (int i_j = 0; i_j < data.extraHeights.size(); i_j++)
			d_item_j += (data.height - ((Double)data.extraHeights.get(i_j)).doubleValue()) *
						(int)Math.ceil(((Double)data.extraWidths.get(i_j)).doubleValue() / data.itemWidth);

		// Extra length is turned into whole rolls rounded up: 1.0 over roll length 10 adds 1,
		// giving 7. The sum is rounded up, so 25 strips / 4 and no extra length give 7.
		result.packs1 = String.valueOf((int)Math.ceil(j + (int)Math.ceil((d_item_h + d_item_j) / data.itemLength)));
		// value1 keeps the roll size text; price, currency and the selected project are copied
		// unchanged before the result is posted.
		result.value1 = str_surface;
		result.price1 = FormTextUtils.TextValues.getEditTextOrNull(this.priceInput);
		result.currency = this.currency;
		result.label = this.spinnerController.selectedPosition;
		result.projectName = this.spinnerController.getSelectedProjectName();
		this.repository.post(result);
	}
}
