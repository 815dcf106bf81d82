/*
 * Drywall ceiling calculator page: it reads room, additional section, sheet and profile inputs and
 * turns them into a result posted on the EventBus. Two spinners prefill inputs: one writes the
 * sheet length and width, the other the CD spacing for the chosen mounting in the current unit
 * system. calculate builds a DrywallCeilingCalculator from the inputs and fills a CalcResult of
 * type 21 with three rounded-up counts, the area, the sheet dimensions, the UD and CD lengths and
 * the three prices.
 */
package unnamed;

import static java.lang.Math.ceil;

import android.app.Activity;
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

public final class DrywallCeilingFragment extends CalculatorFragment {


    EditText cdSpacingInput;
    EditText sheetLengthInput;
    EditText sheetWidthInput;
    private EditText price3Input;
    private EditText roomLengthInput;
    private EditText roomWidthInput;
    private EditText additLengthInput;
    private EditText additWidthInput;
    private EditText cdLengthInput;
    private EditText udLengthInput;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after CalculatorFragment.onCreateView and before onActivityCreated, so these fields
        // are set by the time the spinners and validator are wired.
        roomLengthInput = (EditText) view.findViewById(R.id.float_roomLength);
        roomWidthInput = (EditText) view.findViewById(R.id.float_roomWidth);
        additLengthInput = (EditText) view.findViewById(R.id.float_additLength);
        additWidthInput = (EditText) view.findViewById(R.id.float_additWidth);
        sheetLengthInput = (EditText) view.findViewById(R.id.d_sheet_length);
        sheetWidthInput = (EditText) view.findViewById(R.id.d_sheet_width);
        cdLengthInput = (EditText) view.findViewById(R.id.d_cd_length);
        udLengthInput = (EditText) view.findViewById(R.id.d_ud_length);
        cdSpacingInput = (EditText) view.findViewById(R.id.d_cd_spacing);
        price3Input = (EditText) view.findViewById(R.id.price3);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Activity activity = this.activity;
        final String[] stringArray = getResources().getStringArray(R.array.drywall_sheet_dimens);
        ArrayAdapter<String> sheetAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item, stringArray);
        sheetAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        // Found through the activity's view tree, which contains this page's view once it is
        // attached.
        Spinner sheetSpinner = (Spinner) activity.findViewById(R.id.spinner_drywall_dimens);
        sheetSpinner.setAdapter(sheetAdapter);
        sheetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedSheet = stringArray[position];
                // The "other" entry clears both fields and focuses length for manual input. Any
                // other entry is split at "x" into length and width, so it must contain an x, or
                // reading index 1 throws.
                if (selectedSheet.equals(getString(R.string.other))) {
                    sheetLengthInput.setText("");
                    sheetWidthInput.setText("");
                    sheetLengthInput.setFocusableInTouchMode(true);
                    sheetLengthInput.requestFocus();
                } else {
                    String[] dimensArray = selectedSheet.split("x");
                    sheetLengthInput.setText(dimensArray[0]);
                    sheetWidthInput.setText(dimensArray[1]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Activity activity2 = this.activity;
        final String[] mountingArray = getResources().getStringArray(R.array.drywall_cd_mounting);
        // Spacing is read at the mounting spinner's index, so both spacing arrays must line up
        // with drywall_cd_mounting and be at least as long.
        final String[] spacingArray = resultHolder.unitSystem == 1 ? getResources().getStringArray(R.array.drywall_cd_mounting_spacing) :
                getResources().getStringArray(R.array.drywall_cd_mounting_spacing_imperial);
        ArrayAdapter<String> laying2Adapter = new ArrayAdapter<>(activity2, R.layout.spinner_item, mountingArray);
        laying2Adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        Spinner laying2Spinner = (Spinner) activity2.findViewById(R.id.spinner_laying);
        laying2Spinner.setAdapter(laying2Adapter);
        laying2Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cdSpacingInput.setText(spacingArray[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Hands the four room inputs to the project spinner controller, which onDataLoaded then
        // uses to fill them from the loaded projects.
        spinnerController.setFourInputFields(roomLengthInput, roomWidthInput, additLengthInput, additWidthInput);


        cdLengthInput.setText(FrameEstimator.unitDigits());
        udLengthInput.setText(FrameEstimator.unitDigits());

        unitController.setTextByTag("unitFL", resultHolder.getLengthUnit());
        unitController.setTextByTag("unitSL", resultHolder.getSmallLengthUnit());
        unitController.setTextByTag("unitTL", resultHolder.getDetailLengthUnit());
        // set currency
        unitController.setTextByTag("unitCurrency", currency);

        SurfaceToggler.bindSurfaceToggle(this.activity);

        // register the fields checked by the validator
        validator.fields = new EditText[]{
                roomLengthInput, roomWidthInput,
                sheetLengthInput, sheetWidthInput,
                cdLengthInput, udLengthInput
        };
        // Additional dimensions, CD spacing and prices are not in the validated list, so calculate
        // may run with them empty.
        validator.addWatchers();

        // Sent only on a fresh creation, so a restore does not log another view; analytics stays
        // on unless the preference is turned off.
        if (Prefs.getBooleanPref("pref_analytics", true) && savedInstanceState == null) {
            tracker.send(MapBuilder
                            .createEvent("Calculator", "Screen view", "Drywall ceiling", null)
                            .build()
            );
        }
    }

    @Override
    protected void onDataLoaded(List<Project> projects) {
        spinnerController.setProjectsAndFillInputs(projects);
    }

    @Override
    protected void calculate() {
        DrywallCeilingCalculator tool = new DrywallCeilingCalculator(resultHolder, roomLengthInput, roomWidthInput,
                sheetLengthInput, sheetWidthInput, udLengthInput, cdLengthInput, cdSpacingInput);
        tool.additLength = NumberParser.parseDouble(additLengthInput);
        tool.additWidth = NumberParser.parseDouble(additWidthInput);


        // DecimalFormat uses the locale's decimal separator, so a comma is replaced with a point.
        // "#.##" keeps at most two decimals and drops trailing zeros, so 12.50 becomes "12.5" and
        // 12.0 becomes "12".
        String areaText = String.valueOf(new DecimalFormat("#.##").format(tool.totalArea()).replace(",", "."));
        String dimensionsText = ViewUtils.formatDimensions(this.sheetLengthInput, sheetWidthInput);

        String udText = ViewUtils.input.getEditTextOrNull(udLengthInput);
        String cdText = ViewUtils.input.getEditTextOrNull(cdLengthInput);

        CalcResult result = new CalcResult();
        // Set by CalcPagerAdapter, where calculator type 21 maps to this page.
        result.calcId = getArguments().getInt("cid"); // category id
        result.type = 21;
        // Area over the product of unitA and unitB, rounded up: an area of 12.5 with a product of
        // 3 gives 4.17, so 5.
        result.packs1 = String.valueOf((int) ceil(tool.totalArea() / (tool.unitA * tool.unitB)));
        // (widthA + lengthA) * 2 plus additWidth * 2, over pitch, rounded up. For example, 3, 4
        // and 0 with pitch 3 give 14 / 3, rounded up to 5.
        result.packs2 = String.valueOf((int) ceil(((tool.widthA + tool.lengthA) * 2d + tool.additWidth * 2d) / tool.pitch));

        // Sums widthA × (lengthA / rate − 1) and lengthA × (widthA / rate − 1), adds the same
        // terms for the additional section, divides by spacing and rounds up. With widthA 3,
        // lengthA 4, rate 1, both additional values 0 and spacing 2, this gives 3 × 3 + 4 × 2 =
        // 17; the additional terms are 0, and 17 / 2 = 8.5 gives 9. A spacing of 0 makes the
        // quotient infinite, which the int cast turns into Integer.MAX_VALUE.
        result.packs3 = String.valueOf((int) ceil(
                (tool.widthA * (tool.lengthA / tool.rate - 1) + tool.lengthA * (tool.widthA / tool.rate - 1) +
                        (tool.additLength * (tool.additWidth / tool.rate - 1) + tool.additWidth * (tool.additLength / tool.rate - 1)))
                        / tool.spacing));

        result.value1 = areaText;
        result.value2 = dimensionsText;
        result.value3 = udText;
        result.value4 = cdText;

        result.price1 = ViewUtils.input.getEditTextOrNull(priceInput);
        result.price2 = ViewUtils.input.getEditTextOrNull(price2Input);
        result.price3 = ViewUtils.input.getEditTextOrNull(price3Input);
        // The spinner position is stored as the label, alongside the selected project's name.
        result.label = spinnerController.selectedPosition;
        result.projectName = spinnerController.getSelectedProjectName();
        // set currency
        result.currency = currency;

        // Delivered to any subscriber of CalcResult on the default EventBus.
        repository.post(result);
    }

    @Override
    protected void initCalculator() {
        // Only the title is set here, since this runs before the other helpers exist.
        loader.setTitleRes(R.string.section_drywall);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_drywall_ceiling;
    }

}
