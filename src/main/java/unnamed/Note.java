/*
 * Gives the note entity a constructor whose parameter names follow the notes columns (comment,
 * category_id, result1 and so on). It forwards every argument unchanged, in the same positions, to
 * the NoteEntity constructor.
 */
package unnamed;

/**
 * The note entity (a row of the notes table) under the name the seed data uses; its fields and
 * constructor are those of NoteEntity.
 */
public class Note extends NoteEntity {

	public Note(int id, String title, String comment, int categoryId, int sectionId, Integer projectId,
			String result1, String result2, String result3, String field1, String field2, String field3,
			String field4, String price1, String price2, String price3, String cost, String currency,
			String imagePath, boolean bought, int measures) {
		super(id, title, comment, categoryId, sectionId, projectId, result1, result2, result3, field1, field2,
				field3, field4, price1, price2, price3, cost, currency, imagePath, bought, measures);
	}
}
