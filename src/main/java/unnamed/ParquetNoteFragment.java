/*
 * Shows a saved parquet note. It fills inputs one and three (there is no second input), both
 * results, price and cost, then labels the area unit.
 */
package unnamed;

import android.os.Bundle;

import com.beldetia.homerepair.R;

public final class ParquetNoteFragment extends BaseNoteFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        field1Field.setText(field1Value);
        field3Field.setText(field3Value);
        resultField.setText(resultValue);
        result2Field.setText(result2Value);
        priceField.setText(priceValue);
        costField.setText(costValue);

        unitSelector.setTextByTag("unitSQ", unitConverter.getAreaUnit());

        // Unlike most sibling notes, the second result rather than the first is passed to the
        // price and cost binding.
        viewHelper.bindPriceCost(result2Field);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.note_parquet;
    }
}
