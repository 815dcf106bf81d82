/*
 * Adds to BaseDao<Project> a deleteAll and four project reads, each returned as LiveData for
 * observation.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface NoteListDao extends BaseDao<Project> {
    LiveData<List<ProjectSummary>> getProjectSummaries();
    LiveData<List<Project>> getProjects(int measures);
    LiveData<Project> getProjectById(int projectId);
    void deleteAll();
    LiveData<List<Project>> getAllProjects();
}
