package com.beldetia.homerepair.ui.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.beldetia.homerepair.R;
import com.beldetia.homerepair.Restart;
import com.beldetia.homerepair.ui.intro.IntroActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionBarHelper;
import unnamed.AppInfo;
import unnamed.AppSettings;
import unnamed.BaseActivity2;
import unnamed.BillingHelper;
import unnamed.ChangesDialogFragment;
import unnamed.NoteViewModel;
import unnamed.ProjectSummary;
import unnamed.ProjectViewModel;
import unnamed.RateDialog$3;
import unnamed.RateDialog$4;
import unnamed.RateDialog$5;
import unnamed.SnackbarHelper;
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
public class MainActivity extends BaseActivity2 implements BillingHelper.BillingListener {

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
    public boolean navigationIconVisible = true;
    /** Skip start actions (analytics event, changes and rate dialogs) */
    private boolean skipSplash = false;

    private static final String TAG = "MainActivity";
    /** Notes data */
    private NoteViewModel notesViewModel;
    private ProjectViewModel projectsViewModel;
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
            finish();
            return;
        }
        // Billing is created first: isFullVersion is read from it later in onCreate, and
        // onActivityResult forwards to it.
        billingHelper = new BillingHelper(this, "BILLING_LICENSE_KEY_PLACEHOLDER", this);

        toolbar = new ActionBarHelper(this, false);
        toolbar.setTitle(R.string.app_name);

        // Projects section header
        SectionDrawerItem projectsSection = new SectionDrawerItem();
        // Fixed drawer IDs 0–4 are matched by MainActivity$6. Project items get 1000 + project id,
        // so IDs below 1000 stay reserved for fixed entries.
        projectsSection.withName(new StringHolder(R.string.section_projects));

        // Create the Drawer
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withActionBarDrawerToggle(true)
                .withActionBarDrawerToggleAnimated(true)
                .withHasStableIds(true)
                .withFireOnInitialOnClick(true)
                .withToolbar(toolbar.actionBarView)
                .addDrawerItems(
                        new PrimaryDrawerItem().withName(R.string.section_calculators).withIcon(R.drawable.ic_drawer_calc_24dp).withIdentifier(0L),
                        new PrimaryDrawerItem().withName(R.string.section_notes).withIcon(R.drawable.ic_drawer_notes_24dp).withIdentifier(1L),
                        projectsSection,
                        new PrimaryDrawerItem().withName(R.string.project_add).withSelectable(false).withIcon(R.drawable.ic_drawer_project_add_24dp).withIdentifier(2L),
                        new PrimaryDrawerItem().withName(R.string.section_projects_all).withIcon(R.drawable.ic_drawer_projects_24dp).withIdentifier(3L)
                )
                .addStickyDrawerItems(new PrimaryDrawerItem().withName(R.string.section_settings).withIcon(R.drawable.ic_drawer_settings_24dp).withSelectable(false).withIdentifier(4L))
                .withOnDrawerItemClickListener(new MainActivity$6(this)).withSavedInstance(savedInstanceState).build();

        projectsViewModel = getProjectsViewModel(this);
        // This runs on every change of the project list and rebuilds the project items from
        // scratch.
        projectsViewModel.repository.projectDao.getProjectSummaries().observe(this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                List<ProjectSummary> projects = (List<ProjectSummary>) o;
                List<IDrawerItem> drawerItems = MainActivity.this.drawer.getDrawerItems();

                // If had projects before
                if (drawerItems.size() > 5) {
                    // Five fixed items exist before any projects, so a larger list means project
                    // items from an earlier pass are still present.
                    List<Long> drawerItemsIds = new ArrayList<>();

                    // All IDs of project items
                    long itemId;
                    for (int i = 0; i < drawerItems.size(); i++) {
                        itemId = drawerItems.get(i).getIdentifier();
                        new StringBuilder("iterated item ID: ").append(itemId);
                        // IDs are collected first and removed afterwards so the drawer list is not
                        // changed while it is iterated. The divider with ID 1000 is also caught by
                        // this check.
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
                    // MainActivity$6 subtracts 1000 to get 7 back.
                    drawer.addItem(new DividerDrawerItem().withIdentifier(1000L));
                    long newId;
                    SecondaryDrawerItem projects_item;
                    for (ProjectSummary project : projects) {
                        newId = project.id + 1000;

                        projects_item = new SecondaryDrawerItem()
                                .withName(project.title)
                                .withIcon(R.drawable.ic_drawer_project_item_24dp)
                                .withIdentifier(newId)
                                .withBadge(String.valueOf(project.notesCount));
                        drawer.addItem(projects_item);

                }
                }
                // Select current position
                drawer.setSelectionAtPosition(selectedPosition);
            }
        });

        notesViewModel = getNotesViewModel(this);
        notesViewModel.getNotesCount().observe(this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                // The notes item is rebuilt with the same ID 1 so its text shows the current note
                // count.
                int total = (Integer) o;
                if (drawer != null) {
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

        if (savedInstanceState != null) {
            skipSplash = savedInstanceState.getBoolean("secondStart");
        }
        skipSplash |= getIntent().getBooleanExtra("noSplash", false);

        // isFullVersion is static, so it outlives this activity and is refreshed from billing on
        // every create and purchase callback.
        isFullVersion = billingHelper.isPurchased("full");

        EasyTracker tracker = EasyTracker.getInstance(this);

        if (!skipSplash) {
            // Sample for using tracker
            if (AppSettings.getBoolean("pref_analytics", true)) {
                tracker.send(MapBuilder.createEvent(
                        "App Start", null, null, null
                ).build());
            }

            // After an update show changes, else check if time has come to ask to rate app
            String version_store = AppSettings.getString("version", "1");
            // version_store is read before the stored value is overwritten. "1" is the default
            // when nothing is stored. For example, stored "2.0" with current "2.1" shows the
            // changes dialog, while stored "1" skips it.
            String version_current = AppInfo.getVersionName(this);

            if (AppSettings.getString("version", "1").equals(version_current) == false) {
                AppSettings.putString("version", version_current);
            }

            boolean migrate = !"1".equals(version_store) && (version_store.equals(version_current) == false);

            if (migrate) {
                // Migration need - show changes dialog
                ChangesDialogFragment newFragment = new ChangesDialogFragment();
                // Show dialog fragment
                newFragment.show(e(), ChangesDialogFragment.TAG);
            } else {
                // The start counter advances only on starts without a changes dialog. The rate
                // dialog appears on every third such start (3, 6, 9…) unless the user declined it.
                int runs = AppSettings.getInt("app_starts");
                runs +=1;
                AppSettings.putInt("app_starts", runs);

                if (AppSettings.getInt("app_starts") % 3 == 0 &&
                        AppSettings.getBoolean("show_rate_dialog", true) && isFullVersion) {
                    new AlertDialog.Builder(this)
                            .setIcon(R.drawable.ic_dialog_rate_24dp)
                            .setTitle(R.string.promo_rate_title)
                            .setMessage(R.string.promo_rate_message)
                            .setPositiveButton(R.string.promo_rate, new RateDialog$5(this))
                            .setNegativeButton(R.string.promo_never, new RateDialog$4())
                            .setNeutralButton(R.string.promo_later, new RateDialog$3())
                            .show();
                }
            }
        }

        notesViewModel.snackbarMessage.observe(this, new MainActivity$3(this));

        projectsViewModel.snackbarMessage.observe(this, new MainActivity$4(this));
    }

    public static NoteViewModel getNotesViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(NoteViewModel.class);
    }

    public static ProjectViewModel getProjectsViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(ProjectViewModel.class);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Leaving and returning clears a pending double-back exit.
        exitPending = false;
    }

    @Override
    public void onDestroy() {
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
        // The flag is saved so a recreated activity can skip the start actions.
        outState.putBoolean("secondStart", true);

        // The drawer writes its state into the same bundle, which the builder reads back through
        // savedInstanceState.
        super.onSaveInstanceState(drawer.saveInstanceState(outState)); // Save instance state for Drawer activity
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing gets the first chance at every result, and results it consumes skip all handling
        // below.
        if (billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // Consumed by billing helper
        } else {
            super.onActivityResult(requestCode, resultCode, data);

            // Settings screen result
            if (requestCode == 101) {
                // Request 101 comes from the settings launch in MainActivity$6$1. Result 11
                // restarts the app, and the return skips message handling.
                if (resultCode == 11) { // panic performed - need to restart app
                    Restart.restart(this);
                    return;
                }
            }

            NoteViewModel nvm = notesViewModel;

            // Request code 1 is shared by the note and project editors. Note results (2, 3) and
            // project results (4, 5) do not overlap, so both switches can run.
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
        // Back first closes an open drawer, then returns to the calculators item (ID 0), and only
        // then goes through exit confirmation.
        if (drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else if (drawer.getCurrentSelection() != 0L) {
            // Not the first drawer item - move selection back to it
            drawer.setSelection(0L, true);
        } else {
            if (AppSettings.getBoolean("settings_confirm_exit", true)) {
                if (exitPending) {
                    super.onBackPressed();
                } else {
                    exitPending = true;

                    // The 1500 ms window matches the snackbar duration. A second back press inside
                    // it exits.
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
        billingHelper.loadPurchases();
    }

    @Override
    public final void onPurchaseChanged() {
        isFullVersion = billingHelper.isPurchased("full");
    }

    @Override
    public final void onPurchaseRestored() {
        isFullVersion = billingHelper.isPurchased("full");
    }
}
