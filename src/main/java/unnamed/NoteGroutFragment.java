/*
 * Shows a saved grout note. onActivityCreated keeps the saved state and links the price and cost
 * fields to the first result. onEvent takes a CalcRequest and stores its ids and currency on the
 * base fragment. It then sets the weight and currency unit labels and fills the project name,
 * input, result, price and cost views. Analytics are sent before the views are filled, and only
 * while the pref_analytics preference, true by default, is on.
 */
package unnamed;

import android.os.Bundle;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Grout note screen; analytics are reported only for note types 14 and 15, and other types send
 * nothing.
 */
public final class NoteGroutFragment extends NoteBaseFragment {
		
	private Bundle savedState;
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		// This is null only on first creation, so a restored fragment does not report again.
		savedState = savedInstanceState;
		// Only the first result is passed to bindPriceCost; resultField2 is filled in onEvent but
		// never passed here.
		fieldBinder.bindPriceCost(resultField);
	}
	
	@Override
	protected final int getLayoutId() {	
		return R.layout.note_grout;
	}
	
	@Override
	public final void onEvent(CalcRequest cr) {
		final int noteType = cr.noteType;
		
		// analytics
		if (Prefs.getBoolean("pref_analytics", true) && savedState == null)
			switch (noteType) {
				case 14:
					analyticsTracker.send(MapBuilder
							.createEvent("Result", "Screen view", "Tile Grout wall", null)
							.build()
					);
					break;
				case 15:
					analyticsTracker.send(MapBuilder
							.createEvent("Note Add", "Screen view", "Tile Grout floor", null)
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
		final String price=cr.price;
		final String cost=cr.cost;
		
		// The unit labels are found by tag in the layout. The weight unit comes from the converter
		// and the currency from the request.
		unitPicker.setTextByTag("unitMASS", unitConverter.getWeightUnit());		
		unitPicker.setTextByTag("unitCurrency", currency);
		
		projectNameText.setText(projName);
		
		// The local field1 shadows the view field, so this selects the view.
		this.field1.setText(field1);
		this.resultField.setText(result);	    
		resultField2.setText(result2);
		priceField.setText(price);
		costField.setText(cost);
	}
}
