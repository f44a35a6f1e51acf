/*
 * Holds references to a ClearableEditText, two UltimateRecyclerViews, a Switch, a root
 * LinearLayout and an included SimpleLayoutBinding from one inflated layout. The constructor
 * stores each view after the base ViewDataBinding setup. It also registers the included binding as
 * contained, so rebind requests from the included binding are routed to this one.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public abstract class SearchSettingsBinding extends ViewDataBinding {
    public final ClearableEditText searchEditText;
    public final SimpleLayoutBinding emptyView;
    public final UltimateRecyclerView firstListView;
    public final UltimateRecyclerView secondListView;
    public final Switch switchView;
    public final LinearLayout rootLayout;

    protected SearchSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClearableEditText searchEditText
        , SimpleLayoutBinding emptyView
        , ImageView imageView8
        , UltimateRecyclerView firstListView
        , UltimateRecyclerView secondListView
        , Switch switchView
        , LinearLayout rootLayout) {
        super( _bindingComponent, _root, _localFieldCount);
        this.searchEditText = searchEditText;
        this.emptyView = emptyView;
    // Must follow the assignment above, since it passes this.emptyView, which is null until then.
    setContainedBinding(this.emptyView);
        this.firstListView = firstListView;
        this.secondListView = secondListView;
        this.switchView = switchView;
        this.rootLayout = rootLayout;
    }
}
