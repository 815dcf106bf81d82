/*
 * Shows a wallpaper result as a roll count with a plural unit and an optional cost. The second
 * result block and the reserve toggle are hidden, and the toggle is pinned to no-reserve in
 * onActivityCreated. onEvent fills the views, then reports analytics by calculation type unless
 * the fragment was restored from saved state. computeResult posts a CalcRequest taken from the
 * CalcResult plus the cost text.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Fragment with results of wallpaper calculation.
 */
public final class WallpaperResultFragment extends BaseResultFragment {

    /**
     * Non-null only after recreation from saved state; used only to skip analytics.
     */
    private Bundle savedState;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        savedState = savedInstanceState;

        // With the second block hidden and the toggle locked, packs1 is the only value displayed.
        result2Block.setVisibility(View.GONE);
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
        final String cost1 = calcResult.price1;
        final String currency = calcResult.currency;

        projectNameView.setText(projectName);

        resultView.setText(packs1);
        // The cost depends only on price1. The currency is set only when the cost block is
        // visible.
        if (cost1 != null) {
            costView.setText(InputBinder.multiplyFormatted(packs1, cost1));
            currencyView.setText(currency);
            costBlock.setVisibility(View.VISIBLE);
        } else {
            costBlock.setVisibility(View.GONE);
        }
        // packs1 must parse as an int to choose the plural form. For example, "3" selects the form
        // for 3, while a non-numeric value throws NumberFormatException.
        resultUnitView.setText(getResources().getQuantityString(R.plurals.result_packs_wallpapers, Integer.parseInt(packs1)));

        // Only types 1, 9 and 18 are reported, labelled "Wallpapers", "Wallpapers with rapport"
        // and "Wallpapers ceiling". A cost event follows whenever price1 is present.
        if (Prefs.getBoolean("pref_analytics", true) && savedState == null) {
            switch (calcResult.type) {
                case 1:
                    tracker.send(MapBuilder
                            .createEvent("Result", "Screen view", "Wallpapers", null)
                            .build());
                    if (cost1 != null)
                        tracker.send(MapBuilder
                                .createEvent("Result", "Cost calculation", "Wallpapers", null)
                                .build());
                    break;

                case 9:
                    tracker.send(MapBuilder
                            .createEvent("Result", "Screen view", "Wallpapers with rapport", null)
                            .build());
                    if (cost1 != null)
                        tracker.send(MapBuilder
                                .createEvent("Result", "Cost calculation", "Wallpapers with rapport", null)
                                .build());
                    break;

                case 18:
                    tracker.send(MapBuilder
                            .createEvent("Result", "Screen view", "Wallpapers ceiling", null)
                            .build());
                    if (cost1 != null)
                        tracker.send(MapBuilder
                                .createEvent("Result", "Cost calculation", "Wallpapers ceiling", null)
                                .build());
            }
        }
    }

    @Override
    protected void computeResult(final CalcResult calcResult) {

        final CalcRequest event = new CalcRequest();

        event.noteId = calcResult.calcId;
        event.noteType = calcResult.type;
        // The result is taken from the CalcResult directly rather than from resultView.
        event.result = calcResult.packs1;
        event.field1 = calcResult.value1;
        event.price = calcResult.price1;
        event.currency = calcResult.currency;
        event.cost = costView.getText().toString();
        event.sourceId = calcResult.label;
        event.projectName = calcResult.projectName;

        eventBus.post(event);
    }

}
