// Stand-in for ClearableEditText (com.cielyang.android.clearableedittext.ClearableEditText).
package com.cielyang.android.clearableedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** A plain EditText. */
public class ClearableEditText extends EditText {
    /**
     * Shows no clear icon, unlike the library's widget.
     */
    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
