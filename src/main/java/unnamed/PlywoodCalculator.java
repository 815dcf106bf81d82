/*
 * Sums two rectangles using the dimensions exactly as parsed. It also holds two values that
 * UnitConverter converts from millimetres, so only unitA and unitB depend on the unit setting.
 * Every input is read once, in the constructor.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

public final class PlywoodCalculator {
    double widthA, lengthA, widthB, lengthB;
    /**
     * Public and already converted, so callers use them without converting again.
     */
    public double unitA, unitB;

    public PlywoodCalculator(Context context, EditText widthAInput, EditText lengthAInput, EditText widthBInput, EditText lengthBInput, EditText unitAInput, EditText unitBInput) {
        // A new converter from the context; only unitA and unitB are converted as millimetres.
        UnitConverter unitConverter = new UnitConverter(context);
        this.widthA = NumberParser.parseDouble(widthAInput);
        this.lengthA = NumberParser.parseDouble(lengthAInput);
        this.widthB = NumberParser.parseDouble(widthBInput);
        this.lengthB = NumberParser.parseDouble(lengthBInput);
        // An empty field reaches convertMillimeters as 0.
        this.unitA = unitConverter.convertMillimeters(NumberParser.parseDouble(unitAInput));
        this.unitB = unitConverter.convertMillimeters(NumberParser.parseDouble(unitBInput));
    }

    /**
     * Sum of two rectangles in the units entered, e.g. 2*3 + 1*4 = 10.
     */
    public final double totalArea() {
        return widthA * lengthA + widthB * lengthB;
    }
}
