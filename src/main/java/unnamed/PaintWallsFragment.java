/*
 * Collects room sizes, door and window sizes, paint coverage and coats, runs them through a
 * WallCalculator and posts the outcome as a CalcResult to the repository. onViewCreated binds the
 * inputs. onActivityCreated then fills the paint-type spinner, sets unit labels, builds the door
 * and window panel and registers the inputs with the validator, using the views bound in
 * onViewCreated. Choosing a paint type writes that type's coverage string into the coverage field.
 * That string comes from a metric or imperial array, picked once from resultHolder when the
 * activity is created.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.MapBuilder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Paint walls
 */
public final class PaintWallsFragment extends CalculatorFragment {

    /**
     * Room length, width, height
     */
    private EditText roomLength, roomWidth, roomHeight;

    /**
     * Doors and windows
     */
    private BlockPanel dimensions;

    /**
     * Square for 1 pack, coats
     */
    EditText coverage;
    /**
     * Number of coats, passed to the calculator together with the coverage field.
     */
    private EditText coats;

    /**
     * Spinner
     */
    private Spinner paintTypeSpinner;

    @Override
    public void onViewCreated(View view, Bundle sis) {
        super.onViewCreated(view, sis);

        /*
         * Bind views
         */
        roomLength = (EditText) view.findViewById(R.id.float_roomLength);
        roomWidth = (EditText) view.findViewById(R.id.float_roomWidth);
        roomHeight = (EditText) view.findViewById(R.id.float_roomHeight);

        coverage = (EditText) view.findViewById(R.id.float_paint_coverage);
        coats = (EditText) view.findViewById(R.id.float_paint_coats);

        paintTypeSpinner = (Spinner) view.findViewById(R.id.spinner_paint_type);

        // price for pack
        priceLabel.setText(R.string.price_pack);
    }

    @Override
    public void onActivityCreated(Bundle sis) {
        super.onActivityCreated(sis);

        /*
         * Load resources
         */
        final String[] paintTypes = getResources().getStringArray(R.array.paint_type);
        final String[] ss;

        // The chosen array must have an entry for every paint type, because the listener below
        // indexes it by the paint spinner's position.
        if (resultHolder.isMetric()) {
            ss = getResources().getStringArray(R.array.paint_coverage);
        } else {
            ss = getResources().getStringArray(R.array.paint_coverage_imperial);
        }

        /*
         * Paint type spinner
         */
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, paintTypes);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        paintTypeSpinner.setAdapter(adapter);
        paintTypeSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selection replaces whatever the user had typed into coverage with the preset
                // value for that type.
                coverage.setText(ss[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        /*
         * Unit care
         */
        unitController.setTextByTag("unitFL", resultHolder.getLengthUnit());
        unitController.setTextByTag("unitTL", resultHolder.getAreaPerWeightUnit());
        unitController.setTextByTag("unitCurrency", currency);
        packUnitLabel.setText(resultHolder.getWeightOrVolumeUnit());

        /*
         * Surface toggle buttons
         */
        dimensions = new BlockPanel(activity, rootView, unitController)
                .enableDoors()
                .enableWindows();

        /*
         * Load saved value
         */
        spinnerController.setThreeInputFields(roomLength, roomWidth, roomHeight);
        // The panel must exist before this assignment, and calculate later reads door and window
        // sizes from the same panel.
        spinnerController.listener = dimensions;

        /*
         * Auto clear results
         */
        validator.fields = new EditText[]{roomLength, roomWidth, roomHeight, coverage, coats};
        // Called after fields is assigned, so editing any of these five inputs clears the shown
        // result.
        validator.addWatchers();

        /*
         * Google Analytics event
         */
        if (AppSettings.getBoolean("pref_analytics", true) && sis == null) {
            // Sent only when the preference is on (default true) and sis is null, so restoring
            // saved state does not log a second screen view.
            tracker.send(MapBuilder.createEvent("Calculator", "Screen view", "Paint walls"
                    , null).build());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_paint_walls;
    }

    @Override
    protected void onDataLoaded(List<Project> models) {
        spinnerController.setProjectsAndFillBlocks(models);
    }

    @Override
    protected void calculate() {
        // The calculator receives the EditText views and the panel's size lists directly and reads
        // the values itself.
        WallCalculator calc = new WallCalculator(roomLength, roomWidth, roomHeight
                , dimensions.getDoorWidths(), dimensions.getDoorHeights()
                , dimensions.getWindowWidths(), dimensions.getWindowHeights()
                , coverage, coats, packSizeInput);

        // Net area with at most two decimals, with a decimal comma turned into a dot; in a comma
        // locale 12.5 formats as "12,5" and is stored as "12.5".
        String area = String.valueOf(new DecimalFormat("#.##").format(calc.netArea()).replace(",", "."));
        // The selected paint type's label is what ends up in value2.
        String managedCoats = paintTypeSpinner.getSelectedItem().toString();
        String managedCoverage = ViewUtils.input.getEditTextOrNull(coverage);
        String managedPrice = ViewUtils.input.getEditTextOrNull(packSizeInput);

        CalcResult r = new CalcResult();
        // The calculator id comes from the fragment arguments under "cid", so the fragment must be
        // created with arguments.
        r.calcId = this.getArguments().getInt("cid");
        r.type = 16;
        // Packs are rounded up, and a zero pack size gives "0" instead of dividing by zero.
        r.packs1 = (calc.packVolume != 0 ? String.valueOf((int) Math.ceil(calc.roundedCount() / calc.packVolume)) : "0");
        // packs2 is the raw roundedCount and packs1 that value over the pack volume, rounded up; a
        // count of 7 with a pack volume of 2.5 gives packs1 "3".
        r.packs2 = String.valueOf(calc.roundedCount());
        r.value1 = area;
        r.value2 = managedCoats;
        r.value3 = managedCoverage;
        r.value4 = managedPrice;
        r.price1 = ViewUtils.input.getEditTextOrNull(priceInput);
        r.currency = currency;
        // The selected project position and name tie the result to that project.
        r.label = spinnerController.selectedPosition;
        r.projectName = spinnerController.getSelectedProjectName();

        this.repository.post(r);
    }

    @Override
    protected void initCalculator() {
        this.loader.setTitleRes(R.string.section_paint);
    }
}
