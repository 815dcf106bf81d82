/*
 * Holds Room migrations that each take one older schema version straight to version 7, rebuilding
 * the notes and projects tables to the layout SchemaSql gives. Most steps create a table under a
 * temporary name and copy rows across with INSERT ... SELECT, mapping old column names to new
 * ones. They then drop the old table, rename the new one into its place and recreate the
 * project_id index. The version 3 and 4 steps also fold separate door and window size columns into
 * single text columns before projects is rebuilt.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Collection of database migrations
 */
public final class Migrations {


	/**
	 * Looks the column up by name on every call and returns its text, or null when the stored
	 * value is SQL NULL. The callers use that null to skip an incomplete size pair.
	 */
	private static String getStringColumn(Cursor cursor, String columnName){
		int columnIndex = cursor.getColumnIndex(columnName);
		return cursor.getString(columnIndex);
	}

	/**
	 * Built with end version 7, so this one step brings a version 1 database to the final schema.
	 * The notes table is dropped and recreated empty, so no note rows carry over.
	 */
	public static final Migration MIGRATION_1_2 = new Migration(1, 7) {
		@Override
		public final void migrate(SupportSQLiteDatabase database) {
			String temNotesTable = "notes";
			database.execSQL("DROP TABLE IF EXISTS " + temNotesTable);
			// create new table
			database.execSQL(SchemaSql.NoteSchema.NoteTable.createTableSql(temNotesTable));

			// create indexes
			database.execSQL("CREATE INDEX index_notes_project_id " +
					"ON " + temNotesTable +
					" (project_id)");

			// create projects table
			database.execSQL(SchemaSql.ProjectSchema.ProjectTable.createTableSql("projects"));
		}
	};

	/**
	 * Performs the same steps as the version 1 migration, applied to a version 2 database.
	 */
	public static final Migration MIGRATION_2_3 = new Migration(2, 7) {
		@Override
		public final void migrate(SupportSQLiteDatabase database) {
			String temNotesTable = "notes";
			database.execSQL("DROP TABLE IF EXISTS " + temNotesTable);
			// create new table
			database.execSQL(SchemaSql.NoteSchema.NoteTable.createTableSql(temNotesTable));

			// create indexes
			database.execSQL("CREATE INDEX index_notes_project_id " +
					"ON " + temNotesTable +
					" (project_id)");

			// create projects table
			database.execSQL(SchemaSql.ProjectSchema.ProjectTable.createTableSql("projects"));
		}
	};

