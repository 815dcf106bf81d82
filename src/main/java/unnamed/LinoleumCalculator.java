/*
 * Reads five form values once in the constructor. resolveValue then picks one of three threshold
 * rules by comparing its two arguments.
 */
package unnamed;

import android.widget.EditText;

public final class LinoleumCalculator {
    double threshold;
    public double valueA, valueB, valueC, valueD;

    public LinoleumCalculator(EditText valueAInput, EditText valueBInput, EditText valueCInput, EditText valueDInput, EditText thresholdInput) {
        this.valueA = NumberParser.parseDouble(valueAInput);
        this.valueB = NumberParser.parseDouble(valueBInput);
        this.valueC = NumberParser.parseDouble(valueCInput);
        this.valueD = NumberParser.parseDouble(valueDInput);
        // A threshold of 0 makes the first branch of each rule divide by zero, which for doubles
        // gives infinity.
        this.threshold = NumberParser.parseDouble(thresholdInput);
    }

    /**
     * The parameters shadow the fields valueB and valueD; only threshold is taken from the
     * instance.
     */
    public final double resolveValue(double valueB, double valueD) {
        // Equal arguments go to capAtLimit.
        return valueB > valueD ? scaleUp(valueB, valueD) : valueB < valueD ? scaleDown(valueB, valueD) : capAtLimit(valueB);
    }

    private double scaleUp(double valueB, double valueD) {
        // Example: valueB 10 and valueD 4 with threshold 2 give 10/2*4 = 20, and threshold 5 gives
        // 10, and threshold 10 or more gives 4.
        return threshold < valueD ? (valueB / threshold) * valueD : threshold >= valueD && threshold < valueB ? valueB : threshold >= valueB && threshold > valueD ? valueD : 0;
    }

    private double scaleDown(double valueB, double valueD) {
        // Mirrors scaleUp with the roles swapped. valueB 4 and valueD 10 give 20 with threshold 2,
        // 10 with threshold 5, and 4 with threshold 10 or more.
        return threshold < valueB ? valueB * (valueD / threshold) : threshold >= valueB && threshold < valueD ? valueD : threshold >= valueD && threshold > valueB ? valueB : 0;
    }

    private double capAtLimit(double valueB) {
        // Above the threshold this scales by valueB / threshold, e.g. 6 and 3 give 12.
        return threshold < valueB ? (valueB / threshold) * valueB : valueB;
    }
}
