/*
 * Animates a view's alpha or vertical offset over 300 ms. fadeIn makes the view visible before
 * raising its alpha. fadeOut hides it only in the end action, so the view stays in layout and
 * touchable while it fades.
 */
package unnamed;

import android.view.View;

/** Short show and hide animations of the intro's bottom buttons. */
public final class ViewAnimations {

    private static final int DURATION = 300;

    public static void fadeIn(View view) {
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1).setDuration(DURATION).withEndAction(null);
    }

    public static void fadeOut(final View view) {
        view.animate().alpha(0).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.INVISIBLE);
            }
        });
    }

    public static void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        view.animate().translationY(0).setDuration(DURATION);
    }

    public static void slideDown(View view) {
        // Moves the view down by its current height and leaves it VISIBLE. slideUp returns it to
        // offset 0.
        view.animate().translationY(view.getHeight()).setDuration(DURATION);
    }
}