	/**
	 * This is the first step that keeps note rows. It copies section into section_id and price
	 * into price1, sets bought to 0 and measures to 1 on every copied row, and reshapes the
	 * projects table.
	 */
	public static final Migration MIGRATION_3_4 = new Migration(3, 7) {
		@Override
		public final void migrate(SupportSQLiteDatabase database) {
			String temNotesTable = "notes_new";
			// create new table
			database.execSQL(SchemaSql.NoteSchema.NoteTable.createTableSql(temNotesTable));

			// The columns are matched by position, so the SELECT list must stay in the same order
			// as the INSERT list. result3 and price3 are not listed, so they are NULL in every
			// copied row.
			String insert = "INSERT INTO notes_new ("+
					"_id, title, comment, "+
					"category_id, section_id, project_id, "+
					"result1, result2, field1, field2, "+
					"field3, field4, price1, price2, cost, currency, image_path, "+
					"bought, measures"+
					") "+
					"SELECT "+
					"_id, title, comment, "+
					"category_id, section, project_id, "+
					"result1, result2, field1, field2, "+
					"field3, field4, price, price2, cost, currency, image_path, "+
					"0, 1"+ // bought, measures
					" FROM notes;";
			// Rows with project_id 0 are then set to NULL, because the column is nullable and
			// references projects(_id). Dropping notes also drops its index, which is why
			// index_notes_project_id is created again on the renamed table.
			database.execSQL(insert);
			//update old project ids
			database.execSQL("UPDATE notes_new SET project_id = NULL WHERE project_id = 0;");
			// drop old table
			database.execSQL("DROP TABLE notes;");
			// rename new table to old one
			database.execSQL("ALTER TABLE notes_new RENAME TO notes;");
			// create indexes
			database.execSQL("CREATE INDEX index_notes_project_id " +
					"ON notes" +
					" (project_id)");

			// The new doors and windows columns start as NULL on every row. The loop below fills
			// them before the projects rebuild copies them.
			database.execSQL("ALTER TABLE projects ADD COLUMN doors TEXT");
			database.execSQL("ALTER TABLE projects ADD COLUMN windows TEXT");
			// SELECT * is used so that the old per-size columns, such as doorWidth and
			// window2Height, can be read by name.
			Cursor cursor = database.query("SELECT * FROM projects");

			// moveToFirst returns false on an empty table, so the loop body never runs in that
			// case.
			if (cursor.moveToFirst()) {
				do {
					final int rowId = cursor.getInt(cursor.getColumnIndex("_id"));

					String doorWidth = Migrations.getStringColumn(cursor,"doorWidth");
					String doorHeight = Migrations.getStringColumn(cursor,"doorHeight");
					String door2Width = Migrations.getStringColumn(cursor,"door2Width");
					String door2Height = Migrations.getStringColumn(cursor,"door2Height");

					String winWidth = Migrations.getStringColumn(cursor,"windowWidth");
					String winHeight = Migrations.getStringColumn(cursor,"windowHeight");
					String win2Width = Migrations.getStringColumn(cursor,"window2Width");
					String win2Height = Migrations.getStringColumn(cursor,"window2Height");

					// Each complete width and height pair becomes "WxH;", and pairs are appended
					// in order. A door of 80 by 200 with no second door gives "80x200;", and a row
					// with no complete pair keeps the empty string rather than NULL.
					String doors = "";
					if (doorWidth != null && doorHeight != null) {
						doors = doorWidth + "x" + doorHeight + ";";
					}
					if (door2Width != null && door2Height != null) {
						doors = doors + door2Width + "x" + door2Height + ";";
					}
					String windows = "";
					if (winWidth != null && winHeight != null) {
						windows = winWidth + "x" + winHeight + ";";
					}
					if (win2Width != null && win2Height != null) {
						windows += win2Width + "x" + win2Height + ";";
					}
					ContentValues contentValues = new ContentValues();
					contentValues.put("doors", doors);
					contentValues.put("windows", windows);
					// The row is matched by the integer _id written into the where clause, so no
					// bind arguments are needed.
					database.update(
							"projects",
							SQLiteDatabase.CONFLICT_NONE,
							contentValues,
							"_id = " + rowId,
							null
					);
				}
				while (cursor.moveToNext());
			}
			// The cursor is closed once the loop ends, because the table it read is dropped and
			// replaced below.
			cursor.close();

			String createProjectTable = "projects_new";
			// create new projects table
			database.execSQL(SchemaSql.ProjectSchema.ProjectTable.createTableSql(createProjectTable));

			// The old camelCase room columns are copied into the snake_case columns of the new
			// table, and measures is set to 1 for every project.
			String createProjectTableInsert = "INSERT INTO "+createProjectTable+" ("+
					"_id, title, room_shape_type, "+
					"room_length, room_length2, room_width, room_width2, "+
					"room_height, doors, windows, budget, measures"+
					")"+
					" SELECT "+
					"_id, title, roomShape_type, "+
					"roomLength, roomLength2, roomWidth, roomWidth2, "+
					"roomHeight, doors, windows, budget, 1"+ // measures
					" FROM projects;";
			database.execSQL(createProjectTableInsert);
			//Drop old table
			database.execSQL("DROP TABLE projects");
			// rename
			database.execSQL("ALTER TABLE projects_new RENAME TO projects");

		}
	};

