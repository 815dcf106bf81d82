/*
 * Links three price fields so that editing one recomputes another: second = first / third, and
 * first = second × third. Editing third recomputes second from first. Each watcher removes the
 * watchers of the fields it writes in beforeTextChanged and adds them back in afterTextChanged, so
 * its own updates do not start a chain of recalculations. Results show up to two decimals with a
 * dot separator.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import java.text.DecimalFormat;

public final class PriceFormatter {

    /**
     * One formatter is shared by every watcher. Its separator follows the default locale, which is
     * why each result replaces a comma with a dot.
     */
    static DecimalFormat formatter = new DecimalFormat("#.##");
    /**
     * Only the watchers from the most recent bind are kept here. Every watcher detaches and
     * reattaches whatever these fields hold at that moment.
     */
    static TextWatcher reverseWatcher;
    static TextWatcher forwardWatcher;

    public static void bindPriceFields(final EditText first, final EditText second, final EditText third) {

        third.addTextChangedListener(new TextWatcher() {

            double value1;
            double value2;

            @Override
            public void onTextChanged(CharSequence s, int start,
                    int before, int count) {
                // Recalculates only when getEditTextOrNull returns a value for first or second.
                // For example, first 12 and third 4 give second "3".
                if (ViewUtils.textValues.getEditTextOrNull(first) != null
                        || ViewUtils.textValues.getEditTextOrNull(second) != null) {

                    value1 = NumberParser.parseDouble(first);
                    value2 = NumberParser.parseDouble(third);
                    // An empty or zero third field clears both other fields instead of dividing by
                    // zero.
                    if (ViewUtils.textValues.getEditTextOrNull(third) == null || value2 == 0) {
                        first.setText("");
                        second.setText("");
                    } else {
                        second.setText(String.valueOf(formatter.format(value1 / value2).replace(",", ".")));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
                // Detach the other watchers so the updates below do not trigger them
                first.removeTextChangedListener(forwardWatcher);
                second.removeTextChangedListener(reverseWatcher);
            }

            @Override
            public void afterTextChanged(Editable s) {
                first.addTextChangedListener(forwardWatcher);
                second.addTextChangedListener(reverseWatcher);
            }
        });

        second.addTextChangedListener(reverseWatcher = new TextWatcher() {

            double value1;
            double value2;

            @Override
            public void onTextChanged(CharSequence s, int start,
                    int before, int count) {
                Log.e("onTextChanged", "price2");
                // For example, second 2.5 and third 4 give first "10". A zero in second clears
                // first.
                if (ViewUtils.textValues.getEditTextOrNull(third) != null) {
                    value1 = NumberParser.parseDouble(second);
                    value2 = NumberParser.parseDouble(third);

                    if (value1 == 0) {
                        first.setText("");
                    } else {
                        first.setText(String.valueOf(formatter.format(value1 * value2).replace(",", ".")));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
                Log.e("beforeTextChanged", "price2");
                // Only first's watcher is detached, because first is the only field this watcher
                // writes.
                first.removeTextChangedListener(forwardWatcher);

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("afterTextChanged", "price2");
                first.addTextChangedListener(forwardWatcher);
            }
        });
        first.addTextChangedListener(forwardWatcher = new TextWatcher() {

            double value1;
            double value2;

            @Override
            public void onTextChanged(CharSequence s, int start,
                    int before, int count) {
                if (ViewUtils.textValues.getEditTextOrNull(third) != null) {
                    value1 = NumberParser.parseDouble(first);
                    value2 = NumberParser.parseDouble(third);

                    // A zero in first clears second. Otherwise second is first divided by third,
                    // so first 12 and third 4 give "3".
                    if (value1 == 0) {
                        second.setText("");
                    } else {
                        second.setText(String.valueOf(formatter.format(value1 / value2).replace(",", ".")));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
                // Detaching the reverse watcher stops the write to second from recomputing first.
                second.removeTextChangedListener(reverseWatcher);

            }

            @Override
            public void afterTextChanged(Editable s) {
                second.addTextChangedListener(reverseWatcher);
            }
        });
    }
}
