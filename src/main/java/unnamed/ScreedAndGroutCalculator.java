/*
 * Serves two calculations that share no fields. The first constructor sets two rectangles, a
 * scale, a per-unit value, two public counts and a waste ratio, which totalArea, roundedQuantity
 * and withWaste use. The second sets room sizes, panel sides, a coefficient, a rate and a pack
 * size, which area and calculateLoad use. Each method reads only the fields its own constructor
 * set. A method from the other group therefore sees zeros, and calculateLoad throws
 * NullPointerException because ut is null. All inputs are parsed once, at construction.
 */
package unnamed;

import android.widget.EditText;

public final class ScreedAndGroutCalculator {
    double widthA, lengthA;
    double widthB, lengthB;
    double perUnit, scaleFactor, wasteRatio;
    /**
     * Parsed and exposed as entered, for callers.
     */
    public double countA, countB;

    public ScreedAndGroutCalculator(
            EditText widthAInput, EditText lengthAInput,
            EditText widthBInput, EditText lengthBInput,
            EditText scaleFactorInput, EditText perUnitInput,
            EditText countAInput, EditText countBInput, int wasteMode) {

        // Empty fields parse to 0, so a blank second pair leaves one rectangle's area.
        this.widthA = NumberParser.parseDouble(widthAInput);
        this.lengthA = NumberParser.parseDouble(lengthAInput);
        this.widthB = NumberParser.parseDouble(widthBInput);
        this.lengthB = NumberParser.parseDouble(lengthBInput);
        // The 0.001 and 1000 factors cancel in roundedQuantity, e.g. area 12.4 rounds up to 13;
        // scale 50 and perUnit 2 then give 13 * 0.05 * 2000 = 1300.
        this.scaleFactor = NumberParser.parseDouble(scaleFactorInput) * 0.001;
        this.perUnit = NumberParser.parseDouble(perUnitInput) * 1000;
        this.countA = NumberParser.parseDouble(countAInput);
        this.countB = NumberParser.parseDouble(countBInput);
        // Only wasteMode 0 selects 0.25; any other value gives 0.2.
        if (wasteMode == 0) {
            this.wasteRatio = 0.25;
        } else

        {
            this.wasteRatio = 0.2;
        }
    }

    public final double totalArea() {
        return widthA * lengthA + widthB * lengthB;
    }

    public final double roundedQuantity() {
        return Math.ceil(Math.ceil(totalArea()) * scaleFactor * perUnit);
    }

    /**
     * Returns only the waste share, not the quantity plus waste, e.g. 1300 * 0.25 = 325.
     */
    public final double withWaste() {
        return Math.ceil(roundedQuantity() * wasteRatio);
    }


    /**
     * The fields from here on are set only by the second constructor.
     */
    double length;
    double width;
    double depth;
    double height;
    double panelWidth;
    double panelLength;


    double coefficient;
    double rate;
    /**
     * Computed once in the constructor, so it does not follow later changes to the input fields.
     */
    public double area;
    public double packSize;
    /**
     * Kept because calculateLoad checks isMetric on every call. It stays null after the first
     * constructor.
     */
    private UnitConverter ut;

    /**
     * The metric or imperial multiplier for calculateLoad, chosen by ut.isMetric().
     */
    double factorMetric = 1.8;
    double factorImperial = 9.54;

    public ScreedAndGroutCalculator(UnitConverter ut, EditText Length, EditText Width, EditText Depth, EditText Height, EditText PanelWidth, EditText PanelLength, EditText Coefficient, EditText Rate, EditText PackSize) {
        this.ut = ut;

        this.length = NumberParser.parseDouble(Length);
        this.width = NumberParser.parseDouble(Width);
        this.depth = NumberParser.parseDouble(Depth);
        this.height = NumberParser.parseDouble(Height);

        this.panelWidth = NumberParser.parseDouble(PanelWidth);
        this.panelLength = NumberParser.parseDouble(PanelLength);

        this.coefficient = NumberParser.parseDouble(Coefficient);
        this.rate = NumberParser.parseDouble(Rate);

        this.packSize = NumberParser.parseDouble(PackSize);

        // PackCalculator is used here only for its area, length × width + depth × height. The
        // panel, rate and null pack arguments do not reach roomArea.
        PackCalculator tc = new PackCalculator(ut, Length, Width, Depth, Height, PanelLength, PanelWidth, Rate, null);
        this.area = tc.roomArea();

        // The panel sides are scaled after the area is taken, so the ×10 affects only
        // calculateLoad.
        if (ut.isMetric()) {
            this.panelWidth = this.panelWidth * 10;
            this.panelLength = this.panelLength * 10;
        }
    }

    public final double calculateLoad() {

        if (ut.isMetric()) {
            // A 5 × 10 panel becomes 50 × 100: 150 / 5000 = 0.03, × rate 2 × coefficient 1.5 × 1.8
            // = 0.162. A zero panel side yields Infinity or NaN.
            return (((panelWidth + panelLength) / (panelWidth * panelLength)) * rate * coefficient) * factorMetric;
        } else {
            // Without the ×10 scaling, a 5 × 10 panel gives 15 / 50 = 0.3, and × rate 2 ×
            // coefficient 1.5 × 9.54 = 8.586.
            return (((panelWidth + panelLength) / (panelWidth * panelLength)) * rate * coefficient) * factorImperial;
        }
    }
}
