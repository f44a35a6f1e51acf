/*
 * An ImageView that, when adjustViewBounds is on and exactly one dimension is fixed, sizes the
 * other from the drawable's aspect ratio. setAdjustViewBounds records the flag for onMeasure, and
 * hasDelayingParent decides whether the scaled size may go beyond the size in the spec. Every
 * other case falls back to ImageView's own measuring.
 */
package app.free.freemovietvshowandmusic.helper.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class ScalableImageView extends ImageView {
    /**
     * The field has no initializer, so a value stored by setAdjustViewBounds while the superclass
     * constructor runs is kept; adding one would overwrite that value once the superclass
     * constructor returns.
     */
    boolean adjustViewBounds;

    public ScalableImageView(Context context) {
        super(context);
    }

    /**
     * Walks up the ancestors and returns true at the first ViewGroup whose
     * shouldDelayChildPressedState is true; the walk stops at the first parent that is not a
     * ViewGroup.
     */
    private boolean hasDelayingParent() {
        for (ViewParent parent = getParent(); parent != null && parent instanceof ViewGroup; parent = parent.getParent()) {
            if (((ViewGroup) parent).shouldDelayChildPressedState()) {
                return true;
            }
        }
        return false;
    }

    // When one side is fixed exactly, the other side follows the drawable's aspect ratio.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d == null) {
            // With no drawable there is no aspect ratio to follow.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (this.adjustViewBounds && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            // For example, a 200x100 drawable with height
            // exactly 50 gives width 200*50/100 = 100, which an 80 width spec clamps to 80.
            if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
                int scaledWidth = dw * heightSize / dh;
                // Inside a delaying parent the width is not capped, so it may exceed the spec's
                // size.
                if (hasDelayingParent()) {
                    setMeasuredDimension(scaledWidth, heightSize);
                } else {
                    setMeasuredDimension(Math.min(scaledWidth, widthSize), heightSize);
                }
            } else if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                // This mirrors the case above: a 200x100 drawable with width exactly 300 gives
                // height 100*300/200 = 150, capped at the spec height unless a delaying parent
                // exists. Integer division rounds down.
                int scaledHeight = dh * widthSize / dw;
                if (hasDelayingParent()) {
                    setMeasuredDimension(widthSize, scaledHeight);
                } else {
                    setMeasuredDimension(widthSize, Math.min(scaledHeight, heightSize));
                }
            } else {
                // With both sides exact, or neither, sizing is left to ImageView.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            // Reached when the flag is off or the drawable reports a non-positive intrinsic width
            // or height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        this.adjustViewBounds = adjustViewBounds;
        // Passing the flag on keeps ImageView's own handling of it in effect.
        super.setAdjustViewBounds(adjustViewBounds);
    }

    public ScalableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
