/*
 * Fills the putty and plaster note form from a CalcRequest: onEvent logs one analytics event on a
 * fresh start, stores the note identity and currency, labels the second result by type and copies
 * the calculated strings into the inherited fields.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

public final class NoteDrymixFragment extends NoteBaseFragment {

	private Bundle savedState;
	private TextView result2Text;

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Looked up in onViewCreated, which runs before onActivityCreated, so onEvent can relabel
		// it.
		result2Text = (TextView)view.findViewById(R.id.note_result2_text);
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Kept so onEvent can tell a fresh start (null) from recreation and send analytics only on
		// the former.
		savedState = savedInstanceState;
		fieldBinder.bindPriceCost(resultField);
	}

	@Override protected int getLayoutId() {
		return R.layout.note_drymix;
	}

	@Override public void onEvent(CalcRequest event) {
		int calcType = event.noteType;

		// Example: with analytics on and no saved state, type 10 logs Putty and 11 logs Plaster;
		// any other type logs nothing.
		if (AppSettings.getBooleanSetting("pref_analytics", true)) {
			if (savedState == null) {
				switch (calcType) {
					case 10:
						analyticsTracker.send(MapBuilder.createEvent("Note Add", "Screen view", "Putty", null).build());
						break;
					case 11:
						analyticsTracker.send(MapBuilder.createEvent("Note Add", "Screen view", "Plaster", null).build());
						break;
				}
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
		String resultWindows = event.field3;
		String resultDoors = event.field4;
		String resultPrice = event.price;
		String resultCost = event.cost;

		unitPicker.setTextByTag("unitCurrency", currency);

		// Types other than 10 and 11 leave the label as the layout defines it.
		switch (noteType) {
			case 10: result2Text.setText(R.string.putty_weight); break;
			case 11: result2Text.setText(R.string.plaster_weight); break;
		}

		projectNameText.setText(projectName);
		field1.setText(resultRoomWidth);
		field2.setText(resultHeight);
		field3.setText(resultWindows);
		field4.setText(resultDoors);
		resultField.setText(resultRoomLength);
		resultField2.setText(resultRoomWidth2);
		priceField.setText(resultPrice);
		costField.setText(resultCost);
	}
}
