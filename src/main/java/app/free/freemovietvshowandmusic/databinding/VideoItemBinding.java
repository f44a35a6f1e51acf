/*
 * Holds the root LinearLayout, a ScalableImageView and a CustomTextViewNormal of one inflated item
 * as public final fields that callers read directly. The subclass passes all three, root first,
 * after the base setup.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusic.helper.customview.CustomTextViewNormal;
import app.free.freemovietvshowandmusic.helper.customview.ScalableImageView;

public abstract class VideoItemBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final ScalableImageView imageView;
    public final CustomTextViewNormal titleView;

    protected VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , ScalableImageView imageView
        , CustomTextViewNormal titleView) {
        super( _bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleView = titleView;
    }
}
