/*
 * Reads frame dimensions from text fields once, in the constructor, and derives a total length, a
 * net area and a rounded-up piece count from them. Index i of each sizes list pairs with index i
 * of its weights list, so a weights list shorter than its sizes list throws
 * IndexOutOfBoundsException. The lists are kept by reference, so later edits by the caller show in
 * the next result.
 */
package unnamed;

import android.widget.EditText;

import java.util.List;

public final class FrameEstimator {
    private List<Double> rowSizes, rowWeights, columnSizes, columnWeights;
    /**
     * spacingRatio is fixed at 0.6 and divides every length used in pieceCount.
     */
    private double lengthA, lengthB, height, pitch, spacingRatio = 0.6;
    public double extraCount, sheetLength, sheetWidth, unitLength, wasteFactor;
    public UnitConverter unitConverter;

    public FrameEstimator(UnitConverter unitConverter, EditText lengthAInput, EditText lengthBInput, EditText heightInput, List<Double> rowSizes, List<Double> rowWeights, List<Double> columnSizes, List<Double> columnWeights, EditText sheetLengthInput,
            EditText sheetWidthInput, EditText unitLengthInput, EditText pitchInput) {
        lengthA = NumberParser.parseDouble(lengthAInput);
        lengthB = NumberParser.parseDouble(lengthBInput);
        height = NumberParser.parseDouble(heightInput);
        this.rowSizes = rowSizes;
        this.rowWeights = rowWeights;
        this.columnSizes = columnSizes;
        this.columnWeights = columnWeights;
        // Only the sheet sides pass through convertMillimeters; the other lengths are used as
        // entered.
        sheetLength = unitConverter.convertMillimeters(NumberParser.parseDouble(sheetLengthInput));
        sheetWidth = unitConverter.convertMillimeters(NumberParser.parseDouble(sheetWidthInput));
        unitLength = NumberParser.parseDouble(unitLengthInput);
        pitch = NumberParser.parseDouble(pitchInput);
        this.unitConverter = unitConverter;
    }

    /**
     * Four times lengthA plus lengthB, plus twice size plus weight for each row and column entry;
     * lengthA 3, lengthB 2 and one row (1.0, 0.5) give 20 + 3 = 23, and empty lists leave just 4 *
     * (lengthA + lengthB).
     */
    public final double totalLength() {
        double result_rows = 0;
        double result_columns = 0;
        for (int i = 0; i < rowSizes.size(); i++) {
            result_rows += (rowSizes.get(i) + rowWeights.get(i)) * 2;

        }
        for (int i = 0; i < columnSizes.size(); i++) {
            result_columns += (columnSizes.get(i) + columnWeights.get(i)) * 2;

        }
        return 4 * (lengthA + lengthB) + result_rows + result_columns;
    }

    /**
     * Perimeter times height minus size times weight per entry: 2 * (3 + 2) * 2.5 = 25, less one
     * row (1.0, 0.5), gives 24.5; large entries can drive the result below zero.
     */
    public final double netArea() {
        double  result_rows = 0;
        double result_columns = 0;
        for (int i = 0; i < rowSizes.size(); i++) {
            result_rows += rowSizes.get(i) * rowWeights.get(i);

        }
        for (int i = 0; i < columnSizes.size(); i++) {
            result_columns += columnSizes.get(i) * columnWeights.get(i);

        }
        return 2 * (lengthA + lengthB) * height - result_rows - result_columns;
    }

    public final int pieceCount() {
        double result_rows = 0;
        double result_columns = 0;
        for (int i = 0; i < rowSizes.size(); i++) {
            result_rows += rowSizes.get(i)/spacingRatio * rowWeights.get(i);
        }
        for (int i = 0; i < columnSizes.size(); i++) {
            result_columns += columnSizes.get(i)/spacingRatio * columnWeights.get(i);
        }
        double sum = 2 * (lengthB + lengthA) / spacingRatio - 1;
        // The deductions are divided back by pitch, so this equals sum minus deductions / pitch,
        // rounded up: lengths 3 and 2 with no entries give 10 / 0.6 - 1 = 15.67, hence 16.
        return (int) Math.ceil((sum * pitch - result_rows - result_columns) / pitch);
    }

    /**
     * Returns "3" when the measures setting is 1 and "10" for any other value.
     */
    public static String unitDigits() {
        String digits;
        if (AppSettings.getMeasuresSetting() == 1)
        {
            digits = "3";
        } else
        {
            digits = "10";
        }
        return digits;
    }
}
