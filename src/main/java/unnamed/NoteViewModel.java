/*
 * Holds note state for the notes screens and survives configuration changes. loadNotes builds a
 * SQL query and posts it to notesQuery, and switchMap then switches notes over to the LiveData the
 * DAO returns for that query. Observers of notes therefore get each new list without subscribing
 * again, and get nothing until loadNotes has run once. Writes hand an entity to a repository task,
 * and snackbarMessage carries string resource ids for the screen to show.
 */
package unnamed;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Notes for the screens: the list chosen by loadNotes, the count, and the writes, which run off
 * the main thread through NotebookRepository's tasks.
 */
public class NoteViewModel extends AndroidViewModel {

    /** ORDER BY of each entry of R.array.notes_order_by, in the same order. */
    private static final String[] ORDER_BY = {
            "n._id DESC",
            "n._id ASC",
            "n.title COLLATE NOCASE ASC, n._id DESC",
            "p.title IS NULL, p.title COLLATE NOCASE ASC, n._id DESC"};

    public final NotebookRepository repository;
    public final SnackbarMessage snackbarMessage = new SnackbarMessage();
    private final MutableLiveData<SupportQuery> notesQuery = new MutableLiveData<>();
    public final LiveData<List<NoteItem>> notes;
    private final MutableLiveData<Integer> projectIdLiveData = new MutableLiveData<>();

    public NoteViewModel(Application application) {
        super(application);
        repository = NotebookRepository.getInstance(application);
        notes = Transformations.switchMap(notesQuery, new Function<SupportQuery, LiveData<List<NoteItem>>>() {
            @Override
            public LiveData<List<NoteItem>> apply(SupportQuery query) {
                return repository.noteDao.getNotes(query);
            }
        });
    }

    /**
     * Shows in notes the notes of one project (all notes for -1), in the order at index order of
     * R.array.notes_order_by, all of them (selection 0), the bought ones (1) or the others (2).
     */
    public void loadNotes(int projectId, int order, int selection) {
        // For example, loadNotes(5, 2, 1) yields WHERE n.project_id = ? AND n.bought = ? ORDER BY
        // n.title COLLATE NOCASE ASC, n._id DESC with arguments 5 and 1. loadNotes(-1, 0, 0) has
        // no WHERE clause and sorts the newest id first.
        StringBuilder sql = new StringBuilder("SELECT n.*, p.title AS project_title FROM notes n"
                + " LEFT JOIN projects p ON p._id = n.project_id");
        List<Object> args = new ArrayList<>();
        List<String> where = new ArrayList<>();
        if (projectId != -1) {
            where.add("n.project_id = ?");
            // Values go in as bound arguments and never into the SQL text.
            args.add(projectId);
        }
        // Any selection other than 1 or 2 adds no filter, the same as 0.
        if (selection == 1 || selection == 2) {
            where.add("n.bought = ?");
            args.add(selection == 1 ? 1 : 0);
        }
        if (!where.isEmpty()) {
            sql.append(" WHERE ").append(android.text.TextUtils.join(" AND ", where));
        }
        // order must be 0 to 3, or this throws ArrayIndexOutOfBoundsException. The fourth order
        // puts notes without a project last, because p.title IS NULL sorts false before true.
        sql.append(" ORDER BY ").append(ORDER_BY[order]);
        // setValue must run on the main thread. Each call replaces the query, and switchMap drops
        // the previous source.
        notesQuery.setValue(new SupportQuery(new SimpleSQLiteQuery(sql.toString(), args.toArray())));
    }

    public LiveData<Integer> getNotesCount() {
        return repository.noteDao.getCount();
    }

    /** Project chosen for a new note; nothing chooses one yet, so it never changes. */
    public LiveData<Integer> getProjectIdLiveData() {
        return projectIdLiveData;
    }

    /** Inserts a new note. */
    public void save(NoteEntity note) {
        new NotebookRepository.InsertNoteTask(repository.noteDao).execute(note);
    }

    /** Writes an edited note back to its row. */
    public void saveNote(NoteItem note) {
        new NotebookRepository.UpdateNoteTask(repository.noteDao).execute(note);
    }

    /**
     * Runs the same update task as saveNote.
     */
    public void updateNote(NoteItem note) {
        new NotebookRepository.UpdateNoteTask(repository.noteDao).execute(note);
    }

    public void showMessage(int stringRes) {
        snackbarMessage.setValue(stringRes);
    }
}
