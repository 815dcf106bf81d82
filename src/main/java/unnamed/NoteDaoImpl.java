/*
 * Maps NoteEntity objects to rows of the `notes` table and turns query results back into NoteItem
 * lists. The constructor builds four statement adapters and two fixed statements. Each supplies
 * its SQL through a(), and each adapter also fills the numbered placeholders from one entity.
 * insert, update, delete and deleteAll place their single write between database.d() and
 * database.e(), and call database.f() only after the write returns. getNotes and getCount run no
 * query when called: they hand a Callable to the invalidation tracker, which runs the query and
 * builds the result each time the returned LiveData recomputes.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for the `notes` table. Writes bind one NoteEntity per call, and reads build
 * NoteItem rows from whatever columns the query returns.
 */
public final class NoteDaoImpl implements NoteDao {

    /**
     * Package-private so the anonymous Callables in getNotes and getCount can read it as
     * NoteDaoImpl.this.database; every adapter and statement below is built from this same
     * instance.
     */
    final RoomDatabase database;
    /**
     * Used by insert; its SQL uses OR ABORT, so a key or constraint conflict fails the statement
     * instead of overwriting the existing row.
     */
    private final InsertionAdapter insertAbortAdapter;
    /**
     * Binds the same 21 values as insertAbortAdapter but with OR REPLACE, where a conflicting row
     * is deleted and the new one written in its place.
     */
    private final InsertionAdapter insertReplaceAdapter;
    /**
     * Binds only the entity's id, so delete matches on `_id` alone and ignores every other field.
     */
    private final DeletionOrUpdateAdapter deleteAdapter;
    /**
     * Binds all 21 columns plus the id again for the WHERE clause, 22 placeholders in total.
     */
    private final DeletionOrUpdateAdapter updateAdapter;
    /**
     * Parameterless statement behind deleteAll; deleteAll obtains its statement object with b()
     * and gives it back with a(statement) around each run.
     */
    private final SharedStatement deleteAllStatement;
    /**
     * Holds a statement with one project_id placeholder; its SQL is defined in the constructor.
     */
    private final SharedStatement deleteByProjectStatement;

