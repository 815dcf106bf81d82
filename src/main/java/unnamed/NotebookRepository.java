/*
 * Gives the app one shared access point to the note and project DAOs of NotebookDatabase, plus
 * small AsyncTask classes that each run one write on a background thread. Callers get the instance
 * with getInstance, read noteDao or projectDao from it and pass that DAO to a task's constructor
 * before calling execute. Each single-item task writes only the first argument given to execute,
 * so at least one must be passed. The delete-all tasks read no arguments.
 */
package unnamed;

import android.app.Application;
import android.os.AsyncTask;

import com.beldetia.homerepair.data.db.NotebookDatabase;

/**
 * Collection of database related tasks. Singleton class
 */

public class NotebookRepository {
    /**
     * The field is volatile so that a thread seeing a non-null reference in the unsynchronised
     * first check also sees a fully constructed repository.
     */
    private static volatile NotebookRepository instance;

    /**
     * These fields are public so callers can hand them to the task constructors; both come from
     * the same database instance.
     */
    public NoteDao noteDao;
    public NoteListDao projectDao;

    private NotebookRepository(Application application) {
        NotebookDatabase database = NotebookDatabase.getInstance(application);
        noteDao = database.noteDao();
        projectDao = database.projectDao();
    }

    /**
     * Use to get the singleton instance
     */
    public static NotebookRepository getInstance(Application application) {
        // The first check avoids locking once the instance exists, and the second stops two
        // threads that both saw null from building two repositories. The application passed on any
        // later call is ignored.
        if (instance == null) {
            synchronized (NotebookRepository.class) {
                if (instance == null) {
                    instance = new NotebookRepository(application);
                }
            }
        }
        return instance;
    }

    /**
     * Inserts a single Note into the database
     */
    public static final class InsertNoteTask extends AsyncTask<NoteEntity, Void, Void> {

        private NoteDao noteDao;

        public InsertNoteTask(NoteDao dao) {
            noteDao = dao;
        }

        @Override
        protected final Void doInBackground(NoteEntity... noteInfos) {
            // Runs on AsyncTask's background thread. Only noteInfos[0] is inserted, and calling
            // execute with no argument would fail with an index out of range.
            noteDao.insert(noteInfos[0]);
            return null;
        }
    }

    /**
     * Updates a single note from the database
     */
    public static final class UpdateNoteTask extends AsyncTask<NoteEntity, Void, Void> {

        private NoteDao noteDao;

        public UpdateNoteTask(NoteDao dao) {
            noteDao = dao;
        }

        @Override
        protected final Void doInBackground(NoteEntity... infos) {
            noteDao.update(infos[0]);
            return null;
        }
    }

    /**
     * Deletes a single note from the database
     */
    public static final class DeleteNoteTask extends AsyncTask<NoteEntity, Void, Void> {

        private NoteDao dao;

        public DeleteNoteTask(NoteDao noteDao) {
            dao = noteDao;
        }

        @Override
        protected final Void doInBackground(NoteEntity... infos) {
            dao.delete(infos[0]);
            return null;
        }
    }

    /**
     * Deletes all the note in the database
     */
    public static final class DeleteAllNotesTask extends AsyncTask<Void, Void, Void> {

        private NoteDao dao;

        public DeleteAllNotesTask(NoteDao noteDao) {
            dao = noteDao;
        }

        @Override
        protected final Void doInBackground(Void... voids) {
            // Clears the notes through the DAO in one call and reads no argument.
            dao.deleteAll();
            return null;
        }
    }

    /**
     * Inserts a single project into the database
     */
    public static final class InsertProjectTask extends AsyncTask<Project, Void, Void> {

        private NoteListDao projectDao;

        public InsertProjectTask(NoteListDao dao) {
            projectDao = dao;
        }

        @Override
        protected final Void doInBackground(Project... projects) {
            // Only projects[0] is inserted, so execute must be given at least one project.
            projectDao.insert(projects[0]);
            return null;
        }
    }

    /**
     * Deletes a single project from the database
     */
    public static final class DeleteProjectTask extends AsyncTask<Project, Void, Void> {
        private NoteListDao projectDao;

        public DeleteProjectTask(NoteListDao listDao) {
            projectDao = listDao;
        }

        @Override
        protected final Void doInBackground(Project... listInfos) {
            projectDao.delete(listInfos[0]);
            return null;
        }
    }

    /**
     * Updates a single project from the database
     */
    public static final class UpdateProjectTask extends AsyncTask<Project, Void, Void> {
        private NoteListDao listDao;

        public UpdateProjectTask(NoteListDao listDao) {
            this.listDao = listDao;
        }

        @Override
        protected final Void doInBackground(Project... listInfos) {
            listDao.update(listInfos[0]);
            return null;
        }
    }

    /**
     * Deletes all the projects in the database
     */
    public static final class DeleteAllProjectsTask extends AsyncTask<Void, Void, Void> {

        private NoteListDao dao;

        public DeleteAllProjectsTask(NoteListDao noteDao) {
            dao = noteDao;
        }

        @Override
        protected final Void doInBackground(Void... voids) {
            dao.deleteAll();
            return null;
        }
    }


}
