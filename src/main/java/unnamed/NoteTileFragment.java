/*
 * Shows a saved tile note in one layout that serves the floor, wall, ceiling and kitchen tile
 * types. onActivityCreated reads the fid argument to choose between the simple price-cost binding
 * and the dependent-totals binding. onEvent fills the views from the CalcRequest and hides the
 * second result and second price rows for note type 17. Only after that does it send analytics,
 * one label per known note type, so unlike its siblings it fills the views before reporting.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Tile note screen; fid 17 and note type 17 both mean ceiling tiles here, and the two must agree
 * or the binding and the hidden rows will not match.
 */
public final class NoteTileFragment extends NoteBaseFragment {
	private Bundle savedState;
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		savedState = savedInstanceState;
	
		// Arguments must be set; a missing fid reads as 0 and takes the default binding.
		final int rid = getArguments().getInt("fid");	

		switch (rid) {
			case 17:
				// Only the first result is passed, which matches the second result and second
				// price rows being hidden for note type 17.
				fieldBinder.bindPriceCost(resultField);
				break;
			default:
				// Every fid except 17 links both results, both prices, cost and field3 through the
				// dependent-totals binding.
				InputBinder.bindDependentTotals(resultField, resultField2, priceField, price2Field, costField, field3);
				break;
		}
	}
	
	@Override
	protected final int getLayoutId() {
		return R.layout.note_tile;
	}

	@Override
	public final void onEvent(CalcRequest cr) {
		sourceId=cr.sourceId;
		// No local noteType shadows the field here, so the plain name sets the base-fragment field
		// that the row check and the analytics switch read.
		noteType=cr.noteType;
		noteId=cr.noteId;
		currency=cr.currency;
				
		final String projName=cr.projectName;
		final String result=cr.result;
		final String result2=cr.result2;
		final String field1=cr.field1;
		final String field2=cr.field2;
		final String field3=cr.field3;
		final String price=cr.price;
		final String price2=cr.price2;
		final String cost=cr.cost;

		unitPicker.setTextByTag("unitSL", unitConverter.getSmallLengthUnit());
		unitPicker.setTextByTag("unitSQ", unitConverter.getAreaUnit());
		unitPicker.setTextByTag("unitCurrency", currency);
		
		// The label embeds the current area unit, so it is rebuilt on each event.
		price2Label.setText(String.format(getString(R.string.price_area), unitConverter.getAreaUnit()));
        
        // ceiling tiles have no second result and price rows
        if (noteType == 17) {
            // The rows are looked up on rootView and only ever hidden; nothing here makes them
            // visible again.
            TableRow tr1 = (TableRow) rootView.findViewById(R.id.table_row_result2);
            TableRow tr2 = (TableRow) rootView.findViewById(R.id.table_row_price2);
            tr1.setVisibility(View.GONE);
            tr2.setVisibility(View.GONE);
        }
		
		projectNameText.setText(projName);
		this.field1.setText(field1);
		this.field2.setText(field2);
		this.field3.setText(field3);
		this.resultField.setText(result);
		this.resultField2.setText(result2);
		// price2 is filled even when its row is hidden for type 17.
		this.price2Field.setText(price2);
		this.priceField.setText(price);
		costField.setText(cost);
		
		// analytics
		if (Prefs.getBoolean("pref_analytics", true) && savedState == null)
			switch (noteType) {
				// Case 17 matches the ceiling-row check above. Types other than 2, 4, 17 and 22
				// send nothing.
				case 2:
					analyticsTracker.send(MapBuilder
							.createEvent("Note Add", "Screen view", "Tiles floor", null)
							.build()
					);
					break;
				case 4:
					analyticsTracker.send(MapBuilder
							.createEvent("Note Add", "Screen view", "Tiles wall", null)
							.build()
					);
					break;
				case 17:
					analyticsTracker.send(MapBuilder
							.createEvent("Note Add", "Screen view", "Tiles ceiling", null)
							.build()
					);
					break;
				case 22:
					analyticsTracker.send(MapBuilder
							.createEvent("Note Add", "Screen view", "Tiles kitchen", null)
							.build()
					);
					break;
			}	
	}
}
