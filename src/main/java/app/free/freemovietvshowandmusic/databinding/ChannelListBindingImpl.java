/*
 * Builds a ChannelListBinding from an inflated view tree and tracks whether a rebind is pending.
 * The public constructor maps the tree into a two-slot array, slot 0 the root and slot 1 the view
 * with id rcvListChannel. The private one casts those slots into the parent's fields, tags the
 * root and marks everything invalid. Binding does no view work: executeBindings only clears the
 * dirty flags that invalidateAll sets.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusictest.R;

public class ChannelListBindingImpl extends ChannelListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rcvListChannel, 1);
    }

    public ChannelListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of size 2: index 0 gets the root and index 1 the
        // rcvListChannel view, as sViewsWithIds lists it; no includes are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChannelListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.marshalchen.ultimaterecyclerview.UltimateRecyclerView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the root's tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * All bits set at first; invalidateAll() narrows this to bit 0. Pending until executeBindings() runs.
     */
    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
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
