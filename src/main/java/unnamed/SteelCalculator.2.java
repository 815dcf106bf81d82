package unnamed;

import android.widget.EditText;

import java.util.List;

public final class SteelCalculator {

    double length;
    double width;
    double height;
    double spacingLength;
    double spacingWidth;
    double thickness;
    /**
     * The lists are kept by reference, and calculateBase reads them on every call.
     */
    private List<Double> diameters;
    private List<Double> unitWeights;

    public double extra;

    public SteelCalculator(UnitConverter ut, EditText Length, EditText Width, EditText Height, List<Double> Diameters, List<Double> Weights, EditText SpacingLength, EditText SpacingWidth, EditText Thickness, EditText Extra) {

        this.length = NumberParser.parseDouble(Length);
        this.width = NumberParser.parseDouble(Width);
        this.height = NumberParser.parseDouble(Height);

        this.spacingLength = ut.convertCentimeters(NumberParser.parseDouble(SpacingLength));
        this.spacingWidth = ut.convertCentimeters(NumberParser.parseDouble(SpacingWidth));
        this.thickness = ut.convertMillimeters(NumberParser.parseDouble(Thickness));

        this.diameters = Diameters;
        this.unitWeights = Weights;

        // A null Extra leaves extra at 0.
        if (Extra != null) {
            this.extra = NumberParser.parseDouble(Extra);

        }
    }

    public final double calculateBase() {
        double perimeter = (length + width) * 2;
        double rebars = 0;
        // unitWeights needs at least as many entries as diameters, or get throws
        // IndexOutOfBoundsException. Empty lists subtract nothing.
        for (int i = 0; i < diameters.size(); i++) {
            rebars += diameters.get(i) * unitWeights.get(i);
        }
        // For a 4 × 3 footprint of height 2: perimeter 14 × 2 = 28, minus the rebar sum.
        return perimeter * height - rebars;
    }

    private double spacingArea() {
        return spacingLength * spacingWidth;
    }

    private int countBars() {
        // Thickness pads each spacing side only in the divisor, and the count rounds up.
        return (int) Math.ceil(calculateBase() / ((spacingLength + thickness) * (spacingWidth + thickness)));
    }

    public final double calculateTotal() {
        return countBars() * spacingArea();
    }
}
