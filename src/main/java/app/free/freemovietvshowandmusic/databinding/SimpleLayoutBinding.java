/*
 * Wraps a layout whose only referenced view is its root LinearLayout, stored once by the protected
 * constructor in a public final field for callers to use directly.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleLayoutBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  protected SimpleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
