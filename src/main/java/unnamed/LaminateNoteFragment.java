/*
 * Restores a laminate note and labels its detail length and area units. The two results, two
 * prices, cost and the third field are tied together through the static bindDependentTotals, which
 * is called after the stored values are set.
 */
package unnamed;

import android.os.Bundle;

import com.beldetia.homerepair.R;

public final class LaminateNoteFragment extends BaseNoteFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        field1Field.setText(field1Value);
        field2Field.setText(field2Value);
        field3Field.setText(field3Value);
        resultField.setText(resultValue);
        result2Field.setText(result2Value);
        price2Field.setText(price2Value);
        priceField.setText(priceValue);
        costField.setText(costValue);


        unitSelector.setTextByTag("unitTL", unitConverter.getDetailLengthUnit());
        unitSelector.setTextByTag("unitSQ", unitConverter.getAreaUnit());
        // The second price label is built from the price_area format string with the area unit, so
        // it reads as a price per unit of area.
        price2TextView.setText(String.format(getString(R.string.price_area), unitConverter.getAreaUnit()));

        InputBinder.bindDependentTotals(resultField, result2Field, priceField, price2Field, costField, field3Field);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.note_laminate;
    }
}
