/*
 * Backs a RecyclerView with a list that is replaced through submitList. The first list is shown at
 * once with a full refresh. Later lists wait in pendingLists and are diffed one at a time on a new
 * thread, using the subclass's DiffUtil callback. The result is posted back to the thread that
 * called submitList, where the list is refilled, the changes are dispatched and the next queued
 * list, if any, is started.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public abstract class BaseItemAdapter<T, I extends ItemCallbacks<T>, VH extends BaseViewHolder<T, I>> extends RecyclerView.Adapter<VH> {


    protected final LayoutInflater inflater;
    protected I listener;
    protected List<T> items;
    private Queue<List<T>> pendingLists = new ArrayDeque<>();

    public BaseItemAdapter(Context context, I listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public final void submitList(List<T> newItems) {
        if (this.items == null) {
            // The first list is kept as given, so later updates clear and refill this same object.
            this.items = newItems;
            notifyDataSetChanged();
        } else {
            pendingLists.add(newItems);
            // A diff is already running, and when it completes it picks up this list through peek.
            if (pendingLists.size() > 1) {
                return;
            }
            computeDiffAsync(newItems);
        }
    }

    private void computeDiffAsync(final List<T> newItems) {
        // Snapshot of the current items for the diff thread, since items is refilled on the
        // posting thread.
        final List<T> oldItems = new ArrayList<>(items);
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                DiffUtil.Callback diffCallback = createDiffCallback(oldItems, newItems);
                final DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallback);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pendingLists.remove();
                        items.clear();
                        items.addAll(newItems);
                        result.dispatchUpdatesTo(BaseItemAdapter.this);
                        if (pendingLists.size() > 0) {
                            computeDiffAsync(pendingLists.peek());
                        }
                    }
                });
            }
        }).start();

    }

    protected abstract DiffUtil.Callback createDiffCallback(List<T> oldItems, List<T> newItems);

    public interface ItemListener<T> {
        void onResult(T item);

    }
}
