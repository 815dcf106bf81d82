/*
 * Reads a ceiling's sizes from the form once, in the constructor, and keeps them as fields; only
 * totalArea computes anything.
 */
package unnamed;

import android.widget.EditText;

public final class DrywallCeilingCalculator {
    /**
     * additLength and additWidth are not set by the constructor; totalArea adds their product only
     * after a caller assigns them.
     */
    public double lengthA, widthA, unitA, unitB, additLength, additWidth, pitch, spacing, rate;

    /**
     * Parsing happens only here, so later edits to the inputs need a new instance.
     */
    public DrywallCeilingCalculator(UnitConverter unitConverter, EditText widthAInput, EditText lengthAInput, EditText unitAInput, EditText unitBInput, EditText pitchInput, EditText spacingInput, EditText rateInput) {
        this.widthA = NumberParser.parseDouble(widthAInput);
        this.lengthA = NumberParser.parseDouble(lengthAInput);
        // unitA and unitB are converted as millimetres and rate as centimetres; pitch and spacing
        // are kept as entered.
        this.unitA = unitConverter.convertMillimeters(NumberParser.parseDouble(unitAInput));
        this.unitB = unitConverter.convertMillimeters(NumberParser.parseDouble(unitBInput));
        this.pitch = NumberParser.parseDouble(pitchInput);
        this.spacing = NumberParser.parseDouble(spacingInput);
        this.rate = unitConverter.convertCentimeters(NumberParser.parseDouble(rateInput));
    }

    public final double totalArea() {
        // Example: width 3 and length 4 give 12, and with additLength 1 and additWidth 2 assigned,
        // 14. While both stay 0 the second term adds nothing.
        return widthA * lengthA + additLength * additWidth;
    }

}
