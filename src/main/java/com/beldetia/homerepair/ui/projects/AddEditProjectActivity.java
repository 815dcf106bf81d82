package com.beldetia.homerepair.ui.projects;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.beldetia.homerepair.R;

import unnamed.ActionBarHelper;
import unnamed.AddProjectFragment;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.ProjectEditFragment;

/**
 * Hosts either the add-project fragment or the edit-project fragment, depending on fid.
 */
public class AddEditProjectActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 401 opens the screen for adding a new project, anything else edits the passed one
		int fid = getIntent().getIntExtra("fid", 401);
		ActionBarHelper ab = new ActionBarHelper(this, true);
		if (fid == 401)
			ab.setTitle(R.string.project_add);
		else
			ab.setTitle(R.string.note_editing);
		// A recreated screen already holds the fragment that the fragment manager restored.
		if (savedInstanceState != null)
			return;
		BaseFragment fragment = null;

		if (fid == 401) {
			fragment = AddProjectFragment.newInstance();
		} else {
			// In edit mode the "PARCELABLE" extra is passed through to the fragment.
			fragment = ProjectEditFragment.newInstance(getIntent().getParcelableExtra("PARCELABLE"));
		}

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.content_frame, fragment);
		ft.commit();
	}
}
