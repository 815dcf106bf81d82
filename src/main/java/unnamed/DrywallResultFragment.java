/*
 * Shows a drywall or drywall-ceiling result with three pack counts, their plural units and an
 * optional combined cost, then turns it back into a CalcRequest for saving. onActivityCreated
 * fixes the reserve toggles and the layout. onEvent fills the views from a CalcResult and sends
 * analytics. computeResult copies the result, plus the cost text on screen, into a request posted
 * on the event bus, so it relies on onEvent having filled costView first.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

public final class DrywallResultFragment extends BaseResultFragment {
    /**
     * Null only when the fragment was created fresh rather than restored, so the analytics events
     * below are sent on first display and not again after a restore.
     */
    private Bundle savedState;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        savedState = savedInstanceState;

        // The reserve choice is fixed to no reserve and its toggles are hidden, so the user cannot
        // switch it; the third result block is shown for the third pack count.
        withReserveToggle.setEnabled(false);
        noReserveToggle.setEnabled(false);
        noReserveToggle.setChecked(true);

        toggleGroup.setVisibility(View.GONE);
        result3Block.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onEvent(final CalcResult result) {
        // Type 20 is labelled drywall and 21 drywall ceiling; any other type sends no event. The
        // analytics preference counts as enabled when it has never been set.
        int requestType = result.type;

        // If analytics is enabled, send a screen view tracking event
        if (Prefs.getBoolean("pref_analytics", true) && savedState == null)
            switch (requestType) {
                case 20:
                    tracker.send(MapBuilder.createEvent("Result", "Screen view", "Drywall", null).build());
                    break;
                case 21:
                    tracker.send(MapBuilder.createEvent("Result", "Screen view", "Drywall ceiling", null).build());
                    break;
            }

        this.result = result;

        String title = result.projectName, value1 = result.packs1, value2 = result.packs2, value3 = result.packs3, cost1 = result.price1, cost2 = result.price2, cost3 = result.price3,
                currency = result.currency;

        projectNameView.setText(title);

        resultView.setText(value1);
        result2View.setText(value2);
        result3View.setText(value3);

        // Each pack string must parse as an integer or parseInt throws; the count only picks the
        // plural form, e.g. 1 gives the singular sheet wording and 5 the plural.
        resultUnitView.setText(getResources().getQuantityString(R.plurals.result_packs_drywall_sheets, Integer.parseInt(value1)));
        result2UnitView.setText(getResources().getQuantityString(R.plurals.result_packs_drywall_ud, Integer.parseInt(value2)));
        result3UnitView.setText(getResources().getQuantityString(R.plurals.result_packs_drywall_cd, Integer.parseInt(value3)));

        currencyView.setText(currency);

        // If no cost is given, hide the cost block
        if (cost1 == null && cost2 == null && cost3 == null)
            costBlock.setVisibility(View.GONE);
        else {
            // Tracking a cost calculation
            requestType = result.type;

            if (Prefs.getBoolean("pref_analytics", true) && savedState == null)
                switch (requestType) {
                    case 20:
                        tracker.send(MapBuilder.createEvent("Result", "Cost calculation", "Drywall", null).build());
                        break;
                    case 21:
                        tracker.send(MapBuilder.createEvent("Result", "Cost calculation", "Drywall ceiling", null).build());
                        break;
                }

            // A single non-null price is enough to show this block; the three counts and three
            // prices are combined into one cost string by InputBinder.threeProductFormatted.
            costView.setText(InputBinder.threeProductFormatted(value1, value2, value3, cost1, cost2, cost3));

            costBlock.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void computeResult(CalcResult source) {
        // Collecting data to save as formatted request objects
        final CalcRequest target = new CalcRequest();

        target.noteId = source.calcId;
        target.noteType = source.type;

        target.result = source.packs1;
        target.result2 = source.packs2;
        target.result3 = source.packs3;

        target.field1 = source.value1;
        target.field2 = source.value2;
        target.field3 = source.value3;
        target.field4 = source.value4;
        target.price = source.price1;
        target.price2 = source.price2;
        target.price3 = source.price3;

        target.currency = source.currency;

        // Cost is the only value read from the screen instead of the result, so it holds whatever
        // costView last showed, including when the cost block was hidden.
        target.cost = costView.getText().toString();

        target.sourceId = source.label;
        target.projectName = source.projectName;

        // Saving the request
        eventBus.post(target);
    }
}
