/*
 * Gives a list screen typed access to its recycler view, sort spinner and root RelativeLayout, all
 * assigned once in the protected constructor from views located by a subclass.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public abstract class ListScreenBinding extends ViewDataBinding {
  public final UltimateRecyclerView recyclerView;

  public final Spinner sortSpinner;

  public final RelativeLayout rootLayout;

  /**
   * A subclass must pass the views in this order; a misplaced cast from its untyped array fails at
   * run time with a ClassCastException.
   */
  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UltimateRecyclerView recyclerView, Spinner sortSpinner, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.sortSpinner = sortSpinner;
    this.rootLayout = rootLayout;
  }
}
