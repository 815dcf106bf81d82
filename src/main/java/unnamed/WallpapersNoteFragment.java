/*
 * Shows a saved wallpaper note. It binds price and cost to the result, labels the length unit,
 * then fills the result, price, cost and first input from the stored values.
 */
package unnamed;

import android.os.Bundle;

import com.beldetia.homerepair.R;

public final class WallpapersNoteFragment extends BaseNoteFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Here the binding runs before the stored texts are set, which is the reverse of the order
        // in the other note fragments.
        viewHelper.bindPriceCost(resultField);

        unitSelector.setTextByTag("unitFL", unitConverter.getLengthUnit());

        resultField.setText(resultValue);
        priceField.setText(priceValue);
        costField.setText(costValue);
        field1Field.setText(field1Value);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.note_wallpapers;
    }
}
