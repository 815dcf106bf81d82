/*
 * Restores a linoleum note, which uses two inputs, one result, a price and a cost. It then binds
 * price and cost to the result after the values are filled in, so the saved cost is shown first.
 */
package unnamed;

import android.os.Bundle;

import com.beldetia.homerepair.R;

public final class LinoleumNoteFragment extends BaseNoteFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        field1Field.setText(field1Value);
        field2Field.setText(field2Value);
        resultField.setText(resultValue);
        priceField.setText(priceValue);
        costField.setText(costValue);

        viewHelper.bindPriceCost(resultField);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.note_linoleum;
    }
}
