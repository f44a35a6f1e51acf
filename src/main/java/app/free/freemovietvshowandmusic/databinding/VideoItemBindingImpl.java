/*
 * Creates a VideoItemBinding for an item whose LinearLayout root holds imvVideo and tvTitle.
 * mapBindings fills three slots, the root at 0 and the two children at 1 and 2. All three become
 * the parent's public fields, so no private root reference is needed. A dirty-flag word set by
 * invalidateAll and cleared by executeBindings drives hasPendingBindings.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusictest.R;

public class VideoItemBindingImpl extends VideoItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imvVideo, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
    }

    public VideoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (app.free.freemovietvshowandmusic.helper.customview.ScalableImageView) bindings[1]
            , (app.free.freemovietvshowandmusic.helper.customview.CustomTextViewNormal) bindings[2]
            );
        // The root is also rootLayout, so its tag is cleared through that field before setRootTag
        // stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * -1L sets all 64 bits, so the binding is pending from the start; invalidateAll then replaces
     * it with 0x1.
     */
    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }

    /**
     * True while any dirty bit is set. It reads under the lock that executeBindings() and invalidateAll() hold,
     * so a change made on another thread is seen.
     */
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
        // Asks for a rebind to run later; the flag set above is what that pass will clear.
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
