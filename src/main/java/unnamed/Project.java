/*
 * Holds one project's room shape, room sizes, doors, windows, budget and measures on top of
 * BaseEntity's id and title. ProjectDaoImpl builds instances from cursor rows, ProjectDiffCallback
 * compares them with equals, and they cross component boundaries as a Parcel. The field order in
 * writeToParcel must match the order the Parcel constructor reads.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of the projects table as ProjectDaoImpl reads and writes it, also passed through a Parcel.
 * Unlike NoteEntity, roomShapeType, budget and measures are ints here and the room sizes are
 * Strings.
 */
public final class Project extends BaseEntity implements android.os.Parcelable {
	public int roomShapeType;
	public String roomLength;
	public String roomLength2;
	public String roomWidth;
	public String roomWidth2;
	public String roomHeight;
	public String doors;
	public String windows;
	public int budget;
	public int measures;

	public Project() { }

	public Project(int id, String title, int roomShapeType, String roomLength, String roomLength2, String roomWidth, String roomWidth2, String roomHeight, String doors, String windows, int budget, int measures) {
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
	}

	@Override
	public final String getTitle() {
		return this.title;
	}

	/**
	 * The id is compared first and a mismatch returns early; with equal ids, all eleven other
	 * fields must match, strings through objectsEqual so two nulls count as equal. A null or
	 * non-Project argument fails instanceof and gives false.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof Project) {
			Project other = (Project) obj;
			if (other.getId() != this.getId()) {
				return false;
			} else {
				boolean titleEqual = this.objectsEqual(other.title, this.title);
				boolean shapeTypeEqual = other.roomShapeType == this.roomShapeType;
				boolean roomLengthEqual = this.objectsEqual(other.roomLength, this.roomLength);
				boolean roomLength2Equal = this.objectsEqual(other.roomLength2, this.roomLength2);
				boolean roomWidthEqual = this.objectsEqual(other.roomWidth, this.roomWidth);
				boolean roomWidth2Equal = this.objectsEqual(other.roomWidth2, this.roomWidth2);
				boolean roomHeightEqual = this.objectsEqual(other.roomHeight, this.roomHeight);
				boolean roomDoorsEqual = this.objectsEqual(other.doors, this.doors);
				boolean roomWindowsEqual = this.objectsEqual(other.windows, this.windows);
				boolean budgetEqual = other.budget == this.budget;
				boolean measuresEqual = other.measures == this.measures;
				return titleEqual && shapeTypeEqual && roomLengthEqual && roomLength2Equal
						&& roomWidthEqual && roomWidth2Equal && roomHeightEqual && roomDoorsEqual
						&& roomWindowsEqual && budgetEqual && measuresEqual;
			}
		} else {
			return false;
		}
	}

	/**
	 * Reads in exactly the order writeToParcel writes: int id, string title, int shape, seven
	 * strings, then the budget and measures ints. Reordering either side shifts every later field.
	 */
	protected Project(Parcel in) {
		this.id = in.readInt();
		this.title = in.readString();
		this.roomShapeType = in.readInt();
		this.roomLength = in.readString();
		this.roomLength2 = in.readString();
		this.roomWidth = in.readString();
		this.roomWidth2 = in.readString();
		this.roomHeight = in.readString();
		this.doors = in.readString();
		this.windows = in.readString();
		this.budget = in.readInt();
		this.measures = in.readInt();
	}

	/**
	 * Android's Parcelable contract looks up this public static CREATOR field; it rebuilds each
	 * Project through the Parcel constructor.
	 */
	public static final Parcelable.Creator<Project> CREATOR = new Parcelable.Creator<Project>() {
		@Override
		public Project createFromParcel(Parcel source) {
			return new Project(source);
		}

		@Override
		public Project[] newArray(int size) {
			return new Project[size];
		}
	};

	@Override
	public final int describeContents() {
		// 0 because no file descriptors are written into the Parcel.
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(this.id);
		// writeString accepts null, and readString returns it as null on the other side, so
		// nullable strings survive the round trip.
		parcel.writeString(this.title);
		parcel.writeInt(this.roomShapeType);
		parcel.writeString(this.roomLength);
		parcel.writeString(this.roomLength2);
		parcel.writeString(this.roomWidth);
		parcel.writeString(this.roomWidth2);
		parcel.writeString(this.roomHeight);
		parcel.writeString(this.doors);
		parcel.writeString(this.windows);
		parcel.writeInt(this.budget);
		parcel.writeInt(this.measures);
	}

}
