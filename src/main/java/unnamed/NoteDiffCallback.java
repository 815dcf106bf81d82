/*
 * Tells RecyclerView's DiffUtil how two snapshots of the notes list differ, so only changed rows
 * are rebound. DiffUtil first asks areItemsTheSame to pair rows by note id. For each paired row it
 * then asks areContentsTheSame whether the row needs redrawing. Both lists are read by position,
 * so they must not change while the diff runs.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares an old and a new list of notes.
 */
public final class NoteDiffCallback extends DiffUtil.Callback {
	private final java.util.List<NoteItem> oldItems;
	private final java.util.List<NoteItem> newItems;

	/**
	 * Keeps the references as given; the positions DiffUtil passes in index straight into these
	 * lists.
	 */
	public NoteDiffCallback(java.util.List<NoteItem> oldItems, List<NoteItem> newItems) {
		this.oldItems = oldItems;
		this.newItems = newItems;
	}

	/**
	 * getOldListSize() gives the old list size and getNewListSize() the new one.
	 */
	@Override
	public final int getOldListSize() {
		return this.oldItems.size();
	}

	@Override
	public final int getNewListSize() {
		return this.newItems.size();
	}

	// items are the same when their ids match
	@Override
	public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
		NoteEntity oldItem = this.oldItems.get(oldItemPosition);
		NoteEntity newItem = this.newItems.get(newItemPosition);
		// Ids are primitive ints, so == compares values. A note whose columns all changed but
		// whose id stayed is still the same item, and DiffUtil then checks its contents.
		return oldItem.getId() == newItem.getId();
	}

	// contents are the same when the compared fields match
	@Override
	public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
		NoteEntity oldItem = this.oldItems.get(oldItemPosition);
		NoteEntity newItem = this.newItems.get(newItemPosition);

		// roomLength, roomLength2, roomWidth, doorType and sortOrder are not compared, so an item
		// changed only in those fields reports unchanged contents.
		boolean titleSame = oldItem.getTitle().equals(newItem.getTitle());
		// Each String column goes through stringsEqual, so a column that is null on both sides
		// counts as unchanged.
		boolean shapeTypeSame = stringsEqual(oldItem.getRoomShapeType(), newItem.getRoomShapeType());
		boolean roomWidth2Same = stringsEqual(oldItem.getRoomWidth2(), newItem.getRoomWidth2());
		boolean roomHeightSame = stringsEqual(oldItem.getRoomHeight(), newItem.getRoomHeight());
		boolean doorsSame = stringsEqual(oldItem.getDoors(), newItem.getDoors());
		boolean windowsSame = stringsEqual(oldItem.getWindows(), newItem.getWindows());
		boolean budgetSame = stringsEqual(oldItem.getBudget(), newItem.getBudget());
		boolean measuresSame = stringsEqual(oldItem.getMeasures(), newItem.getMeasures());
		boolean floorTypeSame = stringsEqual(oldItem.getFloorType(), newItem.getFloorType());
		boolean ceilingTypeSame = stringsEqual(oldItem.getCeilingType(), newItem.getCeilingType());
		boolean wallTypeSame = stringsEqual(oldItem.getWallType(), newItem.getWallType());
		boolean roofTypeSame = stringsEqual(oldItem.getRoofType(), newItem.getRoofType());
		boolean windowTypeSame = stringsEqual(oldItem.getWindowType(), newItem.getWindowType());
		boolean notesSame = stringsEqual(oldItem.getNotes(), newItem.getNotes());
		// completed holds the bought flag, so ticking a note as bought changes its contents and
		// makes DiffUtil rebind that row.
		boolean completedSame = oldItem.isCompleted() == newItem.isCompleted();

		// Every comparison is computed before they are combined, so the cost is the same whether
		// the first field or the last one differs.
		return titleSame && shapeTypeSame && roomWidth2Same
				&& roomHeightSame && doorsSame && windowsSame && budgetSame && measuresSame
				&& floorTypeSame && ceilingTypeSame && wallTypeSame && roofTypeSame
				&& windowTypeSame && notesSame && completedSame;
	}

	/**
	 * Null-safe: two nulls match, and a null against a non-null does not.
	 */
	private static boolean stringsEqual(String s1, String s2) {
		if (s1 == null && s2 == null) {
			return true;

		} else if (s1 != null && s2 == null) {
			return false;

		} else if (s1 == null && s2 != null) {
			return false;

		} else {
			return s1.equals(s2);
		}

	}

}
