/*
 * Reads six numbers from text fields once, in the constructor; the public fields then hold those
 * values and do not follow later edits to the fields.
 */
package unnamed;

import android.widget.EditText;

/**
 * Plain holder of parsed values. Unlike the other classes, it applies no unit conversion to any
 * field.
 */
public final class WallpaperCeilingInputs {

    public double length;
    public double width;
    public double height;
    public double depth;
    public double itemWidth;

    public double itemLength;

    /**
     * ItemWidth comes before ItemLength in this parameter list, the reverse of the order in the
     * two roll input classes.
     */
    public WallpaperCeilingInputs(EditText Length, EditText Width, EditText Height, EditText Depth, EditText ItemWidth, EditText ItemLength) {
        this.length = NumberParser.parseDouble(Length);
        this.width = NumberParser.parseDouble(Width);
        this.height = NumberParser.parseDouble(Height);
        this.depth = NumberParser.parseDouble(Depth);
        this.itemWidth = NumberParser.parseDouble(ItemWidth);
        this.itemLength = NumberParser.parseDouble(ItemLength);
    }
}