    /**
     * Every adapter is an anonymous subclass whose a() returns the SQL and whose two-argument
     * a(statement, object) fills it, so the placeholder order in each SQL string and the position
     * numbers in its binder must match.
     */
    public NoteDaoImpl(RoomDatabase roomDatabase) {
        super();
        this.database = roomDatabase;
        this.insertAbortAdapter = new InsertionAdapter(roomDatabase) {
            @Override
            public final String a() {
                // nullif(?, 0) turns an id of 0 into SQL NULL, so an entity whose id is still 0
                // does not write 0 as its key; what `_id` then receives depends on the table's
                // definition. The other 20 placeholders take their values as bound.
                return "INSERT OR ABORT INTO `notes`(`_id`,`title`,`comment`,`category_id`,`section_id`,`project_id`,`result1`,`result2`,`result3`,`field1`,`field2`,`field3`,`field4`,`price1`,`price2`,`price3`,`cost`,`currency`,`image_path`,`bought`,`measures`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void a(SupportStatement supportSQLiteStatement, Object object) {
                // The adapter receives a plain Object; passing anything other than a NoteEntity
                // throws ClassCastException here, before any value is bound.
                NoteEntity projectDetails = (NoteEntity) object;
                // Position numbers 1 to 21 follow the column list of the SQL above: 1 is `_id`, 2
                // is `title`, and so on up to 21, which is `measures`.
                supportSQLiteStatement.a(1, projectDetails.getId());
                // Nullable getters each have two branches: on null the one-argument a(n) is called
                // with only the position, otherwise the value goes with it. The same pattern
                // repeats for positions 2, 3 and 6 to 19.
                if (projectDetails.getTitle() == null) {
                    supportSQLiteStatement.a(2);
                } else {
                    supportSQLiteStatement.a(2, projectDetails.getTitle());
                }
                // Position 3 is the `comment` column, so whatever getRoomShapeType returns is
                // stored as comment and later read back into NoteItem's third argument.
                if (projectDetails.getRoomShapeType() == null) {
                    supportSQLiteStatement.a(3);
                } else {
                    supportSQLiteStatement.a(3, projectDetails.getRoomShapeType());
                }
                // Positions 4 and 5, `category_id` and `section_id`, have no null branch, and
                // neither do positions 1, 20 or 21.
                supportSQLiteStatement.a(4, projectDetails.getRoomLength());
                supportSQLiteStatement.a(5, projectDetails.getRoomLength2());
                if (projectDetails.getRoomWidth() == null) {
                    supportSQLiteStatement.a(6);
                } else {
                    // Only position 6, `project_id`, unboxes with intValue() before binding;
                    // getNotes reads this column back as a nullable Integer.
                    supportSQLiteStatement.a(6, projectDetails.getRoomWidth().intValue());
                }
                if (projectDetails.getRoomWidth2() == null) {
                    supportSQLiteStatement.a(7);
                } else {
                    supportSQLiteStatement.a(7, projectDetails.getRoomWidth2());
                }
                if (projectDetails.getRoomHeight() == null) {
                    supportSQLiteStatement.a(8);
                } else {
                    supportSQLiteStatement.a(8, projectDetails.getRoomHeight());
                }
                if (projectDetails.getDoors() == null) {
                    supportSQLiteStatement.a(9);
                } else {
                    supportSQLiteStatement.a(9, projectDetails.getDoors());
                }
                if (projectDetails.getWindows() == null) {
                    supportSQLiteStatement.a(10);
                } else {
                    supportSQLiteStatement.a(10, projectDetails.getWindows());
                }
                if (projectDetails.getBudget() == null) {
                    supportSQLiteStatement.a(11);
                } else {
                    supportSQLiteStatement.a(11, projectDetails.getBudget());
                }
                if (projectDetails.getMeasures() == null) {
                    supportSQLiteStatement.a(12);
                } else {
                    supportSQLiteStatement.a(12, projectDetails.getMeasures());
                }
                if (projectDetails.getFloorType() == null) {
                    supportSQLiteStatement.a(13);
                } else {
                    supportSQLiteStatement.a(13, projectDetails.getFloorType());
                }
                if (projectDetails.getCeilingType() == null) {
                    supportSQLiteStatement.a(14);
                } else {
                    supportSQLiteStatement.a(14, projectDetails.getCeilingType());
                }
                if (projectDetails.getWallType() == null) {
                    supportSQLiteStatement.a(15);
                } else {
                    supportSQLiteStatement.a(15, projectDetails.getWallType());
                }
                if (projectDetails.getRoofType() == null) {
                    supportSQLiteStatement.a(16);
                } else {
                    supportSQLiteStatement.a(16, projectDetails.getRoofType());
                }
                if (projectDetails.getWindowType() == null) {
                    supportSQLiteStatement.a(17);
                } else {
                    supportSQLiteStatement.a(17, projectDetails.getWindowType());
                }
                if (projectDetails.getDoorType() == null) {
                    supportSQLiteStatement.a(18);
                } else {
                    supportSQLiteStatement.a(18, projectDetails.getDoorType());
                }
                if (projectDetails.getNotes() == null) {
                    supportSQLiteStatement.a(19);
                } else {
                    supportSQLiteStatement.a(19, projectDetails.getNotes());
                }
                // `bought` is stored as 1 for true and 0 for false; getNotes turns any nonzero
                // value back into true.
                supportSQLiteStatement.a(20, (long) (projectDetails.isCompleted() ? 1 : 0));
                // Position 21 fills `measures` from getSortOrder, and getNotes reads that column
                // back with getInt.
                supportSQLiteStatement.a(21, projectDetails.getSortOrder());
            }
        };
        this.insertReplaceAdapter = new InsertionAdapter(roomDatabase) {
            @Override
            public final String a() {
                // Same column list as the OR ABORT form; only the conflict clause differs, and
                // nullif(?, 0) treats an id of 0 the same way.
                return "INSERT OR REPLACE INTO `notes`(`_id`,`title`,`comment`,`category_id`,`section_id`,`project_id`,`result1`,`result2`,`result3`,`field1`,`field2`,`field3`,`field4`,`price1`,`price2`,`price3`,`cost`,`currency`,`image_path`,`bought`,`measures`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void a(SupportStatement supportSQLiteStatement, Object object) {
                NoteEntity projectDetails = (NoteEntity) object;
                // This binder repeats insertAbortAdapter's positions exactly; a column added or
                // moved must change in all three binders and all three SQL strings.
                supportSQLiteStatement.a(1, projectDetails.getId());
                if (projectDetails.getTitle() == null) {
                    supportSQLiteStatement.a(2);
                } else {
                    supportSQLiteStatement.a(2, projectDetails.getTitle());
                }
                if (projectDetails.getRoomShapeType() == null) {
                    supportSQLiteStatement.a(3);
                } else {
                    supportSQLiteStatement.a(3, projectDetails.getRoomShapeType());
                }
                supportSQLiteStatement.a(4, projectDetails.getRoomLength());
                supportSQLiteStatement.a(5, projectDetails.getRoomLength2());
                if (projectDetails.getRoomWidth() == null) {
                    supportSQLiteStatement.a(6);
                } else {
                    supportSQLiteStatement.a(6, projectDetails.getRoomWidth().intValue());
                }
                if (projectDetails.getRoomWidth2() == null) {
                    supportSQLiteStatement.a(7);
                } else {
                    supportSQLiteStatement.a(7, projectDetails.getRoomWidth2());
                }
                if (projectDetails.getRoomHeight() == null) {
                    supportSQLiteStatement.a(8);
                } else {
                    supportSQLiteStatement.a(8, projectDetails.getRoomHeight());
                }
                if (projectDetails.getDoors() == null) {
                    supportSQLiteStatement.a(9);
                } else {
                    supportSQLiteStatement.a(9, projectDetails.getDoors());
                }
                if (projectDetails.getWindows() == null) {
                    supportSQLiteStatement.a(10);
                } else {
                    supportSQLiteStatement.a(10, projectDetails.getWindows());
                }
                if (projectDetails.getBudget() == null) {
                    supportSQLiteStatement.a(11);
                } else {
                    supportSQLiteStatement.a(11, projectDetails.getBudget());
                }
                if (projectDetails.getMeasures() == null) {
                    supportSQLiteStatement.a(12);
                } else {
                    supportSQLiteStatement.a(12, projectDetails.getMeasures());
                }
                if (projectDetails.getFloorType() == null) {
                    supportSQLiteStatement.a(13);
                } else {
                    supportSQLiteStatement.a(13, projectDetails.getFloorType());
                }
                if (projectDetails.getCeilingType() == null) {
                    supportSQLiteStatement.a(14);
                } else {
                    supportSQLiteStatement.a(14, projectDetails.getCeilingType());
                }
                if (projectDetails.getWallType() == null) {
                    supportSQLiteStatement.a(15);
                } else {
                    supportSQLiteStatement.a(15, projectDetails.getWallType());
                }
                if (projectDetails.getRoofType() == null) {
                    supportSQLiteStatement.a(16);
                } else {
                    supportSQLiteStatement.a(16, projectDetails.getRoofType());
                }
                if (projectDetails.getWindowType() == null) {
                    supportSQLiteStatement.a(17);
                } else {
                    supportSQLiteStatement.a(17, projectDetails.getWindowType());
                }
                if (projectDetails.getDoorType() == null) {
                    supportSQLiteStatement.a(18);
                } else {
                    supportSQLiteStatement.a(18, projectDetails.getDoorType());
                }
                if (projectDetails.getNotes() == null) {
                    supportSQLiteStatement.a(19);
                } else {
                    supportSQLiteStatement.a(19, projectDetails.getNotes());
                }
                supportSQLiteStatement.a(20, (long) (projectDetails.isCompleted() ? 1 : 0));
                supportSQLiteStatement.a(21, projectDetails.getSortOrder());
            }
        };
        this.deleteAdapter = new DeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public final String a() {
                // Deletes the rows whose `_id` equals the bound id; an id with no matching row
                // deletes nothing.
                return "DELETE FROM `notes` WHERE `_id` = ?";
            }

            @Override
            public final void a(SupportStatement supportSQLiteStatement, Object object) {
                // Position 1 is the only placeholder, so only getId() matters for deletion.
                supportSQLiteStatement.a(1, ((NoteEntity) object).getId());
            }
        };
        this.updateAdapter = new DeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public final String a() {
                // `_id` is both set and matched, so the row keeps its key; there is no nullif
                // here, so an id of 0 is compared as 0. OR ABORT fails the statement on a
                // constraint conflict.
                return "UPDATE OR ABORT `notes` SET `_id` = ?,`title` = ?,`comment` = ?,`category_id` = ?,`section_id` = ?,`project_id` = ?,`result1` = ?,`result2` = ?,`result3` = ?,`field1` = ?,`field2` = ?,`field3` = ?,`field4` = ?,`price1` = ?,`price2` = ?,`price3` = ?,`cost` = ?,`currency` = ?,`image_path` = ?,`bought` = ?,`measures` = ? WHERE `_id` = ?";
            }

