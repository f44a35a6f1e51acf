/*
 * Holds final references to a root RelativeLayout and an UltimateRecyclerView for one inflated
 * layout; a subclass finds the two views and passes them to the constructor, which stores them
 * after the base ViewDataBinding setup.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public abstract class ChannelListBinding extends ViewDataBinding {
    public final UltimateRecyclerView playlistView;
    public final RelativeLayout rootLayout;

    protected ChannelListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , UltimateRecyclerView playlistView
        , RelativeLayout rootLayout) {
        super( _bindingComponent, _root, _localFieldCount);
        this.playlistView = playlistView;
        this.rootLayout = rootLayout;
    }
}
