/*
 * Looks up the fab view in the given root and sets its icon in one step, returning the button.
 */
package unnamed;

import android.view.View;

import com.beldetia.homerepair.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Finds the floating action button (id fab) in a screen's view and gives it the icon of its
 * action: 1 calculate, 2 go on to the note, 3 save, 4 send.
 */
public final class FabHelper {

    /**
     * Index 0 holds no drawable. type must stay within 0 to 4, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] ICONS = {0, R.drawable.ic_fab_calculate, R.drawable.ic_fab_next,
            R.drawable.ic_fab_save, R.drawable.ic_fab_send};

    public static FloatingActionButton findFab(View root, int type) {
        FloatingActionButton fab = root.findViewById(R.id.fab);
        fab.setImageResource(ICONS[type]);
        return fab;
    }
}
