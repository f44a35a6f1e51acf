package app.free.freemovietvshowandmusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusictest.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class CollectionItemBindingImpl extends CollectionItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Six IDs take slots 1 to 6. Slot 0 is the root LinearLayout.
    sViewsWithIds.put(R.id.viewBlur, 1);
    sViewsWithIds.put(R.id.imvVideo, 2);
    sViewsWithIds.put(R.id.tvReleaseDay, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.tvArtistName, 5);
    sViewsWithIds.put(R.id.tvCollectionName, 6);
  }

  /**
   * All bits set, so hasPendingBindings() stays true until executeBindings() clears them.
   */
  private long mDirtyFlags = -1L;

  public CollectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 7 = six mapped IDs plus the root. This count must exceed the highest slot, 6, read below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  // Nothing is bound in this layout; only the dirty flags are cleared.
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
      return;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  // Marks the layout dirty before handing over to the base class.
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // The lock is dropped before this call, so requestRebind() runs outside the monitor.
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

  private CollectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow CollectionItemBinding's parameter order. bindings[2] (imvVideo) comes first
    // and bindings[1] (viewBlur) last.
    super(bindingComponent, root, 0, (RoundedImageView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[4], (FrameLayout) bindings[1]);
    // rootLayout is the inherited field, set from bindings[0] by super before this line.
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
