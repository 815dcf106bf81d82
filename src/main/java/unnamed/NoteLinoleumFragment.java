/*
 * Fills the linoleum note form from a CalcRequest with one result, two inputs, a price and a cost,
 * logging a Linoleum analytics event on a fresh start.
 */
package unnamed;

import android.os.Bundle;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

public final class NoteLinoleumFragment extends NoteBaseFragment {

	private Bundle savedState;

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		savedState = savedInstanceState;
		// Only the first result field is handed to the binder's price and cost link.
		fieldBinder.bindPriceCost(resultField);
	}

	@Override protected int getLayoutId() {
		return R.layout.note_linoleum;
	}

	@Override public void onEvent(CalcRequest event) {
		super.onEvent(event);

		if (AppSettings.getBooleanSetting("pref_analytics", true)) {
			if (savedState == null) {
				analyticsTracker.send(MapBuilder.createEvent("Note Add", "Screen view", "Linoleum", null).build());
			}
		}

		noteId = event.noteId;
		noteType = event.noteType;
		sourceId = event.sourceId;
		currency = event.currency;

		String projectName = event.projectName;
		String resultRoomLength = event.result;
		String resultRoomWidth = event.field1;
		String resultRoomWidth2 = event.field2;
		String resultPrice = event.price;
		String resultCost = event.cost;

		// Only the currency label is set here; this form sets no length or area unit labels.
		unitPicker.setTextByTag("unitCurrency", currency);

		projectNameText.setText(projectName);
		field1.setText(resultRoomWidth);
		field2.setText(resultRoomWidth2);
		resultField.setText(resultRoomLength);
		priceField.setText(resultPrice);
		costField.setText(resultCost);
	}
}
