/*
 * Hosts the app's main screen: a navigation drawer whose fixed entries swap fragments into the
 * content frame or launch other screens, plus one entry per project that opens that project's
 * notes. Two view models feed the drawer. Project summaries rebuild its project part, the notes
 * count refreshes the notes badge, and both then restore the remembered selection. On a normal
 * start it redirects to the intro until that has been done. Otherwise it sends an analytics start
 * event and shows either a changes dialog after an update or, on some starts, a rate prompt.
 * Results from child screens become snackbar messages or an app restart, and billing callbacks
 * keep the static isFullVersion flag current.
 */
package com.beldetia.homerepair.ui.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.Restart;
import com.beldetia.homerepair.ui.intro.IntroActivity;
import com.beldetia.homerepair.ui.projects.AddEditProjectActivity;
import com.beldetia.homerepair.ui.settings.SettingsActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionBarHelper;
import unnamed.AppInfo;
import unnamed.AppSettings;
import unnamed.DisplayPrefsActivity;
import unnamed.BillingHelper;
import unnamed.ChangesDialogFragment;
import unnamed.HeightAnimation;
import unnamed.MainFragment;
import unnamed.NotesListFragment;
import unnamed.NoteViewModel;
import unnamed.ProjectSummary;
import unnamed.ProjectViewModel;
import unnamed.ProjectsListFragment;
import unnamed.RateDialog;
import unnamed.SnackbarHelper;
import unnamed.SnackbarMessage;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * Main screen with navigation drawer: calculators, notes, projects and settings
 */
public class MainActivity extends DisplayPrefsActivity implements BillingHelper.BillingListener {

    /** Full version purchased */
    public static boolean isFullVersion;
    /** In-app billing */
    public BillingHelper billingHelper;
    /** Toolbar helper */
    ActionBarHelper toolbar;
    /** Side navigation drawer */
    private Drawer drawer;
    /** Drawer position to be selected again after drawer items are reloaded */
    int selectedPosition = 0;
    /**
     * Read by the drawer click listener to pick the argument passed to showTabs when the
     * calculators entry is chosen.
     */
    public boolean navigationIconVisible = true;
    /** Skip start actions (analytics event, changes and rate dialogs) */
    private boolean skipSplash = false;

