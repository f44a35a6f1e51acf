/*
 * Exposes a thumbnail item's scalable image and title text as public final fields, assigned once
 * in the protected constructor from views a subclass has already found.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusic.helper.customview.CustomTextViewNormal;
import app.free.freemovietvshowandmusic.helper.customview.ScalableImageView;

public abstract class ThumbnailItemBinding extends ViewDataBinding {
  public final ScalableImageView thumbnailImage;

  public final CustomTextViewNormal titleText;

  /**
   * Swapping the two views in a subclass's casts fails with a ClassCastException.
   */
  protected ThumbnailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScalableImageView thumbnailImage, CustomTextViewNormal titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
  }
}
