package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.beldetia.homerepair.R;
import com.google.android.material.button.MaterialButton;

/**
 * Each view is looked up once per row. The click handlers read `item` when clicked, so they act on
 * whichever note is bound at that moment.
 */
final class NoteViewHolder extends BaseViewHolder<NoteItem, NoteItemListener> {

    CardView cardView;
    FrameLayout imageFrame;

    TextView titleText;
    TextView breadcrumbsText;
    TextView projectNameText;

    ImageView imageView;

    TextView result1Text;

    TextView result2Text;
    TextView result3Text;

    TextView field1Text;
    TextView field2Text;
    TextView field3Text;
    TextView field4Text;
    TextView price1Text;
    TextView price2Text;
    TextView price3Text;
    TextView costText;
    TextView commentText;
    View additionalBlock;
    ImageButton expandButton;
    ImageButton checkButton;
    ImageButton shareButton;
    MaterialButton deleteButton;
    MaterialButton editButton;

    NoteViewHolder(View itemView, NoteItemListener callback, final BaseItemAdapter.ItemListener<NoteItem> itemListener) {
        super(itemView, callback);
        cardView = itemView.findViewById(R.id.card_view);
        imageFrame = itemView.findViewById(R.id.item_note_image_frame);
        titleText = itemView.findViewById(R.id.item_note_title);
        breadcrumbsText = itemView.findViewById(R.id.item_note_breadcrumbs);
        projectNameText = itemView.findViewById(R.id.item_note_project_name);

        imageView = itemView.findViewById(R.id.item_note_image);

        result1Text = itemView.findViewById(R.id.item_note_result);
        result2Text = itemView.findViewById(R.id.item_note_result2);
        result3Text = itemView.findViewById(R.id.item_note_result3);

        field1Text = itemView.findViewById(R.id.item_note_field1);
        field2Text = itemView.findViewById(R.id.item_note_field2);
        field3Text = itemView.findViewById(R.id.item_note_field3);
        field4Text = itemView.findViewById(R.id.item_note_field4);

        price1Text = itemView.findViewById(R.id.item_note_price1);
        price2Text = itemView.findViewById(R.id.item_note_price2);
        price3Text = itemView.findViewById(R.id.item_note_price3);
        costText = itemView.findViewById(R.id.item_note_cost);

        commentText = itemView.findViewById(R.id.item_note_comment);

        additionalBlock = itemView.findViewById(R.id.item_note_block_additional);

        expandButton = itemView.findViewById(R.id.item_expand);
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item listener is told about the click before the block is toggled.
                itemListener.onItemClick(item);
                // A visible block is animated with 1 and its icon becomes expand-more; a hidden
                // block gets 0 and expand-less.
                if (additionalBlock.isShown()) {
                    ExpandAnimation.start(additionalBlock, 1);
                    expandButton.setImageResource(R.drawable.ic_item_expand_more_24dp);

                    // For checked notes, white at alpha 0xBB (187/255) covers the card while
                    // collapsed, and the cover is removed while expanded.
                    if (item.isChecked())
                        cardView.setForeground(new ColorDrawable(0xBBFFFFFF));
                } else {
                    ExpandAnimation.start(additionalBlock, 0);
                    expandButton.setImageResource(R.drawable.ic_item_expand_less_24dp);

                    if (item.isChecked())
                        cardView.setForeground(new ColorDrawable(Color.TRANSPARENT));
                }
            }
        });
        checkButton = itemView.findViewById(R.id.item_button_check);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model flag is flipped before the listener is called. getAdapterPosition can
                // be NO_POSITION (-1) while the layout is changing.
                item.setChecked(!item.isChecked());
                listener.onItemChecked(item, getAdapterPosition());
            }
        });
        shareButton = itemView.findViewById(R.id.item_button_share);
        deleteButton = itemView.findViewById(R.id.item_button_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteItem(item);
            }
        });

        editButton = itemView.findViewById(R.id.item_button_edit);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditItem(item);
            }
        });

        imageFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A note with no image path ignores the click; otherwise the path is passed
                // through onQueryChanged.
                if (item.getImagePath() != null)
                    listener.onQueryChanged(item.getImagePath());
            }
        });
    }
}
