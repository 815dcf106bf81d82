/*
 * Holds two independent calculations, each built by its own constructor. The first takes two wall
 * lengths, a height, door and window size lists, a spacing, an integer row count and a pack
 * volume. It gives a net wall area, and a rounded count through the coat series that
 * PaintCalculator also uses. The second takes a footprint, diameter and weight lists, and spacing
 * sides and a thickness converted by UnitConverter, and it gives a base and a total. Methods read
 * only the fields their own constructor set, so on the other constructor they see zeros, or null
 * lists that throw NullPointerException.
 */
package unnamed;

import android.widget.EditText;

import java.util.List;

public final class WallCalculator {
    /**
     * A spacing of 0 makes the base in roundedCount infinite or NaN before the int cast.
     */
    double lengthA, lengthB, height, spacing;
    public double packVolume;
    /**
     * Each weights list must be at least as long as its counts list, because both are indexed by
     * the counts size.
     */
    private List<Double> doorWidths, windowWidths, doorHeights, windowHeights;
    /**
     * With 1 or less, the loop adds nothing and only the base counts.
     */
    int rows;

    public WallCalculator(EditText lengthAInput, EditText lengthBInput, EditText heightInput,
                    List<Double> doorWidths, List<Double> doorHeights,
                    List<Double> windowWidths,List<Double> windowHeights,
                    EditText spacingInput,
                    EditText rowsInput, EditText packVolumeInput
                   ) {
        this.lengthA = NumberParser.parseDouble(lengthAInput);
        this.lengthB = NumberParser.parseDouble(lengthBInput);
        this.height = NumberParser.parseDouble(heightInput);
        // Kept by reference, so later changes the caller makes to these lists show up in netArea.
        this.doorWidths = doorWidths;
        this.doorHeights = doorHeights;
        this.windowWidths = windowWidths;
        this.windowHeights = windowHeights;
        this.spacing = NumberParser.parseDouble(spacingInput);
        // Throws NumberFormatException for empty or non-integer text.
        this.rows = Integer.parseInt(rowsInput.getText().toString());
        this.packVolume = NumberParser.parseDouble(packVolumeInput);
    }

    /**
     * Wall area minus the listed items, e.g. 2*(3+4)*2.5 = 35, minus count 2 with weight 1.5,
     * gives 32.
     */
    public final double netArea() {

        double totalPerimeter = 2 * (lengthA + lengthB);

        double doorArea = 0;
        double windowArea = 0;
        // Empty lists add no door or window area.
        for (int i = 0; i < doorWidths.size(); i++) {
            doorArea += doorWidths.get(i) * doorHeights.get(i);
        }
        for (int i = 0; i < windowWidths.size(); i++) {
            windowArea += windowWidths.get(i) * windowHeights.get(i);
        }
        // Not clamped, so openings larger than the walls give a negative area.
        return  totalPerimeter * height - doorArea - windowArea;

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


    /**
     * The fields from here on are set only by the second constructor.
     */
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

    public double packSize;

    public WallCalculator(UnitConverter ut, EditText Length, EditText Width, EditText Height, List<Double> Diameters, List<Double> Weights, EditText SpacingLength, EditText SpacingWidth, EditText Thickness, EditText PackSize) {

        this.length = NumberParser.parseDouble(Length);
        this.width = NumberParser.parseDouble(Width);
        this.height = NumberParser.parseDouble(Height);

        // The spacing sides go through convertCentimeters and the thickness through
        // convertMillimeters. Length, width and height stay as parsed.
        this.spacingLength = ut.convertCentimeters(NumberParser.parseDouble(SpacingLength));
        this.spacingWidth = ut.convertCentimeters(NumberParser.parseDouble(SpacingWidth));
        this.thickness = ut.convertMillimeters(NumberParser.parseDouble(Thickness));

        this.diameters = Diameters;
        this.unitWeights = Weights;

        // A null PackSize leaves packSize at 0.
        if (PackSize != null) {
            this.packSize = NumberParser.parseDouble(PackSize);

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
        // Uses the converted spacing sides without the thickness padding that countBars adds.
        return spacingLength * spacingWidth;
    }

    private int countBars() {
        // Thickness pads each spacing side only in the divisor, and the count rounds up.
        return (int) Math.ceil(calculateBase() / ((spacingLength + thickness) * (spacingWidth + thickness)));
    }

    public final double calculateTotal() {
        // For example, base 28 with spacing 1 × 1 and thickness 0 gives 28 bars and a total of 28.
        // Thickness 1 gives ceil(28 / 4) = 7 bars, × 1 = 7.
        return countBars() * spacingArea();
    }
}
