package unnamed;

import android.widget.EditText;

import java.util.List;

public final class WallCalculator {
    double lengthA, lengthB, height, spacing;
    public double costRate;
    /**
     * Each weights list must be at least as long as its counts list, because both are indexed by
     * the counts size.
     */
    private List<Double> rebarCounts, stirrupCounts, rebarWeights, stirrupWeights;
    int rows;

    public WallCalculator(EditText lengthAInput, EditText lengthBInput, EditText heightInput,
                    List<Double> rebarCounts, List<Double> rebarWeights,
                    List<Double> stirrupCounts,List<Double> stirrupWeights,
                    EditText spacingInput,
                    EditText rowsInput, EditText costRateInput
                   ) {
        this.lengthA = NumberParser.parseDouble(lengthAInput);
        this.lengthB = NumberParser.parseDouble(lengthBInput);
        this.height = NumberParser.parseDouble(heightInput);
        this.rebarCounts = rebarCounts;
        this.rebarWeights = rebarWeights;
        this.stirrupCounts = stirrupCounts;
        this.stirrupWeights = stirrupWeights;
        this.spacing = NumberParser.parseDouble(spacingInput);
        // Throws NumberFormatException for empty or non-integer text.
        this.rows = Integer.parseInt(rowsInput.getText().toString());
        this.costRate = NumberParser.parseDouble(costRateInput);
    }

    /**
     * Wall area minus the listed items, e.g. 2*(3+4)*2.5 = 35, minus count 2 with weight 1.5,
     * gives 32.
     */
    public final double netArea() {

        double totalPerimeter = 2 * (lengthA + lengthB);

        double rebarArea = 0;
        double stirrupArea = 0;
        for (int i = 0; i < rebarCounts.size(); i++) {
            rebarArea += rebarCounts.get(i) * rebarWeights.get(i);
        }
        for (int i = 0; i < stirrupCounts.size(); i++) {
            stirrupArea += stirrupCounts.get(i) * stirrupWeights.get(i);
        }
        return  totalPerimeter * height - rebarArea - stirrupArea;

       }


    /**
     * Same series as PaintCalculator, e.g. 32/2 = 16; rows 2 gives 16 + 12.8, rounded up
     * to 29.
     */
    public final int roundedCount() {

        double current = netArea() / spacing;
        double count = current;

        for (int i = 2; i <= rows; i++) {
            count += 1.6 / i * current;
        }

        return (int) Math.ceil(count);
    }


    double length;
    double width;
    double spacingLength;
    double spacingWidth;
    double thickness;
    /**
     * The lists are kept by reference, and calculateBase reads them on every call.
     */
    private List<Double> diameters;
    private List<Double> unitWeights;

    public double extra;

    public WallCalculator(UnitConverter ut, EditText Length, EditText Width, EditText Height, List<Double> Diameters, List<Double> Weights, EditText SpacingLength, EditText SpacingWidth, EditText Thickness, EditText Extra) {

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
