package unnamed;

/**
 * Selection callback for items, with a nested variant for BaseEntity items that also reports
 * removal.
 */
public interface ItemCallbacks<T> {


    void onSelect(T item);

    public interface ItemCallback<T extends BaseEntity> extends ItemCallbacks<T> {
        void onSelect(T item);

        void onItemRemoved(T item);
    }
}
