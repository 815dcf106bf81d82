/*
 * Two callbacks that let BlockPanel update the form without knowing its views.
 */
package unnamed;

/**
 * What BlockPanel asks of the form after it adds door or window blocks: make the new rows tappable
 * and label their units. UnitPicker does both.
 */
public interface BlockHelper {
	void onBlocksChanged();

	void applyUnit(String viewTag, String text);
}
