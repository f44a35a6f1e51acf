/*
 * Abstract base for the video item binding; of the three mapped views it receives, it keeps only
 * the LinearLayout, in the public root field.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusic.helper.customview.CustomTextView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class VideoItemBindingBase extends ViewDataBinding {

    public final LinearLayout root;

    /**
     * root, the inflated View, goes to ViewDataBinding, while root2, the mapped LinearLayout, is
     * what the field stores.
     */
    protected VideoItemBindingBase(Object bindingComponent, View root, int localFieldCount, RoundedImageView imvVideo, LinearLayout root2, CustomTextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.root = root2;
    }
}
