/*
 * Tile calculator for a kitchen apron. The apron's length and height, tile size and joint width go
 * through a PackCalculator to get tile and pack counts and the tiled area, which are posted as a
 * CalcResult. onViewCreated binds the fields. onActivityCreated fills the laying-type and
 * wall-tile-size spinners and sets units, validation and analytics. calculate uses the laying
 * choice to pick which counts to report. No input fields are registered with the project
 * controller here; it only receives the project list.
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

public final class TileKitchenFragment extends CalculatorFragment {
	private EditText apronLength;
	private EditText apronHeight;
	EditText tileLength;
	EditText tileWidth;
	private EditText joint;
	
	@Override
	public void onViewCreated(View v, Bundle savedState) {
		super.onViewCreated(v, savedState);
		apronLength = (EditText) v.findViewById(R.id.d_apron_length);
		apronHeight = (EditText) v.findViewById(R.id.d_apron_height);
		tileLength = (EditText) v.findViewById(R.id.float_tileLength);
		tileWidth = (EditText) v.findViewById(R.id.float_tileWidth);
		joint = (EditText) v.findViewById(R.id.float_joint);
		price2Row.setVisibility(View.VISIBLE);
		priceLabel.setText(R.string.price_pack);
	}
	
	@Override
	public void onActivityCreated(Bundle savedState) {
		super.onActivityCreated(savedState);
		PriceFormatter.bindPriceFields(priceInput, price2Input, packSizeInput);
		Activity activity = this.activity;
		ArrayAdapter<String> adapterLayingTypes = new ArrayAdapter<String>(activity,
				R.layout.spinner_item, getResources().getStringArray(R.array.laying_types));
		adapterLayingTypes.setDropDownViewResource(R.layout.spinner_dropdown_item);
		final Spinner spinnerLayingTypes = (Spinner) rootView.findViewById(R.id.spinner_laying);
		spinnerLayingTypes.setAdapter(adapterLayingTypes);
		Activity activity1 = this.activity;
		final String[] dimens;
		// unitSystem 1 uses the metric wall-tile presets; any other value uses the imperial ones.
		if (resultHolder.unitSystem == 1)// LENGTH UNITS IN METERS
			dimens = getResources().getStringArray(R.array.tile_wall_dimens);
		else
			// LENGTH UNITS IN INCHES
			dimens = getResources().getStringArray(R.array.tile_wall_dimens_imperial);
		ArrayAdapter<String> adapterDimens = new ArrayAdapter<String>(activity1,
				R.layout.spinner_item, dimens);
		adapterDimens.setDropDownViewResource(R.layout.spinner_dropdown_item);
		Spinner si = (Spinner) rootView.findViewById(R.id.spinner_tile_dimens);
		si.setAdapter(adapterDimens);
		// A preset such as "30x20" sets tileWidth to "30" and tileLength to "20", the same order
		// as the floor screen.
		si.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The 'other' entry empties both tile fields and focuses tileLength for typing.
				// Returning early keeps a label with no 'x' from reaching split, where parts[1]
				// would throw.
				if (dimens[arg2].equals(getString(R.string.other))) {
					tileWidth.setText("");
					tileLength.setText("");
					tileLength.setFocusableInTouchMode(true);
					tileLength.requestFocus();
					return;
				}
				String[] parts = dimens[arg2].split("x");
				tileWidth.setText(parts[0]);
				tileLength.setText(parts[1]);
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
			
		});
		unitController.setTextByTag("unitFL", resultHolder.getLengthUnit());
		unitController.setTextByTag("unitSL", resultHolder.getSmallLengthUnit());
		unitController.setTextByTag("unitTL", resultHolder.getDetailLengthUnit());
		unitController.setTextByTag("unitCurrency", currency);
		// The per-area price label and the pack unit both use the area unit, so pack size is an
		// area.
		price2Label.setText(String.format(getString(R.string.price_area), resultHolder.getAreaUnit()));
		packUnitLabel.setText(resultHolder.getAreaUnit());
		// Only the apron, tile and joint fields are validated.
		validator.fields = new EditText[]{apronHeight, apronLength, tileLength, tileWidth, joint};
		validator.addWatchers();
		if (AppSettings.getBoolean("pref_analytics", true)
				&& savedState == null) {
			tracker.send(MapBuilder
					.createEvent("Calculator", "Screen view", "Tiles kitchen", null).build());
		}
	}
	
	@Override
	protected void onDataLoaded(List<Project> list) {
		// No input fields were handed to the controller on this screen, and the list goes to
		// setProjects rather than a fill method.
		spinnerController.setProjects(list);
	}
	
	@Override
	protected void calculate() {
		// Apron length and height fill the room length and width slots of PackCalculator, and null
		// goes in both addition slots.
		PackCalculator calc = new PackCalculator(resultHolder, apronLength, apronHeight,
				null, null, tileLength, tileWidth, joint, packSizeInput);
		int layingType = ((Spinner) rootView.findViewById(R.id.spinner_laying))
				.getSelectedItemPosition();
		String tilesBySquare = calc.formatArea();
		String dimen = ViewUtils.formatDimensions(tileLength, tileWidth);
		String costTile = TextValues.getEditTextOrNull(packSizeInput);
		CalcResult result = new CalcResult();
		// getInt gives 0 if the arguments lack "cid"; the arguments bundle must be present.
		result.calcId = (getArguments().getInt("cid"));
		result.type = (22);
		// Position 0 takes the WithWaste counts and any other position takes the Extra counts.
		// altPacks keep the plain counts, and reserve stores the position.
		if (layingType == 0) {
			result.packs1 = calc.formatPacksWithWaste();
			result.packs2 = calc.formatTilesWithWaste();
		} else {
			result.packs1 = calc.formatPacksExtra();
			result.packs2 = calc.formatTilesExtra();
		}
		result.altPacks1 = calc.formatPacks();
		result.altPacks2 = calc.formatTiles();
		result.reserve = layingType;
		result.value1 = tilesBySquare;
		result.value2 = dimen;
		result.value3 = costTile;
		result.price1 = TextValues.getEditTextOrNull(priceInput);
		result.price2 = TextValues.getEditTextOrNull(price2Input);
		result.currency = currency;
		result.label = spinnerController.selectedPosition;
		result.projectName = spinnerController.getSelectedProjectName();
		repository.post(result);
	}
	
	@Override
	protected void initCalculator() {
		loader.setTitleRes(R.string.section_tile_kitchen);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_tile_kitchen;
	}
}
