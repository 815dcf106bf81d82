package unnamed;

import androidx.fragment.app.Fragment;

/** ActionBarHelper under the name MainFragment uses. */
public class TitleHelper extends ActionBarHelper {

    public TitleHelper(Fragment fragment) {
        super(fragment);
    }
}
