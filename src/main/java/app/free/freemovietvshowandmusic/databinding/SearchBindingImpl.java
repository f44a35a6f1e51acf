/*
 * Builds a SearchBinding from an inflated tree with a LinearLayout root, mapping it into four
 * slots: 0 the root, 1 imvBack, 2 edtSearch and 3 rcvListVideoPlayList. The private constructor
 * casts each slot to the type the parent expects and passes them in the parent's parameter order.
 * It then clears the root tag, stores this binding on the root and marks it invalid.
 * executeBindings only resets the dirty flags, so hasPendingBindings turns false after the first
 * binding pass.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusictest.R;

public class SearchBindingImpl extends SearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imvBack, 1);
        sViewsWithIds.put(R.id.edtSearch, 2);
        sViewsWithIds.put(R.id.rcvListVideoPlayList, 3);
    }

    public SearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order is edit text, image, recycler, root, so the slots go in as 2, 1, 3,
        // 0 rather than in numeric order.
        super(bindingComponent, root, 0
            , (com.cielyang.android.clearableedittext.ClearableEditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.marshalchen.ultimaterecyclerview.UltimateRecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * All bits are set at first, so hasPendingBindings() is true until executeBindings() clears it.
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
        // Leads to executeBindings on a later pass, which clears the flag set above.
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
