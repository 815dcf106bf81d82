/*
 * Shows a linoleum result as one quantity with a fixed unit string and an optional cost. The
 * second result block is hidden, and the reserve toggle is disabled and fixed to no-reserve, so
 * packs1 is the only value displayed. onEvent fills the views from the CalcResult and, unless the
 * fragment was restored from saved state, sends screen-view and cost analytics. computeResult
 * posts a CalcRequest built from the CalcResult plus the cost text shown.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Fragment with results of linoleum calculation.
 */
public final class LinoleumResultFragment extends BaseResultFragment {

    /**
     * Non-null only after recreation from saved state; used only to suppress repeated analytics.
     */
    private Bundle savedState;

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hidden at view creation, before the toggle setup done in onActivityCreated.
        result2Block.setVisibility(View.GONE);

    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        savedState = savedInstanceState;

        // The reserve choice is switched off and pinned to no-reserve. No listener is set, so the
        // toggle never swaps values here.
        toggleGroup.setEnabled(false);
        noReserveToggle.setEnabled(false);
        noReserveToggle.setChecked(true);
        withReserveToggle.setVisibility(View.GONE);

    }

    @Override
    public void onEvent(final CalcResult calcResult) {

        if (Prefs.getBoolean("pref_analytics", true) && savedState == null)
            tracker.send(MapBuilder
                    .createEvent("Result", "Screen view", "Linoleum", null)
                    .build());

        result = calcResult;

        final String projectName = calcResult.projectName;
        final String packs1 = calcResult.packs1;
        final String cost1 = calcResult.price1;
        final String currency = calcResult.currency;

        projectNameView.setText(projectName);

        resultView.setText(packs1);
        // The unit is a single string resource rather than a plural, so packs1 is never parsed as
        // a number in this fragment.
        resultUnitView.setText(R.string.result_meters_linoleum);

        // The cost needs only price1. A null price hides the block, and the currency is set only
        // when the cost is shown.
        if (cost1 != null) {
            costView.setText(InputBinder.multiplyFormatted(packs1, cost1));
            currencyView.setText(currency);
            costBlock.setVisibility(View.VISIBLE);

            if (Prefs.getBoolean("pref_analytics", true) && savedState == null)
                tracker.send(MapBuilder
                        .createEvent("Result", "Cost calculation", "Linoleum", null)
                        .build());

        } else {
            costBlock.setVisibility(View.GONE);
        }
    }

    @Override
    protected void computeResult(final CalcResult calcResult) {

        final CalcRequest event = new CalcRequest();

        event.noteId = calcResult.calcId;
        event.noteType = calcResult.type;
        // Uses packs1 straight from the CalcResult instead of the view text.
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
