/*
 * Shows a drywall note with three results, each with its own price, combined into one cost through
 * bindThreeProductSum. It then labels the length, detail length and area units from the note's
 * unit converter. super.onActivityCreated must run first, since it creates viewHelper,
 * unitSelector and unitConverter.
 */
package unnamed;

import android.os.Bundle;

import com.beldetia.homerepair.R;

public final class DrywallNoteFragment extends BaseNoteFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The binding is attached before the stored values are filled in, unlike the other note
        // screens, which bind after setting their text.
        viewHelper.bindThreeProductSum(resultField, result2Field, result3Field,
                priceField, price2Field, price3Field, costField);

        field1Field.setText(field1Value);
        field2Field.setText(field2Value);
        field3Field.setText(field3Value);
        field4Field.setText(field4Value);
        resultField.setText(resultValue);
        result2Field.setText(result2Value);
        result3Field.setText(result3Value);
        priceField.setText(priceValue);
        price2Field.setText(price2Value);
        price3Field.setText(price3Value);
        costField.setText(costValue);


        unitSelector.setTextByTag("unitFL", unitConverter.getLengthUnit());
        unitSelector.setTextByTag("unitTL", unitConverter.getDetailLengthUnit());
        unitSelector.setTextByTag("unitSQ", unitConverter.getAreaUnit());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.note_drywall;
    }
}
