/*
 * Shows a laminate calculation result and its cost, with a toggle between two sets of values.
 * onEvent stores the CalcResult in result and fills the inherited pack, area and cost views. It
 * then installs a toggle listener that switches the display between packs1/packs2 and
 * altPacks1/altPacks2. onActivityCreated keeps the saved-instance Bundle so that analytics are
 * sent only when the fragment was not restored from saved state. computeResult reads the texts
 * currently on screen, so the CalcRequest it posts on the event bus matches whichever toggle state
 * is active.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.ToggleGroup;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Fragment with results of laminate calculation.
 */
public final class LaminateResultFragment extends BaseResultFragment {

    /**
     * Non-null only when the fragment was recreated from saved state; it serves only as a gate, so
     * screen-view and cost analytics are not sent again on recreation.
     */
    private Bundle savedState;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        savedState = savedInstanceState;

    }

    @Override
    public void onEvent(final CalcResult calcResult) {

        super.onEvent(calcResult);

        if (Prefs.getBoolean("pref_analytics", true) && savedState == null)
            tracker.send(MapBuilder
                    .createEvent("Result", "Screen view", "Laminate", null)
                    .build());

        result = calcResult;

        final String projectName = calcResult.projectName;
        final String packs1 = calcResult.packs1;
        final String packs2 = calcResult.packs2;
        final String altPacks1 = calcResult.altPacks1;
        final String altPacks2 = calcResult.altPacks2;
        final String cost1 = calcResult.price1;
        final String cost2 = calcResult.price2;
        final String currency = calcResult.currency;
        // A reserve of 0 picks result_reserve5_new; any other value, such as 1, picks
        // result_reserve10_new.
        final String reserveLabel = calcResult.reserve == 0
                ? getString(R.string.result_reserve5_new)
                : getString(R.string.result_reserve10_new);

        projectNameView.setText(projectName);

        // A packs1 of exactly "0" hides the pack-count block. packs1 must be non-null because
        // equals is called on it.
        if (!packs1.equals("0")) {
            resultView.setText(packs1);
            resultUnitView.setText(FormTextUtils.getPacksLabel(activity, packs1));
            resultBlock.setVisibility(View.VISIBLE);
        } else {
            resultBlock.setVisibility(View.GONE);
        }
        result2View.setText(packs2);
        result2UnitView.setText(String.format(getString(R.string.result_area_laminate), unitFormatter.getAreaUnit()));
        currencyView.setText(currency);

        // The cost follows the quantity that is shown. With packs, e.g. packs1 "3" and cost1 "20",
        // those two go to multiplyFormatted. When packs1 is "0", the area value packs2 and price2
        // are used instead. If the matching price is null, the cost block is hidden.
        if (!packs1.equals("0") && cost1 != null) {
            costView.setText(InputBinder.multiplyFormatted(packs1, cost1));
            costBlock.setVisibility(View.VISIBLE);
            sendCostEvent();
        } else if (packs1.equals("0") && cost2 != null) {
            costView.setText(InputBinder.multiplyFormatted(packs2, cost2));
            costBlock.setVisibility(View.VISIBLE);
            sendCostEvent();
        } else {
            costBlock.setVisibility(View.GONE);
        }

        withReserveToggle.setText(reserveLabel);
        withReserveToggle.setChecked(true);

        // Set anew on each onEvent, so it works on the values captured from the latest CalcResult.
        // The listener never changes block visibility, only texts.
        toggleGroup.setOnCheckedChangeListener(new ToggleGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final int[] checkedId) {

                // The choice between price1 and price2 still keys on packs1 in both branches, so
                // the price stays the one picked when the cost block was set up.
                if (checkedId[0] == R.id.toggle_with_reserve) {
                    resultView.setText(packs1);
                    result2View.setText(packs2);
                    resultUnitView.setText(FormTextUtils.getPacksLabel(activity, packs1));
                    if (!packs1.equals("0") && cost1 != null) {
                        costView.setText(InputBinder.multiplyFormatted(packs1, cost1));
                    } else if (packs1.equals("0") && cost2 != null) {
                        costView.setText(InputBinder.multiplyFormatted(packs2, cost2));
                    }

                } else {
                    // Any other checked id shows the alternative values. For example, with packs1
                    // "0" and cost2 set, altPacks2 and cost2 go to multiplyFormatted.
                    resultView.setText(altPacks1);
                    resultUnitView.setText(FormTextUtils.getPacksLabel(activity, altPacks1));
                    result2View.setText(altPacks2);
                    if (!packs1.equals("0") && cost1 != null) {
                        costView.setText(InputBinder.multiplyFormatted(altPacks1, cost1));
                    } else if (packs1.equals("0") && cost2 != null) {
                        costView.setText(InputBinder.multiplyFormatted(altPacks2, cost2));
                    }
                }
            }
        });
    }

    @Override
    protected void computeResult(final CalcResult calcResult) {

        final CalcRequest event = new CalcRequest();

        event.noteId = calcResult.calcId;
        event.noteType = calcResult.type;
        // Taken from the views rather than the CalcResult, so the posted result reflects the
        // toggle: altPacks1 when the other toggle is checked.
        event.result = resultView.getText().toString();
        event.result2 = result2View.getText().toString();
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

    /**
     * Reports a cost calculation under the same analytics gate as the screen view. It is called
     * only from the two branches that make the cost block visible.
     */
    private void sendCostEvent() {
        if (Prefs.getBoolean("pref_analytics", true) && savedState == null)
            tracker.send(MapBuilder
                    .createEvent("Result", "Cost calculation", "Laminate", null)
                    .build());
    }

}
