/*
 * Immutable holder for one menu entry: four int values fixed at construction and read through
 * public final fields, with no behavior of its own.
 */
package unnamed;

/**
 * One calculator in a menu tab: its title and icon, the category (201 ceiling, 202 walls, 203
 * floor) and the MenuFragment.SectionId that picks the calculator.
 */
public final class MenuItem2 {
	public final int titleRes;
	public final int iconRes;
	public final int categoryId;
	public final int sectionId;

	public MenuItem2(int titleRes, int iconRes, int categoryId, int sectionId) {
		this.titleRes = titleRes;
		this.iconRes = iconRes;
		this.categoryId = categoryId;
		this.sectionId = sectionId;
	}
}
