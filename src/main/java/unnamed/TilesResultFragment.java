/*
 * Shows a tiles result for several calculation types, with a toggle between the with-reserve
 * values and the alternative values. onEvent fills the pack, area and cost views and reports
 * analytics per type when the fragment was not restored from saved state. For type 17 it hides the
 * second block and locks the toggle. It then installs a listener that rewrites the views when the
 * toggle changes, reading the alternative values from the captured CalcResult. computeResult posts
 * a CalcRequest from the view texts and the CalcResult, so the result it sends follows the
 * selected toggle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.ToggleGroup;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Fragment with results of tiles calculation.
 */
public final class TilesResultFragment extends BaseResultFragment {

    /**
     * Non-null only after recreation from saved state; each analytics case checks it.
     */
    private Bundle savedState;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        savedState = savedInstanceState;

    }

    @Override
    public void onEvent(final CalcResult calcResult) {

        getActivity();

        result = calcResult;

        final String projectName = calcResult.projectName;
        final String packs1 = calcResult.packs1;
        final String packs2 = calcResult.packs2;
        final String cost1 = calcResult.price1;
        final String cost2 = calcResult.price2;
        final String currency = calcResult.currency;
        // A reserve of 0 picks result_reserve5_new; any other value picks result_reserve10_new.
        final String reserveLabel = calcResult.reserve == 0
                ? getString(R.string.result_reserve5_new)
                : getString(R.string.result_reserve10_new);

        projectNameView.setText(projectName);

        // A packs1 of "0" hides the pack count. Otherwise packs1 must parse as an int for the
        // plural unit.
        if (!packs1.equals("0")) {
            resultView.setText(packs1);
            resultUnitView.setText(getResources().getQuantityString(R.plurals.result_packs_tiles, Integer.parseInt(packs1)));
            resultBlock.setVisibility(View.VISIBLE);
        } else {
            resultBlock.setVisibility(View.GONE);
        }
        result2View.setText(packs2);
        result2UnitView.setText(String.format(getString(R.string.result_area_tiles), unitFormatter.getAreaUnit()));
        currencyView.setText(currency);

        // The cost uses packs1 with price1 when there are packs. For example, with packs1 "0" and
        // cost2 "15", it uses the area value packs2 with price2 instead. If the matching price is
        // null, the cost block is hidden.
        if (!packs1.equals("0") && cost1 != null) {
            costView.setText(InputBinder.multiplyFormatted(packs1, cost1));
            costBlock.setVisibility(View.VISIBLE);
        } else if (packs1.equals("0") && cost2 != null) {
            costView.setText(InputBinder.multiplyFormatted(packs2, cost2));
            costBlock.setVisibility(View.VISIBLE);
        } else {
            costBlock.setVisibility(View.GONE);
        }

        // Labels depend on type: 2 floor, 4 wall, 17 ceiling and 22 kitchen; other types send
        // nothing. Each case checks the analytics preference and the saved-state gate itself, and
        // its cost condition mirrors the one that showed the cost block.
        switch (calcResult.type) {
            case 2:
                if (Prefs.getBoolean("pref_analytics", true) && savedState == null) {
                    tracker.send(MapBuilder
                            .createEvent("Result", "Screen view", "Tiles floor", null)
                            .build());
                    if (!packs1.equals("0") && cost1 != null || packs1.equals("0") && cost2 != null) {
                        tracker.send(MapBuilder
                                .createEvent("Result", "Cost calculation", "Tiles floor", null)
                                .build());
                    }
                }
                break;
            case 4:
                if (Prefs.getBoolean("pref_analytics", true) && savedState == null) {
                    tracker.send(MapBuilder
                            .createEvent("Result", "Screen view", "Tiles wall", null)
                            .build());
                    if (!packs1.equals("0") && cost1 != null || packs1.equals("0") && cost2 != null) {
                        tracker.send(MapBuilder
                                .createEvent("Result", "Cost calculation", "Tiles wall", null)
                                .build());
                    }
                }
                break;
            case 17:
                if (Prefs.getBoolean("pref_analytics", true) && savedState == null) {
                    tracker.send(MapBuilder
                            .createEvent("Result", "Screen view", "Tiles ceiling", null)
                            .build());
                    if (!packs1.equals("0") && cost1 != null || packs1.equals("0") && cost2 != null) {
                        tracker.send(MapBuilder
                                .createEvent("Result", "Cost calculation", "Tiles ceiling", null)
                                .build());
                    }
                }
                break;
            case 22:
                if (Prefs.getBoolean("pref_analytics", true) && savedState == null) {
                    tracker.send(MapBuilder
                            .createEvent("Result", "Screen view", "Tiles kitchen", null)
                            .build());
                    if (!packs1.equals("0") && cost1 != null || packs1.equals("0") && cost2 != null) {
                        tracker.send(MapBuilder
                                .createEvent("Result", "Cost calculation", "Tiles kitchen", null)
                                .build());
                    }
                }
                break;
        }

        // The listener for this result is installed only after this line, so the views already
        // hold the with-reserve values that match this checked state.
        withReserveToggle.setText(reserveLabel);
        withReserveToggle.setChecked(true);

        // Ceiling tiles: no second result and no reserve choice
        if (calcResult.type == 17) {
            // The layout must give block_result2 the LinearLayout type, or this cast throws
            // ClassCastException.
            final LinearLayout resultBlock2 = (LinearLayout) rootView.findViewById(R.id.block_result2);
            resultBlock2.setVisibility(View.GONE);
            toggleGroup.setEnabled(false);
            noReserveToggle.setEnabled(false);
            noReserveToggle.setChecked(true);
            withReserveToggle.setVisibility(View.GONE);
        }

        // Installed for every type, including 17, where the toggle has just been disabled.
        toggleGroup.setOnCheckedChangeListener(new ToggleGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final int[] checkedId) {

                if (checkedId[0] == R.id.toggle_with_reserve) {
                    resultView.setText(packs1);
                    result2View.setText(packs2);
                    resultUnitView.setText(getResources().getQuantityString(R.plurals.result_packs_tiles, Integer.parseInt(packs1)));
                    // Which price is used keys on packs1 in both branches, matching the choice
                    // made when the cost block was set up.
                    if (!packs1.equals("0") && cost1 != null) {
                        costView.setText(InputBinder.multiplyFormatted(packs1, cost1));
                    } else if (packs1.equals("0") && cost2 != null) {
                        costView.setText(InputBinder.multiplyFormatted(packs2, cost2));
                    }

                } else {
                    // The alternative values are read from the captured CalcResult when the toggle
                    // changes, not when onEvent ran. altPacks1 must parse as an int for the plural
                    // unit.
                    final String altPacks1 = calcResult.altPacks1;
                    final String altPacks2 = calcResult.altPacks2;
                    resultView.setText(altPacks1);
                    resultUnitView.setText(getResources().getQuantityString(R.plurals.result_packs_tiles, Integer.parseInt(altPacks1)));
                    result2View.setText(altPacks2);
                    // For example, with packs1 "0" and cost2 set, altPacks2 and cost2 go to
                    // multiplyFormatted; with neither price, the cost text is left unchanged.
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
        // View texts are used so that the posted result reflects the toggle: alternative values
        // when no-reserve is selected.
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

}
