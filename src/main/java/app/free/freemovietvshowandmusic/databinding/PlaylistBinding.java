/*
 * Holds final references to an UltimateRecyclerView and its root RelativeLayout. The subclass
 * locates both views in the inflated tree and passes them in, and they are stored once the base
 * ViewDataBinding has been set up.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public abstract class PlaylistBinding extends ViewDataBinding {
    public final UltimateRecyclerView playlistView;
    public final android.widget.RelativeLayout rootLayout;

    protected PlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , UltimateRecyclerView playlistView
        , android.widget.RelativeLayout rootLayout) {
        super( _bindingComponent, _root, _localFieldCount);
        this.playlistView = playlistView;
        this.rootLayout = rootLayout;
    }
}
