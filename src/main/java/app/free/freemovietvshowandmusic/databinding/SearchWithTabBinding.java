/*
 * Holds references to a ClearableEditText, an UltimateRecyclerView and an included
 * SimpleLayoutBinding for one inflated layout, with no root field.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public abstract class SearchWithTabBinding extends ViewDataBinding {
    public final ClearableEditText searchEditText;
    public final SimpleLayoutBinding emptyView;
    public final UltimateRecyclerView playlistView;

    protected SearchWithTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClearableEditText searchEditText
        , SimpleLayoutBinding emptyView
        , ImageView imvBack
        , UltimateRecyclerView playlistView) {
        super( _bindingComponent, _root, _localFieldCount);
        this.searchEditText = searchEditText;
        this.emptyView = emptyView;
    // Links the included binding to this one so its rebind requests are forwarded here; it has to
    // come after emptyView is assigned.
    setContainedBinding(this.emptyView);
        this.playlistView = playlistView;
    }

}
