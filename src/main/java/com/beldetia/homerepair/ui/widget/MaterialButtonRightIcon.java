/*
 * MaterialButton variant whose moveIconToRight moves its icon to the end compound drawable slot.
 */
package com.beldetia.homerepair.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.TextViewCompat;

import com.google.android.material.button.MaterialButton;

public class MaterialButtonRightIcon extends MaterialButton {

    public MaterialButtonRightIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void moveIconToRight() {
        // Relative placement means the end side, which is the left side in right-to-left layouts.
        TextViewCompat.setCompoundDrawablesRelative(this, null, null, getIcon(),
                null);
    }
}
