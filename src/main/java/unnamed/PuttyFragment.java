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
        unitManager.setUnit("unitFL", units.lengthUnitName);
        unitManager.setUnit("unitTL", units.layerUnitName);
        unitManager.setUnit("unitCurrency", currency);

        // Add fields to auto clear result
        resultCleaner.inputs = new EditText[]{roomLength, roomWidth, layer, consumption};
        // Once bound, editing these fields clears the shown result.
        resultCleaner.bind();

        /*
         * Google Analytics event
         */
        if (AppSettings.getBoolean("pref_analytics", true) && sis == null) {
            // Sent only on first creation, so a restored fragment sends no second event.
            tracker.send(MapBuilder.createEvent("Calculator", "Screen view", "Putty"
                    , null).build());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_putty;
    }

    @Override
    protected void setItems(List<Project> models) {
        projectPanel.setLayerProjects(models);
    }

    @Override
    protected void submitReport() {
        PuttyCalculator calc = new PuttyCalculator(roomLength, roomWidth, layer, consumption, packSizeInput);

        // A locale comma is turned into a dot, so the stored area always uses a dot.
        String area = String.valueOf(new DecimalFormat("#.##").format(calc.area()).replace(",", "."));
        String managedLayer = ViewUtils.input.getEditTextOrNull(layer);
        String managedConsumption = ViewUtils.input.getEditTextOrNull(consumption);
        String managedPrice = ViewUtils.input.getEditTextOrNull(packSizeInput);

        CalcResult r = new CalcResult();
        r.cid = this.getArguments().getInt("cid");
        r.type = 10;
        // A zero rate gives "0" instead of dividing by zero.
        if (calc.rate != 0) {
            r.quantity = (String.valueOf((int) Math.ceil(calc.quantity() / calc.rate)));
        } else {
            r.quantity = "0";
        }
        // The amount is truncated while packs are rounded up. An amount of 12.7 is reported as 12,
        // and over a rate of 5 it gives ceil(2.54) = 3 packs.
        r.materialAmount = String.valueOf((int) calc.quantity());
        r.area = area;
        // The specification records the layer thickness.
        r.specification = managedLayer;
        r.materialRate = managedConsumption;
        r.packSize = managedPrice;
        r.price = ViewUtils.input.getEditTextOrNull(priceInput);
        r.currency = currency;
        r.project = projectPanel.currentProject;
        r.projectData = projectPanel.getProjectData();

        this.resultListener.onResult(r);
    }

    @Override
    protected void showSectionTitle() {
        this.titleHolder.setTitle(R.string.section_putty);
    }
}
