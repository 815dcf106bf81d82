/*
 * Reads two rectangles and a pack size from fields once at construction. totalArea sums the
 * rectangles, and packSize is kept public, unchanged, for the caller.
 */
package unnamed;

import android.widget.EditText;

public final class ParquetCalculator {
    double widthA, lengthA, widthB, lengthB;
    public double packSize;

    public ParquetCalculator(EditText widthAInput, EditText lengthAInput, EditText widthBInput, EditText lengthBInput, EditText packSizeInput) {
        this.widthA = NumberParser.parseDouble(widthAInput);
        this.lengthA = NumberParser.parseDouble(lengthAInput);
        this.widthB = NumberParser.parseDouble(widthBInput);
        this.lengthB = NumberParser.parseDouble(lengthBInput);
        // Empty fields become 0, so leaving the second pair blank gives one rectangle's area.
        this.packSize = NumberParser.parseDouble(packSizeInput);
    }

    /**
     * Sum of two rectangles, e.g. 2*3 + 1*4 = 10.
     */
    public final double totalArea() {
        return widthA * lengthA + widthB * lengthB;
    }
}
