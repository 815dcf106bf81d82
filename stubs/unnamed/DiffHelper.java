package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/** androidx DiffUtil under the name the adapters use. */
public final class DiffHelper {

    public abstract static class DiffCallback extends DiffUtil.Callback {
    }
}
