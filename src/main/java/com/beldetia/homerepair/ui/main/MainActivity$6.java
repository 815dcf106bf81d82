package com.beldetia.homerepair.ui.main;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.ui.projects.AddEditProjectActivity;
import com.google.android.material.tabs.TabLayout;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import unnamed.ActionBarHelper;
import unnamed.HeightAnimation;
import unnamed.MainFragment;
import unnamed.NotesListFragment;
import unnamed.ProjectsListFragment;

/**
 * Drawer click handler: IDs 0–4 are fixed entries, and IDs from 1000 up are projects.
 */
final class MainActivity$6 implements Drawer.OnDrawerItemClickListener {
    final MainActivity activity;

    MainActivity$6(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        if (drawerItem != null) {
            Fragment fragment = null;
            // Animate tab layout height when leaving the calculators screen
            if (!(drawerItem.getIdentifier() == 0 || drawerItem.getIdentifier() == 4 || drawerItem.getIdentifier() == 2 || MainFragment.getInstance() == null || !activity.toolbar.isTabsVisible())) {
                ActionBarHelper toolbar = this.activity.toolbar;
                TabLayout tabLayout = toolbar.host.findViewById(R.id.tab_layout);
                HeightAnimation.measureHeight(toolbar.host, tabLayout);
                tabLayout.startAnimation(new HeightAnimation(tabLayout, 700, 1));
            }
            if (drawerItem.getIdentifier() == 0L) {
                if (!activity.toolbar.isTabsVisible()) {
                    boolean mYourBoolean;
                    // The showTabs argument is the inverse of navigationIconVisible.
                    if (!activity.navigationIconVisible) {
                        mYourBoolean = true;
                        activity.toolbar.showTabs(mYourBoolean);
                    } else {
                        mYourBoolean = false;
                        activity.toolbar.showTabs(mYourBoolean);
                    }
                }
            }
            Intent intent = new Intent();
            switch ((int) drawerItem.getIdentifier()) {
                case 0:
                    fragment = MainFragment.createInstance();
                    break;
                case 1:
                    fragment = NotesListFragment.newInstance(-1);
                    break;
                case 2:
                    // Adding a project opens a separate activity instead of a fragment. Request
                    // code 1 brings results 4 and 5 back to MainActivity.
                    intent.putExtra("fid", 401);
                    intent.setClass(activity, AddEditProjectActivity.class);
                    activity.startActivityForResult(intent, 1);
                    break;
                case 3:
                    fragment = ProjectsListFragment.newInstance();
                    break;
                case 4:
                    // Settings opens after a 250 ms delay and reuses this intent with request code
                    // 101.
                    new Handler().postDelayed(new MainActivity$6$1(this, intent), 250);
                    break;
                default:
                    // Project items carry 1000 + project id, so drawer ID 1007 opens the notes of
                    // project 7.
                    fragment = NotesListFragment.newInstance((int) (drawerItem.getIdentifier() - 1000));
                    break;
            }
            if (fragment != null) {
                FragmentTransaction transaction = activity.e().beginTransaction();
                transaction.replace(R.id.content_frame, fragment);
                transaction.commit();
            }
            // selectedPosition is updated only for selectable items. MainActivity reapplies it after the
            // drawer items reload.
            if (drawerItem.isSelectable()) {
                activity.selectedPosition = position;
            }
        }
        return false;
    }
}
