package unnamed;

import android.widget.EditText;

public final class PuttyCalculator {

    double length;
    double width;
    double unitPrice;
    double unitsPerPack;
    
    public double extra;

    public PuttyCalculator(EditText Length, EditText Width, EditText Price, EditText UnitsPerPack, EditText Extra) {
        this.length = NumberParser.parseDouble(Length);
        this.width = NumberParser.parseDouble(Width);
        this.unitPrice = NumberParser.parseDouble(Price);
        this.unitsPerPack = NumberParser.parseDouble(UnitsPerPack);
        this.extra = NumberParser.parseDouble(Extra);
    }

    public double area() {
        return length * width;
    }

    /**
     * The area is rounded up before multiplying, then the product is rounded up again: 2.5 × 1.5 =
     * 3.75 → 4, × 3 per pack × 1.2 = 14.4 → 15.
     */
    public double total() {
        return Math.ceil(Math.ceil(area()) * unitsPerPack * unitPrice);
    }

}
