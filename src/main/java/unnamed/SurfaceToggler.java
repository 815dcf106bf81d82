/*
 * Wires a button and a ToggleButton so that either one expands or collapses the extra-surface
 * block. Only the toggle's change listener runs the HeightAnimation.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.beldetia.homerepair.R;

public final class SurfaceToggler {
    public static void bindSurfaceToggle(Activity activity) {
        final View surface = activity.findViewById(R.id.block_additSurface);
        final ToggleButton toggle = (ToggleButton) activity.findViewById(R.id.toggleAdditBlock);

        activity.findViewById(R.id.button_addit_surface)
        .setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Changing the checked state fires the toggle's listener, so button taps and
                // direct toggle taps share one animation path.
                toggle.setChecked(!toggle.isChecked());
            }
        });

        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                HeightAnimation.measureHeight(activity, surface);
                HeightAnimation anim;
                if(checked) {
                    anim = new HeightAnimation(surface, 600, 0);
                } else {
                    anim = new HeightAnimation(surface, 300, 1);
                }
                surface.startAnimation(anim);
            }
        });
    }
}
