/*
 * Shows a saved plywood note. It fills two inputs, one result, price and cost, then labels units
 * and links cost to the result.
 */
package unnamed;

import android.os.Bundle;

import com.beldetia.homerepair.R;

public final class PlywoodNoteFragment extends BaseNoteFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        field1Field.setText(field1Value);
        field2Field.setText(field2Value);
        resultField.setText(resultValue);
        priceField.setText(priceValue);
        costField.setText(costValue);


        // Two tags are labelled here, detail length and area, so this layout shows both kinds of
        // unit.
        unitSelector.setTextByTag("unitTL", unitConverter.getDetailLengthUnit());
        unitSelector.setTextByTag("unitSQ", unitConverter.getAreaUnit());

        viewHelper.bindPriceCost(resultField);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.note_plywood;
    }
}
