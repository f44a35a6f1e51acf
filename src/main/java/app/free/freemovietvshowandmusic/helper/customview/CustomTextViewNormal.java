/*
 * A text view that always uses the application's regular typeface: each constructor calls
 * applyFont after the superclass constructor, so that face replaces any typeface the XML
 * attributes or style applied.
 */
package app.free.freemovietvshowandmusic.helper.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.free.freemovietvshowandmusic.VelaApplication;

public class CustomTextViewNormal extends AppCompatTextView {
    public CustomTextViewNormal(Context context) {
        super(context);
        applyFont(context);
    }

    private void applyFont(Context context) {
        // The typeface comes from the VelaApplication instance, not from the passed context.
        setTypeface(VelaApplication.getInstance().getRegularTypeface());
    }


    public CustomTextViewNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public CustomTextViewNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }
}
