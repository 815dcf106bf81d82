/*
 * Attaches TextWatcher listeners to EditText fields so that each edit recomputes derived values
 * from the fields' current text and writes them into other fields; static helpers run the same
 * sums on plain strings. Every result goes through one shared two-decimal DecimalFormat, and all
 * paths except bindPriceCost turn a comma into a dot. bindDependentTotals is static and hands its
 * four-field logic to separate watcher classes, while the instance methods build anonymous
 * watchers; bindPriceCost needs the rootView constructor because it looks its fields up in that
 * view. Because setText on a watched field fires that field's listeners, writing into a field that
 * is also an input can trigger further updates.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetia.homerepair.R;

import java.text.DecimalFormat;

//расчет неизвестных значений в формах по известным и разослать их
public final class InputBinder {

    /**
     * Hold the watchers built by the latest bindDependentTotals call; each call replaces them, and
     * the two package-private ones can be reached by other classes in this package.
     */
    private static TextWatcher packsWatcher, areaWatcher;
    static TextWatcher firstTotalWatcher, secondTotalWatcher;
    private View rootView;

    /**
     * Keeps at most two fraction digits and drops trailing zeros, so 3.3325 prints as 3.33 and
     * 7.50 as 7.5; the decimal separator follows the default locale, which is why most results
     * replace a comma with a dot.
     */
    static DecimalFormat decimalFormat = new DecimalFormat("#.##");

    /**
     * Leaves rootView null, so calling bindPriceCost on an instance built this way throws
     * NullPointerException at findViewById.
     */
    @Deprecated
    public InputBinder() {
    }

    /**
     * Keeps the view whose children bindPriceCost looks up; the other methods receive their fields
     * directly.
     */
    public InputBinder(View rootView) {
        this.rootView = rootView;
    }

    /**
     * Wires four mutually dependent fields. factor1 sets total2 = factor1 * factor3. factor2 sets
     * total2 = factor2 * total1 while factor1 is empty. With a rate shown, total1 sets factor3 =
     * total1 * rate and factor3 sets total1 = factor3 / rate.
     * The tile note passes packs, area, price per pack, price per area unit, cost and the pack
     * size, in that order.
     */
    public static void bindDependentTotals(final EditText factor1,
                                          final EditText factor2, final EditText factor3,
                                          final EditText total1,final EditText total2,
                                          final TextView rateView) {
        // Only factor1, factor2, total1 and factor3 get listeners; total2 gets none here, and each
        // new watcher is also stored in a static field.
        factor1.addTextChangedListener(packsWatcher = new PacksWatcher(factor1,factor3,total2,total1));
        factor2.addTextChangedListener(areaWatcher = new AreaWatcher(factor1,factor2,total1,total2,factor3));
        total1.addTextChangedListener(secondTotalWatcher = new AreaPriceWatcher(rateView, total1, factor3, factor1, total2, factor2));
        factor3.addTextChangedListener(firstTotalWatcher = new PackPriceWatcher(rateView, factor3, total1, factor1, total2));
    }


    /**
     * Sets cost to quantity times price whenever either field changes; price and cost are found by
     * id in rootView, so that view must contain both, and the product is float, e.g. 3 and 2.5
     * give "7.5". Unlike the other methods, the separator chosen by the formatter is left as it
     * is.
     */
    public final void bindPriceCost(final EditText quantity) {
        final EditText price = rootView.findViewById(R.id.price);
        final EditText cost = rootView.findViewById(R.id.cost);
        price.addTextChangedListener(new TextWatcher() {
            @Override
            public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // By the time onTextChanged runs, the edited field already holds its new text, so
                // both values read here are current.
                float quantityValue = NumberParser.parseFloat( quantity);
                float priceValue = NumberParser.parseFloat( price);
                cost.setText(String.valueOf(decimalFormat.format(quantityValue * priceValue)));
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void afterTextChanged(Editable s) {

            }
        });
        // Same calculation as the price listener, so the cost matches whichever of the two fields
        // the user edits last.
        quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
                float quantityValue = NumberParser.parseFloat( quantity);
                float priceValue = NumberParser.parseFloat(price);
                cost.setText(String.valueOf(decimalFormat.format(quantityValue * priceValue)));
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Writes A*C + B*D to output on every change to any of the four inputs, parsing as double: A
     * 2, B 3, C 4, D 5 give 8 + 15 = "23". output gets no listener from this method, so writing it
     * does not re-enter these watchers.
     */
    public final void bindTwoProductSum(final EditText inputA, final EditText inputB, final EditText inputC, final EditText inputD, final EditText output) {
        // The four watchers have identical bodies, so the order they are registered in does not
        // affect the result.
        inputC.addTextChangedListener(new TextWatcher() {
            public final void afterTextChanged(Editable s) {
            }

            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
                double aValue = NumberParser.parseDouble(inputA);
                double bValue = NumberParser.parseDouble(inputB);
                double cValue = NumberParser.parseDouble(inputC);
                double dValue = NumberParser.parseDouble(inputD);
                // The comma is swapped for a dot after formatting, so locales with a comma
                // separator still show a dot.
                output.setText(String.valueOf(decimalFormat.format((aValue * cValue + bValue * dValue))).replace(",", "."));
            }
        });
        inputD.addTextChangedListener(new TextWatcher() {
            public final void afterTextChanged(Editable s) {
            }

            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
                double aValue = NumberParser.parseDouble(inputA);
                double bValue = NumberParser.parseDouble(inputB);
                double cValue = NumberParser.parseDouble(inputC);
                double dValue = NumberParser.parseDouble(inputD);
                output.setText(String.valueOf(decimalFormat.format((aValue * cValue + bValue * dValue))).replace(",", "."));
            }
        });
        inputA.addTextChangedListener(new TextWatcher() {
            public final void afterTextChanged(Editable s) {
            }

            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
                double aValue = NumberParser.parseDouble(inputA);
                double bValue = NumberParser.parseDouble(inputB);
                double cValue = NumberParser.parseDouble(inputC);
                double dValue = NumberParser.parseDouble(inputD);
                output.setText(String.valueOf(decimalFormat.format((aValue * cValue + bValue * dValue))).replace(",", "."));
            }
        });
        inputB.addTextChangedListener(new TextWatcher() {
            public final void afterTextChanged(Editable s) {
            }

            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
                double aValue = NumberParser.parseDouble(inputA);
                double bValue = NumberParser.parseDouble(inputB);
                double cValue = NumberParser.parseDouble(inputC);
                double dValue = NumberParser.parseDouble(inputD);
                output.setText(String.valueOf(decimalFormat.format((aValue * cValue + bValue * dValue))).replace(",", "."));
            }
        });
    }

    /**
     * Pairs the first three inputs with the last three: output = A*D + B*E + C*F, so 1, 2, 3, 4,
     * 5, 6 give 4 + 10 + 18 = "32". Each of the six fields recomputes the whole sum on change, in
     * the same way as bindTwoProductSum.
     */
    public final void bindThreeProductSum(final EditText inputA, final EditText inputB, final EditText inputC, final EditText inputD, final EditText inputE, final EditText inputF, final EditText output) {
        // Listeners go on in D, E, F, A, B, C order; with identical bodies, the order has no
        // effect on output.
        inputD.addTextChangedListener(new TextWatcher() {
            public final void afterTextChanged(Editable s) {
            }

            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
                double aValue = NumberParser.parseDouble(inputA);
                double bValue = NumberParser.parseDouble(inputB);
                double cValue = NumberParser.parseDouble(inputC);
                double dValue = NumberParser.parseDouble(inputD);
                double eValue = NumberParser.parseDouble(inputE);
                double fValue = NumberParser.parseDouble(inputF);
                output.setText(String.valueOf(decimalFormat.format((aValue * dValue + bValue * eValue + cValue * fValue))).replace(",", "."));
            }
        });
        inputE.addTextChangedListener(new TextWatcher() {
            public final void afterTextChanged(Editable s) {
            }

            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
                double aValue = NumberParser.parseDouble(inputA);
                double bValue = NumberParser.parseDouble(inputB);
                double cValue = NumberParser.parseDouble(inputC);
                double dValue = NumberParser.parseDouble(inputD);
                double eValue = NumberParser.parseDouble(inputE);
                double fValue = NumberParser.parseDouble(inputF);
                output.setText(String.valueOf(decimalFormat.format((aValue * dValue + bValue * eValue + cValue * fValue))).replace(",", "."));
            }
        });
        inputF.addTextChangedListener(new TextWatcher() {
            public final void afterTextChanged(Editable s) {
            }

            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
                double aValue = NumberParser.parseDouble(inputA);
                double bValue = NumberParser.parseDouble(inputB);
                double cValue = NumberParser.parseDouble(inputC);
                double dValue = NumberParser.parseDouble(inputD);
                double eValue = NumberParser.parseDouble(inputE);
                double fValue = NumberParser.parseDouble(inputF);
                output.setText(String.valueOf(decimalFormat.format((aValue * dValue + bValue * eValue + cValue * fValue))).replace(",", "."));
            }
        });
        inputA.addTextChangedListener(new TextWatcher() {
            public final void afterTextChanged(Editable s) {
            }

            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
                double aValue = NumberParser.parseDouble(inputA);
                double bValue = NumberParser.parseDouble(inputB);
                double cValue = NumberParser.parseDouble(inputC);
                double dValue = NumberParser.parseDouble(inputD);
                double eValue = NumberParser.parseDouble(inputE);
                double fValue = NumberParser.parseDouble(inputF);
                output.setText(String.valueOf(decimalFormat.format((aValue * dValue + bValue * eValue + cValue * fValue))).replace(",", "."));
            }
        });
        inputB.addTextChangedListener(new TextWatcher() {
            public final void afterTextChanged(Editable s) {
            }

            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
                double aValue = NumberParser.parseDouble(inputA);
                double bValue = NumberParser.parseDouble(inputB);
                double cValue = NumberParser.parseDouble(inputC);
                double dValue = NumberParser.parseDouble(inputD);
                double eValue = NumberParser.parseDouble(inputE);
                double fValue = NumberParser.parseDouble(inputF);
                output.setText(String.valueOf(decimalFormat.format((aValue * dValue + bValue * eValue + cValue * fValue))).replace(",", "."));
            }
        });
        inputC.addTextChangedListener(new TextWatcher() {
            public final void afterTextChanged(Editable s) {
            }

            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
                double aValue = NumberParser.parseDouble(inputA);
                double bValue = NumberParser.parseDouble(inputB);
                double cValue = NumberParser.parseDouble(inputC);
                double dValue = NumberParser.parseDouble(inputD);
                double eValue = NumberParser.parseDouble(inputE);
                double fValue = NumberParser.parseDouble(inputF);
                output.setText(String.valueOf(decimalFormat.format((aValue * dValue + bValue * eValue + cValue * fValue))).replace(",", "."));
            }
        });
    }

    /**
     * String form of bindTwoProductSum's formula, but parsed and multiplied as float, so large or
     * long-fraction values can round differently from the double versions; "1.5", "2", "4", "0.25"
     * give 6 + 0.5 = "6.5".
     */
    public static String twoProductFormatted(String textA, String textB, String textC, String textD) {
        float aValue = NumberParser.parseFloat(textA);
        float bValue = NumberParser.parseFloat(textB);
        float cValue = NumberParser.parseFloat(textC);
        float dValue = NumberParser.parseFloat(textD);

        return String.valueOf(decimalFormat.format((aValue * cValue + bValue * dValue)).replace(",", "."));
    }

    /**
     * String form of bindThreeProductSum's A*D + B*E + C*F in double, giving the same text as the
     * live listener for the same inputs.
     */
    public static String threeProductFormatted(String textA, String textB, String textC, String textD, String textE, String textF) {
        double aValue = NumberParser.parseDouble(textA);
        double bValue = NumberParser.parseDouble(textB);
        double cValue = NumberParser.parseDouble(textC);
        double dValue = NumberParser.parseDouble(textD);
        double eValue = NumberParser.parseDouble(textE);
        double fValue = NumberParser.parseDouble(textF);
        return String.valueOf(decimalFormat.format((aValue * dValue + bValue * eValue + cValue * fValue)).replace(",", "."));
    }

    /**
     * Product of two parsed values, formatted like the others: "2.5" and "3" give "7.5", and "1.5"
     * and "0.5" give "0.75".
     */
    public static String multiplyFormatted(String textValue, String multiplierValue) {
        double leftValue = NumberParser.parseDouble(textValue);
        double rightValue = NumberParser.parseDouble(multiplierValue);
        return String.valueOf(decimalFormat.format(leftValue * rightValue).replace(",", "."));
    }
}
