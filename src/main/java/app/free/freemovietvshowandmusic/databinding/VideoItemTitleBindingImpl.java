/*
 * Builds a ThumbnailItemBinding subclass for an item with a LinearLayout root holding imvVideo and
 * tvTitle. mapBindings gives three slots: the image at 1 and the title at 2 go to the parent
 * constructor, while the root at 0 is kept in mboundView0. Binding involves no variables:
 * invalidateAll marks the flags dirty and asks for a rebind, executeBindings clears them, and
 * hasPendingBindings reports them.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusictest.R;

public class VideoItemTitleBindingImpl extends ThumbnailItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imvVideo, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
    }

    private final android.widget.LinearLayout mboundView0;

    public VideoItemTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VideoItemTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.free.freemovietvshowandmusic.helper.customview.ScalableImageView) bindings[1]
            , (app.free.freemovietvshowandmusic.helper.customview.CustomTextViewNormal) bindings[2]
            );
        // Held locally because only the image and title go to the parent constructor; the cast
        // requires the item layout's root to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * All bits set at first, so hasPendingBindings() is true until executeBindings() resets it.
     */
    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Clears every bit in one step, whichever bits invalidateAll or the initial value
                // set.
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
        // Rejects every variableId by returning false, and stores nothing.
        return false;
    }
}
