/*
 * Stores a ScalableImageView and a CustomTextViewNormal found in one inflated item and adds no
 * behaviour of its own. The root view is not a field, so a subclass that needs it must keep its
 * own reference.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusic.helper.customview.CustomTextViewNormal;
import app.free.freemovietvshowandmusic.helper.customview.ScalableImageView;

public abstract class ScalableVideoItemBinding extends ViewDataBinding {
    public final ScalableImageView imageView;
    public final CustomTextViewNormal titleView;

    protected ScalableVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ScalableImageView imageView
        , CustomTextViewNormal titleView) {
        super( _bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
    }
}
