/*
 * Animates a view's height open or shut, and only start can create one because both constructors
 * are private. The constructor finds the target height, prepares the view and sets a duration.
 * applyTransformation then rewrites the layout height on every frame and requests layout. Type 0
 * grows the view from 1 px to its measured height; any other type shrinks it from its last
 * measured height and hides it at the end.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Height Animation
 *
 * */
public final class ExpandAnimation extends Animation {

    private View view;
    private int targetHeight;
    private int mode;
    private int fixedDuration = 0;

    private ExpandAnimation(View view, int type) {
        this(view, type, (byte) 0);
    }

    private ExpandAnimation(View view, int type, byte dummy) {
        this.view = view;
        mode = type;
        fixedDuration = 0;


        if (mode == 0) {
            // Measured at the parent's inner width, with the height left free.
            View parent = (View) this.view.getParent();
            this.view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            targetHeight = this.view.getMeasuredHeight();

            // The height is set to 1 px before the view is shown, so it appears at almost no
            // height and grows from there.
            this.view.getLayoutParams().height = 1;
            this.view.setVisibility(View.VISIBLE);

            if (fixedDuration == 0) {
                final float density = this.view.getContext().getResources().

                        getDisplayMetrics().density;

                // The duration is one millisecond per dp of travel: a 300 px target at density 2
                // gives 150 ms.
                setDuration((int) (targetHeight / density));
            } else {
                setDuration(fixedDuration);
            }
        } else {
            // Collapsing relies on the view having been measured already, because its last
            // measured height is the starting height.
            targetHeight = this.view.getMeasuredHeight();
            if (fixedDuration == 0) {
                final float density = this.view.getContext().getResources().

                        getDisplayMetrics().density;

                setDuration((int) (targetHeight / density));
            } else {
                setDuration(fixedDuration);
            }
        }
    }

    public static void start(View v, int type) {
        v.startAnimation(new ExpandAnimation(v, type));
    }


    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        if (mode == 0) {
            // At the end the height becomes -2 (WRAP_CONTENT) rather than the pixel target, so the
            // view can still follow later content changes.
            view.getLayoutParams().height = interpolatedTime == 1.0F ? -2 : (int) (targetHeight * interpolatedTime);

            view.requestLayout();
        } else {
            if (interpolatedTime == 1.0F) {
                view.setVisibility(View.GONE);
            } else {
                view.getLayoutParams().height = targetHeight - (int) (targetHeight * interpolatedTime);

                view.requestLayout();
            }
        }
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
