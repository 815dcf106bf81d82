/*
 * Shows a saved paint note. After the base setup it fills four inputs, two results, price and cost
 * from the stored values.
 */
package unnamed;

import android.os.Bundle;

import com.beldetia.homerepair.R;

public final class PaintNoteFragment extends BaseNoteFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        field1Field.setText(field1Value);
        field2Field.setText(field2Value);
        field3Field.setText(field3Value);
        field4Field.setText(field4Value);
        resultField.setText(resultValue);
        result2Field.setText(result2Value);
        priceField.setText(priceValue);
        costField.setText(costValue);

        // Only the area unit tag is labelled, so every unit label in this layout follows the
        // converter's area unit.
        unitSelector.setTextByTag("unitSQ", unitConverter.getAreaUnit());

        // The first result, not the second, is what drives the price and cost link here.
        viewHelper.bindPriceCost(resultField);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.note_paint;
    }
}
