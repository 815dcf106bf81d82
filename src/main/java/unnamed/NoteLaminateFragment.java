/*
 * Fills the laminate note form from a CalcRequest: every event on a fresh start logs a Laminate
 * analytics event whatever its type, then identity, currency, unit labels, the area price label
 * and the copied values are set.
 */
package unnamed;

import android.os.Bundle;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

public final class NoteLaminateFragment extends NoteBaseFragment {

	private Bundle savedState;

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		savedState = savedInstanceState;
		// Uses the static InputBinder method rather than the inherited fieldBinder, passing both
		// results, both prices, the cost and also field3.
		InputBinder.bindDependentTotals(resultField, resultField2, priceField, price2Field, costField, field3);
	}

	@Override protected int getLayoutId() {
		return R.layout.note_laminate;
	}

	@Override public void onEvent(CalcRequest event) {
		super.onEvent(event);

		if (AppSettings.getBooleanSetting("pref_analytics", true)) {
			if (savedState == null) {
				analyticsTracker.send(MapBuilder.createEvent("Note Add", "Screen view", "Laminate", null).build());
			}
		}

		noteId = event.noteId;
		noteType = event.noteType;
		sourceId = event.sourceId;
		currency = event.currency;

		String projectName = event.projectName;
		String resultRoomLength = event.result;
		String resultRoomWidth2 = event.result2;
		String resultRoomWidth = event.field1;
		String resultHeight = event.field2;
		String resultPerimeter = event.field3;
		String resultPrice = event.price;
		String resultPrice2 = event.price2;
		String resultCost = event.cost;

		unitPicker.setTextByTag("unitTL", unitConverter.getDetailLengthUnit());
		unitPicker.setTextByTag("unitSQ", unitConverter.getAreaUnit());
		unitPicker.setTextByTag("unitCurrency", currency);
		// The price_area string is a format pattern; the area unit from unitConverter is inserted
		// into it for the second price label.
		price2Label.setText(String.format(getString(R.string.price_area), unitConverter.getAreaUnit()));

		projectNameText.setText(projectName);
		field1.setText(resultRoomWidth);
		field2.setText(resultHeight);
		field3.setText(resultPerimeter);
		resultField.setText(resultRoomLength);
		resultField2.setText(resultRoomWidth2);
		price2Field.setText(resultPrice2);
		priceField.setText(resultPrice);
		costField.setText(resultCost);
	}
}
