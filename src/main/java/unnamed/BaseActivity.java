/*
 * Sets the content view in onCreate right after super and closes the screen on the Up arrow.
 * Subclasses steer it by overriding onPreCreate and getLayoutResource.
 */
package unnamed;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.beldetia.homerepair.R;

/**
 * Base of the app's activities: shows the layout named by getLayoutResource (by default the
 * toolbar with the tab strip above content_frame). onPreCreate runs before anything else.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected boolean useToolbar;
    protected boolean useNavigation;
    protected boolean useTitle;

    public void onPreCreate() {
    }

    public int getLayoutResource() {
        return R.layout.activity_base;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the window, restored state and views are not yet in
        // place.
        onPreCreate();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
    }

    /** The toolbar's Up arrow closes the screen; DisplayPrefsActivity handles it itself (handlesHomeUp). */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // DisplayPrefsActivity reaches this method through super. The check stops a second finish
        // and leaves the choice to its handlesHomeUp flag.
        if (item.getItemId() == android.R.id.home && !(this instanceof DisplayPrefsActivity)) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
