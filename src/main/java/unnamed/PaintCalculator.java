/*
 * Estimates a count for two rectangles from values read once in the constructor. The area divided
 * by coverage gives a base, each coat from the second up to coats adds a shrinking share of that
 * base, and the sum is rounded up. The fields are snapshots, so later edits to the inputs need a
 * new instance.
 */
package unnamed;

import android.widget.EditText;

public final class PaintCalculator {
    double widthA, lengthA, widthB, lengthB, coverage;
    int coats;
    public double packSize;

    public PaintCalculator(EditText widthAInput, EditText lengthAInput, EditText widthBInput, EditText lengthBInput, EditText coverageInput, EditText coatsInput, EditText packSizeInput) {
        this.widthA = NumberParser.parseDouble(widthAInput);
        this.lengthA = NumberParser.parseDouble(lengthAInput);
        this.widthB = NumberParser.parseDouble(widthBInput);
        this.lengthB = NumberParser.parseDouble(lengthBInput);
        this.coverage = NumberParser.parseDouble(coverageInput);
        // Throws NumberFormatException for empty or non-integer text such as "2.5".
        this.coats = Integer.parseInt(coatsInput.getText().toString());
        this.packSize = NumberParser.parseDouble(packSizeInput);
    }

    public final double  totalArea() {
        // An empty second pair parses to 0 and adds nothing.
        return widthA * lengthA + widthB * lengthB;
    }

    /**
     * count = base * (1 + 1.6*(1/2 + ... + 1/coats)). Example: area 10 and coverage 2 give base 5;
     * coats 3 gives 5 + 4 + 2.67, rounded up to 12. With coats of 1 or less, only the base
     * counts.
     */
    public final int roundedCount() {
        double factor = 1.6;
        // A coverage of 0 makes current Infinity or NaN, and the int cast of its ceiling then
        // gives Integer.MAX_VALUE or 0.
        double current = totalArea() / coverage;
        double count = current;
        for (int i = 2; i <= coats; i++) {
            count += factor / i * current;
        }
        return (int) Math.ceil(count);
    }
}
