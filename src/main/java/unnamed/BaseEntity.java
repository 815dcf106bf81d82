/*
 * Base for rows with an int id and a title; objectsEqual treats two nulls as equal, so subclasses
 * can compare nullable fields.
 */
package unnamed;

public abstract class BaseEntity {
	protected int id;
	protected String title;

	BaseEntity(int id, String title) {
		this.id = id;
		this.title = title;
	}

	BaseEntity() { }

	public final int getId() {
		return this.id;
	}

	// ID is of type int and cannot be null
	public final void resetId() {
		// The projects insert SQL writes an id of 0 as NULL through nullif.
		this.id = 0;
	}

	public String getTitle() {
		return this.title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	protected static boolean objectsEqual(Object object1, Object object2) {
		return object1 == null ? object2 == null : object1.equals(object2);
	}

}
