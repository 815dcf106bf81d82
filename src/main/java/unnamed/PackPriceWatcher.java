/*
 * Keeps a quotient and a product in step with an amount the user types. On each change of the
 * watched field it rereads the amount and the rate, then writes the quotient. When firstInput
 * holds a value other than "0", it also writes firstInput times the amount.
 * InputBinder.secondTotalWatcher is off quotientField from beforeTextChanged to afterTextChanged,
 * which the TextWatcher contract runs around onTextChanged, so that watcher never sees this
 * watcher's own write.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Watches amountInput and does nothing while the rate is null. Otherwise quotientField = amount /
 * rate, e.g. 10 and 4 give "2.5", and resultField = firstInput * amount.
 * In the tile note it watches the price per pack; the rate is the pack size and quotientField the price per area unit.
 */
final class PackPriceWatcher
        implements TextWatcher {

    final EditText amountInput;
    final EditText quotientField;
    final EditText firstInput;
    final EditText resultField;

    double amount, ratio;
    /**
     * Only read here, and it may be a plain TextView rather than an EditText.
     */
    final TextView rateView;

    PackPriceWatcher(TextView textView, EditText amountInput, EditText quotientField, EditText firstInput, EditText resultField) {
        this.rateView = textView;
        this.amountInput = amountInput;
        this.quotientField = quotientField;
        this.firstInput = firstInput;
        this.resultField = resultField;
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {

        if (FormTextUtils.textValues.getTextViewOrNull(rateView) != null) {  // прверяем на null ставку

            // Both values come from the views, not from the callback's sequence, so each change
            // uses the current texts.
            amount = NumberParser.parseDouble(amountInput);
            ratio = NumberParser.parseDouble(rateView);

            // A zero amount clears the field instead of showing "0".
            if (amount != 0) {
                // With a rate of 0 and a nonzero amount the division gives Infinity. The comma
                // replace keeps the separator a dot, so NumberParser's Double.parseDouble can read
                // the text back.
                quotientField.setText(String.valueOf(InputBinder.decimalFormat.format(amount / ratio).replace(",", ".")));
            } else {
                quotientField.setText("");
            }

            // Only the exact text "0" is skipped, so "0.0" still writes 0. When skipped,
            // resultField keeps its previous text.
            if (FormTextUtils.textValues.getEditTextOrNull(firstInput) != null && !FormTextUtils.textValues.getEditTextOrNull(firstInput).equals("0")) {
                double secondValue = NumberParser.parseDouble(firstInput);
                // Multiplies by the unrounded amount itself, unlike AreaPriceWatcher, which
                // reads back its rounded target field.
                resultField.setText(String.valueOf(InputBinder.decimalFormat.format(secondValue * amount).replace(",", ".")));
            }

        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Detaches secondTotalWatcher so the write to quotientField does not fire it.
        quotientField.removeTextChangedListener(InputBinder.secondTotalWatcher);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        quotientField.addTextChangedListener(InputBinder.secondTotalWatcher);
    }
}
