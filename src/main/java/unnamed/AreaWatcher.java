/*
 * TextWatcher that fills result with the product of second and third while first gives null text,
 * and otherwise leaves result alone. Around each change it lifts the two shared total watchers off
 * dependent and third. They stay detached while the change is processed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * result = second * third, written only while first gives null text, so it fills the gap when
 * first is empty.
 * In the tile note: cost = area * price per area unit while packs is empty.
 */
final class AreaWatcher
        implements TextWatcher {

    final EditText first;
    final EditText second;
    final EditText third;
    final EditText result;
    final EditText dependent;

    /**
     * The arguments keep the same order as the fields.
     */
    AreaWatcher(EditText first, EditText second, EditText third, EditText result, EditText dependent) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.result = result;
        this.dependent = dependent;
    }

    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Once first has text this watcher writes nothing, so result keeps its last value.
        if (FormTextUtils.textValues.getEditTextOrNull(first) == null) {
            double aValue = NumberParser.parseDouble(second);
            double bValue = NumberParser.parseDouble(third);
            result.setText(String.valueOf(InputBinder.decimalFormat.format(aValue * bValue).replace(",", ".")));
        }
    }

    /**
     * Same detach and reattach pairing as PacksWatcher. dependent and third must hold
     * firstTotalWatcher and secondTotalWatcher respectively.
     */
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        dependent.removeTextChangedListener(InputBinder.firstTotalWatcher);
        third.removeTextChangedListener(InputBinder.secondTotalWatcher);
    }

    /**
     * Both watchers are added back every time, whether or not beforeTextChanged found them
     * attached.
     */
    public final void afterTextChanged(Editable s) {
        dependent.addTextChangedListener(InputBinder.firstTotalWatcher);
        third.addTextChangedListener(InputBinder.secondTotalWatcher);
    }
}
