/*
 * Gives a song item typed access to its thumbnail image and title text through public final
 * fields, set once by the protected constructor from views a subclass has located.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusic.helper.customview.CustomTextViewNormal;
import app.free.freemovietvshowandmusic.helper.customview.ScalableImageView;

public abstract class SongItemBinding extends ViewDataBinding {
  public final ImageView thumbnailImage;

  public final CustomTextViewNormal titleText;

  /**
   * Arguments are matched by position; a subclass passes them from an array in this order.
   */
  protected SongItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScalableImageView artistImage, ImageView thumbnailImage, CustomTextViewNormal titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
  }
}
