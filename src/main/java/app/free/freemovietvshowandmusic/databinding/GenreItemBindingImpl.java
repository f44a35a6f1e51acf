package app.free.freemovietvshowandmusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusic.helper.customview.CustomTextView;
import app.free.freemovietvshowandmusictest.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class GenreItemBindingImpl extends GenreItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root RelativeLayout; these two IDs take slots 1 and 2.
    sViewsWithIds.put(R.id.imvGenres, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
  }

  private final RelativeLayout rootLayout;

  /**
   * Initially all bits set; hasPendingBindings() stays true until executeBindings() zeroes it.
   */
  private long mDirtyFlags = -1L;

  public GenreItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 3 = two IDs plus the root slot. The count must be one more than the highest index in
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
    // Called after the lock is released, so requestRebind() never runs inside this binding's monitor.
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

  private GenreItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (RoundedImageView) bindings[1], (CustomTextView) bindings[2]);
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clearing is safe here because mapBindings has already finished reading the view tree.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Kept last so every view field is set before the flag changes.
    invalidateAll();
  }
}
