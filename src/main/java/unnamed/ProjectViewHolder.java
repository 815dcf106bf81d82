/*
 * View holder for a single project card. It caches the card's views and connects three buttons.
 * The expand button first reports the bound item to the parent listener (the adapter, which
 * records which cards are open), then animates the extra block and swaps the icon. The delete and
 * edit buttons pass the bound item on to the ProjectActionListener.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

final class ProjectViewHolder extends unnamed.BaseViewHolder<Project, ProjectActionListener> {
    LinearLayout additionalBlock;
    LinearLayout doorsBlock;
    ImageButton expandButton;
    TextView floorAreaView;
    TextView titleView;
    TextView wallsAreaView;
    TextView windowsCountView;
    LinearLayout windowsBlock;
    TextView budgetView;
    TextView doorsCountView;
    private MaterialButton deleteButton;
    private MaterialButton editButton;

    ProjectViewHolder(final View parentView, ProjectActionListener itemListener, final BaseItemAdapter.ItemListener<Project> parentListener) {
        super(parentView, itemListener);

        titleView = parentView.findViewById(com.beldetia.homerepair.R.id.item_project_title);
        additionalBlock = parentView.findViewById(com.beldetia.homerepair.R.id.item_project_block_additional);
        doorsBlock = parentView.findViewById(com.beldetia.homerepair.R.id.item_project_block_doors);
        windowsBlock = parentView.findViewById(com.beldetia.homerepair.R.id.item_project_block_windows);
        wallsAreaView = parentView.findViewById(com.beldetia.homerepair.R.id.item_project_walls_area);
        floorAreaView = parentView.findViewById(com.beldetia.homerepair.R.id.item_project_floor_ceiling_area);
        doorsCountView = parentView.findViewById(com.beldetia.homerepair.R.id.item_project_doors);
        windowsCountView = parentView.findViewById(com.beldetia.homerepair.R.id.item_project_windows);
        budgetView = parentView.findViewById(com.beldetia.homerepair.R.id.item_project_budget);
        expandButton = parentView.findViewById(com.beldetia.homerepair.R.id.item_expand);
        deleteButton = parentView.findViewById(com.beldetia.homerepair.R.id.item_button_delete);
        editButton = parentView.findViewById(com.beldetia.homerepair.R.id.item_button_edit);

        expandButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                // The adapter is told before the animation runs, so its record of open cards
                // already matches when rows are rebound. Note that isShown is also false when a
                // parent view is hidden.
                parentListener.onResult(item);
                if (additionalBlock.isShown()) {
                    // A visible block is animated with mode 1 and gets the expand-more icon. A
                    // hidden block gets mode 0 and the expand-less icon.
                    ExpandAnimation.start(additionalBlock, 1);
                    expandButton.setImageResource(com.beldetia.homerepair.R.drawable.ic_item_expand_more_24dp);
                    return;
                }
                ExpandAnimation.start(additionalBlock, 0);
                expandButton.setImageResource(com.beldetia.homerepair.R.drawable.ic_item_expand_less_24dp);
            }
        });

        deleteButton.setOnClickListener(new android.view.View.OnClickListener() {
            // item is the project the base class stored in bind, so these buttons act on whichever
            // project the holder currently shows.
            public void onClick(View paramAnonymousView) {
                ((ProjectActionListener) listener).showDeleteDialog(item);
            }
        });

        editButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                ((ProjectActionListener) listener).openEdit(item);
            }
        });
    }

    public final void bind(Project project) {
        super.bind(project);
    }
}
