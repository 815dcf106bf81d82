package unnamed;

import android.content.Context;
import android.widget.EditText;

/**
 * The area is the main rectangle plus one extra rectangle. Only the pack dimensions pass through
 * convertCentimeters; all other values stay as parsed.
 */
public final class TileCeilingCalculator {

    double length;
    double width;
    double extraLength;
    double extraWidth;
    double packWidth;
    double packHeight;

    public double price;

    public TileCeilingCalculator(Context context, EditText Length, EditText Width, EditText ExtraLength, EditText ExtraWidth, EditText PackWidth, EditText PackHeight, EditText Price) {
        UnitConverter ut = new UnitConverter(context);

        this.length = NumberParser.parseDouble(Length);
        this.width = NumberParser.parseDouble(Width);
        this.extraLength = NumberParser.parseDouble(ExtraLength);
        this.extraWidth = NumberParser.parseDouble(ExtraWidth);
        this.packWidth = ut.convertCentimeters(NumberParser.parseDouble(PackWidth));
        this.packHeight = ut.convertCentimeters(NumberParser.parseDouble(PackHeight));
        this.price = NumberParser.parseDouble(Price);
    }

    public double area() {
        // For example, 4 × 3 plus 1 × 2 gives 14.
        return length * width + extraLength * extraWidth;
    }

    public double packArea() {
        return packWidth * packHeight;
    }

}
