/*
 * Shows a saved tile note. Project type 17 is handled differently from every other type. In
 * onViewCreated it hides the second result and second price rows. In onActivityCreated it binds
 * only the first result to price and cost, while other types get a combined binding across both
 * results and prices.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;

import com.beldetia.homerepair.R;

public final class TileNoteFragment extends BaseNoteFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // this project type has no second result or second price
        if(projectType == 17) {
            // The findViewById results are used without a null check, so note_tile must contain
            // both rows whenever type 17 is shown.
            TableRow tablerow1 = view.findViewById(R.id.table_row_result2);
            TableRow tablerow2 = view.findViewById(R.id.table_row_price2);
            tablerow1.setVisibility(View.GONE);
            tablerow2.setVisibility(View.GONE);
        }
    }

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


        unitSelector.setTextByTag("unitSL", unitConverter.getSmallLengthUnit());
        unitSelector.setTextByTag("unitSQ", unitConverter.getAreaUnit());
        // The second price label comes from formatting the price_area string with the converter's
        // current area unit.
        price2TextView.setText(String.format(getString(R.string.price_area), unitConverter.getAreaUnit()));

        // This repeats the onViewCreated test: for type 17 the second row is hidden, so only the
        // single result is bound.
        if(projectType == 17) {
            viewHelper.bindPriceCost(resultField);
        } else {
            // Other types tie both results, both prices, cost and the third input together, so a
            // change to one can update the others.
            InputBinder.bindDependentTotals(resultField, result2Field, priceField, price2Field, costField, field3Field);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.note_tile;
    }
}
