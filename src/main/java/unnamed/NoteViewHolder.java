/*
 * Holds the views of one note card in a list. The fields are package-private, so code in the same
 * package can fill them. The constructor looks up every view, then wires click handlers that read
 * the item and listener the holder inherits, so they always act on the item bound at click time.
 * Expand toggles the details block with ExpandAnimation, swaps the arrow icon, and, for checked
 * notes, changes a white overlay on the card. Check flips the item's checked state and reports it
 * with the adapter position. Delete, edit and image taps are forwarded to the listener.
 */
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

final class NoteViewHolder extends BaseViewHolder<NoteItem, NoteItemListener> {

    CardView cardView;
    FrameLayout imageFrame;

    TextView nameText;
    TextView groupText;
    TextView shopText;

    ImageView image;

    TextView quantity1Text;

    TextView quantity2Text;
    TextView quantity3Text;

    TextView input1Text;
    TextView input2Text;
    TextView input3Text;
    TextView input4Text;
    TextView price1Text;
    TextView price2Text;
    TextView price3Text;
    TextView costText;
    TextView commentText;
    View details;
    ImageButton expandIcon;
    ImageButton checkIcon;
    ImageButton shareButton;
    MaterialButton deleteButton;
    MaterialButton editButton;

    NoteViewHolder(View itemView, NoteItemListener callback, final BaseItemAdapter.ItemListener<NoteItem> itemListener) {
        super(itemView, callback);
        cardView = itemView.findViewById(R.id.card_view);
        imageFrame = itemView.findViewById(R.id.item_note_image_frame);
        nameText = itemView.findViewById(R.id.item_note_title);
        groupText = itemView.findViewById(R.id.item_note_breadcrumbs);
        shopText = itemView.findViewById(R.id.item_note_project_name);

        image = itemView.findViewById(R.id.item_note_image);

        quantity1Text = itemView.findViewById(R.id.item_note_result);
        quantity2Text = itemView.findViewById(R.id.item_note_result2);
        quantity3Text = itemView.findViewById(R.id.item_note_result3);

        input1Text = itemView.findViewById(R.id.item_note_field1);
        input2Text = itemView.findViewById(R.id.item_note_field2);
        input3Text = itemView.findViewById(R.id.item_note_field3);
        input4Text = itemView.findViewById(R.id.item_note_field4);

        price1Text = itemView.findViewById(R.id.item_note_price1);
        price2Text = itemView.findViewById(R.id.item_note_price2);
        price3Text = itemView.findViewById(R.id.item_note_price3);
        costText = itemView.findViewById(R.id.item_note_cost);

        commentText = itemView.findViewById(R.id.item_note_comment);

        details = itemView.findViewById(R.id.item_note_block_additional);

        expandIcon = itemView.findViewById(R.id.item_expand);
        expandIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter-level itemListener hears about the tap before the details block is
                // toggled.
                itemListener.onResult(item);
                // isShown is true only when the details view and all its ancestors are visible.
                // That visibility stands in for the expanded state, so no separate flag is kept.
                if (details.isShown()) {
                    ExpandAnimation.start(details, 1);
                    expandIcon.setImageResource(R.drawable.ic_item_expand_more_24dp);

                    if (item.isChecked())
                        cardView.setForeground(new ColorDrawable(0xBBFFFFFF));
                } else {
                    ExpandAnimation.start(details, 0);
                    expandIcon.setImageResource(R.drawable.ic_item_expand_less_24dp);

                    if (item.isChecked())
                        cardView.setForeground(new ColorDrawable(Color.TRANSPARENT));
                }
            }
        });
        checkIcon = itemView.findViewById(R.id.item_button_check);
        checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped before the callback, so the listener sees the new value.
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) when the holder is
                // no longer bound to a position.
                item.setChecked(!item.isChecked());
                listener.onItemChecked(item, getAdapterPosition());
            }
        });
        shareButton = itemView.findViewById(R.id.item_button_share);
        deleteButton = itemView.findViewById(R.id.item_button_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion goes through the listener's confirmation step rather than removing the
                // item here.
                listener.confirmDelete(item);
            }
        });

        editButton = itemView.findViewById(R.id.item_button_edit);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openEditor(item);
            }
        });

        imageFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notes without an image path ignore taps on the image frame. Otherwise the path
                // is passed to onQueryChanged as the query string.
                if (item.getImagePath() != null)
                    listener.onQueryChanged(item.getImagePath());
            }
        });
    }
}
