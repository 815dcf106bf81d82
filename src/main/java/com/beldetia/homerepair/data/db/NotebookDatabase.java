/*
 * Room database for notes and projects, shared as one lazily built instance per process.
 * getInstance builds it once under a class lock, registers the schema migrations, and adds a
 * callback. When the database file is first created, that callback runs a background task that
 * clears both tables and seeds four room projects and seven sample notes through the two DAOs. The
 * task reads the DAOs from the static instance, so it depends on getInstance having assigned that
 * field before the callback runs.
 */
package com.beldetia.homerepair.data.db;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import unnamed.Migrations;
import unnamed.Note;
import unnamed.NoteDao;
import unnamed.NoteListDao;
import unnamed.Project;
import unnamed.RoomDatabase;

public abstract class NotebookDatabase extends RoomDatabase {

    public abstract NoteDao noteDao();

    public abstract NoteListDao projectDao();

    /**
     * volatile, so the unlocked first check in getInstance only sees a fully built database.
     */
    private static volatile NotebookDatabase instance;

    public static NotebookDatabase getInstance(final Context context) {
        if (instance == null) {
            synchronized (NotebookDatabase.class) {
                if (instance == null) {
                    // The application context is used so the singleton does not keep a reference
                    // to the caller's activity.
                    Context applicationContext = context.getApplicationContext();
                    if ("notebook".trim().length() == 0) {
                        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                    }
                    // Each migration takes one older schema version (1 to 6) straight to 7.
                    instance = Room.databaseBuilder(applicationContext,
                            NotebookDatabase.class, "notebook")
                            .addMigrations(
                                    Migrations.MIGRATION_1_2,
                                    Migrations.MIGRATION_2_3,
                                    Migrations.MIGRATION_3_4,
                                    Migrations.MIGRATION_4_5,
                                    Migrations.MIGRATION_5_6,
                                    Migrations.MIGRATION_6_7)
                            .addCallback(createCallback)
                            .build();
                }
            }
        }
        return instance;
    }

    /**
     * Room calls this callback's onCreate only when the database file is created, not on every
     * open.
     */
    private static RoomDatabase.Callback createCallback = new RoomDatabase.Callback() {
        @Override
        public final void onCreate(SupportSQLiteDatabase db) {
            super.onCreate(db);
            new PopulateTask(instance).execute();
        }
    };

    final static class PopulateTask extends AsyncTask<Void, Void, Void> {

        /**
         * These arrays run in parallel, and index i of each describes the i-th note. For example,
         * index 0 is "Laminate" with type 203, section 7, cost "11" and project 1.
         */
        String[] materialNames = {"Laminate", "Wallpapers", "Linoleum", "Tiles floor", "Tiles ceiling", "Plywood", "Tiles wall"};
        int[] materialTypeIds = {203, 202, 203, 203, 201, 203, 202};
        int[] sectionIds = {7, 1, 12, 2, 17, 19, 4};
        String[] materialCosts = {"11", "12", "16", "7", "4", "6", "9"};
        /**
         * The null entry leaves "Tiles ceiling" without a project, which the nullable project_id
         * column allows.
         */
        Integer[] projectIds = {1, 1, 1, 1, null, 2, 3};
        String roomNames[] = {"Room", "Hall", "Kitchen", "Bathroom"};

        private NoteDao noteDao;
        private NoteListDao projectDao;

        PopulateTask(NotebookDatabase db) {
            noteDao = db.noteDao();
            projectDao = db.projectDao();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Both tables are emptied before seeding. Notes are cleared first, though the cascade
            // on notes.project_id would remove linked notes with their projects anyway.
            noteDao.deleteAll();
            projectDao.deleteAll();

            for (int i = 0; i<roomNames.length; i++) {
                // On a newly created table, the four rooms are inserted in this order and would
                // take ids 1 to 4. The projectIds values 1, 2 and 3 point to those ids.
                Project project = new Project(0, roomNames[i], 1, null, null,
                        null, null, null, "", "", 0, 1);
                projectDao.insert(project);
            }

            // Notes are inserted after the projects, so each non-null project_id refers to a row
            // that already exists.
            for (int i = 0; i < materialNames.length; i++) {
                Note note = new Note(0, materialNames[i], null, materialTypeIds[i], sectionIds[i], projectIds[i],
                        materialCosts[i], null, null, null, null, null, null, null, null, null, null, null, null,
                        false, 1);

                noteDao.insert(note);
            }

            return null;
        }
    }
}
