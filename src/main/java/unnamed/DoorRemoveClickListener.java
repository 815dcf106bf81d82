/*
 * Click listener that removes one door card by passing its panel and stored card id (not a
 * position) to BlockPanel.removeDoorBlock.
 */
package unnamed;

import android.view.View;

public final class DoorRemoveClickListener implements View.OnClickListener {
    final BlockPanel panel;
    final int index;

    public DoorRemoveClickListener(BlockPanel blockPanel, int i) {
        panel = blockPanel;
        index = i;
    }

    @Override
    public final void onClick(View view) {
        BlockPanel.removeDoorBlock(panel, index);
    }
}
