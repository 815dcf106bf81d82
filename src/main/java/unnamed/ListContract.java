package unnamed;

/** ItemCallbacks under the name ProjectActionListener uses. */
public interface ListContract {

    interface ItemCallback<T extends BaseEntity> extends ItemCallbacks.ItemCallback<T> {
    }
}
