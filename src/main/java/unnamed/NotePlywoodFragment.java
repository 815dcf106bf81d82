/*
 * Shows a saved plywood note. onActivityCreated keeps the saved state and passes the first result
 * to bindPriceCost. onEvent sends its analytics event and copies the request's ids and currency to
 * the base fragment. It then labels the detail-length, area and currency units and fills the
 * project name, inputs 1 and 2, the first result, price and cost.
 */
package unnamed;

import android.os.Bundle;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Plywood note screen; one analytics label is sent whatever the note type, and the length unit
 * comes from getTlAlt.
 */
public final class NotePlywoodFragment extends NoteBaseFragment {
		
	private Bundle savedState;
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		// This is null only on first creation; only then is the Plywood event sent.
		savedState = savedInstanceState;
		fieldBinder.bindPriceCost(resultField);
	}
	
	@Override
	protected final int getLayoutId() {
		return R.layout.note_plywood;
	}
	
	@Override
	public final void onEvent(CalcRequest cr) {
		// analytics
		if (Prefs.getBoolean("pref_analytics", true) && savedState == null)
			analyticsTracker.send(MapBuilder
					.createEvent("Note Add", "Screen view", "Plywood", null)
					.build()
			);
				
		// fill data from event
		sourceId=cr.sourceId;
		this.noteType=cr.noteType;
		noteId=cr.noteId;
		currency=cr.currency;
				
		final String projName=cr.projectName;
		final String result=cr.result;
		final String field1=cr.field1;
		final String field2=cr.field2;
		final String price=cr.price;
		final String cost=cr.cost;
		
		// unitTL shows a length here, taken from getDetailLengthUnit.
		unitPicker.setTextByTag("unitTL", unitConverter.getDetailLengthUnit());
		unitPicker.setTextByTag("unitSQ", unitConverter.getAreaUnit());			
		unitPicker.setTextByTag("unitCurrency", currency);
		
		projectNameText.setText(projName);
		
		// The locals shadow the view fields of the same name, so this selects the views.
		this.field1.setText(field1);
		this.field2.setText(field2);		
		// Only one result is shown; resultField2 is never set on this screen.
		this.resultField.setText(result);
		priceField.setText(price);
		costField.setText(cost);
	}
}
