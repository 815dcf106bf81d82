/*
 * Turns text-field inputs into one figure in two stages. The constructor parses every field once
 * and takes the wall area from a WallCalculator fed the same widgets and lists. Only after that
 * does it scale the two spacings by 10 in metric mode. calculate reads the scaled spacings with
 * rate and coefficient and never touches wallArea or packSize, which stay public for the caller.
 */
package unnamed;

import android.widget.EditText;

import java.util.List;

public final class WallGroutCalculator {

    double length;
    double width;
    double height;
    double spacingWidth;
    double spacingLength;
    double coefficient;
    double rate;
    public double wallArea;
    public double packSize;
    private UnitConverter ut;

    /**
     * Multiplier that calculate applies in metric mode; factorImperial takes its place otherwise.
     */
    double factorMetric = 1.8;
    double factorImperial = 9.54;

    public WallGroutCalculator(UnitConverter ut, EditText Length, EditText Width, EditText Height, List<Double> doorWidths, List<Double> doorHeights, EditText SpacingLength, EditText SpacingWidth, EditText Coefficient, EditText Rate, EditText PackSize) {
        this.length = NumberParser.parseDouble(Length);
        this.width = NumberParser.parseDouble(Width);
        this.height = NumberParser.parseDouble(Height);

        this.spacingWidth = NumberParser.parseDouble(SpacingWidth);
        this.spacingLength = NumberParser.parseDouble(SpacingLength);

        this.coefficient = NumberParser.parseDouble(Coefficient);
        this.rate = NumberParser.parseDouble(Rate);

        this.packSize = NumberParser.parseDouble(PackSize);

        this.ut = ut;
        // Only calculateBase is used, and it reads just length, width, height and the lists. So
        // the swapped spacing order and Rate in the thickness slot do not change wallArea.
        WallCalculator wallCalculator = new WallCalculator(ut, Length, Width, Height, doorWidths, doorHeights, SpacingWidth, SpacingLength, Rate, null);
        this.wallArea = wallCalculator.calculateBase();

        // The spacings are scaled after wallArea is taken, so the ×10 affects only calculate.
        if(ut.isMetric()) {
            this.spacingWidth = this.spacingWidth*10;
            this.spacingLength = this.spacingLength*10;
        }
    }

    public final double calculate() {
        // isMetric is read again here, so if the unit setting changed after construction, the
        // factor and the earlier ×10 step can follow different systems. Example, metric: spacings
        // typed 0.2 and 0.3 become 2 and 3 in the constructor, and (5 / 6) × rate 2 × coefficient
        // 1 × 1.8 = 3.0.
        if (ut.isMetric()) {
            // This has the same form as ScreedAndGroutCalculator.calculateLoad, and swapping the two
            // spacings gives the same result. A zero spacing yields Infinity or NaN.
            return (((spacingWidth + spacingLength) / (spacingWidth * spacingLength)) * rate * coefficient)*factorMetric;
        } else {
            return (((spacingWidth + spacingLength) / (spacingWidth * spacingLength)) * rate * coefficient)*factorImperial;
        }
    }
}
