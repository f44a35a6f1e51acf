/*
 * Abstract base for the home layout binding that exposes the mapped views as public final fields,
 * each set once from the views the subclass found. The included recent-items binding is registered
 * as contained in this one, and the subclass then invalidates and executes it alongside its own
 * bindings.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class HomeLayoutBinding extends ViewDataBinding {

    public final LinearLayout historyButton;
    public final LinearLayout favoriteButton;
    public final LinearLayout privacyPolicyButton;
    public final LinearLayout watchLaterButton;
    public final PlaylistOnlyBinding layoutRecent;
    public final SwipeRefreshLayout pullToRefresh;

    /**
     * localFieldCount goes straight to ViewDataBinding; FragmentHomeBinding passes 1.
     */
    protected HomeLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout historyButton, LinearLayout favoriteButton, LinearLayout privacyPolicyButton, LinearLayout watchLaterButton, PlaylistOnlyBinding layoutRecent, SwipeRefreshLayout pullToRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.historyButton = historyButton;
        this.favoriteButton = favoriteButton;
        this.privacyPolicyButton = privacyPolicyButton;
        this.watchLaterButton = watchLaterButton;
        this.layoutRecent = layoutRecent;
        setContainedBinding(this.layoutRecent);
        this.pullToRefresh = pullToRefresh;
    }
}
