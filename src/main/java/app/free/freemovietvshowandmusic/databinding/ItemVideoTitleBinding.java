/*
 * Keeps references to a ScalableImageView and a CustomTextViewNormal from one inflated item
 * layout. The root is not stored here, so a subclass keeps it itself if it needs it, and it must
 * pass both views to the constructor.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusic.helper.customview.CustomTextViewNormal;
import app.free.freemovietvshowandmusic.helper.customview.ScalableImageView;

public abstract class ItemVideoTitleBinding extends ViewDataBinding {
    public final ScalableImageView imageView;
    public final CustomTextViewNormal titleView;

    protected ItemVideoTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ScalableImageView imageView
        , CustomTextViewNormal titleView) {
        super( _bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
    }
}
