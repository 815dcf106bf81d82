/*
 * Shows a saved grout note. After the base fragment's setup it fills one input, both results,
 * price and cost from the stored values, labels the mass unit, and links price and cost to the
 * first result.
 */
package unnamed;

import android.os.Bundle;

import com.beldetia.homerepair.R;

public final class GroutNoteFragment extends BaseNoteFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        field1Field.setText(field1Value);
        resultField.setText(resultValue);
        result2Field.setText(result2Value);
        priceField.setText(priceValue);
        costField.setText(costValue);


        unitSelector.setTextByTag("unitMASS", unitConverter.getWeightUnit());

        viewHelper.bindPriceCost(resultField);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.note_grout;
    }
}
