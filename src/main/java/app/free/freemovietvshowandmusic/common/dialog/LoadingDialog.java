/*
 * The constructor makes a bare ProgressBar, built for the same context, the dialog's whole content
 * view.
 */
package app.free.freemovietvshowandmusic.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A dialog holding a spinning progress bar.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
