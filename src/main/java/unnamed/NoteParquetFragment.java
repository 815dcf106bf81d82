/*
 * Shows a saved parquet note. onActivityCreated keeps the saved state and sets up the price and
 * cost binding. onEvent sends the Parquet analytics event whatever the note type, copies the ids
 * and currency to the base fragment and labels the area and currency units. It then fills the
 * project name, inputs 1 and 3, both results, price and cost.
 */
package unnamed;

import android.os.Bundle;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Parquet note screen; unlike most siblings it binds the second result field instead of the first.
 */
public final class NoteParquetFragment extends NoteBaseFragment {
		
	private Bundle savedState;
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		// Kept so onEvent reports analytics only when the fragment was not restored from saved
		// state.
		savedState = savedInstanceState;
		fieldBinder.bindPriceCost(resultField2);
	}
	
	@Override
	protected final int getLayoutId() {
		return R.layout.note_parquet;
	}
	
	@Override
	public final void onEvent(CalcRequest cr) {		
		// analytics
		if (Prefs.getBoolean("pref_analytics", true) && savedState == null)
			analyticsTracker.send(MapBuilder
					.createEvent("Note Add", "Screen view", "Parquet", null)
					.build()
			);
		
		// fill data from event
		sourceId=cr.sourceId;
		// No local noteType exists in this method, so this only names the base-fragment field;
		// sourceId, noteId and currency are base-fragment fields too.
		this.noteType=cr.noteType;
		noteId=cr.noteId;
		currency=cr.currency;
				
		final String projName=cr.projectName;
		final String result=cr.result;
		final String field1=cr.field1;
		final String field3=cr.field3;
		final String price=cr.price;
		final String cost=cr.cost;
		
		unitPicker.setTextByTag("unitSQ", unitConverter.getAreaUnit());
		unitPicker.setTextByTag("unitCurrency", currency);
		
		projectNameText.setText(projName);
		// The locals shadow the view fields of the same name, so this selects the views.
		this.field1.setText(field1);
		this.field3.setText(field3);
		this.resultField.setText(result);
		// result2 is read straight from the request. Inputs 2 and 4 are never filled on this
		// screen.
		resultField2.setText(cr.result2);
		priceField.setText(price);
		costField.setText(cost);
	}
}
