/*
 * Mutable holder for a note row, shared by the list, the diff callback and the parcel code. The
 * constructor fills every column in one fixed order, and the final getters and setters expose each
 * field one to one. equals compares the id and then the columns field by field. Subclasses such as
 * NoteItem read the protected fields directly under column names, so renaming or reordering a
 * field here changes what those accessors and the parcel return.
 */
package unnamed;

/**
 * One row of the notes table, as NoteDao writes it. id and title come from BaseEntity; the other
 * fields hold the remaining columns in binding order (see NoteDaoImpl), under names that do not
 * match the columns: roomShapeType = comment, roomLength = category_id, roomLength2 = section_id,
 * roomWidth = project_id (null for a note without a project), roomWidth2/roomHeight/doors =
 * result1-3, windows/budget/measures/floorType = field1-4, ceilingType/wallType/roofType =
 * price1-3, windowType = cost, doorType = currency, notes = image_path, completed = bought and
 * sortOrder = measures.
 */
public class NoteEntity extends BaseEntity {
	/**
	 * NoteItem's getComment and setComment read and write this field.
	 */
	protected String roomShapeType;
	/**
	 * Read back by NoteItem.getCategory.
	 */
	protected int roomLength;
	/**
	 * NoteItem's getSection, getProjectType and getNoteId all return this same value.
	 */
	protected int roomLength2;
	/**
	 * Boxed so it can be null. NoteItem writes it with writeValue rather than writeInt because
	 * writeInt cannot carry a null.
	 */
	protected Integer roomWidth;
	protected String roomWidth2;
	protected String roomHeight;
	protected String doors;
	protected String windows;
	protected String budget;
	protected String measures;
	protected String floorType;
	protected String ceilingType;
	protected String wallType;
	protected String roofType;
	protected String windowType;
	protected String doorType;
	protected String notes;
	/**
	 * The list reads this through NoteItem.isChecked, and NoteDiffCallback treats a change in it
	 * as a content change.
	 */
	protected boolean completed;
	/**
	 * NoteItem.getUnits reads this as the unit system. Despite the name it plays no part in
	 * NoteViewModel's ORDER BY, which uses ids and titles.
	 */
	protected int sortOrder;

	/**
	 * Fields declared here stay at Java defaults: the Strings and roomWidth null, the ints 0 and
	 * completed false.
	 */
	public NoteEntity() {
	}

	/**
	 * Arguments are positional and many share the String type, so swapped arguments still compile.
	 * Keep callers in step with this order.
	 */
	public NoteEntity(int id, String title, String roomShapeType, int roomLength, int roomLength2, Integer roomWidth, String roomWidth2, String roomHeight, String doors, String windows, String budget, String measures, String floorType, String ceilingType, String wallType, String roofType, String windowType, String doorType, String notes, boolean completed, int sortOrder) {
		// id and title are stored by BaseEntity. The rest are assigned in parameter order with no
		// checks, so null Strings and a null roomWidth are kept as given.
		super(id, title);

		this.roomShapeType = roomShapeType;
		this.roomLength = roomLength;
		this.roomLength2 = roomLength2;
		this.roomWidth = roomWidth;
		this.roomWidth2 = roomWidth2;
		this.roomHeight = roomHeight;
		this.doors = doors;
		this.windows = windows;
		this.budget = budget;
		this.measures = measures;
		this.floorType = floorType;
		this.ceilingType = ceilingType;
		this.wallType = wallType;
		this.roofType = roofType;
		this.windowType = windowType;
		this.doorType = doorType;
		this.notes = notes;
		this.completed = completed;
		this.sortOrder = sortOrder;
	}

	public final String getRoomShapeType() {
		return this.roomShapeType;
	}

	public final void setRoomShapeType(String roomShapeType) {
		this.roomShapeType = roomShapeType;
	}

	public final int getRoomLength() {
		return this.roomLength;
	}

	public final void setRoomLength(int roomLength) {
		this.roomLength = roomLength;
	}

	public final int getRoomLength2() {
		return this.roomLength2;
	}

	public final void setRoomLength2(int roomLength2) {
		this.roomLength2 = roomLength2;
	}

	/**
	 * Returns null for a note without a project, and unboxing that null into an int throws
	 * NullPointerException.
	 */
	public final Integer getRoomWidth() {
		return this.roomWidth;
	}

	public final void setRoomWidth(Integer roomWidth) {
		this.roomWidth = roomWidth;
	}

	public final String getRoomWidth2() {
		return this.roomWidth2;
	}

	public final void setRoomWidth2(String roomWidth2) {
		this.roomWidth2 = roomWidth2;
	}

	public final String getRoomHeight() {
		return this.roomHeight;
	}

	public final void setRoomHeight(String roomHeight) {
		this.roomHeight = roomHeight;
	}

	public final String getDoors() {
		return this.doors;
	}

	public final void setDoors(String doors) {
		this.doors = doors;
	}

