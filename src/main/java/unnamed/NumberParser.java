/*
 * Gives the calculators and watchers numbers from field text, and the TextView overloads read
 * getText and hand it to the String ones.
 */
package unnamed;

import android.widget.TextView;

/** Reads numbers from input; empty input, or no field at all, counts as 0. */
public final class NumberParser {

    public static double parseDouble(String text) {
        // Only null and zero-length text give 0. Blank text or a comma decimal such as "1,5"
        // throws NumberFormatException.
        return text == null || text.length() == 0 ? 0 : Double.parseDouble(text);
    }

    public static double parseDouble(TextView view) {
        return view == null ? 0 : parseDouble(view.getText().toString());
    }

    public static float parseFloat(String text) {
        return text == null || text.length() == 0 ? 0 : Float.parseFloat(text);
    }

    public static float parseFloat(TextView view) {
        return parseFloat(view.getText().toString());
    }
}
