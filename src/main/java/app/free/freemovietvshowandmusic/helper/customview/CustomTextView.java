/*
 * A text view that always uses the application's bold typeface: each constructor calls applyFont
 * after the superclass constructor, so the bold face replaces any typeface the XML attributes or
 * style applied.
 */
package app.free.freemovietvshowandmusic.helper.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.free.freemovietvshowandmusic.VelaApplication;

public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context) {
        super(context);
        applyFont(context);
    }

    private void applyFont(Context context) {
        // The typeface comes from the VelaApplication instance, not from the passed context.
        setTypeface(VelaApplication.getInstance().getBoldTypeface());
    }


    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }
}
