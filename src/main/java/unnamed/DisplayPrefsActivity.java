/*
 * Extends BaseActivity with two window flags read from preferences, an optional fade on enter and
 * exit, and a layout hook. Subclasses set the animate, transition and handlesHomeUp flags before
 * onCreate reads them, and override markReady and getLayoutId. The window flags are set once in
 * onCreate and again on each resume.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import com.beldetia.homerepair.R;

/**
 * Base activity that applies the fullscreen and keep-screen-on preferences on creation and again
 * on every resume, with optional fade transitions.
 */
public abstract class DisplayPrefsActivity extends BaseActivity {

    protected boolean animateEnter = false;
    protected boolean animateExit = false;
    protected boolean useTransitions = false;
    /**
     * BaseActivity skips its own Up handling for this class, so this flag alone decides whether Up
     * closes the screen.
     */
    protected boolean handlesHomeUp = false; // if true, will override default home (up) button calls

    @Override
    protected void attachBaseContext(Context newBase) {
        // Only delegates; the base context is passed on unchanged.
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so BaseActivity's onPreCreate and layout are already in
        // place.
        markReady();
        // The enter fade runs only when a subclass has set both animateEnter and useTransitions
        // before this runs.
        if (animateEnter && useTransitions) {
            overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_hold);
        }
        applyFullscreenPref();
        applyKeepScreenOnPref();

        // A zero layout id falls back to the shared base layout.
        if (getLayoutId() == 0) {
            // Either branch replaces the layout BaseActivity set in super.onCreate, so only
            // getLayoutId decides what stays on screen.
            setContentView(R.layout.activity_base);
        } else {
            setContentView(getLayoutId());
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Preferences are read again on each resume, so changes made on another screen take effect
        // on return.
        applyFullscreenPref();
        applyKeepScreenOnPref();
    }

    @Override
    public void onPause() {
        // The exit transition is set before super.onPause and needs both animateExit and
        // useTransitions.
        if (animateExit && useTransitions) {
            overridePendingTransition(R.anim.activity_hold, R.anim.activity_fade_out);
        }
        super.onPause();
    }

    protected void markReady() {
    }

    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) { // handle toolbar back press
            // With handlesHomeUp set, the subclass decides what home does. The call reaches super
            // either way.
            if (!handlesHomeUp) {
                // close this activity
                finish();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void applyFullscreenPref() {
        if (Prefs.getBooleanPref("pref_fullscreen", false)) {
            // Setting the flag hides the status bar. Clearing it brings the bar back, so turning
            // the preference off undoes it on the next resume.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void applyKeepScreenOnPref() {
        // set screen keepscreen property
        if (Prefs.getBooleanPref("pref_keepscreen", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
