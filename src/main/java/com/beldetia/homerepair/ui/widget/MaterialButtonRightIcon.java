package com.beldetia.homerepair.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

import unnamed.ViewUtils;

public class MaterialButtonRightIcon extends MaterialButton {

    public MaterialButtonRightIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves the button's current icon to the right side, passing null for the other three drawable
     * slots.
     */
    public final void moveIconToRight() {
        ViewUtils.setCompoundDrawables(this, null, null, getIcon(),
                null);
    }
}
