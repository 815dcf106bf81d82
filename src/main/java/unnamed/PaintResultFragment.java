/*
 * Shows a paint calculation: a pack count with a plural unit, a second amount labelled with a
 * weight-or-volume unit, and a cost. The reserve toggle is disabled and pinned to no-reserve in
 * onActivityCreated, so no alternative values exist. onEvent fills the views and then reports
 * analytics keyed on the calculation type, skipped when the fragment was restored from saved
 * state. computeResult posts a CalcRequest that combines the on-screen texts with the inputs and
 * prices from the CalcResult.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Fragment with results of paint calculation. Reserve is never used.
 */
public final class PaintResultFragment extends BaseResultFragment {

    /**
     * Non-null only after recreation from saved state; it gates the analytics at the end of
     * onEvent.
     */
    private Bundle savedState;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        savedState = savedInstanceState;

        // Pins the toggle to no-reserve; no listener is ever set, so the displayed values stay
        // fixed.
        toggleGroup.setEnabled(false);
        noReserveToggle.setEnabled(false);
        noReserveToggle.setChecked(true);
        withReserveToggle.setVisibility(View.GONE);

    }

    @Override
    public void onEvent(final CalcResult calcResult) {

        result = calcResult;

        final String projectName = calcResult.projectName;
        final String packs1 = calcResult.packs1;
        final String packs2 = calcResult.packs2;
        final String cost1 = calcResult.price1;
        final String currency = calcResult.currency;

        projectNameView.setText(projectName);

        // A packs1 of "0" hides the pack count and, below, the cost, leaving only the packs2
        // amount visible.
        if (!packs1.equals("0")) {
            resultView.setText(packs1);
            // packs1 must parse as an int for the plural lookup. For example, "2" selects the
            // plural form for 2, while a non-numeric value throws NumberFormatException.
            resultUnitView.setText(getResources().getQuantityString(R.plurals.result_packs_paint, Integer.parseInt(packs1)));
            resultBlock.setVisibility(View.VISIBLE);
        } else {
            resultBlock.setVisibility(View.GONE);
        }
        result2View.setText(packs2);
        result2UnitView.setText(String.format(getString(R.string.result_mass_paint), unitFormatter.getWeightOrVolumeUnit()));

        // The cost uses only price1, and only when there are packs. Unlike other result screens,
        // there is no fallback to packs2.
        if (!packs1.equals("0") && cost1 != null) {
            costView.setText(InputBinder.multiplyFormatted(packs1, cost1));
            currencyView.setText(currency);
            costBlock.setVisibility(View.VISIBLE);
        } else {
            costBlock.setVisibility(View.GONE);
        }

        // Only types 6 and 16 are reported, under "Paint" and "Paint walls"; any other type sends
        // nothing. Each cost event repeats the condition that made the cost block visible.
        if (Prefs.getBoolean("pref_analytics", true) && savedState == null)
            switch (calcResult.type) {
                case 6:
                    tracker.send(MapBuilder
                            .createEvent("Result", "Screen view", "Paint", null)
                            .build());
                    if (!packs1.equals("0") && cost1 != null) {
                        tracker.send(MapBuilder
                                .createEvent("Result", "Cost calculation", "Paint", null)
                                .build());
                    }
                    break;
                case 16:
                    tracker.send(MapBuilder
                            .createEvent("Result", "Screen view", "Paint walls", null)
                            .build());
                    if (!packs1.equals("0") && cost1 != null) {
                        tracker.send(MapBuilder
                                .createEvent("Result", "Cost calculation", "Paint walls", null)
                                .build());
                    }
                    break;
            }

    }

    @Override
    protected void computeResult(final CalcResult calcResult) {

        final CalcRequest event = new CalcRequest();

        event.noteId = calcResult.calcId;
        event.noteType = calcResult.type;
        // Read from the views, so result2 is the packs2 text set in onEvent.
        event.result = resultView.getText().toString();
        event.result2 = result2View.getText().toString();
        event.field1 = calcResult.value1;
        event.field2 = calcResult.value2;
        event.field3 = calcResult.value3;
        event.field4 = calcResult.value4;
        event.price = calcResult.price1;
        event.currency = calcResult.currency;
        event.cost = costView.getText().toString();
        event.sourceId = calcResult.label;
        event.projectName = calcResult.projectName;

        eventBus.post(event);
    }

}
