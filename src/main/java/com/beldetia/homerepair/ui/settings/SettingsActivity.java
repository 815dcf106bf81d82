/*
 * Settings entry screen that shows SettingsListFragment, which calls back with the chosen
 * category. On phones the category opens in NestedSettingsActivity for a result, and that result
 * code is passed on as this screen's result. On tablets the category's SettingsScreenFragment
 * replaces whatever is in the side frame. Analytics tracking follows onStart and onStop.
 */
package com.beldetia.homerepair.ui.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.EasyTracker;

import unnamed.ActionBarHelper;
import unnamed.BaseActivity;
import unnamed.DeviceUtils;
import unnamed.SettingsListFragment;
import unnamed.SettingsScreenFragment;

public class SettingsActivity extends BaseActivity implements SettingsListFragment.SettingsCallback {

	private EasyTracker tracker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBarHelper ab = new ActionBarHelper(this, true);
		ab.setTitle(R.string.section_settings);
		tracker = EasyTracker.getInstance(this);

		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, new SettingsListFragment()).commit();
		}

	}

	@Override
	public final void onSettingSelected(int type) {
		// NestedSettingsActivity reads this same type value to choose its screen and its title.
		if (!DeviceUtils.isTablet(this)) {
			Intent intent = new Intent();
			intent.putExtra("nested_settings_screen_value", type);
			intent.setClass(this, NestedSettingsActivity.class);
			startActivityForResult(intent, 101);
		} else {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.addit_content_frame,
					SettingsScreenFragment.newInstance(type));
			ft.commit();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code is accepted, so the nested screen's result code, such as RESULT_OK,
		// becomes this activity's result for its own caller.
		if (!DeviceUtils.isTablet(this)) {
			setResult(resultCode);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public final int getLayoutResource() {
		return R.layout.activity_settings;
	}
}
