/*
 * Collects the inputs of a wallpaper computation in one constructor call: six parsed numbers, four
 * caller lists and a factor chosen from the unit system. Callers then read plain public fields,
 * and nothing is recomputed later.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

import java.util.List;

/**
 * Has the same fields as WallpaperRollInputs plus unitFactor. Only itemSpacing is converted with
 * convertCentimeters, and the lists are kept by reference.
 */
public final class WallpaperRapportInputs {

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

    public double unitFactor;

    public WallpaperRapportInputs(Context context, EditText Length, EditText Width, EditText Height, EditText ItemLength, EditText ItemWidth, EditText ItemSpacing, List<Double> Widths, List<Double> Heights, List<Double> ExtraWidths, List<Double> ExtraHeights) {
        // A fresh UnitConverter is built from the context on every construction and is not stored;
        // both the unitSystem check and the spacing conversion come from it.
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

        // unitFactor is 0.1 when unitSystem equals 1, and 0.33 for any other value.
        if (ut.unitSystem == 1) {
            this.unitFactor = 0.1;
        } else {
            this.unitFactor = 0.33;
        }

        // Runs last and overwrites the parsed value, so the spacing as typed is not kept anywhere,
        // while the other five numbers stay as typed.
        this.itemSpacing = ut.convertCentimeters(this.itemSpacing);
    }
}
