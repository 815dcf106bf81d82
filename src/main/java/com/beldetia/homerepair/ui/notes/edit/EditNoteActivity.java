/*
 * Hosts a note editor. It picks an editor fragment for the note type in the integer "fid" extra,
 * gives it the "PARCELABLE" extra as its arguments, and adds it to content_frame on first
 * creation. On recreation the fragment manager restores the fragment, and the reference that
 * onSaveInstanceState stored under "SAVED_FRAGMENT" is read back so it can be saved again.
 * Analytics activity tracking starts and stops with the screen.
 */
package com.beldetia.homerepair.ui.notes.edit;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentTransaction;

import com.beldetia.homerepair.R;
import com.google.analytics.tracking.android.EasyTracker;

import unnamed.ActionBarHelper;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.DrymixNoteFragment;
import unnamed.DrywallNoteFragment;
import unnamed.LaminateNoteFragment;
import unnamed.LinoleumNoteFragment;
import unnamed.PaintNoteFragment;
import unnamed.ParquetNoteFragment;
import unnamed.PlywoodNoteFragment;
import unnamed.GroutNoteFragment;
import unnamed.TileNoteFragment;
import unnamed.WallpapersNoteFragment;
import unnamed.ScreedNoteFragment;

public class EditNoteActivity extends BaseActivity {

	private EasyTracker tracker;

	/**
	 * Holds the shown editor; onSaveInstanceState passes it to putFragment, so it must refer to a
	 * fragment added to this activity's fragment manager.
	 */
	private BaseFragment fragment = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tracker = EasyTracker.getInstance(this);
		ActionBarHelper ab = new ActionBarHelper(this, true);
		ab.setTitle(R.string.note_editing);

		// Without the extra, 1 selects WallpapersNoteFragment.
		int fid = getIntent().getIntExtra("fid", 1);

		Parcelable parcel = getIntent().getParcelableExtra("PARCELABLE");

		fragment = null;
		if (savedInstanceState == null) {

			// Several fid values share one editor. For example, 2, 4, 17 and 22 all open
			// TileNoteFragment.
			switch (fid) {
			case 1:
			case 9:
			case 18:
				fragment = new WallpapersNoteFragment();
				break;

			case 2:
			case 4:
			case 17:
			case 22:
				fragment = new TileNoteFragment();
				break;
			case 16:
			case 6:
				fragment = new PaintNoteFragment();
				break;
			case 7:
				fragment = new LaminateNoteFragment();
				break;
			case 8:
				fragment = new ParquetNoteFragment();
				break;
			case 10:
			case 11:
				fragment = new DrymixNoteFragment();
				break;
			case 12:
				fragment = new LinoleumNoteFragment();
				break;
			case 13:
				fragment = new ScreedNoteFragment();
				break;
			case 15:
			case 14:
				fragment = new GroutNoteFragment();
				break;
			case 19:
				fragment = new PlywoodNoteFragment();
				break;
			case 20:
			case 21:
				fragment = new DrywallNoteFragment();
				break;
			}
		}

		if (savedInstanceState != null) {
			fragment = (BaseFragment) getSupportFragmentManager().getFragment(
					savedInstanceState, "SAVED_FRAGMENT");
		}

		// Only a fresh start adds the fragment; adding it again after recreation would place a
		// second editor on top of the restored one.
		if (savedInstanceState == null) {
			Bundle args = new Bundle();
			args.putParcelable("PARCELABLE", parcel);
			fragment.setArguments(args);
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			ft.add(R.id.content_frame, fragment);
			ft.commit();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		getSupportFragmentManager().putFragment(outState, "SAVED_FRAGMENT",
				fragment);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, so each visible period is reported to analytics.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
