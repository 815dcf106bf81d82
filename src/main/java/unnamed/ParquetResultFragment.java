/*
 * Shows a parquet result: a pack count with a plural unit, an area value, a cost based on price1,
 * and a toggle between the with-reserve and alternative values. onEvent fills the views and
 * installs a listener that rewrites the count, its unit and the cost whenever the toggle changes.
 * Analytics are sent only when the fragment was not restored from saved state. computeResult reads
 * the texts currently shown, so the CalcRequest it posts follows the toggle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.ToggleGroup;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Fragment with results of parquet calculation.
 */
public final class ParquetResultFragment extends BaseResultFragment {

    /**
     * Non-null only after recreation from saved state; used only to skip analytics.
     */
    private Bundle savedState;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        savedState = savedInstanceState;

    }

    @Override
    public void onEvent(final CalcResult calcResult) {

        if (Prefs.getBoolean("pref_analytics", true) && savedState == null)
            tracker.send(MapBuilder
                    .createEvent("Result", "Screen view", "Parquet", null)
                    .build());

        result = calcResult;

        final String projectName = calcResult.projectName;
        final String packs1 = calcResult.packs1;
        final String packs2 = calcResult.packs2;
        final String altPacks1 = calcResult.altPacks1;
        final String altPacks2 = calcResult.altPacks2;
        final String cost1 = calcResult.price1;
        final String currency = calcResult.currency;
        // A reserve of 0 picks result_reserve5_new; any other value picks result_reserve10_new.
        final String reserveLabel = calcResult.reserve == 0
                ? getString(R.string.result_reserve5_new)
                : getString(R.string.result_reserve10_new);

        projectNameView.setText(projectName);

        resultView.setText(packs1);
        result2View.setText(packs2);
        // packs1 must parse as an int to choose the plural form; a non-numeric string throws
        // NumberFormatException.
        resultUnitView.setText(getResources().getQuantityString(R.plurals.result_packs_parquet, Integer.parseInt(packs1)));
        result2UnitView.setText(String.format(getString(R.string.result_area_parquet), unitFormatter.getAreaUnit()));

        // Whether a cost is shown depends only on price1, not on the pack count. The analytics
        // event is sent before the cost views are filled.
        if (cost1 != null) {
            if (Prefs.getBoolean("pref_analytics", true) && savedState == null)
                tracker.send(MapBuilder
                        .createEvent("Result", "Cost calculation", "Parquet", null)
                        .build());
            costView.setText(InputBinder.multiplyFormatted(packs1, cost1));
            currencyView.setText(currency);
            costBlock.setVisibility(View.VISIBLE);
        } else {
            costBlock.setVisibility(View.GONE);
        }

        // The listener for this result is installed only after this line, so the views already
        // hold the with-reserve values that match this checked state.
        withReserveToggle.setText(reserveLabel);
        withReserveToggle.setChecked(true);

        // Recomputes the count, its plural unit and the cost from whichever pair is selected. For
        // example, altPacks1 "7" gives the plural form for 7, and "7" goes with cost1 to
        // multiplyFormatted.
        toggleGroup.setOnCheckedChangeListener(new ToggleGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final int[] checkedId) {

                if (checkedId[0] == R.id.toggle_with_reserve) {
                    resultView.setText(packs1);
                    result2View.setText(packs2);
                    resultUnitView.setText(getResources().getQuantityString(R.plurals.result_packs_parquet, Integer.parseInt(packs1)));
                    costView.setText(InputBinder.multiplyFormatted(packs1, cost1));
                } else {
                    resultView.setText(altPacks1);
                    result2View.setText(altPacks2);
                    resultUnitView.setText(getResources().getQuantityString(R.plurals.result_packs_parquet, Integer.parseInt(altPacks1)));
                    costView.setText(InputBinder.multiplyFormatted(altPacks1, cost1));
                }
            }
        });
    }

    @Override
    protected void computeResult(final CalcResult calcResult) {

        final CalcRequest event = new CalcRequest();

        event.noteId = calcResult.calcId;
        event.noteType = calcResult.type;
        // View texts are used so that the posted result matches the toggle state the user left
        // selected.
        event.result = resultView.getText().toString();
        event.result2 = result2View.getText().toString();
        event.field1 = calcResult.value1;
        // Only value1 and value3 are copied as input fields; field2 is left unset.
        event.field3 = calcResult.value3;
        event.price = calcResult.price1;
        event.currency = calcResult.currency;
        event.cost = costView.getText().toString();
        event.sourceId = calcResult.label;
        event.projectName = calcResult.projectName;

        eventBus.post(event);
    }

}
