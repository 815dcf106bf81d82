/*
 * Gathers, in one constructor call, six numbers parsed from text fields and four caller lists, so
 * later code reads plain public fields.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

import java.util.List;

/**
 * Holds the parsed dimensions. Only itemSpacing passes through convertCentimeters, after parsing.
 * The four lists are kept by reference, so later changes by the caller show here.
 */
public final class WallpaperRollInputs {

    public double length;
    public double width;
    public double height;
    public double itemLength;
    public double itemWidth;
    public double itemSpacing;

    public List<Double> widths;
    public List<Double> heights;

    public List<Double> extraWidths;
    public List<Double> extraHeights;

    public WallpaperRollInputs(Context context, EditText Length, EditText Width, EditText Height, EditText ItemLength, EditText ItemWidth, EditText ItemSpacing, List<Double> Widths, List<Double> Heights, List<Double> ExtraWidths, List<Double> ExtraHeights) {
        // Built per instance from the context and used only for the spacing conversion; it is not
        // kept.
        UnitConverter ut = new UnitConverter(context);
        this.length = NumberParser.parseDouble(Length);
        this.width = NumberParser.parseDouble(Width);
        this.height = NumberParser.parseDouble(Height);

        this.itemLength = NumberParser.parseDouble(ItemLength);
        this.itemWidth = NumberParser.parseDouble(ItemWidth);
        this.itemSpacing = NumberParser.parseDouble(ItemSpacing);

        this.widths = Widths;
        this.heights = Heights;

        this.extraWidths = ExtraWidths;
        this.extraHeights = ExtraHeights;

        // Overwrites the parsed spacing in place, so the value as typed is lost. The constructor
        // does not check the lists, so a null list is stored as null.
        this.itemSpacing = ut.convertCentimeters(this.itemSpacing);
    }
}
