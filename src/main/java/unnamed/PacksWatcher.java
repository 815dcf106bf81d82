/*
 * Multiplies two fields into a third whenever the watched field changes. For the length of that
 * change, InputBinder.firstTotalWatcher is taken off factorB and secondTotalWatcher off dependent,
 * and both are put back afterwards. Those watchers therefore do not run on the writes this update
 * causes.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * result = factorA * factorB, written only when both fields give non-null text.
 * In the tile note: cost = packs * price per pack.
 */
final class PacksWatcher
        implements TextWatcher {

    final EditText factorA;
    final EditText factorB;
    final EditText result;
    final EditText dependent;

    PacksWatcher(EditText factorA, EditText factorB, EditText result, EditText dependent) {
        this.factorA = factorA;
        this.factorB = factorB;
        this.result = result;
        this.dependent = dependent;
    }

    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // When either getEditTextOrNull call gives null, nothing is written and result keeps its
        // old text.
        if (FormTextUtils.textValues.getEditTextOrNull(factorA) != null && FormTextUtils.textValues.getEditTextOrNull(factorB) != null) {
            double aValue = NumberParser.parseDouble(factorA);
            double bValue = NumberParser.parseDouble(factorB);
            // The comma replace keeps a dot separator, which NumberParser can parse back from
            // result.
            result.setText(String.valueOf(InputBinder.decimalFormat.format(aValue * bValue).replace(",", ".")));
        }
    }

    /**
     * Both watchers are removed while the watched field changes and added back in
     * afterTextChanged. factorB and dependent must be the fields those watchers were registered on
     * in bindDependentTotals; otherwise afterTextChanged attaches them to a new field.
     */
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        factorB.removeTextChangedListener(InputBinder.firstTotalWatcher);
        dependent.removeTextChangedListener(InputBinder.secondTotalWatcher);
    }

    public final void afterTextChanged(Editable s) {
        factorB.addTextChangedListener(InputBinder.firstTotalWatcher);
        dependent.addTextChangedListener(InputBinder.secondTotalWatcher);
    }
}
