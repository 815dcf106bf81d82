/*
 * Concrete Room implementation of NotebookDatabase at schema version 7. The method b builds an
 * open-helper delegate that creates, drops and checks the notes and projects tables. It passes
 * that delegate to the factory taken from its configuration argument. The delegate's onCreate
 * forwards to the registered callbacks, which is how NotebookDatabase's seeding task is started.
 * Its onOpen stores the connection, turns on foreign keys and starts the invalidation tracker. The
 * two DAOs are created lazily, once per database object, using double-checked locking on volatile
 * fields.
 */
package com.beldetia.homerepair.data.db;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.NoteDao;
import unnamed.NoteDaoImpl;
import unnamed.NoteListDao;
import unnamed.ProjectDaoImpl;
import unnamed.mt;
import unnamed.ne;
import unnamed.nk;
import unnamed.nq;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings("unchecked")
public final class NotebookDatabase_Impl extends NotebookDatabase {
    /**
     * Stays null until the first noteDao call. It is volatile so the unlocked read in noteDao sees
     * a fully constructed object.
     */
    private volatile NoteDao _noteDao;

    private volatile NoteListDao _projectDao;

    @Override
    public final nq b(mt configuration) {
        // The delegate is declared for schema version 7. The first hash string passed after it is
        // the same value that createAllTables writes into room_master_table.
        final ne _openCallback = new ne(configuration, new RoomOpenHelper.Delegate(7) {
            @Override
            protected final void createAllTables(SupportSQLiteDatabase _db) {
                // project_id may be null. When it is set, deleting the referenced project deletes
                // the note too (ON DELETE CASCADE).
                _db.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `comment` TEXT, `category_id` INTEGER NOT NULL, `section_id` INTEGER NOT NULL, `project_id` INTEGER, `result1` TEXT, `result2` TEXT, `result3` TEXT, `field1` TEXT, `field2` TEXT, `field3` TEXT, `field4` TEXT, `price1` TEXT, `price2` TEXT, `price3` TEXT, `cost` TEXT, `currency` TEXT, `image_path` TEXT, `bought` INTEGER NOT NULL, `measures` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `projects`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // validateMigration expects this non-unique index on project_id.
                _db.execSQL("CREATE  INDEX `index_notes_project_id` ON `notes` (`project_id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `projects` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `room_shape_type` INTEGER NOT NULL, `room_length` TEXT, `room_length2` TEXT, `room_width` TEXT, `room_width2` TEXT, `room_height` TEXT, `doors` TEXT, `windows` TEXT, `budget` INTEGER NOT NULL, `measures` INTEGER NOT NULL)");
                // Row 42 holds the schema identity hash, and INSERT OR REPLACE keeps it to a
                // single row however often this runs.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"86813fb5c74c8f4d5c7683ac666d068f\")");
            }

            @Override
            protected final void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the two entity tables are dropped here; room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `notes`");
                _db.execSQL("DROP TABLE IF EXISTS `projects`");
            }

            @Override
            protected final void onCreate(SupportSQLiteDatabase _db) {
                // Each registered callback's onCreate runs in list order, which includes
                // NotebookDatabase's createCallback that starts the seed task.
                if (NotebookDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = NotebookDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        NotebookDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            protected final void onOpen(SupportSQLiteDatabase _db) {
                NotebookDatabase_Impl.this.mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // This has to run after mDatabase is set, because it initialises the tracker on
                // this same connection.
                initInvalidationTracker(NotebookDatabase_Impl.this, _db);
                if (NotebookDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = NotebookDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        NotebookDatabase_Impl.this.mCallbacks.get(_i);
                    }
                }
            }


            @Override
            protected final void validateMigration(SupportSQLiteDatabase _db) {
                // The expected notes columns are listed as name, type, a flag that is true exactly
                // for the NOT NULL columns, and 1 only for the _id primary key. These must mirror
                // the CREATE TABLE in createAllTables, or every migration will fail this check.
                final HashMap<String, nk.a> _columnsNotes = new HashMap<String, nk.a>(21);
                _columnsNotes.put("_id", new nk.a("_id", "INTEGER", true, 1));
                _columnsNotes.put("title", new nk.a("title", "TEXT", false, 0));
                _columnsNotes.put("comment", new nk.a("comment", "TEXT", false, 0));
                _columnsNotes.put("category_id", new nk.a("category_id", "INTEGER", true, 0));
                _columnsNotes.put("section_id", new nk.a("section_id", "INTEGER", true, 0));
                _columnsNotes.put("project_id", new nk.a("project_id", "INTEGER", false, 0));
                _columnsNotes.put("result1", new nk.a("result1", "TEXT", false, 0));
                _columnsNotes.put("result2", new nk.a("result2", "TEXT", false, 0));
                _columnsNotes.put("result3", new nk.a("result3", "TEXT", false, 0));
                _columnsNotes.put("field1", new nk.a("field1", "TEXT", false, 0));
                _columnsNotes.put("field2", new nk.a("field2", "TEXT", false, 0));
                _columnsNotes.put("field3", new nk.a("field3", "TEXT", false, 0));
                _columnsNotes.put("field4", new nk.a("field4", "TEXT", false, 0));
                _columnsNotes.put("price1", new nk.a("price1", "TEXT", false, 0));
                _columnsNotes.put("price2", new nk.a("price2", "TEXT", false, 0));
                _columnsNotes.put("price3", new nk.a("price3", "TEXT", false, 0));
                _columnsNotes.put("cost", new nk.a("cost", "TEXT", false, 0));
                _columnsNotes.put("currency", new nk.a("currency", "TEXT", false, 0));
                _columnsNotes.put("image_path", new nk.a("image_path", "TEXT", false, 0));
                _columnsNotes.put("bought", new nk.a("bought", "INTEGER", true, 0));
                _columnsNotes.put("measures", new nk.a("measures", "INTEGER", true, 0));
                final HashSet<nk.b> _foreignKeysNotes = new HashSet<nk.b>(1);
                // These arguments match the SQL foreign key: it references projects, "CASCADE" and
                // "NO ACTION" for delete and update, and maps project_id to _id.
                _foreignKeysNotes.add(new nk.b("projects", "CASCADE", "NO ACTION",Arrays.asList("project_id"), Arrays.asList("_id")));
                final HashSet<nk.d> _indicesNotes = new HashSet<nk.d>(1);
                _indicesNotes.add(new nk.d("index_notes_project_id", false, Arrays.asList("project_id")));
                final nk _infoNotes = new nk("notes", _columnsNotes, _foreignKeysNotes, _indicesNotes);
                final nk _existingNotes = nk.a(_db, "notes");
                // If the table read back from the migrated database differs in any column, key or
                // index, an IllegalStateException is thrown that shows both the expected and the
                // found description.
                if (! _infoNotes.equals(_existingNotes)) {
                    throw new IllegalStateException("Migration didn't properly handle notes(com.beldetia.homerepair.data.db.entity.Note).\n"
                            + " Expected:\n" + _infoNotes + "\n"
                            + " Found:\n" + _existingNotes);
                }
                final HashMap<String, nk.a> _columnsProjects = new HashMap<String, nk.a>(12);
                _columnsProjects.put("_id", new nk.a("_id", "INTEGER", true, 1));
                _columnsProjects.put("title", new nk.a("title", "TEXT", false, 0));
                _columnsProjects.put("room_shape_type", new nk.a("room_shape_type", "INTEGER", true, 0));
                _columnsProjects.put("room_length", new nk.a("room_length", "TEXT", false, 0));
                _columnsProjects.put("room_length2", new nk.a("room_length2", "TEXT", false, 0));
                _columnsProjects.put("room_width", new nk.a("room_width", "TEXT", false, 0));
                _columnsProjects.put("room_width2", new nk.a("room_width2", "TEXT", false, 0));
                _columnsProjects.put("room_height", new nk.a("room_height", "TEXT", false, 0));
                _columnsProjects.put("doors", new nk.a("doors", "TEXT", false, 0));
                _columnsProjects.put("windows", new nk.a("windows", "TEXT", false, 0));
                _columnsProjects.put("budget", new nk.a("budget", "INTEGER", true, 0));
                _columnsProjects.put("measures", new nk.a("measures", "INTEGER", true, 0));
                // The projects table declares no foreign keys and no indexes, so both sets stay
                // empty.
                final HashSet<nk.b> _foreignKeysProjects = new HashSet<nk.b>(0);
                final HashSet<nk.d> _indicesProjects = new HashSet<nk.d>(0);
                final nk _infoProjects = new nk("projects", _columnsProjects, _foreignKeysProjects, _indicesProjects);
                final nk _existingProjects = nk.a(_db, "projects");
                if (! _infoProjects.equals(_existingProjects)) {
                    throw new IllegalStateException("Migration didn't properly handle projects(com.beldetia.homerepair.data.db.entity.Project).\n"
                            + " Expected:\n" + _infoProjects + "\n"
                            + " Found:\n" + _existingProjects);
                }
            }

            @Override
            protected final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drop leftover full-text-search sync triggers before migrating
                final List<String> _triggers = new ArrayList<>();
                // All trigger names are read and the cursor is closed, even on failure, before any
                // trigger is dropped.
                final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (_cursor.moveToNext()) {
                        _triggers.add(_cursor.getString(0));
                    }
                } finally {
                    _cursor.close();
                }
                for (String _trigger : _triggers) {
                    // Only triggers whose names carry this prefix are dropped; every other trigger
                    // is kept.
                    if (_trigger.startsWith("room_fts_content_sync_")) {
                        _db.execSQL("DROP TRIGGER IF EXISTS ".concat(String.valueOf(_trigger)));
                    }
                }
            }
        }, "86813fb5c74c8f4d5c7683ac666d068f", "9ec128dcacb79d79093096d120a570a9");
        final Context _context = configuration.b;
        final nq.b.a _configBuilder = new nq.b.a(_context);
        _configBuilder.b = configuration.c;
        _configBuilder.c = _openCallback;
        // A null in either builder field throws IllegalArgumentException before any config or
        // helper is created.
        if (_configBuilder.c == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        }
        if (_configBuilder.a == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final nq.b _sqliteConfig = new nq.b(_configBuilder.a, _configBuilder.b, _configBuilder.c);
        // The helper comes from the factory held in configuration.a, which receives the assembled
        // config including the delegate above.
        final nq _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist, so only changes to notes and projects are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notes","projects");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the deletes and VACUUM below block the
        // calling thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Deferred so that the order of the deletes does not trip the notes foreign key.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            super.beginTransaction();
            _db.execSQL("DELETE FROM `notes`");
            _db.execSQL("DELETE FROM `projects`");
            super.setTransactionSuccessful();
        } finally {
            // This runs in finally, so if a delete throws before setTransactionSuccessful, the
            // transaction is rolled back instead of committed.
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint runs, then VACUUM compacts the
            // file. SQLite rejects VACUUM inside an open transaction, hence the inTransaction
            // check.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final NoteDao noteDao() {
        // Once the DAO exists, the fast path returns it without locking. The first callers
        // synchronize on this database and re-check, so all of them share one NoteDaoImpl.
        if (_noteDao != null) {
            return _noteDao;
        } else {
            synchronized(this) {
                if(_noteDao == null) {
                    _noteDao = new NoteDaoImpl(this);
                }
                return _noteDao;
            }
        }
    }

    @Override
    public final NoteListDao projectDao() {
        // This uses the same double-checked pattern as noteDao, so at most one ProjectDaoImpl is
        // created per database object.
        if (_projectDao != null) {
            return _projectDao;
        } else {
            synchronized(this) {
                if(_projectDao == null) {
                    _projectDao = new ProjectDaoImpl(this);
                }
                return _projectDao;
            }
        }
    }

    // Sets up the temporary table modification log used by the invalidation tracker, once
    static void initInvalidationTracker(NotebookDatabase_Impl impl, SupportSQLiteDatabase db) {
        // Called from the delegate's onOpen with the outer database object and the connection just
        // opened.
        impl.internalInitInvalidationTracker(db);
    }
}
