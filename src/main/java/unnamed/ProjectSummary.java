/*
 * Holds one project's id, title and its count of notes rows.
 */
package unnamed;

public final class ProjectSummary {
	public int id;
	public String title;
	public int notesCount;

}
