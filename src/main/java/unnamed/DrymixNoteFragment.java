/*
 * Restores a dry-mix note into its fields and changes the second result's label according to the
 * project type. InputBinder then ties price and cost to the first result. super.onActivityCreated
 * runs first because it creates viewHelper and reads the views.
 */
package unnamed;

import android.os.Bundle;
import android.widget.TextView;

import com.beldetia.homerepair.R;

public final class DrymixNoteFragment extends BaseNoteFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        TextView viewById = rootView.findViewById(R.id.note_result2_text);

        field1Field.setText(field1Value);
        field2Field.setText(field2Value);
        field3Field.setText(field3Value);
        field4Field.setText(field4Value);
        resultField.setText(resultValue);
        result2Field.setText(result2Value);
        priceField.setText(priceValue);
        costField.setText(costValue);

        // Type 10 labels the second result as putty weight and type 11 as plaster weight; any
        // other type keeps the label from the layout.
        if (projectType == 10) {
            viewById.setText(R.string.putty_weight);
        } else if (projectType == 11) {
            viewById.setText(R.string.plaster_weight);
        }
        viewHelper.bindPriceCost(resultField);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.note_drymix;
    }
}
