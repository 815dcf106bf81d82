/*
 * Shows one settings category on its own screen, chosen by the "nested_settings_screen_value"
 * extra (default 1), which sets the toolbar title and is passed to the SettingsScreenFragment
 * placed in content_frame.
 */
package com.beldetia.homerepair.ui.settings;

import android.os.Bundle;

import com.beldetia.homerepair.R;

import unnamed.ActionBarHelper;
import unnamed.BaseActivity;
import unnamed.SettingsScreenFragment;

public class NestedSettingsActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBarHelper ab = new ActionBarHelper(this, true);
		ab.setTitle(R.string.section_settings);

		int titleResId = 0;
		int type = getIntent().getIntExtra("nested_settings_screen_value", 1);

		// Maps the type to a title: 1 general, 2 application, 3 notebook, 4 other and -1 the app
		// name; this replaces the section title set just above.
		switch (type) {
		case 2:
			titleResId = R.string.settings_screen_application_title;
			break;
		case 1:
			titleResId = R.string.settings_screen_general_title;
			break;
		case 3:
			titleResId = R.string.settings_screen_notebook_title;
			break;
		case 4:
			titleResId = R.string.settings_screen_other_title;
			break;
		case -1:
			titleResId = R.string.app_name;
			break;
		}

		ab.setTitle(ab.activity.getResources().getString(titleResId));

		if (savedInstanceState == null) {
			int selected = getIntent().getIntExtra("nested_settings_screen_value", 1);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, SettingsScreenFragment.newInstance(selected)).commit();
		}
	}
}
