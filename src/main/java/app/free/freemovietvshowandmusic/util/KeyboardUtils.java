/*
 * Hides the soft keyboard through InputMethodManager, which needs a view's window token; the
 * Activity overload first finds a view to supply that token.
 */
package app.free.freemovietvshowandmusic.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /** Hides the soft keyboard from the activity's focused view (or its window). */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view still carries the window's token.
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(view);
    }

    /** Hides the soft keyboard shown for the given view's window. */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard whether it was opened explicitly or implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