            @Override
            public final void a(SupportStatement supportSQLiteStatement, Object object) {
                NoteEntity projectDetails = (NoteEntity) object;
                // Positions 1 to 21 mirror the insert binders for the SET list.
                supportSQLiteStatement.a(1, projectDetails.getId());
                if (projectDetails.getTitle() == null) {
                    supportSQLiteStatement.a(2);
                } else {
                    supportSQLiteStatement.a(2, projectDetails.getTitle());
                }
                if (projectDetails.getRoomShapeType() == null) {
                    supportSQLiteStatement.a(3);
                } else {
                    supportSQLiteStatement.a(3, projectDetails.getRoomShapeType());
                }
                supportSQLiteStatement.a(4, projectDetails.getRoomLength());
                supportSQLiteStatement.a(5, projectDetails.getRoomLength2());
                if (projectDetails.getRoomWidth() == null) {
                    supportSQLiteStatement.a(6);
                } else {
                    supportSQLiteStatement.a(6, projectDetails.getRoomWidth().intValue());
                }
                if (projectDetails.getRoomWidth2() == null) {
                    supportSQLiteStatement.a(7);
                } else {
                    supportSQLiteStatement.a(7, projectDetails.getRoomWidth2());
                }
                if (projectDetails.getRoomHeight() == null) {
                    supportSQLiteStatement.a(8);
                } else {
                    supportSQLiteStatement.a(8, projectDetails.getRoomHeight());
                }
                if (projectDetails.getDoors() == null) {
                    supportSQLiteStatement.a(9);
                } else {
                    supportSQLiteStatement.a(9, projectDetails.getDoors());
                }
                if (projectDetails.getWindows() == null) {
                    supportSQLiteStatement.a(10);
                } else {
                    supportSQLiteStatement.a(10, projectDetails.getWindows());
                }
                if (projectDetails.getBudget() == null) {
                    supportSQLiteStatement.a(11);
                } else {
                    supportSQLiteStatement.a(11, projectDetails.getBudget());
                }
                if (projectDetails.getMeasures() == null) {
                    supportSQLiteStatement.a(12);
                } else {
                    supportSQLiteStatement.a(12, projectDetails.getMeasures());
                }
                if (projectDetails.getFloorType() == null) {
                    supportSQLiteStatement.a(13);
                } else {
                    supportSQLiteStatement.a(13, projectDetails.getFloorType());
                }
                if (projectDetails.getCeilingType() == null) {
                    supportSQLiteStatement.a(14);
                } else {
                    supportSQLiteStatement.a(14, projectDetails.getCeilingType());
                }
                if (projectDetails.getWallType() == null) {
                    supportSQLiteStatement.a(15);
                } else {
                    supportSQLiteStatement.a(15, projectDetails.getWallType());
                }
                if (projectDetails.getRoofType() == null) {
                    supportSQLiteStatement.a(16);
                } else {
                    supportSQLiteStatement.a(16, projectDetails.getRoofType());
                }
                if (projectDetails.getWindowType() == null) {
                    supportSQLiteStatement.a(17);
                } else {
                    supportSQLiteStatement.a(17, projectDetails.getWindowType());
                }
                if (projectDetails.getDoorType() == null) {
                    supportSQLiteStatement.a(18);
                } else {
                    supportSQLiteStatement.a(18, projectDetails.getDoorType());
                }
                if (projectDetails.getNotes() == null) {
                    supportSQLiteStatement.a(19);
                } else {
                    supportSQLiteStatement.a(19, projectDetails.getNotes());
                }
                supportSQLiteStatement.a(20, (long) (projectDetails.isCompleted() ? 1 : 0));
                supportSQLiteStatement.a(21, projectDetails.getSortOrder());
                // Position 22 feeds WHERE `_id` = ? and is bound from the same getId() as position
                // 1; an id that matches no row changes nothing.
                supportSQLiteStatement.a(22, projectDetails.getId());
            }
        };
        this.deleteAllStatement = new SharedStatement(roomDatabase) {
            @Override
            public final String a() {
                // No WHERE clause and no placeholders: every row of notes is removed.
                return "DELETE FROM notes";
            }
        };
        this.deleteByProjectStatement = new SharedStatement(roomDatabase) {
            @Override
            public final String a() {
                // Its single placeholder takes the project_id whose notes are to be removed.
                return "DELETE FROM notes WHERE project_id = ?";
            }
        };
    }

    /**
     * Writes one row through the OR ABORT adapter.
     */
    @Override
    public final void insert(NoteEntity object) {
        // The write runs between d() and e(): f() is reached only if the adapter call returns
        // normally, and e() runs in the finally block whether or not the call throws.
        this.database.d();
        try {
            // The adapter binds the entity into the OR ABORT insert; an exception here skips f()
            // and goes straight to e().
            this.insertAbortAdapter.a(object);
            this.database.f();
        } finally {
            this.database.e();
        }
    }

    @Override
    public final void update(NoteEntity object) {
        // Same d()/f()/e() sequence as insert, around the 22-value UPDATE OR ABORT.
        this.database.d();
        try {
            this.updateAdapter.a(object);
            this.database.f();
        } finally {
            this.database.e();
        }
    }

    @Override
    public final void delete(NoteEntity object) {
        // Same sequence again; only the entity's id reaches the DELETE.
        this.database.d();
        try {
            this.deleteAdapter.a(object);
            this.database.f();
        } finally {
            this.database.e();
        }
    }

    @Override
    public final void deleteAll() {
        // The statement is taken from b() before d() and handed back through a(statement) in the
        // finally block after e(), so it is returned even when execution throws.
        SupportStatement supportSQLiteStatement = this.deleteAllStatement.b();
        this.database.d();
        try {
            // No values are bound because DELETE FROM notes has no placeholders.
            supportSQLiteStatement.a();
            this.database.f();
        } finally {
            this.database.e();
            this.deleteAllStatement.a(supportSQLiteStatement);
        }
    }

    @Override
    public final LiveData<List<NoteItem>> getNotes(SupportQuery supportSQLiteQuery) {
        // The Callable runs each time the LiveData recomputes, and the tracked names "notes" and
        // "projects" decide which table changes trigger that; a query that reads other tables
        // would not refresh when those tables change.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"notes", "projects"}, new Callable() {
            @Override
            public final Object call() {
                // The same caller-supplied SupportQuery object is run on every recompute; its SQL
                // decides which columns the loop below can find.
                Cursor query = NoteDaoImpl.this.database.a(supportSQLiteQuery);
                try {
                    // Room's CursorUtil.getColumnIndex returns -1 for a column the query does not
                    // select, and every read below checks for -1, so a query may select any subset
                    // of these columns.
                    int columnIndexOrThrow = CursorUtil.getColumnIndex(query, "_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndex(query, "title");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndex(query, "comment");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndex(query, "category_id");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndex(query, "section_id");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndex(query, "project_id");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndex(query, "result1");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndex(query, "result2");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndex(query, "result3");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndex(query, "field1");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndex(query, "field2");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndex(query, "field3");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndex(query, "field4");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndex(query, "price1");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndex(query, "price2");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndex(query, "price3");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndex(query, "cost");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndex(query, "currency");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndex(query, "image_path");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndex(query, "bought");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndex(query, "measures");
                    // `project_title` is not one of the `notes` columns written by this class, so
                    // it is filled only when the caller's query selects a column by that name;
                    // otherwise it stays null.
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndex(query, "project_title");
                    // Sized from getCount() so the list does not grow while rows are added; an
                    // empty result gives an empty list, not null.
                    ArrayList<NoteItem> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // A missing column falls back to 0 for ints, null for strings and false
                        // for `bought`; for example, a query selecting only `title` yields items
                        // with id 0.
                        int i2 = columnIndexOrThrow == -1 ? 0 : query.getInt(columnIndexOrThrow);
                        String string = columnIndexOrThrow2 == -1 ? null : query.getString(columnIndexOrThrow2);
                        String string2 = columnIndexOrThrow3 == -1 ? null : query.getString(columnIndexOrThrow3);
                        int i3 = columnIndexOrThrow4 == -1 ? 0 : query.getInt(columnIndexOrThrow4);
                        int i4 = columnIndexOrThrow5 == -1 ? 0 : query.getInt(columnIndexOrThrow5);
                        Integer num = null;
                        // `project_id` is the only column checked with isNull, so a NULL there
                        // becomes a null Integer, while NULL in the other integer columns goes
                        // straight through getInt.
                        if (columnIndexOrThrow6 != -1) {
                            num = query.isNull(columnIndexOrThrow6) ? null : query.getInt(columnIndexOrThrow6);
                        }
                        String string3 = columnIndexOrThrow7 == -1 ? null : query.getString(columnIndexOrThrow7);
                        String string4 = columnIndexOrThrow8 == -1 ? null : query.getString(columnIndexOrThrow8);
                        String string5 = columnIndexOrThrow9 == -1 ? null : query.getString(columnIndexOrThrow9);
                        String string6 = columnIndexOrThrow10 == -1 ? null : query.getString(columnIndexOrThrow10);
                        String string7 = columnIndexOrThrow11 == -1 ? null : query.getString(columnIndexOrThrow11);
                        String string8 = columnIndexOrThrow12 == -1 ? null : query.getString(columnIndexOrThrow12);
                        String string9 = columnIndexOrThrow13 == -1 ? null : query.getString(columnIndexOrThrow13);
                        String string10 = columnIndexOrThrow14 == -1 ? null : query.getString(columnIndexOrThrow14);
                        String string11 = columnIndexOrThrow15 == -1 ? null : query.getString(columnIndexOrThrow15);
                        String string12 = columnIndexOrThrow16 == -1 ? null : query.getString(columnIndexOrThrow16);
                        String string13 = columnIndexOrThrow17 == -1 ? null : query.getString(columnIndexOrThrow17);
                        String string14 = columnIndexOrThrow18 == -1 ? null : query.getString(columnIndexOrThrow18);
                        String string15 = columnIndexOrThrow19 == -1 ? null : query.getString(columnIndexOrThrow19);
                        // `bought` is true only when the column exists and holds a nonzero
                        // integer, matching the 1/0 written by the binders.
                        boolean z = columnIndexOrThrow20 != -1 && query.getInt(columnIndexOrThrow20) != 0;
                        // `measures` is read as an int, though the binders fill it from
                        // getSortOrder.
                        int i5 = columnIndexOrThrow21 == -1 ? 0 : query.getInt(columnIndexOrThrow21);
                        String string16 = columnIndexOrThrow22 == -1 ? null : query.getString(columnIndexOrThrow22);
                        // Argument order is the column order above, with project_title appended as
                        // the 22nd value; reordering NoteItem's constructor would misplace values
                        // of the same type without any error.
                        arrayList.add(new NoteItem(i2, string, string2, i3, i4, num, string3, string4, string5, string6, string7, string8, string9, string10, string11, string12, string13, string14, string15, z, i5, string16));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed in finally, so it is released even if a column read or
                    // the NoteItem constructor throws.
                    query.close();
                }
            }
        });
    }

    @Override
    public final LiveData<Integer> getCount() {
        // Built once per getCount call, outside the Callable, so every recompute of this LiveData
        // reuses the same RoomQuery.
        final RoomQuery roomQuery = RoomQuery.a("SELECT count(_id) FROM notes", 0);
        // Only "notes" is tracked, so the count refreshes on changes to that table alone.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"notes"}, new Callable() {
            @Override
            public final Object call() {
                Cursor query = NoteDaoImpl.this.database.a(roomQuery);
                try {
                    // An aggregate count returns one row, 0 for an empty table, so null is
                    // returned only if moveToFirst fails or the value is NULL; count(_id) skips
                    // rows whose `_id` is NULL.
                    Integer valueOf = (query.moveToFirst() && !query.isNull(0)) ? Integer.valueOf(query.getInt(0)) : null;
                    return valueOf;
                } finally {
                    query.close();
                }
            }

            @Override
            protected final void finalize() {
                // finalize() runs roomQuery.a() when the garbage collector finalizes this
                // Callable, which ties that call to the Callable's lifetime instead of to each run
                // of call().
                roomQuery.a();
            }
        });
    }
}
