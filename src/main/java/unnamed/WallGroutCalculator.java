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
    public double steelBase;
    public double weight;
    private UnitConverter ut;

    double factorMetric = 1.8;
    double factorImperial = 9.54;

    public WallGroutCalculator(UnitConverter ut, EditText Length, EditText Width, EditText Height, List<Double> diameters, List<Double> weights, EditText SpacingLength, EditText SpacingWidth, EditText Coefficient, EditText Rate, EditText Weight) {
        this.length = NumberParser.parseDouble(Length);
        this.width = NumberParser.parseDouble(Width);
        this.height = NumberParser.parseDouble(Height);

        this.spacingWidth = NumberParser.parseDouble(SpacingWidth);
        this.spacingLength = NumberParser.parseDouble(SpacingLength);

        this.coefficient = NumberParser.parseDouble(Coefficient);
        this.rate = NumberParser.parseDouble(Rate);

        this.weight = NumberParser.parseDouble(Weight);

        this.ut = ut;
        // Only calculateBase is used, and it reads just length, width, height and the lists. So
        // the swapped spacing order and Rate in the thickness slot do not change steelBase.
        WallCalculator stc = new WallCalculator(ut, Length, Width, Height, diameters, weights, SpacingWidth, SpacingLength, Rate, null);
        this.steelBase = stc.calculateBase();

        // The spacings are scaled after steelBase is taken, so the ×10 affects only calculate.
        if(ut.isMetric()) {
            this.spacingWidth = this.spacingWidth*10;
            this.spacingLength = this.spacingLength*10;
        }
    }

    public final double calculate() {
        if (ut.isMetric()) {
            // This has the same form as ScreedAndGroutCalculator.calculateLoad, and swapping the two
            // spacings gives the same result. A zero spacing yields Infinity or NaN.
            return (((spacingWidth + spacingLength) / (spacingWidth * spacingLength)) * rate * coefficient)*factorMetric;
        } else {
            return (((spacingWidth + spacingLength) / (spacingWidth * spacingLength)) * rate * coefficient)*factorImperial;
        }
    }
}
