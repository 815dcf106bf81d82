/*
 * Shows one menu card, a title plus an icon loaded through Picasso with a placeholder, and passes
 * a tap on the card to the callbacks as a selection of its item.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetia.homerepair.R;
import com.squareup.picasso.Picasso;

final class MenuItemViewHolder extends BaseViewHolder<MenuItem2, ItemCallbacks<MenuItem2>> {

    private ImageView imageView;
    private TextView titleView;

    MenuItemViewHolder(View itemView, ItemCallbacks<MenuItem2> callbacks) {
        super(itemView, callbacks);

        imageView = (ImageView) itemView.findViewById(R.id.card_menu_image);
        titleView = (TextView) itemView.findViewById(R.id.card_menu_title);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the inherited item field when tapped, so the one listener made here
                // follows whatever that field holds after later binds.
                MenuItemViewHolder.this.listener.onSelect(item);
            }
        });
    }

    @Override
    public void bind(MenuItem2 item) {
        super.bind(item);

        titleView.setText(item.titleRes);
        Picasso.get().load(item.iconRes)
                .placeholder(R.drawable.menu__placeholder)
                .into(imageView, null);
    }
}
