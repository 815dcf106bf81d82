/*
 * Feeds a fixed list of MenuItem2 entries to a RecyclerView, inflating one menu card per item and
 * binding it through MenuItemViewHolder, which reports taps to the callbacks given to the base
 * adapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.homerepair.R;

import java.util.List;

final class MenuAdapter extends BaseItemAdapter<MenuItem2, ItemCallbacks<MenuItem2>, MenuItemViewHolder> {

    private Context context;

    MenuAdapter(Context context, ItemCallbacks<MenuItem2> interaction, List<MenuItem2> items) {
        super(context, interaction);
        this.context = context;
        // Keeps a reference to the caller's list itself, not a copy.
        this.items = items;
    }

    @Override
    public DiffUtil.Callback createDiffCallback(List<MenuItem2> oldItems, List<MenuItem2> newItems) {
        return null;
    }

    @Override
    public void onBindViewHolder(MenuItemViewHolder holder, int position) {
        ((MenuItemViewHolder) holder).bind(items.get(position));
    }

    @Override
    public MenuItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // Every view type uses the same card layout; the view type argument is not read.
        view = inflater.inflate(R.layout.item_menu_main, viewGroup, false);
        return new MenuItemViewHolder(view, listener);
    }
}
