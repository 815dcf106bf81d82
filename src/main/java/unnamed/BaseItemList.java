/*
 * Maps the generic callbacks onto the notes list's names: selecting an item calls onValueChanged
 * and removing one calls confirmDelete.
 */
package unnamed;

/** ItemCallbacks under the name NoteItemListener uses, with the names the notes list implements. */
public interface BaseItemList {

    interface ItemCallback<T extends BaseEntity> extends ItemCallbacks.ItemCallback<T> {
        void onValueChanged(Object item);

        void confirmDelete(BaseEntity item);

        /**
         * openEditor has no default route from ItemCallbacks and must be implemented like the
         * other two.
         */
        void openEditor(BaseEntity item);

        @Override
        default void onSelect(T item) {
            onValueChanged(item);
        }

        @Override
        default void onItemRemoved(T item) {
            confirmDelete(item);
        }
    }
}
