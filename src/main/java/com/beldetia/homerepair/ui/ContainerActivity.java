/*
 * Shows one of several information screens, chosen by the integer extra "fid" on the launching
 * intent. It first sets the toolbar title for that id, then places the matching fragment into the
 * content frame, and it reports activity start and stop to the analytics tracker.
 */
package com.beldetia.homerepair.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.EasyTracker;

import unnamed.AboutFragment;
import unnamed.ActionBarHelper;
import unnamed.DisplayPrefsActivity;
import unnamed.FeedbackFragment;
import unnamed.LicensesFragment;

public class ContainerActivity extends DisplayPrefsActivity {

	private EasyTracker tracker;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        ActionBarHelper toolbar = new ActionBarHelper(this, true);

        // getExtras() is expected to be non-null here. The same "fid" value is read again for the
        // fragment switch below, so an id listed in only one switch gets a title or a fragment but
        // not both.
        switch (getIntent().getExtras().getInt("fid")) {
		case 103:
			toolbar.setTitle(R.string.feedback);
			break;
		case 101:
			toolbar.setTitle(R.string.about);
			break;
		case 102:
			toolbar.setTitle(R.string.about_legal_open_source);
			break;
		case 104:
			toolbar.setTitle(R.string.section_information);
			break;
		}
		
		tracker = EasyTracker.getInstance(this);

		Fragment fragment = null;
		switch (getIntent().getExtras().getInt("fid")) {		
		case 101:
			fragment = new AboutFragment();
			break;
		case 103:
			fragment = new FeedbackFragment();
			break;
		case 102:
			fragment = new LicensesFragment();
			break;
		}

		// 104 has a title but no fragment, so its screen stays empty.
		if (fragment != null) {
			// replace swaps out whatever fragment currently sits in content_frame.
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
		}
	}
    
    @Override
    public void onStart() {
        super.onStart();
        // Pairs with activityStop in onStop, so analytics sees the visible span of this screen.
        EasyTracker.getInstance(this).activityStart(this);
    }
    
    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
