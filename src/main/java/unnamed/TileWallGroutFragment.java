/*
 * Wall tile grout calculator screen. onViewCreated binds the room, tile and joint fields, and
 * onActivityCreated then sets up the tile-size spinner, default thickness and joint, unit labels,
 * a door-only BlockPanel, the project spinner and validation, so it must run after the fields
 * exist. On calculate, the inputs and door sizes go to a WallGroutCalculator, whose wall area and
 * per-area figure give the total and pack counts posted to repository as a CalcResult.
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

public final class TileWallGroutFragment extends CalculatorFragment
{

	private EditText roomLengthInput, roomWidthInput, roomHeightInput, tileThicknessInput, jointInput;
	EditText tileLengthInput = null;
	EditText tileWidthInput = null;
	private BlockPanel blockPanel;

	@Override
	protected final int getLayoutId()
	{
		return R.layout.fragment_tile_wall_grout;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		this.roomLengthInput = ((EditText) view.findViewById(R.id.float_roomLength));
		this.roomWidthInput = ((EditText) view.findViewById(R.id.float_roomWidth));
		this.roomHeightInput = ((EditText) view.findViewById(R.id.float_roomHeight));
		this.tileLengthInput = ((EditText) view.findViewById(R.id.float_tileLength));
		this.tileWidthInput = ((EditText) view.findViewById(R.id.float_tileWidth));
		this.tileThicknessInput = ((EditText) view.findViewById(R.id.float_tileThickness));
		this.jointInput = ((EditText) view.findViewById(R.id.float_joint));
		this.priceLabel.setText(R.string.price_pack);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		Activity activity = this.activity;
		final String[] dimensions = getResources().getStringArray(R.array.tile_wall_dimens);
		ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.spinner_item, dimensions);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		Spinner spinner = (Spinner) activity.findViewById(R.id.spinner_tile_dimens);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long id)
			{
				String selected = dimensions[position];
				// Choosing the other entry empties both tile fields and focuses length, so the
				// user types a custom size.
				if (selected.equals(getString(R.string.other)))
				{
					tileWidthInput.setText("");
					tileLengthInput.setText("");
					tileLengthInput.setFocusableInTouchMode(true);
					tileLengthInput.requestFocus();
					return;
				}
				// preset entries are written as "<length>x<width>"
				String[] parts = selected.split("x");
				// The first part goes to length and the second to width; an entry without an x
				// gives a one-element array, and parts[1] throws.
				tileLengthInput.setText(parts[0]);
				tileWidthInput.setText(parts[1]);
			}

			public final void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
		// Defaults for thickness and joint depend on whether the measures setting is 1; any other
		// value gives the second pair.
		this.tileThicknessInput.setText(AppSettings.getMeasuresSetting() == 1 ? "6" : "0.25");
		this.jointInput.setText(AppSettings.getMeasuresSetting() == 1 ? "3" : "0.125");
		this.unitController.setTextByTag("unitFL", this.resultHolder.getLengthUnit());
		this.unitController.setTextByTag("unitSL", this.resultHolder.getSmallLengthUnit());
		this.unitController.setTextByTag("unitTL", this.resultHolder.getDetailLengthUnit());
		this.unitController.setTextByTag("unitCurrency", this.currency);
		this.packUnitLabel.setText(this.resultHolder.getWeightUnit());
		// Only doors are enabled here; calculate reads this panel's door widths and heights, so it
		// relies on onActivityCreated having run.
		this.blockPanel = new BlockPanel(this.activity, this.rootView, this.unitController).enableDoors();
		this.spinnerController.setThreeInputFields(this.roomLengthInput, this.roomWidthInput, this.roomHeightInput);
		this.spinnerController.listener = this.blockPanel;
		// The validator watches all seven room and tile fields; packSizeInput and priceInput stay
		// outside it, and calculate reads their text with getEditTextOrNull.
		this.validator.fields = new EditText[] { this.roomLengthInput, this.roomWidthInput, this.roomHeightInput, this.tileLengthInput, this.tileWidthInput, this.tileThicknessInput, this.jointInput };
		this.validator.addWatchers();
		// Analytics go out only when the preference, true by default, is on and savedInstanceState
		// is null, so a recreated fragment does not log a second screen view.
		if ((AppSettings.getBoolean("pref_analytics", true)) && (savedInstanceState == null))
			this.tracker.send(MapBuilder.createEvent("Calculator", "Screen view", "Tile Grout wall", null).build());
	}

	@Override
	protected final void onDataLoaded(List<Project> projects)
	{
		this.spinnerController.setProjectsAndFillBlocks(projects);
	}

	@Override
	protected final void initCalculator()
	{
		this.loader.setTitleRes(R.string.section_tile_grout);
	}

	@Override
	protected final void calculate()
	{
		WallGroutCalculator calculator = new WallGroutCalculator(this.resultHolder, this.roomLengthInput, this.roomWidthInput, this.roomHeightInput, this.blockPanel.getDoorWidths(), this.blockPanel.getDoorHeights(), this.tileLengthInput, this.tileWidthInput, this.tileThicknessInput, this.jointInput, this.packSizeInput);
		String packSizeText = FormTextUtils.TextValues.getEditTextOrNull(this.packSizeInput);
		CalcResult result = new CalcResult();
		// Bundle.getInt returns 0 when the cid key is absent.
		result.calcId = getArguments().getInt("cid");
		result.type = 14;
		// packs2 below is wallArea times calculate() rounded up, e.g. 4.2 becomes 5; packs1
		// divides that whole number by packSize and applies Math.ceil again, and a packSize of 0
		// yields "0" instead of dividing.
		result.packs1 = (calculator.packSize == 0 ? "0" : String.valueOf((int)Math.ceil((int)Math.ceil(calculator.wallArea * calculator.calculate()) / calculator.packSize)));
		result.packs2 = String.valueOf((int)Math.ceil(calculator.wallArea * calculator.calculate()));
		result.value1 = packSizeText;
		result.price1 = FormTextUtils.TextValues.getEditTextOrNull(this.priceInput);
		result.currency = this.currency;
		// label stores the project spinner position and projectName its name, tying the result to
		// a saved project.
		result.label = this.spinnerController.selectedPosition;
		result.projectName = this.spinnerController.getSelectedProjectName();
		this.repository.post(result);
	}
}
