/*
 * Image button that shows its content description as a toast near itself on long press. It
 * registers itself as the platform long-click listener and holds any other listener set later in a
 * wrapper slot, calling that first and showing the toast only when it returns false or none is
 * set.
 */
package com.beldetia.library.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;

public class HintedImageButton extends AppCompatImageButton implements View.OnLongClickListener {
  private OnLongClickListener wrappedLongClickListener;

  public HintedImageButton(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);

    // on long press, show the contentDescription as a toast
    setOnLongClickListener(this);
  }

  @Override public void setOnLongClickListener(OnLongClickListener l) {
    // Only this object reaches the platform slot; other listeners are held so the toast fallback
    // still runs.
    if (l == this) {
      super.setOnLongClickListener(l);
    } else {
      wrappedLongClickListener = l;
    }
  }

  @Override public boolean onLongClick(View v) {
    OnLongClickListener l = wrappedLongClickListener;

    if (l != null) {
      if (!l.onLongClick(v)) {
        showDescriptionToast();
      } else {
        return true;
      }
    } else {
      showDescriptionToast();
    }

    // Always consumed, so no further long-click handling follows.
    return true;
  }

  private void showDescriptionToast() {
    CharSequence description = getContentDescription();
    String message = description != null ? description.toString() : null;

    if (!TextUtils.isEmpty(message)) {
      int[] pos = new int[2];
      getLocationInWindow(pos);
      int yOffset = 128;
      // Offsets place the toast above and left of the button; e.g. a 10 character label gives
      // xOffset 60, putting the toast at x-60, y-128 pixels.
      int xOffset = (message.length() / 2) * 12;
      Toast t = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
      t.setGravity(Gravity.TOP | Gravity.LEFT, pos[0] - xOffset, pos[1] - yOffset);
      t.show();
    }
  }
}
