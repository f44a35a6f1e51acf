/*
 * Creates a ScalableVideoItemBinding for an item whose root is a LinearLayout holding imvVideo and
 * tvTitle. The public constructor maps the tree into three slots in sViewsWithIds order. The
 * private one casts slots 1 and 2 into the parent's image and text fields and keeps slot 0 as
 * mboundView0. A single dirty-flag word, read and written under this object's lock, decides what
 * hasPendingBindings reports.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusictest.R;

public class ScalableVideoItemBindingImpl extends ScalableVideoItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imvVideo, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
    }

    private final android.widget.LinearLayout mboundView0;

    public ScalableVideoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: index 0 for the root, plus indices 1 and 2 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ScalableVideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.free.freemovietvshowandmusic.helper.customview.ScalableImageView) bindings[1]
            , (app.free.freemovietvshowandmusic.helper.customview.CustomTextViewNormal) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 before the constructor returns; hasPendingBindings() stays true until executeBindings().
        invalidateAll();
    }
    /**
     * Bit flags for work still to bind; -1L has all 64 bits set, so the binding starts out
     * pending.
     */
    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        // Resets to zero, which is what makes hasPendingBindings() return false afterwards.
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
            // Assignment, not OR, so any earlier bits are replaced by bit 0 alone.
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
