/*
 * View holder base that keeps the listener given at construction and the last item passed to bind
 * in public fields.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T, I extends ItemCallbacks<T>> extends RecyclerView.ViewHolder {


    public I listener;
    public T item;

    public BaseViewHolder(View itemView, I listener) {
        super(itemView);

        this.listener = listener;
    }

    public void bind(T item) {
        this.item = item;
    }

}
