/*
 * Wraps a note row for the list screen and the editors, adds the project title from the join, and
 * moves between screens as a Parcelable. writeToParcel writes the id, every note column in
 * constructor order, the boxed project id and the project title. The Parcel constructor reads them
 * back in exactly that order into the main constructor, so the two must change together. Many
 * getters are aliases of one field, so a setter under one name also changes what the other names
 * return.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of the notes list: a note (NoteEntity, whose fields hold the notes columns in binding
 * order, see NoteDaoImpl) plus the title of its project. The accessors name the columns as the
 * list and the editors read them. It travels to the editor in a Parcel with every column, and a
 * note without a project keeps a null project id.
 */
public class NoteItem extends NoteEntity implements Parcelable {
	/** The project's title (project_title), null for a note without a project. */
	public String projectName;
	/**
	 * Set from the same project title as projectName and not written to the parcel on its own, so
	 * after a round trip it also comes from the project title.
	 */
	public String shopName;

	public NoteItem(int id, String title, String comment, int categoryId, int sectionId, Integer projectId,
			String result1, String result2, String result3, String field1, String field2, String field3,
			String field4, String price1, String price2, String price3, String cost, String currency,
			String imagePath, boolean bought, int measures, String projectTitle) {
		super(id, title, comment, categoryId, sectionId, projectId, result1, result2, result3, field1, field2,
				field3, field4, price1, price2, price3, cost, currency, imagePath, bought, measures);
		// Both name fields start with the project title, which is null when the LEFT JOIN finds no
		// project.
		this.projectName = projectTitle;
		this.shopName = projectTitle;
	}

	protected NoteItem(Parcel in) {
		// The read order must match writeToParcel. The boolean comes back as readInt() != 0, so 1
		// gives true and 0 gives false, and readValue restores a null project id as null.
		this(in.readInt(), in.readString(), in.readString(), in.readInt(), in.readInt(),
				(Integer) in.readValue(Integer.class.getClassLoader()), in.readString(), in.readString(),
				in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
				in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
				in.readString(), in.readInt() != 0, in.readInt(), in.readString());
	}

	public static final Parcelable.Creator<NoteItem> CREATOR = new Parcelable.Creator<NoteItem>() {
		@Override
		public NoteItem createFromParcel(Parcel source) {
			return new NoteItem(source);
		}

		@Override
		public NoteItem[] newArray(int size) {
			return new NoteItem[size];
		}
	};

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(id);
		parcel.writeString(title);
		parcel.writeString(roomShapeType);
		parcel.writeInt(roomLength);
		parcel.writeInt(roomLength2);
		// writeValue writes a type tag ahead of the value, which lets a null project id travel and
		// come back as null.
		parcel.writeValue(roomWidth);
		parcel.writeString(roomWidth2);
		parcel.writeString(roomHeight);
		parcel.writeString(doors);
		parcel.writeString(windows);
		parcel.writeString(budget);
		parcel.writeString(measures);
		parcel.writeString(floorType);
		parcel.writeString(ceilingType);
		parcel.writeString(wallType);
		parcel.writeString(roofType);
		parcel.writeString(windowType);
		parcel.writeString(doorType);
		parcel.writeString(notes);
		// Stored as 1 or 0 because the Parcel constructor reads it back with readInt.
		parcel.writeInt(completed ? 1 : 0);
		parcel.writeInt(sortOrder);
		// This is the last value written. The Parcel constructor's final readString sets both
		// projectName and shopName from it.
		parcel.writeString(projectName);
	}

	public String getName() {
		return title;
	}

	public String getComment() {
		return roomShapeType;
	}

	public void setComment(String comment) {
		roomShapeType = comment;
	}

	public int getCategory() {
		return roomLength;
	}

	/** The calculator section (section_id) that made the note; it picks the card and the editor. */
	public int getSection() {
		// For example, a note with section_id 7 reports 7 from getSection, getProjectType and
		// getNoteId alike, because all three read roomLength2.
		return roomLength2;
	}

	public int getProjectType() {
		return roomLength2;
	}

	public int getNoteId() {
		return roomLength2;
	}

	public String getResultValue() {
		return roomWidth2;
	}

	/**
	 * Writing here also changes getQuantity1, which reads the same field.
	 */
	public void setResultValue(String value) {
		roomWidth2 = value;
	}

	public String getQuantity1() {
		return roomWidth2;
	}

	public String getResult2Value() {
		return roomHeight;
	}

	public void setResult2Value(String value) {
		roomHeight = value;
	}

	public String getQuantity2() {
		return roomHeight;
	}

	public String getResult3Value() {
		return doors;
	}

	public void setResult3Value(String value) {
		doors = value;
	}

	public String getQuantity3() {
		return doors;
	}

	public String getField1Value() {
		return windows;
	}

	public void setField1Value(String value) {
		windows = value;
	}

	public String getInput1() {
		return windows;
	}

	public String getField2Value() {
		return budget;
	}

	public void setField2Value(String value) {
		budget = value;
	}

	public String getInput2() {
		return budget;
	}

	public String getField3Value() {
		return measures;
	}

	public void setField3Value(String value) {
		measures = value;
	}

	public String getInput3() {
		return measures;
	}

	public String getField4Value() {
		return floorType;
	}

	public void setField4Value(String value) {
		floorType = value;
	}

	public String getInput4() {
		return floorType;
	}

	public String getPriceValue() {
		return ceilingType;
	}

	public void setPriceValue(String value) {
		ceilingType = value;
	}

	public String getPrice1() {
		return ceilingType;
	}

	public String getPrice2Value() {
		return wallType;
	}

	public void setPrice2Value(String value) {
		wallType = value;
	}

	public String getPrice2() {
		return wallType;
	}

	public String getPrice3Value() {
		return roofType;
	}

	public void setPrice3Value(String value) {
		roofType = value;
	}

	public String getPrice3() {
		return roofType;
	}

	public String getCostValue() {
		return windowType;
	}

	public void setCostValue(String value) {
		windowType = value;
	}

	public String getCost() {
		return windowType;
	}

	public String getPrice() {
		return windowType;
	}

	public String getCurrency() {
		return doorType;
	}

	public String getImagePath() {
		return notes;
	}

	/**
	 * Writing here also changes getPhotoPath and getInputUnit, which return the same field.
	 */
	public void setImagePath(String path) {
		notes = path;
	}

	public String getPhotoPath() {
		return notes;
	}

	public String getInputUnit() {
		return notes;
	}

	/** Whether the material was bought (bought). */
	public boolean isChecked() {
		return completed;
	}

	/**
	 * isPaid reads the same field, so it changes too.
	 */
	public void setChecked(boolean checked) {
		completed = checked;
	}

	public boolean isPaid() {
		return completed;
	}

	/** The unit system of the note (measures). */
	public int getUnits() {
		return sortOrder;
	}

	public int getRoomUnit() {
		return sortOrder;
	}

	public String getShop() {
		return shopName;
	}
}
