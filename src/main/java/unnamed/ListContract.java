/*
 * Routes the generic callbacks to the projects list's names: onSelect goes to onItemClick and
 * onItemRemoved goes to showDeleteDialog.
 */
package unnamed;

/** ItemCallbacks under the name ProjectActionListener uses, with the names the projects list implements. */
public interface ListContract {

    interface ItemCallback<T extends BaseEntity> extends ItemCallbacks.ItemCallback<T> {
        void onItemClick(Object item);

        void showDeleteDialog(BaseEntity item);

        /**
         * openEdit has no default route and must be implemented like the other two.
         */
        void openEdit(BaseEntity item);

        @Override
        default void onSelect(T item) {
            onItemClick(item);
        }

        @Override
        default void onItemRemoved(T item) {
            showDeleteDialog(item);
        }
    }
}
