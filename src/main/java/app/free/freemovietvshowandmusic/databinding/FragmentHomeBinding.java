/*
 * Data-binding class for the home fragment layout. mapBindings walks the inflated view tree once
 * and fills an 8-slot array: slots 0 and 1 are the outer and content layouts, slot 2 is the
 * included recent-items binding, and slots 3 to 7 are the views listed in sViewsWithIds. The
 * private constructor hands those slots to HomeLayoutBinding and then forces a first rebind.
 * mDirtyFlags is read and written only under the object's lock, and the included binding is
 * invalidated, checked and executed together with this one.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.free.freemovietvshowandmusictest.R;

public class FragmentHomeBinding extends HomeLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout containerLayout;
    private final LinearLayout contentLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The layout named layout_recent is included inside slot 1, the content layout, and its
        // binding is stored in slot 2.
        sIncludes.setIncludes(1, new String[]{"layout_recent"}, new int[]{2}, new int[]{R.layout.layout_recent});
        // Maps view ids to array slots; e.g. btnHistory lands in slot 4, which the private
        // constructor passes as the history button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pullToRefresh, 3);
        sViewsWithIds.put(R.id.btnHistory, 4);
        sViewsWithIds.put(R.id.btnMyFavorite, 5);
        sViewsWithIds.put(R.id.btnWatchLate, 6);
        sViewsWithIds.put(R.id.btnPrivacyPolicy, 7);
    }

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so running bindings only clears the flags and then
        // runs the included layout's pending bindings.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.layoutRecent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding counts as pending here too.
        if (this.layoutRecent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks this binding dirty, and the included binding is invalidated
            // as well so both rebind together.
            this.mDirtyFlags = 2;
        }
        this.layoutRecent.invalidateAll();
        requestRebind();
    }

    // Nothing here is observed and the layout declares no variables.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    private FragmentHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[7], (LinearLayout) bindings[6], (PlaylistOnlyBinding) bindings[2], (SwipeRefreshLayout) bindings[3]);
        // All bits are set until invalidateAll below replaces the value with 2 and schedules the
        // first rebind.
        this.mDirtyFlags = -1;
        this.containerLayout = (LinearLayout) bindings[0];
        // Clears the tag that the mapping step used to find this view; setRootTag then links this
        // binding to the root view.
        this.containerLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
