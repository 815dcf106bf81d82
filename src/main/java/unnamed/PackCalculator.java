/*
 * Estimates a floor area and the tiles and packs needed to cover it, from numbers read once from
 * EditText fields when the object is built. The area is a main rectangle plus an extra rectangle.
 * The tile figure divides that area by one tile's footprint including grout. Pack figures divide
 * the tile figure by the pack size, bare or with a 5% or 10% allowance, and round up.
 */
package unnamed;

import android.widget.EditText;

import java.text.DecimalFormat;

public final class PackCalculator {

    double roomLength;
    double roomWidth;
    double extraLength;
    double extraWidth;
    double tileLength;
    double tileWidth;
    double groutWidth;
    double packSize;

    /**
     * Room sizes are used as entered, tile sizes go through ut.convertCentimeters and grout goes
     * through ut.convertMillimeters. A null PackSize leaves packSize at 0, which makes every pack
     * method return "0".
     */
    public PackCalculator(UnitConverter ut, EditText RoomLength, EditText RoomWidth, EditText ExtraLength, EditText ExtraWidth, EditText TileLength, EditText TileWidth, EditText GroutWidth, EditText PackSize) {
        this.roomLength = NumberParser.parseDouble(RoomLength);
        this.roomWidth = NumberParser.parseDouble(RoomWidth);
        this.extraLength = NumberParser.parseDouble(ExtraLength);
        this.extraWidth = NumberParser.parseDouble(ExtraWidth);

        this.tileLength = ut.convertCentimeters(NumberParser.parseDouble(TileLength));
        this.tileWidth = ut.convertCentimeters(NumberParser.parseDouble(TileWidth));
        this.groutWidth = ut.convertMillimeters(NumberParser.parseDouble(GroutWidth));

        if (PackSize != null) {
            this.packSize = NumberParser.parseDouble(PackSize);
        }
    }

    final double roomArea() {
        return roomLength * roomWidth + extraLength * extraWidth;
    }

    public final String formatArea() {
        // DecimalFormat uses the default locale's decimal separator, so a comma is replaced with a
        // dot. At most two decimals are shown, so 12.5 gives "12.5" and 10 gives "10".
        return String.valueOf(new DecimalFormat("#.##").format(roomArea()).replace(",", "."));
    }

    public final String formatPacks() {
        if (packSize != 0) {
            return String.valueOf((int) Math.ceil(calculateTiles() / packSize));
        } else {
            return "0";
        }
    }

    public final String formatTiles() {
        return String.valueOf((int) Math.ceil(calculateTiles()));
    }

    public final String formatPacksWithWaste() {
        if (packSize != 0) {
            // The 5% allowance is applied after dividing by pack size and before rounding up, so a
            // result of 9.81 packs becomes ceil(10.30) = 11.
            return String.valueOf((int) Math.ceil(calculateTiles() / packSize * 1.05d));
        } else {
            return "0";
        }
    }

    public final String formatTilesWithWaste() {
        return String.valueOf((int) Math.ceil(calculateTiles() * 1.05d));
    }

    public final String formatPacksExtra() {
        if (packSize != 0) {
            return String.valueOf((int) Math.ceil(calculateTiles() / packSize * 1.1d));
        } else {
            return "0";
        }
    }

    public final String formatTilesExtra() {
        return String.valueOf((int) Math.ceil(calculateTiles() * 1.1d));
    }

    /**
     * Rounds up the number of grouted tile footprints that fit the area, then multiplies by one
     * tile's area without grout. For an area of 10 with a 0.3 × 0.3 tile and 0.003 grout: 10 /
     * 0.303² ≈ 108.9, which rounds up to 109, and 109 × 0.09 = 9.81.
     */
    private double calculateTiles() {
        return (int) Math.ceil(roomArea() / ((tileLength + groutWidth) * (tileWidth + groutWidth)))
                * (tileLength * tileWidth);
    }

}
