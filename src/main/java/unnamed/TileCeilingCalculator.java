/*
 * Reads a ceiling area and a tile size from fields once at construction, and gives area, tileArea
 * and packSize to the caller. A tile field left empty makes tileArea 0, and an empty extra pair
 * adds nothing to the area.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

/**
 * The area is the main rectangle plus one extra rectangle. Only the tile dimensions pass through
 * convertCentimeters; all other values stay as parsed.
 */
public final class TileCeilingCalculator {

    double length;
    double width;
    double extraLength;
    double extraWidth;
    double tileLength;
    double tileWidth;

    public double packSize;

    public TileCeilingCalculator(Context context, EditText Length, EditText Width, EditText ExtraLength, EditText ExtraWidth, EditText TileLength, EditText TileWidth, EditText PackSize) {
        // A new converter for each instance, used only within this constructor.
        UnitConverter ut = new UnitConverter(context);

        this.length = NumberParser.parseDouble(Length);
        this.width = NumberParser.parseDouble(Width);
        this.extraLength = NumberParser.parseDouble(ExtraLength);
        this.extraWidth = NumberParser.parseDouble(ExtraWidth);
        this.tileLength = ut.convertCentimeters(NumberParser.parseDouble(TileLength));
        this.tileWidth = ut.convertCentimeters(NumberParser.parseDouble(TileWidth));
        // Kept as entered, without conversion.
        this.packSize = NumberParser.parseDouble(PackSize);
    }

    public double area() {
        // For example, 4 × 3 plus 1 × 2 gives 14.
        return length * width + extraLength * extraWidth;
    }

    public double tileArea() {
        return tileLength * tileWidth;
    }

}
