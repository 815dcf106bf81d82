/*
 * Turns a rectangle and two scale inputs into a quantity that is rounded up. All values are read
 * from the fields once, when the object is built, and packSize is only stored for the caller.
 */
package unnamed;

import android.widget.EditText;

public final class PlasterCalculator {
    double length, width, tileSize, thickness;
    public double packSize;

    public PlasterCalculator(EditText lengthInput, EditText widthInput, EditText tileSizeInput, EditText thicknessInput, EditText packSizeInput) {
        this.length = NumberParser.parseDouble(lengthInput);
        this.width = NumberParser.parseDouble(widthInput);
        this.tileSize = NumberParser.parseDouble(tileSizeInput);
        this.thickness = NumberParser.parseDouble(thicknessInput );
        this.packSize = NumberParser.parseDouble(packSizeInput);
    }

    public final double baseArea() {
        return length * width;
    }

    /**
     * The area is rounded up before scaling, e.g. 4.2*3 = 12.6 becomes 13; thickness 2 and
     * tileSize 5 then give 13 * 2 * 0.5 = 13.
     */
    public final double roundedQuantity() {

        // tileSize is divided by 10 before use. An empty tileSize or thickness field gives 0.
        return Math.ceil(Math.ceil(baseArea()) * thickness * (tileSize / 10));
    }

}
