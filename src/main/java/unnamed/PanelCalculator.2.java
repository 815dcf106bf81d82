package unnamed;

import android.widget.EditText;

public final class PanelCalculator {

    double length;
    double width;
    double depth;
    double height;
    double panelWidth;
    double panelLength;


    double coefficient;
    double rate;
    public double area;
    public double price;
    private UnitConverter ut;

    double factorMetric = 1.8;
    double factorImperial = 9.54;

    public PanelCalculator(UnitConverter ut, EditText Length, EditText Width, EditText Depth, EditText Height, EditText PanelWidth, EditText PanelLength, EditText Coefficient, EditText Rate, EditText Price) {
        this.ut = ut;

        this.length = NumberParser.parseDouble(Length);
        this.width = NumberParser.parseDouble(Width);
        this.depth = NumberParser.parseDouble(Depth);
        this.height = NumberParser.parseDouble(Height);

        this.panelWidth = NumberParser.parseDouble(PanelWidth);
        this.panelLength = NumberParser.parseDouble(PanelLength);

        this.coefficient = NumberParser.parseDouble(Coefficient);
        this.rate = NumberParser.parseDouble(Rate);

        this.price = NumberParser.parseDouble(Price);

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
            return (((panelWidth + panelLength) / (panelWidth * panelLength)) * rate * coefficient) * factorImperial;
        }
    }

}
