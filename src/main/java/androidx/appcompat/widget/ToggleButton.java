/*
 * Implements a two-state button whose label switches between an on text and an off text as its
 * checked state changes. Tinting of the button drawable is handed to an
 * AppCompatCompoundButtonHelper. The constructor reads both labels from the ToggleButton styleable
 * and shows the one for the current state, and each later setChecked call re-applies it through
 * updateText. When the current text and both labels are empty, onDraw draws only the button
 * drawable, placed by the view's gravity. The tint and padding methods forward to the helper,
 * falling back to the superclass value or null while the helper is unset.
 */
package androidx.appcompat.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCompoundButtonHelper;
import androidx.core.widget.CompoundButtonCompat;
import androidx.core.widget.TintableCompoundButton;

import com.beldetia.homerepair.R;

public class ToggleButton extends CompoundButton implements TintableCompoundButton {

    /**
     * Assigned only after the superclass constructor returns, so overridden methods called during
     * super construction see null; every use outside the constructor checks for it.
     */
    private final AppCompatCompoundButtonHelper buttonHelper;
    /**
     * Label for the checked state; when null, updateText leaves the current text unchanged for
     * that state.
     */
    private CharSequence textOn;
    private CharSequence textOff;

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toggleButtonStyle);
    }

    @SuppressLint("RestrictedApi")
    private ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // The tint-wrapped context goes to the superclass, but the labels below are read from the
        // caller's context, with Widget_Material_ToggleButton as the fallback style.
        super(TintContextWrapper.wrap(context), attrs, defStyleAttr);
        this.buttonHelper = new AppCompatCompoundButtonHelper(this);
        this.buttonHelper.loadFromAttributes(attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ToggleButton, defStyleAttr, R.style.Widget_Material_ToggleButton);
        this.textOn = array.getText(R.styleable.ToggleButton_textOn);
        this.textOff = array.getText(R.styleable.ToggleButton_textOff);
        // Shows the label for the initial checked state; the array is recycled only after both
        // labels have been read.
        this.updateText();
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without any text, only the button drawable is drawn, placed by the gravity.
        if (this.getText() == null || this.getText().length() <= 0) {
            if (this.getTextOff() == null || this.getTextOff().length() <= 0) {
                if (this.getTextOn() == null || this.getTextOn().length() <= 0) {
                    Drawable drawable = CompoundButtonCompat.getButtonDrawable(this);
                    if (drawable != null) {
                        // The masks split the gravity into its vertical and horizontal parts. For example, a
                        // 48 px tall view centered vertically with a 24 px drawable gets top = (48
                        // - 24) / 2 = 12.
                        int verticalGravity = this.getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
                        int horizontalGravity = this.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
                        int intrinsicHeight = drawable.getIntrinsicHeight();
                        int intrinsicWidth = drawable.getIntrinsicWidth();
                        int top;
                        switch(verticalGravity) {
                            case Gravity.CENTER_VERTICAL:
                                top = (this.getHeight() - intrinsicHeight) / 2;
                                break;
                            case Gravity.BOTTOM:
                                top = this.getHeight() - intrinsicHeight;
                                break;
                            default:
                                top = 0;
                        }

                        int left;
                        switch(horizontalGravity) {
                            case Gravity.CENTER_HORIZONTAL:
                                left = (this.getWidth() - intrinsicWidth) / 2;
                                break;
                            case Gravity.RIGHT:
                            case Gravity.END:
                                left = this.getWidth() - intrinsicWidth;
                                break;
                            default:
                                left = 0;
                        }

                        int bottom = top + intrinsicHeight;
                        int right = left + intrinsicWidth;
                        drawable.setBounds(left, top, right, bottom);
                        Drawable background = this.getBackground();
                        // On API 21 and later, the background's touch hotspot is limited to the
                        // drawable's rectangle, so touch feedback lines up with the drawn icon
                        // rather than the whole view.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && background != null) {
                            background.setHotspotBounds(left, top, right, bottom);
                        }

                        drawable.draw(canvas);
                        return;
                    }

                    // With no drawable and no text, nothing is drawn at all, not even by the
                    // superclass.
                    return;
                }
            }
        }

        super.onDraw(canvas);
    }

    @Override
    public void setChecked(boolean checked) {
        // The state is changed first so that updateText reads the new value from isChecked.
        super.setChecked(checked);
        this.updateText();
    }

    private void updateText() {
        boolean checked = this.isChecked();
        // For example, checking the button while textOn is null keeps whatever text was last
        // shown.
        if (checked && this.textOn != null) {
            this.setText(this.textOn);
        }

        if (!checked && this.textOff != null) {
            this.setText(this.textOff);
        }

    }

    public CharSequence getTextOn() {
        return this.textOn;
    }

    /**
     * Only stores the label; the shown text changes the next time updateText runs from setChecked.
     */
    public void setTextOn(CharSequence textOn) {
        this.textOn = textOn;
    }

    public CharSequence getTextOff() {
        return this.textOff;
    }

    public void setTextOff(CharSequence textOff) {
        this.textOff = textOff;
    }

    @Override
    public void setButtonDrawable(Drawable drawable) {
        super.setButtonDrawable(drawable);
        // The helper is still null while the superclass constructor runs.
        if (this.buttonHelper != null) {
            this.buttonHelper.onSetButtonDrawable();
        }

    }

    @Override
    public void setButtonDrawable(int resId) {
        // Resolves the id through AppCompatResources, then calls the Drawable overload, so the
        // helper is notified on both paths.
        this.setButtonDrawable(AppCompatResources.getDrawable(this.getContext(), resId));
    }

    @Override
    public int getCompoundPaddingLeft() {
        // The helper derives the left padding from the superclass value; before the helper exists,
        // that value is returned unchanged.
        int superPadding = super.getCompoundPaddingLeft();
        int padding = superPadding;
        if (this.buttonHelper != null) {
            padding = this.buttonHelper.getCompoundPaddingLeft(superPadding);
        }

        return padding;
    }

    @Override
    public void setSupportButtonTintList(ColorStateList tint) {
        if (this.buttonHelper != null) {
            this.buttonHelper.setSupportButtonTintList(tint);
        }

    }

    @Override
    public ColorStateList getSupportButtonTintList() {
        // Null covers the period during superclass construction when no helper exists yet.
        ColorStateList tint;
        if (this.buttonHelper != null) {
            tint = this.buttonHelper.getSupportButtonTintList();
        } else {
            tint = null;
        }

        return tint;
    }

    @Override
    public void setSupportButtonTintMode(PorterDuff.Mode tintMode) {
        if (this.buttonHelper != null) {
            this.buttonHelper.setSupportButtonTintMode(tintMode);
        }

    }

    /**
     * Returns null while the helper is unset, matching getSupportButtonTintList.
     */
    public PorterDuff.Mode getSupportButtonTintMode() {
        PorterDuff.Mode tintMode;
        if (this.buttonHelper != null) {
            tintMode = this.buttonHelper.getSupportButtonTintMode();
        } else {
            tintMode = null;
        }

        return tintMode;
    }
}
