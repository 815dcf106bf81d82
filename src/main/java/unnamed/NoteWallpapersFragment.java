/*
 * Fills the wallpaper note screen from a CalcRequest event: the ids, note type and currency go
 * into inherited fields, and the project name, result, first input, price and cost texts go into
 * the views. onActivityCreated must run before the events that matter, because it records whether
 * the fragment was restored, and that decides whether onEvent reports the note type. Reporting
 * also needs the pref_analytics setting, which counts as on when unset. The fields are filled
 * whether or not anything is reported.
 */
package unnamed;

import android.os.Bundle;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Wallpaper note screen; analytics cover note types 1, 9 and 18, and any other type is shown
 * without being reported.
 */
public final class NoteWallpapersFragment extends NoteBaseFragment {
		
	private Bundle savedState;
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		// This is null only on first creation, so the events below are not re-sent after a
		// restore.
		savedState = savedInstanceState;
		fieldBinder.bindPriceCost(resultField);
	}
	
	@Override
	protected final int getLayoutId() {
		return R.layout.note_wallpapers;
	}

	@Override
	public final void onEvent(CalcRequest cr) {
		final int noteType = cr.noteType;
		
		// analytics
		if (Prefs.getBoolean("pref_analytics", true) && savedState == null)
			switch (noteType) {
				// The switch is the whole body of the unbraced if, so the field filling below runs
				// on every event.
				case 1:
					analyticsTracker.send(MapBuilder
							.createEvent("Note Add", "Screen view", "Wallpapers", null)
							.build()
					);
					break;
				case 18:
					analyticsTracker.send(MapBuilder
							.createEvent("Note Add", "Screen view", "Wallpapers ceiling", null)
							.build()
					);
					break;
				case 9:
					analyticsTracker.send(MapBuilder
							.createEvent("Note Add", "Screen view", "Wallpapers with rapport", null)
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
		final String field1=cr.field1;
		final String price=cr.price;
		final String cost=cr.cost;
		
		// The length label comes from unitConverter, not from the event. The currency label uses
		// the value stored just above.
		unitPicker.setTextByTag("unitFL", unitConverter.getLengthUnit());
		unitPicker.setTextByTag("unitCurrency", currency);
		
		projectNameText.setText(projName);
		
		// The local field1 shadows the view field, so this selects the view.
		this.field1.setText(field1);
		this.resultField.setText(result);	    	    
		priceField.setText(price);
		costField.setText(cost);
	}
}