	/**
	 * Performs the same steps as the version 3 migration, except that result3 and price3 already
	 * exist in version 4 notes and are copied across.
	 */
	public static final Migration MIGRATION_4_5 = new Migration(4, 7) {
		@Override
		public final void migrate(SupportSQLiteDatabase database) {
			String temNotesTable = "notes_new";
			// create new table
			database.execSQL(SchemaSql.NoteSchema.NoteTable.createTableSql(temNotesTable));

			String insert = "INSERT INTO notes_new ("+
					"_id, title, comment, "+
					"category_id, section_id, project_id, "+
			"result1, result2, result3, field1, field2, "+
					"field3, field4, price1, price2, price3, cost, currency, image_path, "+
					"bought, measures"+
					") "+
					"SELECT "+
					"_id, title, comment, "+
					"category_id, section, project_id, "+
			"result1, result2, result3, field1, field2, "+
					"field3, field4, price, price2, price3, cost, currency, image_path, "+
					"0, 1"+ // bought, measures
					" FROM notes;";
			database.execSQL(insert);
			//update old project ids
			database.execSQL("UPDATE notes_new SET project_id = NULL WHERE project_id = 0;");
			// drop old table
			database.execSQL("DROP TABLE notes;");
			// rename new table to old one
			database.execSQL("ALTER TABLE notes_new RENAME TO notes;");
			// create indexes
			database.execSQL("CREATE INDEX index_notes_project_id " +
					"ON notes" +
					" (project_id)");

			database.execSQL("ALTER TABLE projects ADD COLUMN doors TEXT");
			database.execSQL("ALTER TABLE projects ADD COLUMN windows TEXT");
			// As in the version 3 step, each project's door and window sizes are folded into
			// "WxH;" strings before the table is rebuilt.
			Cursor cursor = database.query("SELECT * FROM projects");

			if (cursor.moveToFirst()) {
				do {
					final int rowId = cursor.getInt(cursor.getColumnIndex("_id"));

					String doorWidth = Migrations.getStringColumn(cursor,"doorWidth");
					String doorHeight = Migrations.getStringColumn(cursor,"doorHeight");
					String door2Width = Migrations.getStringColumn(cursor,"door2Width");
					String door2Height = Migrations.getStringColumn(cursor,"door2Height");

					String winWidth = Migrations.getStringColumn(cursor,"windowWidth");
					String winHeight = Migrations.getStringColumn(cursor,"windowHeight");
					String win2Width = Migrations.getStringColumn(cursor,"window2Width");
					String win2Height = Migrations.getStringColumn(cursor,"window2Height");

					String doors = "";
					if (doorWidth != null && doorHeight != null) {
						doors = doorWidth + "x" + doorHeight + ";";
					}
					if (door2Width != null && door2Height != null) {
						doors = doors + door2Width + "x" + door2Height + ";";
					}
					String windows = "";
					if (winWidth != null && winHeight != null) {
						windows = winWidth + "x" + winHeight + ";";
					}
					if (win2Width != null && win2Height != null) {
						windows += win2Width + "x" + win2Height + ";";
					}
					ContentValues contentValues = new ContentValues();
					contentValues.put("doors", doors);
					contentValues.put("windows", windows);
					database.update(
							"projects",
							SQLiteDatabase.CONFLICT_NONE,
							contentValues,
							"_id = " + rowId,
							null
					);
				}
				while (cursor.moveToNext());
			}
			cursor.close();

			String createProjectTable = "projects_new";
			// create new projects table
			database.execSQL(SchemaSql.ProjectSchema.ProjectTable.createTableSql(createProjectTable));

			String createProjectTableInsert = "INSERT INTO "+createProjectTable+" ("+
					"_id, title, room_shape_type, "+
					"room_length, room_length2, room_width, room_width2, "+
					"room_height, doors, windows, budget, measures"+
					")"+
					" SELECT "+
					"_id, title, roomShape_type, "+
					"roomLength, roomLength2, roomWidth, roomWidth2, "+
					"roomHeight, doors, windows, budget, 1"+ // measures
					" FROM projects;";
			database.execSQL(createProjectTableInsert);
			//Drop old table
			database.execSQL("DROP TABLE projects");
			// rename
			database.execSQL("ALTER TABLE projects_new RENAME TO projects");
		}
	};

