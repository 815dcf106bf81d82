package unnamed;

import android.widget.EditText;

public final class PaintCalculator {
    double widthA, lengthA, widthB, lengthB, spacing;
    int rounds;
    public double unitPrice;

    public PaintCalculator(EditText widthAInput, EditText lengthAInput, EditText widthBInput, EditText lengthBInput, EditText spacingInput, EditText roundsInput, EditText priceInput) {
        this.widthA = NumberParser.parseDouble(widthAInput);
        this.lengthA = NumberParser.parseDouble(lengthAInput);
        this.widthB = NumberParser.parseDouble(widthBInput);
        this.lengthB = NumberParser.parseDouble(lengthBInput);
        this.spacing = NumberParser.parseDouble(spacingInput);
        // Throws NumberFormatException for empty or non-integer text such as "2.5".
        this.rounds = Integer.parseInt(roundsInput.getText().toString());
        this.unitPrice = NumberParser.parseDouble(priceInput);
    }

    public final double  totalArea() {
        return widthA * lengthA + widthB * lengthB;
    }

    /**
     * count = base * (1 + 1.6*(1/2 + ... + 1/rounds)). Example: area 10 and spacing 2 give base 5;
     * rounds 3 gives 5 + 4 + 2.67, rounded up to 12. With rounds of 1 or less, only the base
     * counts.
     */
    public final int roundedCount() {
        double factor = 1.6;
        double current = totalArea() / spacing;
        double count = current;
        for (int i = 2; i <= rounds; i++) {
            count += factor / i * current;
        }
        return (int) Math.ceil(count);
    }
}
