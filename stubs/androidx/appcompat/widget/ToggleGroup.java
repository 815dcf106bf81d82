package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * Stand-in for the toggle-group library's ToggleGroup, which no registry serves: a row of
 * toggle buttons of which exactly one is checked. Checking one unchecks the others, tapping the
 * checked one keeps it checked, and each newly checked button is reported to the listener.
 */
public class ToggleGroup extends LinearLayout {

    /** Gets the ids of the checked buttons. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(int[] checkedIds);
    }

    private OnCheckedChangeListener listener;
    private boolean updating;

    public ToggleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof CompoundButton) {
            if (child.getId() == View.NO_ID) {
                child.setId(View.generateViewId());
            }
            ((CompoundButton) child).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    onChildChecked(button, checked);
                }
            });
        }
    }

    private void onChildChecked(CompoundButton button, boolean checked) {
        if (updating) {
            return;
        }
        updating = true;
        if (checked) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != button && child instanceof CompoundButton) {
                    ((CompoundButton) child).setChecked(false);
                }
            }
        } else {
            button.setChecked(true);
        }
        updating = false;
        if (checked && listener != null) {
            listener.onCheckedChanged(new int[]{button.getId()});
        }
    }
}
