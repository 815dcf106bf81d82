/*
 * Restores a screed note with two results and two prices. After the stored values are set, both
 * result and price pairs are passed with cost to bindTwoProductSum; super.onActivityCreated must
 * run first because it creates viewHelper.
 */
package unnamed;

import android.os.Bundle;

import com.beldetia.homerepair.R;

public final class ScreedNoteFragment extends BaseNoteFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        field1Field.setText(field1Value);
        field2Field.setText(field2Value);
        field3Field.setText(field3Value);
        resultField.setText(resultValue);
        result2Field.setText(result2Value);
        priceField.setText(priceValue);
        price2Field.setText(price2Value);
        costField.setText(costValue);

        viewHelper.bindTwoProductSum(resultField, result2Field, priceField, price2Field, costField);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.note_screed;
    }
}
