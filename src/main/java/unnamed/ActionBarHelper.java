/*
 * Wraps the activity's Toolbar for title, Up arrow and tab strip changes, and each change looks
 * its view up by id in the activity. The Activity constructor must run first on a screen, since it
 * installs the toolbar as the support action bar. The Fragment constructor only reads the toolbar
 * back, so setHomeEnabled through it relies on that earlier setup.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.beldetia.homerepair.R;

/**
 * The activity's toolbar: set as the support action bar by the activity's constructor, with the
 * title in toolbar_title and the tab strip tab_layout below it.
 */
public class ActionBarHelper {

    public final AppCompatActivity activity;
    public final Toolbar toolbar;

    public ActionBarHelper(Activity activity, boolean homeEnabled) {
        // The cast throws if the activity is not an AppCompatActivity.
        this((AppCompatActivity) activity);
        this.activity.setSupportActionBar(toolbar);
        // The title goes into toolbar_title instead, so the action bar's own title is hidden.
        this.activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        setHomeEnabled(homeEnabled);
    }

    public ActionBarHelper(Fragment fragment) {
        // getActivity is null for a detached fragment, so the fragment must be attached.
        this((AppCompatActivity) fragment.getActivity());
    }

    private ActionBarHelper(AppCompatActivity activity) {
        this.activity = activity;
        toolbar = activity.findViewById(R.id.toolbar);
    }

    public void setTitle(int titleRes) {
        setTitle(activity.getString(titleRes));
    }

    public void setTitleRes(int titleRes) {
        setTitle(titleRes);
    }

    public void setTitle(String title) {
        ((TextView) activity.findViewById(R.id.toolbar_title)).setText(title);
    }

    public void setHomeEnabled(boolean enabled) {
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
    }

    public boolean isTabsVisible() {
        // Both INVISIBLE and GONE count as hidden.
        return activity.findViewById(R.id.tab_layout).getVisibility() == View.VISIBLE;
    }

    /** Shows the tab strip, growing it in 700 ms when animate is set. */
    public void showTabs(boolean animate) {
        View tabs = activity.findViewById(R.id.tab_layout);
        if (animate) {
            HeightAnimation.measureHeight(activity, tabs);
            tabs.startAnimation(new HeightAnimation(tabs, 700, 0));
        } else {
            tabs.setVisibility(View.VISIBLE);
        }
    }
}
