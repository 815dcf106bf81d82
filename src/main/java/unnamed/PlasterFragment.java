/*
 * Estimates plaster from room length and width, layer thickness and a consumption rate, then posts
 * the area and quantity as a CalcResult. onViewCreated binds the inputs and sets the kilogram pack
 * unit, the per-pack price caption and the hint text. onActivityCreated sets unit labels,
 * registers the inputs for auto-clearing and fills the plaster-type spinner. Choosing a type
 * copies a preset rate from a parallel array into consumption. The entry whose text equals the
 * "other" string instead empties the field and focuses it for manual entry.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Calculator of Plaster.
 */
public final class PlasterFragment extends CalculatorFragment {

    /**
     * Room length, width and layer thickness.
     */
    private EditText roomLength, roomWidth, layer;

    /**
     * Custom consumption.
     */
    EditText consumption;

    @Override
    public void onViewCreated(View view, Bundle sis) {
        super.onViewCreated(view, sis);

        // Binding inputs
        roomLength = (EditText) view.findViewById(R.id.float_roomLength);
        roomWidth = (EditText) view.findViewById(R.id.float_roomWidth);
        layer = (EditText) view.findViewById(R.id.float_layer);
        // consumption is written both by the type spinner and by the user.
        consumption = (EditText) view.findViewById(R.id.float_consumption);

        // Set pack unit
        packUnitLabel.setText(R.string.unit_kg);

        // Set price label
        priceLabel.setText(R.string.price_pack);

        // Set hint text
        ((TextView) view.findViewById(R.id.hint_text)).setText(R.string.plaster_hint);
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
        // Assigning fields before addWatchers means edits to all four inputs clear the result.
        validator.addWatchers();

        /*
         * Load resources
         */
        final String[] plasterTypes = getResources().getStringArray(R.array.plaster_types);
        // Indexed by the same position as plasterTypes, so it needs an entry for every type; the
        // entry at the "other" position is never read.
        final String[] plasterCoverage = getResources().getStringArray(R.array.plaster_coverage);

        /*
         * Plaster types spinner
         */
        ArrayAdapter<String> spAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item
                , plasterTypes);
        spAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        // Looked up through the activity's view hierarchy rather than the fragment's own view.
        Spinner spType = (Spinner) getActivity().findViewById(R.id.spinner_type);
        spType.setAdapter(spAdapter);
        spType.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Matched against the localized "other" string, so the array entry and the string
                // resource must be exactly equal.
                if (plasterTypes[position].equals(getString(R.string.other))) {
                    consumption.setText("");
                    // Making the field focusable in touch mode lets requestFocus move the cursor
                    // into it for typing a custom rate.
                    consumption.setFocusableInTouchMode(true);
                    consumption.requestFocus();
                } else {
                    consumption.setText(plasterCoverage[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        /*
         * Google Analytics event
         */
        if (AppSettings.getBoolean("pref_analytics", true) && sis == null) {
            tracker.send(MapBuilder.createEvent("Calculator", "Screen view", "Plaster"
                    , null).build());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plaster;
    }

    @Override
    protected void onDataLoaded(List<Project> models) {
        // Only the project list is handed over here; no input fields are passed to the controller.
        spinnerController.setProjects(models);
    }

    @Override
    protected void calculate() {
        PlasterCalculator calc = new PlasterCalculator(roomLength, roomWidth, layer, consumption, packSizeInput);

        // Base area with at most two decimals; no comma-to-dot replacement is done here, so in a
        // decimal-comma locale the text keeps the comma.
        String area = String.valueOf(new DecimalFormat("#.##").format(calc.baseArea()));
        String managedLayer = ViewUtils.input.getEditTextOrNull(layer);
        String managedConsumption = ViewUtils.input.getEditTextOrNull(consumption);
        String managedPrice = ViewUtils.input.getEditTextOrNull(packSizeInput);

        CalcResult r = new CalcResult();
        r.calcId = this.getArguments().getInt("cid");
        r.type = 11;
        // Packs are rounded up, and a zero pack size gives "0" instead of dividing by zero.
        r.packs1 = (calc.packSize != 0 ? String.valueOf((int) Math.ceil(calc.roundedQuantity() / calc.packSize)) : "0");
        // packs2 truncates the quantity to an int, while packs1 rounds the pack count up; 25 with
        // 10 kg packs gives packs1 "3" and packs2 "25".
        r.packs2 = String.valueOf((int) calc.roundedQuantity());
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
        this.loader.setTitleRes(R.string.section_plaster);
    }
}
