package unnamed;

import androidx.fragment.app.Fragment;

/** Base of the app's fragments: a plain androidx Fragment. */
public abstract class BaseFragment extends Fragment {
}
