/*
 * Shows a plywood result as a pack count with a plural unit and an optional cost. The second
 * result block and the reserve toggle are hidden in onActivityCreated, and the toggle is pinned to
 * no-reserve. onEvent fills the views from the CalcResult and, unless the fragment was restored
 * from saved state, sends screen-view and cost analytics. computeResult posts a CalcRequest built
 * from the CalcResult and the cost text.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Fragment with results of plywood calculation.
 */
public final class PlywoodResultFragment extends BaseResultFragment {

    /**
     * Non-null only after recreation from saved state; it gates analytics.
     */
    private Bundle savedState;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        savedState = savedInstanceState;

        // Done here together with pinning the reserve toggle, so only packs1 is ever shown.
        result2Block.setVisibility(View.GONE);
        toggleGroup.setEnabled(false);
        noReserveToggle.setEnabled(false);
        noReserveToggle.setChecked(true);
        withReserveToggle.setVisibility(View.GONE);

    }

    @Override
    public void onEvent(final CalcResult calcResult) {

        if (Prefs.getBoolean("pref_analytics", true) && savedState == null)
            tracker.send(MapBuilder
                    .createEvent("Result", "Screen view", "Plywood", null)
                    .build());

        result = calcResult;

        final String projectName = calcResult.projectName;
        final String packs1 = calcResult.packs1;
        final String cost1 = calcResult.price1;
        final String currency = calcResult.currency;

        projectNameView.setText(projectName);
        resultView.setText(packs1);
        // packs1 must parse as an int for the plural unit. For example, "5" selects the form for
        // 5, while a non-numeric value throws NumberFormatException.
        resultUnitView.setText(getResources().getQuantityString(R.plurals.result_packs_plywood, Integer.parseInt(packs1)));

        // A cost is shown only when price1 is present. The analytics event goes out before the
        // cost text is computed.
        if (cost1 != null) {
            if (Prefs.getBoolean("pref_analytics", true) && savedState == null)
                tracker.send(MapBuilder
                        .createEvent("Result", "Cost calculation", "Plywood", null)
                        .build());

            costView.setText(InputBinder.multiplyFormatted(packs1, cost1));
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
        // The result is taken from the CalcResult, not from resultView.
        event.result = calcResult.packs1;
        event.field1 = calcResult.value1;
        event.field2 = calcResult.value2;
        event.price = calcResult.price1;
        event.currency = calcResult.currency;
        event.cost = costView.getText().toString();
        event.sourceId = calcResult.label;
        event.projectName = calcResult.projectName;

        eventBus.post(event);
    }

}
