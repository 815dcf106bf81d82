package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Every method except deleteAll returns LiveData rather than a plain value.
 */
public interface NoteListDao extends BaseDao<Project> {
    LiveData<List<ProjectSummary>> getProjectSummaries();
    LiveData<List<Project>> getNotesByProject(int projectId);
    LiveData<Project> getNoteById(int noteId);
    void deleteAll();
    LiveData<List<Project>> countNotes();
}
