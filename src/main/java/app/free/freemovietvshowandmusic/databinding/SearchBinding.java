/*
 * Holds references to a ClearableEditText, an UltimateRecyclerView and a root LinearLayout from
 * one inflated layout. A subclass casts the views from its mapped array and passes them to the
 * constructor, which stores them after the base ViewDataBinding setup.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public abstract class SearchBinding extends ViewDataBinding {
    public final ClearableEditText searchEditText;
    public final UltimateRecyclerView playlistView;
    public final LinearLayout rootLayout;

    protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClearableEditText searchEditText
        , ImageView imvBack
        , UltimateRecyclerView playlistView
        , LinearLayout rootLayout) {
        super( _bindingComponent, _root, _localFieldCount);
        this.searchEditText = searchEditText;
        this.playlistView = playlistView;
        this.rootLayout = rootLayout;
    }
}
