/*
 * Draws a stroked icon that morphs from three horizontal bars at progress 0 into an arrow at
 * progress 1. Its colour, thickness, spin, gap, size and lengths come from the theme's
 * DrawerArrowToggle attributes and are read once in the constructor. setProgress, setFlipped,
 * setAlpha and setColorFilter change state and request a redraw when a value changes. draw
 * rebuilds one path from the current progress, with the middle bar becoming the shaft and the
 * outer bars the arrowhead. It then centres and rotates the canvas according to the layout
 * direction.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.appcompat.R;
import androidx.core.graphics.drawable.DrawableCompat;

public final class ArrowDrawable extends Drawable {

    /**
     * Forty-five degrees in radians. This is the angle the outer bars reach at progress 1, and
     * Math.cos and Math.sin expect radians.
     */
    private static final float ARROW_ANGLE = (float) Math.toRadians(45);

    private final Paint paint;
    private final Path path;
    private float progress;
    private float arrowHeadLength;
    private float arrowShaftLength;
    private float barLength;
    private float gap;
    private boolean spin;
    private boolean flipped;
    /**
     * Half the stroke width times cos 45°; a thickness of 4 gives about 1.41. The shaft ends are
     * trimmed by this amount, and the outer bars start this far from the centre line at progress
     * 1.
     */
    private float barOffset;
    /**
     * In draw, 0 means never reversed and 1 means always reversed. 3 means reversed in a
     * left-to-right layout, and 2 or any other value means reversed in a right-to-left layout.
     */
    private int direction;
    private final int size;

    public ArrowDrawable(Context context) {
        this.paint = new Paint();
        this.path = new Path();
        this.flipped = false;
        this.direction = 2;

        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.MITER);
        this.paint.setStrokeCap(Paint.Cap.BUTT);
        this.paint.setAntiAlias(true);
        // Falls back to the AppCompat default toggle style when the theme sets no
        // drawerArrowStyle. The TypedArray is recycled once every attribute has been read.
        final TypedArray a = context.getTheme().obtainStyledAttributes(null, R.styleable.DrawerArrowToggle, R.attr.drawerArrowStyle, R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        final int color = a.getColor(R.styleable.DrawerArrowToggle_color, 0);
        if (color != this.paint.getColor()) {
            this.paint.setColor(color);
            this.invalidateSelf();
        }
        final float thickness = a.getDimension(R.styleable.DrawerArrowToggle_thickness, 0.0f);
        if (this.paint.getStrokeWidth() != thickness) {
            this.paint.setStrokeWidth(thickness);
            this.barOffset = (float) (thickness / 2.0f * Math.cos(ARROW_ANGLE));
            this.invalidateSelf();
        }
        final boolean spinBars = a.getBoolean(R.styleable.DrawerArrowToggle_spinBars, true);
        if (this.spin != spinBars) {
            this.spin = spinBars;
            this.invalidateSelf();
        }
        // The gap, bar length and head length are rounded to whole pixels, but the shaft length is
        // kept fractional.
        final float gapSize = (float)Math.round(a.getDimension(R.styleable.DrawerArrowToggle_gapBetweenBars, 0.0f));
        if (gapSize != this.gap) {
            this.gap = gapSize;
            this.invalidateSelf();
        }
        this.size = a.getDimensionPixelSize(R.styleable.DrawerArrowToggle_drawableSize, 0);
        this.barLength = (float)Math.round(a.getDimension(R.styleable.DrawerArrowToggle_barLength, 0.0f));
        this.arrowHeadLength = (float)Math.round(a.getDimension(R.styleable.DrawerArrowToggle_arrowHeadLength, 0.0f));
        this.arrowShaftLength = a.getDimension(R.styleable.DrawerArrowToggle_arrowShaftLength, 0.0f);
        a.recycle();
    }

    public void setFlipped(final boolean flipped) {
        if (this.flipped != flipped) {
            this.flipped = flipped;
            this.invalidateSelf();
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        final Rect bounds = this.getBounds();
        boolean reversed = false;
        switch (this.direction) {
            case 0:
                reversed = false;
                break;
            case 1:
                reversed = true;
                break;
            case 3:
                reversed = (DrawableCompat.getLayoutDirection(this) == 0);
                break;
            case 2:
            default:
                reversed = (DrawableCompat.getLayoutDirection(this) == 1);
                break;
        }
        // Interpolate the bars between the three-bar state (0) and the arrow (1)
        final float arrowHeadBarLength = (float)Math.sqrt(this.arrowHeadLength * this.arrowHeadLength * 2.0f);
        // Grows from barLength to arrowHeadLength·√2, the diagonal of a 45° head whose legs are
        // arrowHeadLength. With a head of 8 and bars of 18, progress 0.5 gives about (11.31 −
        // 18)·0.5 + 18 ≈ 14.66.
        final float arrowWidth = (arrowHeadBarLength - this.barLength) * this.progress + this.barLength;
        final float arrowShaftDrawnLength = this.barLength + (this.arrowShaftLength - this.barLength) * this.progress;
        // Rounded trim, from 0 up to barOffset, that is taken off each end of the shaft.
        final float arrowShaftCut = Math.round((this.barOffset - 0.0f) * this.progress + 0.0f);
        // Angle in radians of the outer bars, going from 0 to 45° as progress rises.
        final float canvasRotate = 0.0f + (ARROW_ANGLE - 0.0f) * this.progress;
        float canvasRotate2;
        if (reversed) {
            canvasRotate2 = 0.0f;
        }
        else {
            canvasRotate2 = -180.0f;
        }
        // Canvas rotation in degrees. When not reversed it runs from −180 to 0, passing −90 at
        // progress 0.5. When reversed it runs from 0 to 180.
        final float rotationFinal = canvasRotate2 + ((reversed ? 180.0f : 0.0f) - canvasRotate2) * this.progress;
        // At progress 0 this vector is (arrowWidth, 0), so the outer bars lie flat. At progress 1
        // it is (arrowWidth·cos 45°, arrowWidth·sin 45°).
        final float arrowEndX = Math.round(Math.cos(canvasRotate) * arrowWidth);
        final float arrowEndY = Math.round(arrowWidth * Math.sin(canvasRotate));
        // Clears the previous frame's path while keeping its internal storage for reuse.
        this.path.rewind();
        // Distance between bar centres: the gap plus one stroke width.
        final float barGap = this.gap + this.paint.getStrokeWidth();
        // Moves the outer bars from barGap above and below the shaft to barOffset on the opposite
        // side. At progress 1 they start next to the shaft's left end and spread outward.
        final float outerBarOffset = barGap + (-this.barOffset - barGap) * this.progress;
        // The shaft is centred on the origin, so its left end is at minus half its length.
        final float barStart = -arrowShaftDrawnLength / 2.0f;
        this.path.moveTo(barStart + arrowShaftCut, 0.0f);
        this.path.rLineTo(arrowShaftDrawnLength - arrowShaftCut * 2.0f, 0.0f);
        this.path.moveTo(barStart, outerBarOffset);
        this.path.rLineTo(arrowEndX, arrowEndY);
        this.path.moveTo(barStart, -outerBarOffset);
        this.path.rLineTo(arrowEndX, -arrowEndY);
        this.path.close();
        // save and restore keep the translate and rotate from affecting whatever the caller draws
        // next.
        canvas.save();
        final float strokeWidth = this.paint.getStrokeWidth();
        final float remainingSpace = bounds.height() - 3.0f * strokeWidth;
        // The integer cast and the /4·2 round the spare height down to an even pixel count. For a
        // height of 24, stroke 2 and gap 3: the remaining space is 18, (18 − 6)/4·2 = 6, plus 3 +
        // 3 gives a centre at y = 12.
        final float yOffset = (int) (remainingSpace - 2.0f * this.gap) / 4 * 2 + (strokeWidth * 1.5f + this.gap);
        canvas.translate((float)bounds.centerX(), yOffset);
        // With spin on, the canvas rotates by rotationFinal, negated when exactly one of flipped
        // and reversed is true. With spin off, only reversed applies, as a fixed half turn.
        if (this.spin) {
            float canvasRotate3 = rotationFinal;
            if (flipped ^ reversed) {
                canvasRotate3 = -rotationFinal;
            }
            canvas.rotate(canvasRotate3);
        }
        else if (reversed) {
            canvas.rotate(180.0f);
        }
        canvas.drawPath(this.path, this.paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(final int alpha) {
        if (alpha != this.paint.getAlpha()) {
            this.paint.setAlpha(alpha);
            this.invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        this.invalidateSelf();
    }

    @Override
    public int getIntrinsicHeight() {
        // The same drawableSize is used for both height and width, and it is 0 when the style
        // leaves it unset.
        return this.size;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.size;
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    /**
     * Progress is not clamped, so values outside 0 to 1 extrapolate the shapes. Setting an equal
     * value skips the redraw.
     */
    public void setProgress(final float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            this.invalidateSelf();
        }
    }
}
