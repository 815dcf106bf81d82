package unnamed;

/** ItemCallbacks under the name NoteItemListener uses. */
public interface BaseItemList {

    interface ItemCallback<T extends BaseEntity> extends ItemCallbacks.ItemCallback<T> {
    }
}
