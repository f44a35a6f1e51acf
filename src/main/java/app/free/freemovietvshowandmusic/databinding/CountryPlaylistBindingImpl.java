/*
 * Binds a layout holding a Spinner and an UltimateRecyclerView under a root RelativeLayout to the
 * views ListScreenBinding expects. Construction maps the tree into three slots: the root at 0,
 * spnCountry at 1 and rcvListVideoPlayList at 2. It then hands them to the parent in recycler,
 * spinner, root order. After invalidateAll the binding reports pending work until executeBindings
 * clears the flags, and it has no variables to push into views.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusictest.R;

public class CountryPlaylistBindingImpl extends ListScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spnCountry, 1);
        sViewsWithIds.put(R.id.rcvListVideoPlayList, 2);
    }

    public CountryPlaylistBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CountryPlaylistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order: slot 2 goes first as the recycler and
        // slot 1 second as the spinner, so swapping either cast would fail with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.marshalchen.ultimaterecyclerview.UltimateRecyclerView) bindings[2]
            , (android.widget.Spinner) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts with every bit set, so hasPendingBindings() stays true until executeBindings() clears it.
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
        // Asks for a rebind to run later rather than binding now.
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
