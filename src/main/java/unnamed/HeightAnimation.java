/*
 * Animates a view's height between 0 and the pixel height already in its layout params, expanding
 * for type 0 and collapsing for any other type. measureHeight can fill those params first by
 * measuring the view at full display width.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class HeightAnimation extends Animation {

    private View view;
    private int mode;
    private int initialHeight;


    public HeightAnimation(View view, int duration, int type) {
        setDuration(duration);
        this.view = view;
        // The starting height is read from the layout params, so it must be a concrete pixel
        // height before construction. At 400 px and interpolated 0.25, expansion sets 100 and
        // collapse sets 300.
        initialHeight = this.view.getLayoutParams().height;
        mode = type;

        if (mode == 0) {
            // Expansion zeroes the height and shows the view here, so it starts from zero height
            // before the first frame runs.
            this.view.getLayoutParams().height = 0;
            this.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void applyTransformation(float interpolated, Transformation t) {
        super.applyTransformation(interpolated, t);
        if (interpolated < 1) {
            if (mode == 0) {
                view.getLayoutParams().height = (int) (initialHeight * interpolated);
            } else {
                view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolated);
            }

            view.requestLayout();
        } else {
            if (mode == 0) {
                view.getLayoutParams().height = initialHeight;
                view.requestLayout();
            } else {
                view.getLayoutParams().height = 0;
                view.setVisibility(View.GONE);
                view.requestLayout();
                // The original height is written back after hiding, so the params again hold the
                // full height for a later expansion built from this view.
                view.getLayoutParams().height = initialHeight;
            }
        }
    }


    public static void measureHeight(Activity activity, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        final int widthSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        view.measure(widthSpec, heightSpec);
        final int measuredHeight = view.getMeasuredHeight();

        view.getLayoutParams().height = measuredHeight;
    }
}
