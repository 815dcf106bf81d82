/*
 * Runs the drywall calculator screen. onViewCreated binds the room, sheet, cd, ud and third-price
 * fields. onActivityCreated fills the sheet-size spinner, the unit labels, a BlockPanel with doors
 * and windows enabled, the project spinner and validation. calculate builds a FrameEstimator from
 * the room sizes, the door and window sizes and the sheet and length fields, and turns its area
 * and counts into one CalcResult posted to the repository. calculate reads calculatorHelper and
 * spinnerController, so onActivityCreated must have run first.
 */
package unnamed;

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

public final class DrywallFragment extends CalculatorFragment {

    EditText sheetLength;
    EditText sheetWidth;
    private EditText udLength;
    private EditText cdLength;
    private EditText price3Edit;
    /**
     * Created in onActivityCreated. calculate reads door and window widths and heights from it, so
     * it is null until that callback has run.
     */
    private BlockPanel calculatorHelper;

    private EditText roomLength;
    private EditText roomWidth;
    private EditText roomHeight;

    /**
     * Only looks up the input views. Spinners, labels and validation are wired later in
     * onActivityCreated, once the hosting activity is available.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        roomLength = (EditText)view.findViewById(R.id.float_roomLength);
        roomWidth = (EditText)view.findViewById(R.id.float_roomWidth);
        roomHeight = (EditText)view.findViewById(R.id.float_roomHeight);
        sheetLength = (EditText)view.findViewById(R.id.d_sheet_length);
        sheetWidth = (EditText)view.findViewById(R.id.d_sheet_width);
        cdLength = (EditText)view.findViewById(R.id.d_cd_length);
        udLength = (EditText)view.findViewById(R.id.d_ud_length);
        price3Edit = (EditText)view.findViewById(R.id.price3);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Activity activity = this.activity;
        final String[] stringArray;
        // A unitSystem of 1 selects drywall_sheet_dimens and any other value selects
        // drywall_sheet_dimens_imperial. The listener indexes this same array, so its positions
        // match the adapter's.
        if (resultHolder.unitSystem == 1)
        {
            stringArray = getResources().getStringArray(R.array.drywall_sheet_dimens);
        } else {
            stringArray = getResources().getStringArray(R.array.drywall_sheet_dimens_imperial);
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, stringArray);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        final Spinner spinnerDimen = (Spinner) activity.findViewById(R.id.spinner_drywall_dimens);
        spinnerDimen.setAdapter(adapter);
        // An Android Spinner reports its initial selection once it is laid out, so the sheet
        // fields are filled from the first entry without a tap.
        spinnerDimen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                final String value = stringArray[i];
                // The match is against the localized R.string.other text, so the free-entry item
                // must equal that string exactly. Choosing it clears both sheet fields and moves
                // focus to the length.
                if (value.equals(getString(R.string.other))) {
                    sheetLength.setText("");
                    sheetWidth.setText("");
                    sheetLength.setFocusableInTouchMode(true);
                    sheetLength.requestFocus();
                } else {
                    // Every other entry must read length x width with a lowercase x. Index 0 goes
                    // to length and index 1 to width, so "2.5x1.2" gives 2.5 and 1.2.
                    final String[] values = value.split("x");
                    sheetLength.setText(values[0]);
                    sheetWidth.setText(values[1]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Both the cd and ud length fields start from the same FrameEstimator.unitDigits() text.
        cdLength.setText(FrameEstimator.unitDigits());
        udLength.setText(FrameEstimator.unitDigits());
        unitController.setTextByTag("unitFL", resultHolder.getLengthUnit());
        unitController.setTextByTag("unitTL", resultHolder.getDetailLengthUnit());
        unitController.setTextByTag("unitCurrency", currency);
        // Needs rootView and unitController from the superclass. It must exist before the next
        // lines hand it to spinnerController as its listener.
        calculatorHelper = new BlockPanel(this.activity, rootView, unitController).enableDoors().enableWindows();

        spinnerController.setThreeInputFields(roomLength, roomWidth, roomHeight);
        spinnerController.listener = calculatorHelper;

        // These seven fields get watchers. The door and window sizes held by the BlockPanel are
        // not in the list.
        validator.fields = new EditText[] {roomLength, roomWidth, roomHeight, sheetLength, sheetWidth, cdLength, udLength};
        validator.addWatchers();

        // The screen-view event is sent only on a fresh start, because a recreated fragment has a
        // non-null savedInstanceState. Analytics counts as on when the preference is unset.
        if (AppSettings.getBoolean("pref_analytics", true) && savedInstanceState == null)
        {
            tracker.send(MapBuilder.createEvent("Calculator", "Screen view", "Drywall", null).build());
        }
    }

    @Override
    protected final void onDataLoaded(List<Project> entries)
    {
        spinnerController.setProjectsAndFillBlocks(entries);
    }

    @Override
    protected final void calculate()
    {
        // FrameEstimator reads the EditTexts itself. Its numeric sheetLength and sheetWidth
        // fields, used below, are separate from this fragment's EditTexts of the same name.
        FrameEstimator frame = new FrameEstimator(resultHolder, roomLength, roomWidth, roomHeight,
                calculatorHelper.getDoorWidths(), calculatorHelper.getDoorHeights(),
                calculatorHelper.getWindowWidths(), calculatorHelper.getWindowHeights(),
                sheetLength, sheetWidth, udLength, cdLength);

        // "#.##" keeps at most two decimals, drops trailing zeros and adds no grouping. Replacing
        // the comma turns a locale result such as "12,35" into "12.35", so 12.3456 is stored as
        // "12.35".
        String area = String.valueOf(new DecimalFormat("#.##").format(frame.netArea()).replace(",", "."));

        String sizeTextA = FormTextUtils.formatDimensions(sheetLength, sheetWidth);
        String sizeTextB = FormTextUtils.TextValues.getEditTextOrNull(udLength);
        String sizeTextC = FormTextUtils.TextValues.getEditTextOrNull(cdLength);

        CalcResult result = new CalcResult();
        result.calcId = getArguments().getInt("cid");
        result.type = 20;

        // Larger areas get a smaller waste allowance
        int roundedArea = (int) Math.ceil(frame.netArea());
        // The area is rounded up before comparing, so a metric area of 10.2 counts as 11 and gets
        // 1.2. The imperial limits are 107 and 215. In each system the three branches cover every
        // integer, so wasteFactor is set before packs1 reads it.
        if (frame.unitConverter.isMetric()) {
            if (roundedArea <= 10) {
                frame.wasteFactor = 1.3;
            } else if (roundedArea > 10 && roundedArea <= 20) {
                frame.wasteFactor = 1.2;
            } else if (roundedArea > 20) {
                frame.wasteFactor = 1.1;
            }
        } else if (roundedArea <= 107) {
            frame.wasteFactor = 1.3;
        } else if (roundedArea > 107 && roundedArea <= 215) {
            frame.wasteFactor = 1.2;
        } else if (roundedArea > 215) {
            frame.wasteFactor = 1.1;
        }

        // Net area is divided by one sheet's area, multiplied by the waste factor and rounded up.
        // For example, 24 / (2.5 × 1.2) = 8, and 8 × 1.1 = 8.8, so 9 sheets.
        result.packs1 = String.valueOf((int) Math.ceil(frame.netArea() / (frame.sheetLength * frame.sheetWidth) * frame.wasteFactor));
        // Rounded up to whole units: a totalLength of 37 with a unitLength of 3 gives 12.33, so
        // 13.
        result.packs2 = String.valueOf((int) Math.ceil(frame.totalLength() / frame.unitLength));
        result.packs3 = String.valueOf(frame.pieceCount());
        result.value1 = area;
        result.value2 = sizeTextA;
        result.value3 = sizeTextB;
        result.value4 = sizeTextC;
        // price1 and price2 come from the superclass inputs. price3 comes from the field bound in
        // onViewCreated.
        result.price1 = FormTextUtils.TextValues.getEditTextOrNull(priceInput);
        result.price2 = FormTextUtils.TextValues.getEditTextOrNull(price2Input);
        result.price3 = FormTextUtils.TextValues.getEditTextOrNull(price3Edit);
        result.currency = currency;
        // label stores the project spinner's position and projectName its name, so the result is
        // tied to the chosen project.
        result.label = spinnerController.selectedPosition;
        result.projectName = spinnerController.getSelectedProjectName();

        repository.post(result);
    }

    @Override
    protected final void initCalculator()
    {
        loader.setTitleRes(R.string.section_drywall);
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.fragment_drywall;
    }
}