	/**
	 * Version 5 notes already have a bought column, so its values are kept while measures is still
	 * forced to 1. The projects table already holds doors and windows, so it is only copied into
	 * the new layout.
	 */
	public static final Migration MIGRATION_5_6 = new Migration(5, 7) {
		@Override
		public final void migrate(SupportSQLiteDatabase database) {
			String noteTable = "notes_new";
			// create new table
			database.execSQL(SchemaSql.NoteSchema.NoteTable.createTableSql(noteTable));

			String insert = "INSERT INTO notes_new ("+
					"_id, title, comment, "+
					"category_id, section_id, project_id, "+
			"result1, result2, result3, field1, field2, "+
					"field3, field4, price1, price2, price3, cost, currency, image_path, "+
					"bought, measures"+
					") "+
					"SELECT "+
					"_id, title, comment, "+
					"category_id, section, project_id, "+
			"result1, result2, result3, field1, field2, "+
					"field3, field4, price, price2, price3, cost, currency, image_path, "+
					"bought, 1"+ // bought, measures
					" FROM notes;";
			database.execSQL(insert);
			//update old project ids
			database.execSQL("UPDATE notes_new SET project_id = NULL WHERE project_id = 0;");
			// drop old table
			database.execSQL("DROP TABLE notes;");
			// rename new table to old one
			database.execSQL("ALTER TABLE notes_new RENAME TO notes;");
			// create indexes
			database.execSQL("CREATE INDEX index_notes_project_id " +
					"ON notes" +
					" (project_id)");

			String projectTableNew = "projects_new";
			// create table
			database.execSQL(SchemaSql.ProjectSchema.ProjectTable.createTableSql(projectTableNew));

			String projectTableInsert = "INSERT INTO "+projectTableNew+" ("+
					"_id, title, room_shape_type, "+
					"room_length, room_length2, room_width, room_width2, "+
					"room_height, doors, windows, budget, measures"+
					")"+
					" SELECT "+
					"_id, title, roomShape_type, "+
					"roomLength, roomLength2, roomWidth, roomWidth2, "+
					"roomHeight, doors, windows, budget, 1"+ // measures
					" FROM projects;";
			database.execSQL(projectTableInsert);
			//Drop old table
			database.execSQL("DROP TABLE projects");
			// rename
			database.execSQL("ALTER TABLE projects_new RENAME TO projects");
		}
	};

	/**
	 * Version 6 tables already carry bought and measures, so those are copied as they are. The
	 * rebuild still maps section, price and the camelCase room columns to their new names and
	 * nulls project_id 0.
	 */
	public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
		@Override
		public final void migrate(SupportSQLiteDatabase database) {
			String noteTable = "notes_new";
			// create new table
			database.execSQL(SchemaSql.NoteSchema.NoteTable.createTableSql(noteTable));

			String insert = "INSERT INTO notes_new ("+
					"_id, title, comment, "+
					"category_id, section_id, project_id, "+
			"result1, result2, result3, field1, field2, "+
					"field3, field4, price1, price2, price3, cost, currency, image_path, "+
					"bought, measures"+
					") "+
					"SELECT "+
					"_id, title, comment, "+
					"category_id, section, project_id, "+
			"result1, result2, result3, field1, field2, "+
					"field3, field4, price, price2, price3, cost, currency, image_path, "+
					"bought, measures"+
					" FROM notes;";
			database.execSQL(insert);
			//update old project ids
			database.execSQL("UPDATE notes_new SET project_id = NULL WHERE project_id = 0;");
			// drop old table
			database.execSQL("DROP TABLE notes;");
			// rename new table to old one
			database.execSQL("ALTER TABLE notes_new RENAME TO notes;");
			// create indexes
			database.execSQL("CREATE INDEX index_notes_project_id " +
					"ON notes" +
					" (project_id)");

			String projectTableNew = "projects_new";
			// create table
			database.execSQL(SchemaSql.ProjectSchema.ProjectTable.createTableSql(projectTableNew));

			String projectTableInsert = "INSERT INTO "+projectTableNew+" ("+
					"_id, title, room_shape_type, "+
					"room_length, room_length2, room_width, room_width2, "+
					"room_height, doors, windows, budget, measures"+
					")"+
					" SELECT "+
					"_id, title, roomShape_type, "+
					"roomLength, roomLength2, roomWidth, roomWidth2, "+
					"roomHeight, doors, windows, budget, measures"+
					" FROM projects;";
			database.execSQL(projectTableInsert);
			//Drop old table
			database.execSQL("DROP TABLE projects");
			// rename
			database.execSQL("ALTER TABLE projects_new RENAME TO projects");
		}
	};
}
