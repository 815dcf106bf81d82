package unnamed;

import android.widget.EditText;

public final class PanelCalculator {
    double widthA, lengthA;
    double widthB, lengthB;
    double perUnit, scaleFactor, wasteRatio;
    public double countA, countB;

    public PanelCalculator(
            EditText widthAInput, EditText lengthAInput,
            EditText widthBInput, EditText lengthBInput,
            EditText scaleFactorInput, EditText perUnitInput,
            EditText countAInput, EditText countBInput, int wasteMode) {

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

}
