/*
 * Computes a rounded-up amount from one rectangle, a consumption value and a layer value, all read
 * from fields once at construction. packSize is stored unchanged for the caller.
 */
package unnamed;

import android.widget.EditText;

public final class PuttyCalculator {

    double length;
    double width;
    double layer;
    double consumption;
    
    public double packSize;

    public PuttyCalculator(EditText Length, EditText Width, EditText Layer, EditText Consumption, EditText PackSize) {
        // Empty fields read as 0, and any zero factor makes area or total 0.
        this.length = NumberParser.parseDouble(Length);
        this.width = NumberParser.parseDouble(Width);
        this.layer = NumberParser.parseDouble(Layer);
        this.consumption = NumberParser.parseDouble(Consumption);
        this.packSize = NumberParser.parseDouble(PackSize);
    }

    public double area() {
        return length * width;
    }

    /**
     * The area is rounded up before multiplying, then the product is rounded up again: 2.5 × 1.5 =
     * 3.75 → 4, × consumption 3 × layer 1.2 = 14.4 → 15.
     */
    public double total() {
        return Math.ceil(Math.ceil(area()) * consumption * layer);
    }

}
