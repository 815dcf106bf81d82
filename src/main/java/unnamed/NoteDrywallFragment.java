/*
 * Fills the drywall note form from a CalcRequest, logging type 20 as Drywall and 21 as Drywall
 * ceiling on a fresh start. onEvent stores identity and currency, sets the length, detail length,
 * area and currency unit labels, and copies all three results, three prices and the cost into the
 * inherited fields.
 */
package unnamed;

import android.os.Bundle;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

public final class NoteDrywallFragment extends NoteBaseFragment {

	private Bundle savedState;

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Null on a fresh start, which is the only case in which onEvent sends analytics.
		savedState = savedInstanceState;
		// Links the three result fields with the three price fields and the cost field through the
		// binder created by the base onActivityCreated.
		fieldBinder.bindThreeProductSum(resultField, resultField2, resultField3, priceField, price2Field, price3Field, costField);
	}

	@Override protected int getLayoutId() {
		return R.layout.note_drywall;
	}

	/**
	 * This override makes no super call; the base handler is empty.
	 */
	@Override public void onEvent(CalcRequest event) {
		int calcType = event.noteType;

		if (AppSettings.getBooleanSetting("pref_analytics", true)) {
			if (savedState == null) {
				switch (calcType) {
					case 20:
						analyticsTracker.send(MapBuilder.createEvent("Note Add", "Screen view", "Drywall", null).build());
						break;
					case 21:
						analyticsTracker.send(MapBuilder.createEvent("Note Add", "Screen view", "Drywall ceiling", null).build());
						break;
				}
			}
		}

		noteId = event.noteId;
		noteType = event.noteType;
		sourceId = event.sourceId;
		currency = event.currency;

		String projectName = event.projectName;
		String sheetSizeTxt = event.result;
		String totalSheetsTxt = event.result2;
		String totalAreaTxt = event.result3;
		String resultW = event.field1;
		String resultL = event.field2;
		String windowsCount = event.field3;
		String doorsCount = event.field4;
		String priceTxt = event.price;
		String priceAreaTxt = event.price2;
		String priceBuildingUpTxt = event.price3;
		String costTxt = event.cost;

		// Unit labels are read from unitConverter, the same object whose unit system saveNote
		// stores with the note.
		unitPicker.setTextByTag("unitFL", unitConverter.getLengthUnit());
		unitPicker.setTextByTag("unitTL", unitConverter.getDetailLengthUnit());
		unitPicker.setTextByTag("unitSQ", unitConverter.getAreaUnit());
		unitPicker.setTextByTag("unitCurrency", currency);

		projectNameText.setText(projectName);
		field1.setText(resultW);
		field2.setText(resultL);
		field3.setText(windowsCount);
		field4.setText(doorsCount);
		resultField.setText(sheetSizeTxt);
		resultField2.setText(totalSheetsTxt);
		resultField3.setText(totalAreaTxt);
		priceField.setText(priceTxt);
		price2Field.setText(priceAreaTxt);
		price3Field.setText(priceBuildingUpTxt);
		costField.setText(costTxt);
	}
}
