package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Note Data Access Object
 */

public interface NoteDao extends BaseDao<NoteEntity> {

    /**
     * given this Sqlite query get me the notes
     */
    LiveData<List<NoteItem>> getNotes(SupportQuery query);

    /**
     * Deletes all the notes in the database
     */
    void deleteAll();

    /**
     * Returns the total count of notes in the database
     */
    LiveData<Integer> getCount();
}
