/*
 * Exposes just the UltimateRecyclerView of an inflated layout. The root is not a field here, and
 * the subclass supplies the recycler after the base binding is initialised.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public abstract class PlaylistOnlyBinding extends ViewDataBinding {
    public final UltimateRecyclerView playlistView;

    protected PlaylistOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , UltimateRecyclerView playlistView) {
        super( _bindingComponent, _root, _localFieldCount);
        this.playlistView = playlistView;
    }
}
