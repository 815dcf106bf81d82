/*
 * Lists every project from the DAO's live query in a staggered grid and shows the empty text when
 * there are none. It is also the ProjectActionListener for the cards. A delete first asks for
 * confirmation in a dialog whose buttons are DeleteClickListener and DismissClickListener. An edit
 * starts AddEditProjectActivity with the project. The view model is shared through MainActivity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.ui.main.MainActivity;
import com.beldetia.homerepair.ui.projects.AddEditProjectActivity;

import java.util.List;

public final class ProjectsListFragment extends BaseFragment
		implements ProjectActionListener {

	/**
	 * Package-visible because DeleteClickListener reads it to reach the repository.
	 */
	ProjectViewModel viewModel;
	private ProjectsAdapter adapter;
	private TextView emptyView;
	private RecyclerView recyclerView;

	public static ProjectsListFragment newInstance() {
		return new ProjectsListFragment();
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup parent,
					   Bundle state) {
		View rootView = inflater.inflate(R.layout.fragment_projects_list, parent,
										 false);
		recyclerView = rootView.findViewById(R.id.recycler_view);
		emptyView = rootView.findViewById(R.id.text_empty);
		return rootView;
	}

	@Override public void onActivityCreated(Bundle savedState) {
		super.onActivityCreated(savedState);
		new unnamed.ActionBarHelper(this).setTitle(R.string.section_projects);

		viewModel = MainActivity.getProjectsViewModel(getActivity());
		// Passes the fragment as the listener, so card delete and edit clicks arrive at
		// showDeleteDialog and openEdit.
		adapter = new ProjectsAdapter(getActivity(), this);
		recyclerView.setAdapter(adapter);
		setAnimations();
		setLayoutManager();

		// The observer is bound to this fragment's view lifecycle. Each emission replaces the adapter
		// items, and the empty text shows only for zero projects.
		viewModel.repository.projectDao.getAllProjects().observe(getViewLifecycleOwner(), new Observer() {

			@Override public void onChanged(Object data) {
				List<Project> projects = (List<Project>) data;
				adapter.submitList(projects);
				if (projects.size() == 0)
					emptyView.setVisibility(View.VISIBLE);
				else emptyView.setVisibility(View.GONE);
			}
		});
	}

	@Override public void showDeleteDialog(unnamed.BaseEntity entity) {
		final Project project = (Project) entity;
		new AlertDialog.Builder(getActivity())
				.setIcon(R.drawable.ic_dialog_alert_24dp)
				.setTitle(R.string.project_remove_alert)
				.setMessage(R.string.project_remove_message)
				.setPositiveButton(R.string.button_delete, new DeleteClickListener(this, project))
				.setNegativeButton(R.string.button_cancel, new DismissClickListener(this))
				.show();
	}

	@Override public void openEdit(unnamed.BaseEntity entity) {
		Project project = (Project) entity;
		Intent intent = new Intent(getActivity(), AddEditProjectActivity.class);
		// The request is started from the activity with request code 1, so the result, such as
		// code 5 from the edit screen, goes to the activity's onActivityResult and not to this
		// fragment.
		intent.putExtra("fid", 402);
		intent.putExtra("PARCELABLE", project);
		requireActivity().startActivityForResult(intent, 1);
	}

	/**
	 * Card clicks are ignored; only the card's own buttons do anything.
	 */
	@Override public void onItemClick(Object item) {}

	private void setLayoutManager() {
		int orientation = getActivity().getResources().getConfiguration().orientation;
		// Orientation value 1 is portrait, which gets one column. Every other orientation gets two
		// columns.
		if (orientation == 1)
			recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
		else recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
	}

	private void setAnimations() {
		RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
		// There is no animator when it has been set to null, so the duration is only set if one
		// exists.
		if (animator != null)
			animator.setAddDuration(500L);
	}
}
