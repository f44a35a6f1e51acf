/*
 * Data-binding class for the search layout. mapBindings fills 8 slots: slot 0 is the root
 * LinearLayout, slot 1 is the frame that holds the included empty-search layout, slot 2 is that
 * included binding, and slots 3 to 7 are the back icon, search field, switch and two recycler
 * views listed in sViewsWithIds. The private constructor passes these views to
 * SearchSettingsBinding, clears their mapping tags and forces a first rebind. The included
 * emptyView binding is invalidated, checked and executed together with this one, and mDirtyFlags
 * is only touched under the object's lock.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusictest.R;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class FragmentSearchBinding extends SearchSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final FrameLayout frameRoot;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The layout named emptyview_search is included inside slot 1, and its binding goes to
        // slot 2, which the constructor casts to SimpleLayoutBinding.
        sIncludes.setIncludes(1, new String[]{"emptyview_search"}, new int[]{2}, new int[]{R.layout.emptyview_search});
        // Ids map to slots; e.g. edtSearch goes to slot 4, which is the first view handed to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imvBack, 3);
        sViewsWithIds.put(R.id.edtSearch, 4);
        sViewsWithIds.put(R.id.switchFindMovie, 5);
        sViewsWithIds.put(R.id.rcvListVideoPlayList, 6);
        sViewsWithIds.put(R.id.rcvListMovie, 7);
    }

    public FragmentSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // No expressions exist here, so execution only clears the flags and runs the empty view's
        // bindings.
        executeBindingsOn(this.emptyView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (this.emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks this binding dirty; the empty view is invalidated as well
            // so both rebind together.
            this.mDirtyFlags = 2;
        }
        this.emptyView.invalidateAll();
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

    private FragmentSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not the slot numbers; slot 0,
        // the root LinearLayout, is passed last.
        super(bindingComponent, root, 1, (ClearableEditText) bindings[4], (SimpleLayoutBinding) bindings[2], (ImageView) bindings[3], (UltimateRecyclerView) bindings[7], (UltimateRecyclerView) bindings[6], (Switch) bindings[5], (LinearLayout) bindings[0]);
        this.mDirtyFlags = -1;
        this.frameRoot = (FrameLayout) bindings[1];
        this.frameRoot.setTag(null);
        // rootLayout is a superclass field, and its mapping tag is cleared along with the frame's
        // before the root view is tagged with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
