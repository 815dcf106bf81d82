/*
 * Maps Project rows to and from the projects table. Each write method puts one adapter call
 * between database.d and database.e, calling database.f only after the adapter call returns. The
 * adapters, built once in the constructor, supply SQL and bind Project fields to its numbered
 * parameters. Read methods build a query once, then give createLiveData a Callable that runs it
 * and maps every cursor row to a Project or ProjectSummary each time it is called.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the projects table; every write runs in its own transaction.
 */
public final class ProjectDaoImpl implements NoteListDao {
	/**
	 * Shared by every method and by the Callables created in the read methods.
	 */
	final RoomDatabase database;
	private final InsertionAdapter insertAdapter;
	private final InsertionAdapter replaceAdapter;
	private final DeletionOrUpdateAdapter deleteAdapter;
	private final DeletionOrUpdateAdapter updateAdapter;
	private final SharedStatement clearStatement;

	/**
	 * The write and the call after
	 * it sit inside try, so the call in finally runs even when the write throws. The call after
	 * the write is reached only when the write succeeds.
	 */
	@Override
	public final void insert(Project obj) {
		this.database.d();

		try {
			// With OR ABORT, an insert that clashes with an existing row fails; if that surfaces
			// as an exception here, database.f is skipped.
			this.insertAdapter.a(obj);
			this.database.f();
		} finally {
			this.database.e();
		}
	}

	@Override
	public final void update(Project obj) {
		this.database.d();

		try {
			// Matches the stored row by the project's id; when no row has that id, no row changes.
			this.updateAdapter.a(obj);
			this.database.f();
		} finally {
			this.database.e();
		}

	}

	@Override
	public final void delete(Project obj) {
		this.database.d();

		try {
			// Only the id is read from obj, so its other fields may differ from the stored row.
			this.deleteAdapter.a(obj);
			this.database.f();
		} finally {
			this.database.e();
		}
	}

