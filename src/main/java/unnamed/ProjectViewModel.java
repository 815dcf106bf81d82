/*
 * Takes its repository from NotebookRepository.getInstance and starts a new task object for each
 * save or update. The callers get no result back from those calls. Screens learn of outcomes
 * through snackbarMessage, which showMessage fills with a string resource id.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * Projects for the screens: the repository's DAO for the lists, and the writes, which run off the
 * main thread through NotebookRepository's tasks.
 */
public class ProjectViewModel extends AndroidViewModel {

    public final NotebookRepository repository;
    public final SnackbarMessage snackbarMessage = new SnackbarMessage();

    public ProjectViewModel(Application application) {
        super(application);
        repository = NotebookRepository.getInstance(application);
    }

    public void saveProject(Project project) {
        new NotebookRepository.InsertProjectTask(repository.projectDao).execute(project);
    }

    public void updateProject(Project project) {
        new NotebookRepository.UpdateProjectTask(repository.projectDao).execute(project);
    }

    public void showMessage(int stringRes) {
        // As with any LiveData.setValue, this must be called on the main thread.
        snackbarMessage.setValue(stringRes);
    }
}
