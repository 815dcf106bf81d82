/*
 * TextWatcher on quantityInput that recomputes two derived fields on every change. It formats them
 * with InputBinder.decimalFormat and turns a decimal comma into a dot. Which formula runs depends
 * on whether rateView yields text. It shares InputBinder.firstTotalWatcher with the rest of the
 * form and keeps it off targetField for the length of each change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Watches quantityInput. With a rate: targetField = quantity * rate, then resultField = firstInput
 * * targetField. Without a rate: resultField = secondInput * quantityInput.
 * In the tile note it watches the price per area unit; the rate is the pack size and targetField the price per pack.
 */
final class AreaPriceWatcher
        implements TextWatcher {
    /**
     * quantity and rate are kept on the instance but are read only within the onTextChanged call
     * that sets them.
     */
    double quantity;
    double rate;
    final TextView rateView;

    final EditText firstInput;
    final EditText secondInput;

    final EditText quantityInput;
    final EditText targetField;
    final EditText resultField;

    /**
     * The argument order differs from the field order: editText2 becomes firstInput and editText4
     * becomes secondInput.
     */
    AreaPriceWatcher(TextView textView, EditText quantityInput, EditText targetField, EditText editText2, EditText resultField, EditText editText4) {
        this.rateView = textView;
        this.quantityInput = quantityInput;
        this.targetField = targetField;
        this.firstInput = editText2;
        this.resultField = resultField;
        this.secondInput = editText4;
    }


    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        if (FormTextUtils.textValues.getTextViewOrNull(rateView) != null) {  // прверяем на null ставку

            quantity = NumberParser.parseDouble(quantityInput);
            rate = NumberParser.parseDouble(rateView);
            // A zero quantity clears targetField instead of showing "0".
            if (quantity != 0) {
                // Example: quantity 2 and rate 1.5 put 3, as formatted by decimalFormat, into
                // targetField.
                targetField.setText(String.valueOf(InputBinder.decimalFormat.format((quantity * rate)).replace(",", ".")));
            } else
                targetField.setText("");

            // Leaves resultField untouched when firstInput is empty or exactly "0"; text like
            // "0.0" still goes to the else branch.
            if (FormTextUtils.textValues.getEditTextOrNull(firstInput) == null || FormTextUtils.textValues.getEditTextOrNull(firstInput).equals("0")) {

            } else {
                double secondValue = NumberParser.parseDouble(firstInput);
                // Reads targetField back after it was just written, so the product uses the
                // rounded value: quantity 3 and rate 0.333 show "1", and firstInput 10 then gives
                // 10, not 9.99.
                double price = NumberParser.parseDouble(targetField);

                resultField.setText(String.valueOf(InputBinder.decimalFormat.format(secondValue * price).replace(",", ".")));


            }
        } else {

            // Without a rate, targetField is left as it was and resultField takes the direct
            // product: 12 times 3.5 gives 42.
            double aValue = NumberParser.parseDouble(quantityInput);
            double bValue = NumberParser.parseDouble(secondInput);
            resultField.setText(String.valueOf(InputBinder.decimalFormat.format((bValue * aValue)).replace(",", ".")));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Detaches firstTotalWatcher so the writes to targetField in onTextChanged do not fire it.
        // afterTextChanged reattaches it.
        targetField.removeTextChangedListener(InputBinder.firstTotalWatcher);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The watcher is added whether or not it was attached before, so after the first change
        // targetField always carries it.
        targetField.addTextChangedListener(InputBinder.firstTotalWatcher);
    }
}
