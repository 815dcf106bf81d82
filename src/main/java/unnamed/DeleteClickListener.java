/*
 * Positive-button handler for the project delete dialog. It reads the fragment's view model,
 * starts a delete task on the repository's project DAO for the project it was given, and then asks
 * the view model to show the "deleted" message.
 */
package unnamed;

import android.content.DialogInterface;

import com.beldetia.homerepair.R;

final class DeleteClickListener implements DialogInterface.OnClickListener {
    final ProjectsListFragment fragment;
    final Project project;

    DeleteClickListener(ProjectsListFragment paramProjectsListFragment, Project paramProject) {
        fragment = paramProjectsListFragment;
        project = paramProject;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        ProjectViewModel localProjectViewModel = fragment.viewModel;
        Project localProject = project;
        NotebookRepository localnotebookRepository = localProjectViewModel.repository;
        new NotebookRepository.DeleteProjectTask(localnotebookRepository.projectDao).execute(new Project[]{localProject});
        // The message is requested right after the task is started. The code does not wait for the
        // delete to finish.
        localProjectViewModel.showMessage(R.string.msg_project_deleted);
    }
}