	/**
	 * Each adapter pairs a SQL string from a() with a binder a(statement, obj) whose parameter
	 * numbers follow the column order in that SQL.
	 */
	public ProjectDaoImpl(RoomDatabase roomDatabase) {
		this.database = roomDatabase;
		this.insertAdapter = new InsertionAdapter(roomDatabase) {
			@Override
			public final void a(SupportStatement statement, Object obj) {
				// Parameters: 1 id, 2 title, 3 shape, 4 to 8 the room sizes, 9 doors, 10 windows,
				// 11 budget, 12 measures. The four ints are widened to long, and each null string
				// takes the one-argument call instead of the string call.
				Project item = (Project) obj;
				statement.a(1, (long) item.getId());
				if (item.getTitle() == null) {
					statement.a(2);
				} else {
					statement.a(2, item.getTitle());
				}
				statement.a(3, (long) item.roomShapeType);
				if (item.roomLength == null) {
					statement.a(4);
				} else {
					statement.a(4, item.roomLength);
				}
				if (item.roomLength2 == null) {
					statement.a(5);
				} else {
					statement.a(5, item.roomLength2);
				}
				if (item.roomWidth == null) {
					statement.a(6);
				} else {
					statement.a(6, item.roomWidth);
				}
				if (item.roomWidth2 == null) {
					statement.a(7);
				} else {
					statement.a(7, item.roomWidth2);
				}
				if (item.roomHeight == null) {
					statement.a(8);
				} else {
					statement.a(8, item.roomHeight);
				}
				if (item.doors == null) {
					statement.a(9);
				} else {
					statement.a(9, item.doors);
				}
				if (item.windows == null) {
					statement.a(10);
				} else {
					statement.a(10, item.windows);
				}
				statement.a(11, (long) item.budget);
				statement.a(12, (long) item.measures);
			}

			@Override
			public final String a() {
				// nullif(?, 0) turns an id of 0 into NULL, so a Project left at 0 or cleared with
				// resetId is written with a NULL _id, while any other id is written as given.
				return "INSERT OR ABORT INTO `projects`(`_id`,`title`,`room_shape_type`,`room_length`,`room_length2`,`room_width`,`room_width2`,`room_height`,`doors`,`windows`,`budget`,`measures`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
			}
		};
		// Binds exactly as insertAdapter; only the SQL differs.
		this.replaceAdapter = new InsertionAdapter(roomDatabase) {
			@Override
			public final void a(SupportStatement statement, Object obj) {
				Project item = (Project) obj;
				statement.a(1, (long) item.getId());
				if (item.getTitle() == null) {
					statement.a(2);
				} else {
					statement.a(2, item.getTitle());
				}
				statement.a(3, (long) item.roomShapeType);
				if (item.roomLength == null) {
					statement.a(4);
				} else {
					statement.a(4, item.roomLength);
				}
				if (item.roomLength2 == null) {
					statement.a(5);
				} else {
					statement.a(5, item.roomLength2);
				}
				if (item.roomWidth == null) {
					statement.a(6);
				} else {
					statement.a(6, item.roomWidth);
				}
				if (item.roomWidth2 == null) {
					statement.a(7);
				} else {
					statement.a(7, item.roomWidth2);
				}
				if (item.roomHeight == null) {
					statement.a(8);
				} else {
					statement.a(8, item.roomHeight);
				}
				if (item.doors == null) {
					statement.a(9);
				} else {
					statement.a(9, item.doors);
				}
				if (item.windows == null) {
					statement.a(10);
				} else {
					statement.a(10, item.windows);
				}
				statement.a(11, (long) item.budget);
				statement.a(12, (long) item.measures);
			}

			@Override
			public final String a() {
				// OR REPLACE deletes a conflicting existing row and inserts this one in its place,
				// so reusing an existing id overwrites that project instead of failing.
				return "INSERT OR REPLACE INTO `projects`(`_id`,`title`,`room_shape_type`,`room_length`,`room_length2`,`room_width`,`room_width2`,`room_height`,`doors`,`windows`,`budget`,`measures`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
			}
		};
		this.deleteAdapter = new DeletionOrUpdateAdapter(roomDatabase) {
			@Override
			public final void a(SupportStatement statement, Object obj) {
				// Binds only parameter 1, matching the single placeholder in the DELETE.
				statement.a(1, (long) ((Project) obj).getId());
			}

			@Override
			public final String a() {
				return "DELETE FROM `projects` WHERE `_id` = ?";
			}
		};
		this.updateAdapter = new DeletionOrUpdateAdapter(roomDatabase) {
			@Override
			public final void a(SupportStatement statement, Object obj) {
				// Binds 1 to 12 like the insert adapters, then 13 for the WHERE clause. Both carry
				// the same id, so _id is set to its own value: id 5 runs SET _id = 5 ... WHERE _id
				// = 5.
				Project item = (Project) obj;
				statement.a(1, (long) item.getId());
				if (item.getTitle() == null) {
					statement.a(2);
				} else {
					statement.a(2, item.getTitle());
				}
				statement.a(3, (long) item.roomShapeType);
				if (item.roomLength == null) {
					statement.a(4);
				} else {
					statement.a(4, item.roomLength);
				}
				if (item.roomLength2 == null) {
					statement.a(5);
				} else {
					statement.a(5, item.roomLength2);
				}
				if (item.roomWidth == null) {
					statement.a(6);
				} else {
					statement.a(6, item.roomWidth);
				}
				if (item.roomWidth2 == null) {
					statement.a(7);
				} else {
					statement.a(7, item.roomWidth2);
				}
				if (item.roomHeight == null) {
					statement.a(8);
				} else {
					statement.a(8, item.roomHeight);
				}
				if (item.doors == null) {
					statement.a(9);
				} else {
					statement.a(9, item.doors);
				}
				if (item.windows == null) {
					statement.a(10);
				} else {
					statement.a(10, item.windows);
				}
				statement.a(11, (long) item.budget);
				statement.a(12, (long) item.measures);
				statement.a(13, (long) item.getId());
			}

			@Override
			public final String a() {
				// Unlike the inserts there is no nullif here, so an id of 0 is matched literally
				// as _id = 0.
				return "UPDATE OR ABORT `projects` SET `_id` = ?,`title` = ?,`room_shape_type` = ?,`room_length` = ?,`room_length2` = ?,`room_width` = ?,`room_width2` = ?,`room_height` = ?,`doors` = ?,`windows` = ?,`budget` = ?,`measures` = ? WHERE `_id` = ?";
			}
		};
		// Holds the parameterless DELETE of every projects row, reused by each deleteAll call.
		this.clearStatement = new SharedStatement(roomDatabase) {
			@Override
			public final String a() {
				return "DELETE FROM projects";
			}
		};
	}