    private static final String TAG = "MainActivity";
    /** Notes data */
    private NoteViewModel notesViewModel;
    /**
     * Both view models are obtained through the static getters below, scoped to this activity.
     */
    private ProjectViewModel projectsViewModel;
    /**
     * Set by the first back press on the root screen. It is cleared after 1500 ms or when the
     * activity resumes; a second press while it is set exits.
     */
    private boolean exitPending = false;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public final void markReady() {
        super.markReady();

        handlesHomeUp = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until the intro has been done once, the app starts with it; its done button comes back here.
        if (!AppSettings.getBoolean("app_intro", false)) {
            startActivity(new Intent(this, IntroActivity.class));
            // Finishing here leaves billingHelper, drawer and the view models unset, which is why
            // onDestroy checks billingHelper for null.
            finish();
            return;
        }
        billingHelper = new BillingHelper(this, "BILLING_LICENSE_KEY_PLACEHOLDER", this);

        toolbar = new ActionBarHelper(this, false);
        toolbar.setTitle(R.string.app_name);

        // Projects section header
        SectionDrawerItem projectsSection = new SectionDrawerItem();
        // Fixed drawer IDs 0–4 are matched by DrawerItemClickListener. Project items get 1000 + project id,
        // so IDs below 1000 stay reserved for fixed entries.
        projectsSection.withName(new StringHolder(R.string.section_projects));

        // Create the Drawer
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withActionBarDrawerToggle(true)
                .withActionBarDrawerToggleAnimated(true)
                .withHasStableIds(true)
                .withFireOnInitialOnClick(true)
                .withToolbar(toolbar.toolbar)
                .addDrawerItems(
                        new PrimaryDrawerItem().withName(R.string.section_calculators).withIcon(R.drawable.ic_drawer_calc_24dp).withIdentifier(0L),
                        new PrimaryDrawerItem().withName(R.string.section_notes).withIcon(R.drawable.ic_drawer_notes_24dp).withIdentifier(1L),
                        projectsSection,
                        new PrimaryDrawerItem().withName(R.string.project_add).withSelectable(false).withIcon(R.drawable.ic_drawer_project_add_24dp).withIdentifier(2L),
                        new PrimaryDrawerItem().withName(R.string.section_projects_all).withIcon(R.drawable.ic_drawer_projects_24dp).withIdentifier(3L)
                )
                .addStickyDrawerItems(new PrimaryDrawerItem().withName(R.string.section_settings).withIcon(R.drawable.ic_drawer_settings_24dp).withSelectable(false).withIdentifier(4L))
                .withOnDrawerItemClickListener(new DrawerItemClickListener(this)).withSavedInstance(savedInstanceState).build();

        projectsViewModel = getProjectsViewModel(this);
        // The observer is called with the current summaries and again on every change while the
        // activity is active. Each call rebuilds the project entries from scratch.
        projectsViewModel.repository.projectDao.getProjectSummaries().observe(this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                List<ProjectSummary> projects = (List<ProjectSummary>) o;
                List<IDrawerItem> drawerItems = MainActivity.this.drawer.getDrawerItems();

                // If had projects before
                if (drawerItems.size() > 5) {
                    // IDs are collected first and removed in a second loop so that removing items
                    // does not shift the list being indexed.
                    List<Long> drawerItemsIds = new ArrayList<>();

                    // All IDs of project items
                    long itemId;
                    for (int i = 0; i < drawerItems.size(); i++) {
                        itemId = drawerItems.get(i).getIdentifier();
                        // The divider has ID 1000 and therefore matches here, so it is removed and
                        // re-added together with the projects.
                        if (itemId >= 1000) { // Project
                            drawerItemsIds.add(itemId);
                        }
                    }

                    // Remove projects
                    for (int i = 0; i < drawerItemsIds.size(); i++) {
                        long id = drawerItemsIds.get(i);
                        drawer.removeItem(id);
                    }
                }

                // Add projects to drawer
                if (projects.size() > 0) {
                    // The divider takes ID 1000. A project with id 7 becomes drawer ID 1007, and
                    // DrawerItemClickListener subtracts 1000 to get 7 back.
                    drawer.addItem(new DividerDrawerItem().withIdentifier(1000L));
                    long newId;
                    SecondaryDrawerItem projects_item;
                    for (ProjectSummary project : projects) {
                        newId = project.id + 1000;

                        // The badge shows the number of notes in that project.
                        projects_item = new SecondaryDrawerItem()
                                .withName(project.title)
                                .withIcon(R.drawable.ic_drawer_project_item_24dp)
                                .withIdentifier(newId)
                                .withBadge(String.valueOf(project.notesCount));
                        // Items are appended in the order the summaries arrive.
                        drawer.addItem(projects_item);

                }
                }
                // Select current position
                drawer.setSelectionAtPosition(selectedPosition);
            }
        });

        notesViewModel = getNotesViewModel(this);
        // The raw Observer receives the total as an Object, which is cast to Integer.
        notesViewModel.getNotesCount().observe(this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                int total = (Integer) o;
                if (drawer != null) {
                    // updateItem matches by identifier 1. The item is rebuilt with the same name
                    // and icon, so only the badge changes.
                    PrimaryDrawerItem notes_item = new PrimaryDrawerItem()
                            .withName(R.string.section_notes)
                            .withIcon(R.drawable.ic_drawer_notes_24dp)
                            .withIdentifier(1L)
                            .withBadge(String.valueOf(total));
                    drawer.updateItem(notes_item);
                    // Select current position
                    drawer.setSelectionAtPosition(selectedPosition);
                }
            }
        });

        // A saved state exists only when the activity is recreated, and onSaveInstanceState always
        // stores true, so recreations skip the start actions.
        if (savedInstanceState != null) {
            skipSplash = savedInstanceState.getBoolean("secondStart");
        }
        // Either the saved flag or a "noSplash" intent extra is enough to skip.
        skipSplash |= getIntent().getBooleanExtra("noSplash", false);

        // Read once at start; onPurchaseChanged and onPurchaseRestored refresh it later.
        isFullVersion = billingHelper.isPurchased("full");

        EasyTracker tracker = EasyTracker.getInstance(this);

        if (!skipSplash) {
            // Sample for using tracker
            if (AppSettings.getBoolean("pref_analytics", true)) {
                // Sent only when the "pref_analytics" setting is on, which is the default. The
                // event has category "App Start" and no action, label or value.
                tracker.send(MapBuilder.createEvent(
                        "App Start", null, null, null
                ).build());
            }

            // After an update show changes, else check if time has come to ask to rate app
            String version_store = AppSettings.getString("version", "1");
            // version_store was read before the stored version is overwritten just below, so the
            // migrate test still sees the old value.
            String version_current = AppInfo.getVersionName(this);

            if (AppSettings.getString("version", "1").equals(version_current) == false) {
                AppSettings.putString("version", version_current);
            }

            // A stored "1" is the default for a fresh install, so the first run shows no changes
            // dialog. For example, if stored A differs from current B, migrate is true and the
            // dialog appears once, because the stored value is now B.
            boolean migrate = !"1".equals(version_store) && (version_store.equals(version_current) == false);

            if (migrate) {
                // Migration need - show changes dialog
                ChangesDialogFragment newFragment = new ChangesDialogFragment();
                // Show dialog fragment
                newFragment.show(getSupportFragmentManager(), ChangesDialogFragment.TAG);
            } else {
                // Starts are counted only when no changes dialog is shown and the start actions
                // are not skipped.
                int runs = AppSettings.getInt("app_starts");
                runs +=1;
                AppSettings.putInt("app_starts", runs);

                // Every third counted start (3, 6, 9 and so on) prompts for a rating, and only if
                // "show_rate_dialog" is still true and the full version is owned.
                if (AppSettings.getInt("app_starts") % 3 == 0 &&
                        AppSettings.getBoolean("show_rate_dialog", true) && isFullVersion) {
                    // The three buttons hand off to the RateDialog listeners.
                    new AlertDialog.Builder(this)
                            .setIcon(R.drawable.ic_dialog_rate_24dp)
                            .setTitle(R.string.promo_rate_title)
                            .setMessage(R.string.promo_rate_message)
                            .setPositiveButton(R.string.promo_rate, new RateDialog.RateClickListener(this))
                            .setNegativeButton(R.string.promo_never, new RateDialog.NeverClickListener())
                            .setNeutralButton(R.string.promo_later, new RateDialog.LaterClickListener())
                            .show();
                }
            }
        }

        // Each message posted to a view model's snackbarMessage is shown as a snackbar through the
        // listeners at the end of this class.
        notesViewModel.snackbarMessage.observe(this, new NotesMessageListener(this));

        projectsViewModel.snackbarMessage.observe(this, new ProjectsMessageListener(this));
    }

    public static NoteViewModel getNotesViewModel(FragmentActivity activity) {
        // ViewModelProviders returns the same instance for the same activity and class, so
        // fragments calling these getters share this activity's data.
        return ViewModelProviders.of(activity).get(NoteViewModel.class);
    }

    public static ProjectViewModel getProjectsViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(ProjectViewModel.class);
    }


    @Override
    public void onResume() {
        super.onResume();
        // A pending exit does not survive leaving and returning to the screen.
        exitPending = false;
    }

    @Override
    public void onDestroy() {
        // billingHelper is null when onCreate returned early to open the intro.
        if (billingHelper != null) {
            billingHelper.release();
        }
        super.onDestroy();
    }

    /**
     * Save current state (e.g. to know if app was started second time, thus skip
     * splash screen)
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Marks the saved state so that the recreated activity skips the start actions.
        outState.putBoolean("secondStart", true);

        // The drawer writes its own state into the same bundle and returns it; withSavedInstance
        // in onCreate restores it.
        super.onSaveInstanceState(drawer.saveInstanceState(outState)); // Save instance state for Drawer activity
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing helper sees each result first; a result it consumes goes no further.
        if (billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // Consumed by billing helper
        } else {
            super.onActivityResult(requestCode, resultCode, data);

            // Settings screen result
            if (requestCode == 101) {
                // Request 101 comes from the settings launch in SettingsStarter. Result 11
                // restarts the app, and the return skips message handling.
                if (resultCode == 11) { // panic performed - need to restart app
                    Restart.restart(this);
                    return;
                }
            }

            // Request code 1 is shared by the note and project editors, and the result code tells
            // them apart: 2 and 3 are note added and edited, 4 and 5 are project added and edited.
            // For example, result 4 falls through the first switch and shows "project added".
            NoteViewModel nvm = notesViewModel;

            if (1 == requestCode) {
                switch (resultCode) {
                    case 2:
                        nvm.showMessage(R.string.msg_note_added);
                        break;
                    case 3:
                        nvm.showMessage(R.string.msg_note_edited);
                        break;
                }
            }

            ProjectViewModel pvm = projectsViewModel;

            if (1 == requestCode) {
                switch (resultCode) {
                    case 4:
                        pvm.showMessage(R.string.msg_project_added);
                        break;
                    case 5:
                        pvm.showMessage(R.string.msg_project_edited);
                        break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the drawer, then returns to the first entry, and only on that entry
        // starts exit handling.
        if (drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else if (drawer.getCurrentSelection() != 0L) {
            // Not the first drawer item - move selection back to it
            drawer.setSelection(0L, true);
        } else {
            // Exit confirmation is on unless the setting turns it off.
            if (AppSettings.getBoolean("settings_confirm_exit", true)) {
                if (exitPending) {
                    super.onBackPressed();
                } else {
                    exitPending = true;

                    // A Handler created on the UI thread clears the flag after the same 1500 ms
                    // the snackbar stays visible.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitPending = false;
                        }
                    }, 1500);

                    SnackbarHelper.show(
                            findViewById(R.id.coordinator_layout),
                            getString(R.string.exit_double),
                            1500 // 1.5 seconds
                    );
                }
            } else {
                // Exit confirm disabled
                super.onBackPressed();
            }
        }
    }

    @Override
    public final void showMessage() {
        // The billing listener's showMessage callback reloads purchases.
        billingHelper.loadPurchases();
    }

    @Override
    public final void onPurchaseChanged() {
        // The flag is static, so it is shared across instances. The rate prompt only reads it
        // during start.
        isFullVersion = billingHelper.isPurchased("full");
    }

    @Override
    public final void onPurchaseRestored() {
        isFullVersion = billingHelper.isPurchased("full");
    }

    /**
     * Shows each message resource from the notes view model as a snackbar on coordinator_layout,
     * with duration argument 0.
     */
    static final class NotesMessageListener implements SnackbarMessage.MessageListener {
        final MainActivity activity;

        NotesMessageListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void showMessage(int string_res) {
            SnackbarHelper.show(this.activity.findViewById(R.id.coordinator_layout), this.activity.getString(string_res), 0);
        }
    }

    /**
     * Same as the notes listener, for the projects view model's messages.
     */
    static final class ProjectsMessageListener implements SnackbarMessage.MessageListener {
        final MainActivity activity;

        ProjectsMessageListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void showMessage(int string_res) {
            SnackbarHelper.show(this.activity.findViewById(R.id.coordinator_layout), this.activity.getString(string_res), 0);
        }
    }

    /**
     * Maps drawer identifiers to screens: 0 to 4 are the fixed entries, and 1000 or more are
     * projects.
     */
    static final class DrawerItemClickListener implements Drawer.OnDrawerItemClickListener {
        final MainActivity activity;

        DrawerItemClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
            if (drawerItem != null) {
                Fragment fragment = null;
                // Animate tab layout height when leaving the calculators screen
                if (!(drawerItem.getIdentifier() == 0 || drawerItem.getIdentifier() == 4 || drawerItem.getIdentifier() == 2 || MainFragment.getInstance() == null || !activity.toolbar.isTabsVisible())) {
                    ActionBarHelper toolbar = this.activity.toolbar;
                    TabLayout tabLayout = toolbar.activity.findViewById(R.id.tab_layout);
                    HeightAnimation.measureHeight(toolbar.activity, tabLayout);
                    tabLayout.startAnimation(new HeightAnimation(tabLayout, 700, 1));
                }
                // Picking calculators while the tabs are hidden shows them again. showTabs gets
                // true only when navigationIconVisible is false.
                if (drawerItem.getIdentifier() == 0L) {
                    if (!activity.toolbar.isTabsVisible()) {
                        if (!activity.navigationIconVisible) {
                            activity.toolbar.showTabs(true);
                        } else {
                            activity.toolbar.showTabs(false);
                        }
                    }
                }
                // One Intent is built per click but is used only by entries 2 and 4.
                Intent intent = new Intent();
                switch ((int) drawerItem.getIdentifier()) {
                    case 0:
                        fragment = MainFragment.createInstance();
                        break;
                    case 1:
                        fragment = NotesListFragment.newInstance(-1);
                        break;
                    case 2:
                        // Started with request code 1, so onActivityResult turns result 4 or 5
                        // into a project snackbar.
                        intent.putExtra("fid", 401);
                        intent.setClass(activity, AddEditProjectActivity.class);
                        activity.startActivityForResult(intent, 1);
                        break;
                    case 3:
                        fragment = ProjectsListFragment.newInstance();
                        break;
                    case 4:
                        // Settings open after a 250 ms delay through SettingsStarter, with request
                        // code 101.
                        new Handler().postDelayed(new SettingsStarter(this, intent), 250);
                        break;
                    default:
                        // Any other identifier is a project item. Drawer ID 1007, for example,
                        // opens the notes list for project 7.
                        fragment = NotesListFragment.newInstance((int) (drawerItem.getIdentifier() - 1000));
                        break;
                }
                // Entries 2 and 4 leave the fragment null, so the current content stays in place.
                if (fragment != null) {
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.content_frame, fragment);
                    transaction.commit();
                }
                // selectedPosition is updated only for selectable items. MainActivity reapplies it after the
                // drawer items reload.
                if (drawerItem.isSelectable()) {
                    activity.selectedPosition = position;
                }
            }
            // Returning false lets the drawer carry on with its default handling of the click.
            return false;
        }

        /**
         * Holds the listener and the Intent so the delayed run can still reach the activity.
         */
        static final class SettingsStarter implements Runnable {
            final DrawerItemClickListener outer;
            final Intent intent;

            SettingsStarter(DrawerItemClickListener owner, Intent intent) {
                outer = owner;
                this.intent = intent;
            }

            @Override
            public final void run() {
                // Completes the Intent that was created in onItemClick and left empty.
                this.intent.setClass(outer.activity, SettingsActivity.class);
                outer.activity.startActivityForResult(this.intent, 101);
            }
        }
    }
}
