/*
 * Radio button that hides the standard button graphic and draws a custom drawable horizontally
 * centered in the view, placed vertically by the view's gravity. The drawable comes from the
 * buttonDrawable attribute and is given the current drawable state on each draw so checked and
 * pressed looks follow.
 */
package com.beldetia.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRadioButton;
import com.beldetia.homerepair.R.styleable;

public class RadioButtonCentered extends AppCompatRadioButton {
  public RadioButtonCentered(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);

    TypedArray a = context.obtainStyledAttributes(attributeSet, styleable.RadioButtonCentered);
    buttonDrawable = a.getDrawable(styleable.RadioButtonCentered_buttonDrawable);
    // hide the default button drawable; the custom one is drawn centered in onDraw
    setButtonDrawable(android.R.color.transparent);

    a.recycle();
  }

  Drawable buttonDrawable;

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    final Drawable d = buttonDrawable;
    if (d != null) {
      // Copies the current state so a selector drawable shows checked or pressed looks.
      d.setState(getDrawableState());

      int height = 0;
      final int gravity = getGravity();
      final int drawableHeight = d.getIntrinsicHeight();
      // Unmatched vertical gravities leave the drawable at the top. Example: view height 100,
      // drawable 40, center gives y 30.
      switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
        case Gravity.TOP:
          height = 0;
          break;
        case Gravity.CENTER_VERTICAL:
          height = (getHeight() - drawableHeight) / 2;
          break;
        case Gravity.BOTTOM:
          height = getHeight() - drawableHeight;
          break;
      }

      final int drawableWidth = d.getIntrinsicWidth();
      // Centered horizontally whatever the gravity; e.g. width 200, drawable 48 gives x 76.
      final int x = (getWidth() - drawableWidth) / 2;
      final int y = height;
      d.setBounds(x, y, x + drawableWidth, y + drawableHeight);
      d.draw(canvas);
    }
  }
}
