/*
 * Estimates putty from room length and width, layer thickness and a consumption rate, and posts
 * the area and total as a CalcResult. onViewCreated binds the inputs, sets the kilogram pack unit,
 * the per-pack price caption and the hint, and pre-fills consumption with 0.9. onActivityCreated
 * sets unit labels and registers the inputs for auto-clearing. There is no type spinner, so
 * consumption is either that default or whatever the user types.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Estimate amount with specified area of structure and required thickness.
 */
public final class PuttyFragment extends CalculatorFragment {

    /**
     * Basic.
     */
    private EditText roomLength, roomWidth, layer;

    /**
     * Custom consumption.
     */
    private EditText consumption;

    @Override
    public void onViewCreated(View view, Bundle sis) {
        super.onViewCreated(view, sis);

        // Binding inputs
        roomLength = (EditText) view.findViewById(R.id.float_roomLength);
        roomWidth = (EditText) view.findViewById(R.id.float_roomWidth);
        layer = (EditText) view.findViewById(R.id.float_layer);
        // Bound before the default below is written into it.
        consumption = (EditText) view.findViewById(R.id.float_consumption);

        // Set pack unit
        packUnitLabel.setText(R.string.unit_kg);

        // Set price label
        priceLabel.setText(R.string.price_pack);

        // Set hint text
        ((TextView) view.findViewById(R.id.hint_text)).setText(R.string.putty_hint);

        // Set default value for consumption field.
        consumption.setText("0.9");
    }

    @Override
    public void onActivityCreated(Bundle sis) {
        super.onActivityCreated(sis);

        /*
         * Auto manage units
         */
        unitController.setTextByTag("unitFL", resultHolder.getLengthUnit());
        unitController.setTextByTag("unitTL", resultHolder.getDetailLengthUnit());
        unitController.setTextByTag("unitCurrency", currency);

        // Add fields to auto clear result
        validator.fields = new EditText[]{roomLength, roomWidth, layer, consumption};
        // Set after fields, so editing any of the four inputs clears the result.
        validator.addWatchers();

        /*
         * Google Analytics event
         */
        if (AppSettings.getBoolean("pref_analytics", true) && sis == null) {
            // Logged only when the preference is on (default true) and sis is null.
            tracker.send(MapBuilder.createEvent("Calculator", "Screen view", "Putty"
                    , null).build());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_putty;
    }

    @Override
    protected void onDataLoaded(List<Project> models) {
        spinnerController.setProjects(models);
    }

    @Override
    protected void calculate() {
        PuttyCalculator calc = new PuttyCalculator(roomLength, roomWidth, layer, consumption, packSizeInput);

        // Area with at most two decimals and any decimal comma turned into a dot; 7.125 gives
        // "7.12" under the formatter's default half-even rounding.
        String area = String.valueOf(new DecimalFormat("#.##").format(calc.area()).replace(",", "."));
        String managedLayer = ViewUtils.input.getEditTextOrNull(layer);
        String managedConsumption = ViewUtils.input.getEditTextOrNull(consumption);
        String managedPrice = ViewUtils.input.getEditTextOrNull(packSizeInput);

        CalcResult r = new CalcResult();
        r.calcId = this.getArguments().getInt("cid");
        r.type = 10;
        // A zero pack size skips the division and stores "0"; otherwise the pack count rounds up,
        // so a total of 23 with 20 kg packs gives 2.
        if (calc.packSize != 0) {
            r.packs1 = (String.valueOf((int) Math.ceil(calc.total() / calc.packSize)));
        } else {
            r.packs1 = "0";
        }
        // The total is truncated, not rounded, so 23.8 is stored as "23".
        r.packs2 = String.valueOf((int) calc.total());
        r.value1 = area;
        r.value2 = managedLayer;
        r.value3 = managedConsumption;
        r.value4 = managedPrice;
        r.price1 = ViewUtils.input.getEditTextOrNull(priceInput);
        r.currency = currency;
        r.label = spinnerController.selectedPosition;
        // The selected project position and name tie the result to that project.
        r.projectName = spinnerController.getSelectedProjectName();

        this.repository.post(r);
    }

    @Override
    protected void initCalculator() {
        this.loader.setTitleRes(R.string.section_putty);
    }
}
