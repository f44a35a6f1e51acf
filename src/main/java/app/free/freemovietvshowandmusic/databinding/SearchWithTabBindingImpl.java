/*
 * Creates a SearchWithTabBinding for a layout that nests a separate included layout. The mapped
 * array has six slots: 0 the LinearLayout root, 1 a FrameLayout, 2 the included layout's binding,
 * and 3 to 5 imvBack, edtSearch and rcvListVideoPlayList. Invalidation, execution and the pending
 * check each also pass through to emptyView. This binding therefore stays pending while either it
 * or the included one has work left.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusictest.R;

public class SearchWithTabBindingImpl extends SearchWithTabBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Inside the view at slot 1 the layout emptyview_search is included, and its binding goes
        // into slot 2 of the mapped array.
        sIncludes.setIncludes(1, new String[]{"emptyview_search"}, new int[]{2}, new int[]{R.layout.emptyview_search});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imvBack, 3);
        sViewsWithIds.put(R.id.edtSearch, 4);
        sViewsWithIds.put(R.id.rcvListVideoPlayList, 5);
    }

    private final android.widget.LinearLayout mboundView0;
    private final android.widget.FrameLayout mboundView1;

    public SearchWithTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchWithTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.cielyang.android.clearableedittext.ClearableEditText) bindings[4]
            , (app.free.freemovietvshowandmusic.databinding.SimpleLayoutBinding) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.marshalchen.ultimaterecyclerview.UltimateRecyclerView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
        // Runs the included binding's pending work after this binding's own flags are cleared.
        executeBindingsOn(emptyView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero; work still owed by emptyView keeps
        // the result true.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 sets bit 1 rather than bit 0; any nonzero value is enough to make
            // hasPendingBindings return true.
            mDirtyFlags = 0x2L;
        }
        emptyView.invalidateAll();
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
}
