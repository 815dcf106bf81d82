/*
 * Builds the CREATE TABLE statements for the notes and projects layouts under a table name the
 * caller chooses. This lets the migrations create notes_new or projects_new and rename them
 * afterwards.
 */
package unnamed;

/**
 * Strings to raw create table scripts, that will be used by Sqlite to create the tables
 */

public final class SchemaSql {

	public abstract static class NoteSchema {

		public abstract static class NoteTable {
			/**
			 * The name is joined into the SQL as given. No index is created, so callers add
			 * index_notes_project_id themselves. project_id may be NULL and declares ON DELETE
			 * CASCADE to projects(_id).
			 */
			public static String createTableSql(String TABLE_NAME) {
				return "CREATE TABLE "+TABLE_NAME+" (" +
						"_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
						"title TEXT, " +
						"comment TEXT, " +
						"category_id INTEGER NOT NULL, " +
						"section_id INTEGER NOT NULL, " +
						"project_id INTEGER, " +
						"result1 TEXT, " +
						"result2 TEXT, " +
						"result3 TEXT, " +
						"field1 TEXT, " +
						"field2 TEXT, " +
						"field3 TEXT, " +
						"field4 TEXT, " +
						"price1 TEXT, " +
						"price2 TEXT, " +
						"price3 TEXT, " +
						"cost TEXT, " +
						"currency TEXT, " +
						"image_path TEXT, " +
						"bought INTEGER NOT NULL, " +
						"measures INTEGER NOT NULL, " +
						"FOREIGN KEY(project_id) REFERENCES projects(_id) ON UPDATE NO ACTION ON DELETE CASCADE" +
						")";
			}
		}
	}

	public abstract static class ProjectSchema {

		public abstract static class ProjectTable {
			/**
			 * Doors and windows are single text columns here, which the migrations fill with
			 * "WxH;" strings built from older per-size columns.
			 */
			public static String createTableSql(String TABLE_NAME) {
				return "CREATE TABLE " +TABLE_NAME+" (" +
						"_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
						"title TEXT, " +
						"room_shape_type INTEGER NOT NULL, " +
						"room_length TEXT, " +
						"room_length2 TEXT, " +
						"room_width TEXT, " +
						"room_width2 TEXT, " +
						"room_height TEXT, " +
						"doors TEXT, " +
						"windows TEXT, " +
						"budget INTEGER NOT NULL, " +
						"measures INTEGER NOT NULL" +
						")";
			}
		}
	}


}
