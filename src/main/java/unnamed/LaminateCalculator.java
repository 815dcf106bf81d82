/*
 * Reads two rectangles, a board size and a pack size from the form in the constructor. It then
 * counts the boards that cover both rectangles and their total area. countCuts walks the rows of
 * one rectangle and carries the offcut from row to row, and cutCount adds the two rectangles.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

public final class LaminateCalculator {
    double unitA, unitB;
    public  double packSize, widthA, lengthA, widthB, lengthB;

    public LaminateCalculator(Context context, EditText widthAInput, EditText lengthAInput, EditText widthBInput, EditText lengthBInput, EditText unitAInput, EditText unitBInput, EditText packSizeInput) {
        // Each instance builds its own converter from the context.
        UnitConverter unitConverter = new UnitConverter(context);
        this.widthA = NumberParser.parseDouble(widthAInput);
        this.lengthA = NumberParser.parseDouble(lengthAInput);
        this.widthB = NumberParser.parseDouble(widthBInput);
        this.lengthB = NumberParser.parseDouble(lengthBInput);
        this.unitA = unitConverter.convertMillimeters(NumberParser.parseDouble(unitAInput));
        this.unitB = unitConverter.convertMillimeters(NumberParser.parseDouble(unitBInput));
        this.packSize = NumberParser.parseDouble(packSizeInput);
    }

    /**
     * Pieces from both rectangles times unitA * unitB.
     */
    public final double boardsArea() {
        return unitA * unitB * cutCount();
    }

    private int cutCount() {
        return countCuts(widthA, lengthA) + countCuts(widthB, lengthB);
    }

    /**
     * rows = ceil(height / unitB). Each row takes fullUnits whole pieces, and the leftover width
     * comes out of the offcut carried in remainingUnit. Example: width 2.5, height 3 and unit 1
     * give 3 rows of 2 pieces plus 2 cuts, so 8.
     */
    private int countCuts(double width, double height) {
        int cutCount = 0;
        // unitA and unitB must be above zero for these divisions to give finite counts.
        int rows = (int) Math.ceil(height / unitB);
        double remainingUnit = unitA;
        int fullUnits = (int) (width / unitA);
        double excess = width - fullUnits * unitA;
        for (int i = 1; i <= rows; i++) {
            // The offcut is shorter than the gap at the row end, so a new board is counted and its
            // remainder is carried on.
            if (remainingUnit < excess) {
                 remainingUnit = unitA - (excess - remainingUnit);
                 cutCount++;
            }
            else if (remainingUnit < unitA) {
                 cutCount++;
                 remainingUnit = unitA;
            } else {
                 // A whole board covers the gap and leaves unitA minus excess. When the width is
                 // an exact multiple, excess is 0 and only the last row adds a piece, so width 2,
                 // height 2 and unit 1 give 5.
                 remainingUnit = remainingUnit - excess;
            }
            if (i == rows) {
               // The last row always adds one more piece.
               cutCount++;
            }
        }
        return fullUnits * rows + cutCount;
    }
}
