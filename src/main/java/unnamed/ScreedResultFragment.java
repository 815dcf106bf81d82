/*
 * Shows a floor screed result as two pack counts, each with its own plural unit, and a combined
 * cost. The reserve toggle is disabled and pinned to no-reserve, so the values shown are fixed.
 * onEvent fills the views and sends analytics unless the fragment was restored from saved state.
 * computeResult posts a CalcRequest taken straight from the CalcResult plus the cost text.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Fragment with results of screed calculation. Reserve is never used.
 */
public final class ScreedResultFragment extends BaseResultFragment {

    /**
     * Non-null only after recreation from saved state; used only to suppress repeated analytics.
     */
    private Bundle savedState;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        savedState = savedInstanceState;

        toggleGroup.setEnabled(false);
        noReserveToggle.setEnabled(false);
        noReserveToggle.setChecked(true);
        withReserveToggle.setVisibility(View.GONE);

    }

    @Override
    public void onEvent(final CalcResult calcResult) {

        if (Prefs.getBoolean("pref_analytics", true) && savedState == null)
            tracker.send(MapBuilder
                    .createEvent("Result", "Screen view", "Floor Screed", null)
                    .build());

        result = calcResult;

        final String projectName = calcResult.projectName;
        final String packs1 = calcResult.packs1;
        final String packs2 = calcResult.packs2;
        final String cost1 = calcResult.price1;
        final String cost2 = calcResult.price2;
        final String currency = calcResult.currency;

        projectNameView.setText(projectName);

        resultView.setText(packs1);
        result2View.setText(packs2);
        // Both packs1 and packs2 must parse as ints for their plural units. For example, "4" and
        // "1" select the forms for 4 and 1.
        resultUnitView.setText(getResources().getQuantityString(R.plurals.result_packs_screed_cement, Integer.parseInt(packs1)));
        result2UnitView.setText(getResources().getQuantityString(R.plurals.result_packs_screed_sand, Integer.parseInt(packs2)));

        // A cost is shown only when both prices are present. Both counts and both prices go to
        // twoProductFormatted, and a single missing price hides the whole cost block.
        if (cost1 != null && cost2 != null) {
            if (Prefs.getBoolean("pref_analytics", true) && savedState == null)
                tracker.send(MapBuilder
                        .createEvent("Result", "Cost calculation", "Floor Screed", null)
                        .build());
            costView.setText(InputBinder.twoProductFormatted(packs1, packs2, cost1, cost2));
            currencyView.setText(currency);
            costBlock.setVisibility(View.VISIBLE);
        } else {
            costBlock.setVisibility(View.GONE);
        }
    }

    @Override
    protected void computeResult(final CalcResult calcResult) {

        final CalcRequest event = new CalcRequest();

        event.noteId = calcResult.calcId;
        event.noteType = calcResult.type;
        // Both results come from the CalcResult rather than from the views.
        event.result = calcResult.packs1;
        event.result2 = calcResult.packs2;
        event.field1 = calcResult.value1;
        event.field2 = calcResult.value2;
        event.field3 = calcResult.value3;
        event.price = calcResult.price1;
        event.price2 = calcResult.price2;
        event.currency = calcResult.currency;
        event.cost = costView.getText().toString();
        event.sourceId = calcResult.label;
        event.projectName = calcResult.projectName;

        eventBus.post(event);
    }

}