	public final String getWindows() {
		return this.windows;
	}

	public final void setWindows(String windows) {
		this.windows = windows;
	}

	public final String getBudget() {
		return this.budget;
	}

	public final void setBudget(String budget) {
		this.budget = budget;
	}

	public final String getMeasures() {
		return this.measures;
	}

	public final void setMeasures(String measures) {
		this.measures = measures;
	}

	public final String getFloorType() {
		return this.floorType;
	}

	public final void setFloorType(String floorType) {
		this.floorType = floorType;
	}

	public final String getCeilingType() {
		return this.ceilingType;
	}

	public final void setCeilingType(String ceilingType) {
		this.ceilingType = ceilingType;
	}

	public final String getWallType() {
		return this.wallType;
	}

	public final void setWallType(String obj) {
		this.wallType = obj;
	}

	public final String getRoofType() {
		return this.roofType;
	}

	public final void setRoofType(String roofType) {
		this.roofType = roofType;
	}

	public final String getWindowType() {
		return this.windowType;
	}

	public final void setWindowType(String windowType) {
		this.windowType = windowType;
	}

	public final String getDoorType() {
		return this.doorType;
	}

	public final void setDoorType(String doorType) {
		this.doorType = doorType;
	}

	public final String getNotes() {
		return this.notes;
	}

	public final void setNotes(String notes) {
		this.notes = notes;
	}

	public final boolean isCompleted() {
		return this.completed;
	}

	public final void setCompleted(boolean complete) {
		this.completed = complete;
	}

	public final int getSortOrder() {
		return this.sortOrder;
	}

	public final void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * Matches only NoteEntity and its subclasses, so a Project never equals a NoteEntity.
	 * The id is checked first, and a mismatch returns at once. Nullable fields go through
	 * objectsEqual; roomLength, roomLength2, completed and sortOrder compare with ==. doorType is
	 * not among the compared fields, so two objects that differ only there are equal.
	 */
	@Override
	public boolean equals(Object object) {
		// instanceof is false for null, so equals(null) reaches the final return false without a
		// NullPointerException.
		if (object instanceof NoteEntity) {
			NoteEntity entity = (NoteEntity) object;
			// Different ids end the comparison at once, so two notes with identical columns but
			// different ids are never equal.
			if (entity.getId() != this.getId()) return false;

			// title lives in BaseEntity, so it is read through getTitle, like the id.
			boolean titleEqual = this.objectsEqual(entity.getTitle(), this.getTitle());
			boolean shapeTypeEqual = this.objectsEqual(entity.roomShapeType, this.roomShapeType);
			// The ints compare by value: an entity holding category 201 equals another only if the
			// other also holds 201 here.
			boolean roomLengthEqual = entity.roomLength == this.roomLength;
			boolean roomLength2Equal = entity.roomLength2 == this.roomLength2;
			// roomWidth is an Integer, so == would compare references; objectsEqual compares
			// values.
			boolean roomWidthEqual = this.objectsEqual(entity.roomWidth, this.roomWidth);
			boolean roomWidth2Equal = this.objectsEqual(entity.roomWidth2, this.roomWidth2);
			boolean roomHeightEqual = this.objectsEqual(entity.roomHeight, this.roomHeight);
			boolean doorsEqual = this.objectsEqual(entity.doors, this.doors);
			boolean windowsEqual = this.objectsEqual(entity.windows, this.windows);
			boolean budgetEqual = this.objectsEqual(entity.budget, this.budget);
			boolean measuresEqual = this.objectsEqual(entity.measures, this.measures);
			boolean floorTypeEqual = this.objectsEqual(entity.floorType, this.floorType);
			boolean ceilingTypeEqual = this.objectsEqual(entity.ceilingType, this.ceilingType);
			boolean wallTypeEqual = this.objectsEqual(entity.wallType, this.wallType);
			boolean roofTypeEqual = this.objectsEqual(entity.roofType, this.roofType);
			boolean windowTypeEqual = this.objectsEqual(entity.windowType, this.windowType);
			boolean notesEqual = this.objectsEqual(entity.notes, this.notes);
			boolean completeEqual = entity.completed == this.completed;
			boolean sortOrderEqual = entity.sortOrder == this.sortOrder;
			// One false flag is enough to reject. For example, equal ids and columns with
			// completed true on one side and false on the other returns false.
			if (!titleEqual || !shapeTypeEqual || !roomLengthEqual || !roomLength2Equal
					|| !roomWidthEqual || !roomWidth2Equal || !roomHeightEqual || !doorsEqual
					|| !windowsEqual || !budgetEqual || !measuresEqual || !floorTypeEqual
					|| !ceilingTypeEqual || !wallTypeEqual || !roofTypeEqual || !windowTypeEqual
					|| !notesEqual || !completeEqual || !sortOrderEqual) {
				return false;
			}

			return true;
		}

		return false;
	}

}
