/*
 * Data binding for a single video item row. mapBindings fills three slots: slot 0 is the root
 * LinearLayout, and slots 1 and 2 are the image and title views from sViewsWithIds. Nothing is
 * included and there are no variables or expressions, so executeBindings only clears mDirtyFlags,
 * while invalidateAll sets it to 1 and schedules a rebind.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusic.helper.customview.CustomTextView;
import app.free.freemovietvshowandmusictest.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class VideoItemBinding2 extends VideoItemBindingBase {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.imvVideo, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
    }

    public VideoItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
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

    private VideoItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing in this layout is observed.
        super(bindingComponent, root, 0, (RoundedImageView) bindings[1], (LinearLayout) bindings[0], (CustomTextView) bindings[2]);
        this.mDirtyFlags = -1;
        // this.root is the LinearLayout field from VideoItemBindingBase (slot 0), not the View
        // parameter, which is what setRootTag receives.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
