/*
 * Exposes the cover image and title text of a genre item as public final fields, set once by the
 * protected constructor from views a subclass has already found.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusic.helper.customview.CustomTextView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class GenreItemBinding extends ViewDataBinding {
  public final RoundedImageView coverImage;

  public final CustomTextView titleText;

  protected GenreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView coverImage, CustomTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.titleText = titleText;
  }
}
