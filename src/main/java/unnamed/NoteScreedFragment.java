/*
 * Fills the floor screed note form from a CalcRequest with two results, three inputs, two prices
 * and a cost, logging a Floor Screed analytics event on a fresh start whatever the type.
 */
package unnamed;

import android.os.Bundle;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

public final class NoteScreedFragment extends NoteBaseFragment {

	private Bundle savedState;

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		savedState = savedInstanceState;
		// Passes the two results, two prices and the cost to the binder, matching the values
		// onEvent fills.
		fieldBinder.bindTwoProductSum(resultField, resultField2, priceField, price2Field, costField);
	}

	@Override protected int getLayoutId() {
		return R.layout.note_screed;
	}

	/**
	 * No super call is made; the base handler is empty.
	 */
	@Override public void onEvent(CalcRequest event) {
		if (AppSettings.getBooleanSetting("pref_analytics", true)) {
			if (savedState == null) {
				analyticsTracker.send(MapBuilder.createEvent("Note Add", "Screen view", "Floor Screed", null).build());
			}
		}

		noteId = event.noteId;
		noteType = event.noteType;
		sourceId = event.sourceId;
		currency = event.currency;

		String projectName = event.projectName;
		String resultRoomLength = event.result;
		String resultDryMix = event.result2;
		String resultRoomWidth = event.field1;
		String resultDepth = event.field2;
		String resultRoomHeight = event.field3;
		String resultPrice = event.price;
		String resultPrice2 = event.price2;
		String resultCost = event.cost;

		// Only the currency unit label is set for this form.
		unitPicker.setTextByTag("unitCurrency", currency);

		projectNameText.setText(projectName);
		field1.setText(resultRoomWidth);
		field2.setText(resultDepth);
		field3.setText(resultRoomHeight);
		resultField.setText(resultRoomLength);
		resultField2.setText(resultDryMix);
		priceField.setText(resultPrice);
		price2Field.setText(resultPrice2);
		costField.setText(resultCost);
	}
}
