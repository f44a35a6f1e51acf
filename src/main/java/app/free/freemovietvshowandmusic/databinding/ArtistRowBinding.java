/*
 * Gives an artist row typed access to its title text view: a subclass finds the views and passes
 * them to the protected constructor, which stores the reference in a public final field.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusic.helper.customview.CustomTextViewNormal;
import app.free.freemovietvshowandmusic.helper.customview.ScalableImageView;

public abstract class ArtistRowBinding extends ViewDataBinding {
  public final CustomTextViewNormal titleText;

  protected ArtistRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScalableImageView artistImage, CustomTextViewNormal titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
