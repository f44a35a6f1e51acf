/*
 * Holds a typed reference to the root LinearLayout of a collection item layout, set once by the
 * protected constructor from views that CollectionItemBindingImpl has already located.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class CollectionItemBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  /**
   * Arguments are matched by position, so a subclass must pass the views in exactly this order.
   */
  protected CollectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView videoImage, LinearLayout rootLayout, TextView artistNameText,
      TextView collectionNameText, TextView releaseDayText, TextView titleText,
      FrameLayout blurView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
