/*
 * Adds note query-change and checked-state events to the base item callback.
 */
package unnamed;

public interface NoteItemListener extends BaseItemList.ItemCallback<NoteItem> {
    void onQueryChanged(String query);

    void onItemChecked(NoteItem item, int position);
}
