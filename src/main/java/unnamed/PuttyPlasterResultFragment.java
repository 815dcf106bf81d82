/*
 * Shows a putty or plaster result: a pack count with plural units, a weight in kilograms and an
 * optional cost from a single price. It then turns the shown values back into a CalcRequest for
 * saving. onActivityCreated locks the reserve toggles, and onEvent fills or hides the views and
 * sends analytics. computeResult reads resultView, result2View and costView, so it depends on
 * onEvent having written them first.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

public final class PuttyPlasterResultFragment extends BaseResultFragment {
    /**
     * Null only on a fresh creation, not a restore; it keeps analytics events from being sent
     * again when the fragment is restored.
     */
    private Bundle savedState;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        savedState = savedInstanceState;

        // The reserve choice is fixed to no reserve and hidden; only two quantities are shown, so
        // no third block is made visible.
        withReserveToggle.setEnabled(false);
        noReserveToggle.setEnabled(false);
        noReserveToggle.setChecked(true);

        toggleGroup.setVisibility(View.GONE);
    }

    @Override
    public final void onEvent(final CalcResult result) {
        // Type 10 is labelled putty and 11 plaster; other types send no screen event.
        int requestType = result.type;

        // If analytics is enabled, send a screen view tracking event
        if (Prefs.getBoolean("pref_analytics", true) && savedState == null)
            switch (requestType) {
                case 10:
                    tracker.send(MapBuilder.createEvent("Result", "Screen view", "Putty", null).build());
                    break;
                case 11:
                    tracker.send(MapBuilder.createEvent("Result", "Screen view", "Plaster", null).build());
                    break;
            }

        this.result = result;

        String title = result.projectName, value1 = result.packs1, value2 = result.packs2, cost = result.price1, currency = result.currency;

        projectNameView.setText(title);

        // Hide the result block if no items are required
        if (!value1.equals("0")) {
            resultView.setText(value1);
            resultBlock.setVisibility(View.VISIBLE);
        } else resultBlock.setVisibility(View.GONE);

        result2View.setText(value2);

        // Only type 10 gets putty units; every other type, including 11, gets the plaster wording.
        // value1 must parse as an integer even when its block is hidden.
        if (result.type == 10) {
            resultUnitView.setText(getResources().getQuantityString(R.plurals.result_packs_putty, Integer.parseInt(value1)));
            result2UnitView.setText(R.string.result_kg_putty);
        } else {
            resultUnitView.setText(getResources().getQuantityString(R.plurals.result_packs_plaster, Integer.parseInt(value1)));
            result2UnitView.setText(R.string.result_kg_plaster);
        }

        // If no items are required or no cost is given, hide the cost block
        if (!value1.equals("0") && cost != null) {
            // Cost is the pack count times the single price, e.g. 3 packs at a price of 2.50 gives
            // their product, formatted by InputBinder.multiplyFormatted.
            costView.setText(InputBinder.multiplyFormatted(value1, cost));
            currencyView.setText(currency);

            costBlock.setVisibility(View.VISIBLE);

            // Tracking a cost calculation
            requestType = result.type;

            // The cost event is sent only when the cost block is shown and the fragment was not
            // restored.
            if (Prefs.getBoolean("pref_analytics", true) && savedState == null)
                switch (requestType) {
                    case 10:
                        tracker.send(MapBuilder.createEvent("Result", "Cost calculation", "Putty", null).build());
                        break;
                    case 11:
                        tracker.send(MapBuilder.createEvent("Result", "Cost calculation", "Plaster", null).build());
                        break;
                }
        } else costBlock.setVisibility(View.GONE);
    }

    @Override
    protected final void computeResult(CalcResult source) {
        // Collecting data to save as formatted request objects
        final CalcRequest target = new CalcRequest();

        target.noteId = source.calcId;
        target.noteType = source.type;

        // Both quantities come from the views, not the result; with a zero pack count onEvent does
        // not rewrite resultView, so it keeps its earlier text.
        target.result = resultView.getText().toString();
        target.result2 = result2View.getText().toString();

        target.field1 = source.value1;
        target.field2 = source.value2;
        target.field3 = source.value3;
        target.field4 = source.value4;
        // Only the first price is copied; price2 and price3 are not assigned here because this
        // result has one cost.
        target.price = source.price1;

        target.currency = source.currency;

        target.cost = costView.getText().toString();

        target.sourceId = source.label;
        target.projectName = source.projectName;

        // Saving the request
        eventBus.post(target);
    }
}
