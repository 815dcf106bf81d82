/*
 * Shows a saved paint note. onActivityCreated keeps the saved state and hands the first result to
 * the price and cost binding. onEvent copies the request's ids and currency to the base fragment
 * and labels the area-per-weight, area, weight-or-volume and currency units. It then fills the
 * project name, the four inputs, both results, price and cost. Analytics go out first, and only
 * while pref_analytics, true by default, is on.
 */
package unnamed;

import android.os.Bundle;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Paint note screen; analytics labels exist only for note types 6 and 16, and any other type is
 * shown without being reported.
 */
public final class NotePaintFragment extends NoteBaseFragment {
	
	private Bundle savedState;
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		// This is null only on first creation, so the events below are sent once and not again
		// after a restore such as rotation.
		savedState = savedInstanceState;
		fieldBinder.bindPriceCost(resultField);
	}
	
	@Override
	protected final int getLayoutId() {
		return R.layout.note_paint;
	}
	
	@Override
	public final void onEvent(CalcRequest cr) {
		final int noteType = cr.noteType;
		
		// analytics
		if (Prefs.getBoolean("pref_analytics", true) && savedState == null)
			switch (noteType) {
				case 6:
					analyticsTracker.send(MapBuilder
							.createEvent("Note Add", "Screen view", "Paint", null)
							.build()
					);
					break;
				case 16:
					analyticsTracker.send(MapBuilder
							.createEvent("Note Add", "Screen view", "Paint walls", null)
							.build()
					);
					break;
			}		
		
		// fill data from event
		sourceId=cr.sourceId;
		// The local noteType shadows the field, so the field needs this.
		this.noteType=cr.noteType;
		noteId=cr.noteId;
		currency=cr.currency;
				
		final String projName=cr.projectName;
		final String result=cr.result;
		final String result2=cr.result2;
		final String field1=cr.field1;
		final String field2=cr.field2;
		final String field3=cr.field3;
		final String field4=cr.field4;
		final String price=cr.price;
		final String cost=cr.cost;
		
		// unitTL shows area per weight here, whereas on the plywood screen the same tag shows a
		// length unit.
		unitPicker.setTextByTag("unitTL", unitConverter.getAreaPerWeightUnit());
		unitPicker.setTextByTag("unitSQ", unitConverter.getAreaUnit());
		unitPicker.setTextByTag("unitMASS", unitConverter.getWeightOrVolumeUnit());
		unitPicker.setTextByTag("unitCurrency", currency);
		
		projectNameText.setText(projName);
		
		// Each this.fieldN is the view, while the bare name is the local string from the request,
		// which shadows it.
		this.field1.setText(field1);
		this.field2.setText(field2);
		this.field3.setText(field3);
		this.field4.setText(field4);
		
		resultField.setText(result);
		resultField2.setText(result2);
		priceField.setText(price);
		costField.setText(cost);
	}
}