	@Override
	public final void deleteAll() {
		// Obtained before database.d and handed back through clearStatement.a in finally, after
		// database.e, so it is returned even when the delete throws.
		SupportStatement statement = this.clearStatement.b();
		this.database.d();

		try {
			statement.a();
			this.database.f();
		} finally {
			this.database.e();
			this.clearStatement.a(statement);
		}

	}

	@Override
	public final LiveData<List<Project>> getProjects(final int project) {
		// The argument named project is compared with the measures column, not with _id; the 1
		// passed with the SQL matches its one placeholder, as 0 does in the parameterless queries.
		final RoomQuery statement = RoomQuery.a("SELECT * FROM projects WHERE measures = ?", 1);
		statement.a(1, project);
		// The query is built and bound once, outside the Callable, so every later run of call()
		// reuses the same binding.
		return this.database.getInvalidationTracker().createLiveData(new String[]{"projects"}, new Callable() {
			@Override
			public final Object call() {
				// The cursor is closed in finally, even when a column lookup or row read throws.
				Cursor cursor = database.a(statement);
				List<Project> items;
				try {
					// Each lookup throws if the column is absent from the result, so a renamed
					// column fails here instead of reading a wrong index; indexes are found once,
					// before the row loop.
					int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
					int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
					int shapeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "room_shape_type");
					int rLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "room_length");
					int rLength2Index = CursorUtil.getColumnIndexOrThrow(cursor, "room_length2");
					int rWidthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "room_width");
					int rWidth2Index = CursorUtil.getColumnIndexOrThrow(cursor, "room_width2");
					int rHeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "room_height");
					int doorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "doors");
					int windowsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "windows");
					int budgetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "budget");
					int measuresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measures");
					// Presized to the row count; no matching rows gives an empty list, not null.
					items = new ArrayList<>(cursor.getCount());

					while (cursor.moveToNext()) {
						int id = cursor.getInt(idIndex);
						String title = cursor.getString(titleIndex);
						int shape = cursor.getInt(shapeIndex);
						String r1 = cursor.getString(rLengthIndex);
						String r2 = cursor.getString(rLength2Index);
						String r3 = cursor.getString(rWidthIndex);
						String r4 = cursor.getString(rWidth2Index);
						String r5 = cursor.getString(rHeightIndex);
						String doors = cursor.getString(doorsIndex);
						String windows = cursor.getString(windowsIndex);
						int budget = cursor.getInt(budgetIndex);
						int measures = cursor.getInt(measuresIndex);
						// Argument order must match the Project constructor: r1 to r5 are length,
						// length2, width, width2 and height.
						items.add(new Project(id, title, shape, r1, r2, r3, r4, r5, doors,
								windows, budget, measures));
					}
				} finally {
					cursor.close();
				}

				return items;
			}

			// Runs when the Callable is garbage-collected, not after any one run of call(), and
			// passes the shared query to statement.a.
			@Override
			protected final void finalize() {
				statement.a();
			}
		});
	}

	@Override
	public final LiveData<List<Project>> getAllProjects() {
		// No placeholders, so nothing is bound before the LiveData is created.
		final RoomQuery statement = RoomQuery.a("SELECT * FROM projects", 0);
		return this.database.getInvalidationTracker().createLiveData(new String[]{"projects"}, new Callable() {
			@Override
			public final Object call() {
				Cursor cursor = database.a(statement);
				List<Project> items;
				try {
					int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
					int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
					int shapeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "room_shape_type");
					int lengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "room_length");
					int length2Index = CursorUtil.getColumnIndexOrThrow(cursor, "room_length2");
					int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "room_width");
					int width2Index = CursorUtil.getColumnIndexOrThrow(cursor, "room_width2");
					int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "room_height");
					int doorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "doors");
					int windowsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "windows");
					int budgetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "budget");
					int measuresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measures");
					items = new ArrayList<>(cursor.getCount());

					while (cursor.moveToNext()) {
						int id = cursor.getInt(idIndex);
						String title = cursor.getString(titleIndex);
						int shape = cursor.getInt(shapeIndex);
						String length = cursor.getString(lengthIndex);
						String length2 = cursor.getString(length2Index);
						String width = cursor.getString(widthIndex);
						String width2 = cursor.getString(width2Index);
						String height = cursor.getString(heightIndex);
						String doors = cursor.getString(doorsIndex);
						String windows = cursor.getString(windowsIndex);
						int budget = cursor.getInt(budgetIndex);
						int measures = cursor.getInt(measuresIndex);
						items.add(new Project(id, title, shape, length, length2, width, width2,
								height, doors, windows, budget, measures));
					}
				} finally {
					cursor.close();
				}

				return items;
			}

			@Override
			protected final void finalize() {
				statement.a();
			}
		});
	}

	@Override
	public final LiveData<Project> getProjectById(final int savedNoteId) {
		// The argument named savedNoteId is bound to _id.
		final RoomQuery statement = RoomQuery.a("SELECT * FROM projects WHERE _id = ?", 1);
		statement.a(1, savedNoteId);
		return this.database.getInvalidationTracker().createLiveData(new String[]{"projects"}, new Callable() {
			@Override
			public final Object call() {
				Cursor cursor = database.a(statement);
				Project item;
				try {
					int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
					int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
					int shapeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "room_shape_type");
					int lengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "room_length");
					int length2Index = CursorUtil.getColumnIndexOrThrow(cursor, "room_length2");
					int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "room_width");
					int width2Index = CursorUtil.getColumnIndexOrThrow(cursor, "room_width2");
					int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "room_height");
					int doorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "doors");
					int windowsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "windows");
					int budgetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "budget");
					int measuresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measures");
					// Only the first row is read; when no row has that _id, item stays null and
					// the LiveData receives null, not an empty Project.
					if (cursor.moveToFirst()) {
						int id = cursor.getInt(idIndex);
						String title = cursor.getString(titleIndex);
						int shape = cursor.getInt(shapeIndex);
						String length = cursor.getString(lengthIndex);
						String length2 = cursor.getString(length2Index);
						String width = cursor.getString(widthIndex);
						String width2 = cursor.getString(width2Index);
						String height = cursor.getString(heightIndex);
						String doors = cursor.getString(doorsIndex);
						String windows = cursor.getString(windowsIndex);
						int budget = cursor.getInt(budgetIndex);
						int measures = cursor.getInt(measuresIndex);
						item = new Project(id, title, shape, length, length2, width, width2,
								height, doors, windows, budget, measures);
					} else {
						item = null;
					}
				} finally {
					cursor.close();
				}

				return item;
			}

			@Override
			protected final void finalize() {
				statement.a();
			}
		});
	}

	@Override
	public final LiveData<List<ProjectSummary>> getProjectSummaries() {
		// LEFT JOIN keeps projects with no notes, and COUNT(n.project_id) skips the NULLs those
		// rows produce, so they report 0. A project with three matching notes joins to three rows,
		// grouped by p._id into one row with notes_count 3.
		final RoomQuery statement = RoomQuery.a("SELECT p._id, p.title, COUNT(n.project_id) AS notes_count FROM projects p LEFT JOIN notes n ON n.project_id = p._id GROUP BY p._id;", 0);
		return this.database.getInvalidationTracker().createLiveData(
				new String[]{"projects", "notes"}, new Callable() {
					@Override
					public final Object call() {
						Cursor cursor = database.a(statement);
						List<ProjectSummary> items;
						try {
							int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
							int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
							int notesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes_count");
							items = new ArrayList<>(cursor.getCount());

							while (cursor.moveToNext()) {
								// Fields are set one by one because ProjectSummary declares no
								// constructor, only public fields.
								ProjectSummary summary = new ProjectSummary();
								summary.id = cursor.getInt(idIndex);
								summary.title = cursor.getString(titleIndex);
								summary.notesCount = cursor.getInt(notesCountIndex);
								items.add(summary);
							}
						} finally {
							cursor.close();
						}

						return items;
					}

					@Override
					protected final void finalize() {
						statement.a();
					}
				});
	}
}
