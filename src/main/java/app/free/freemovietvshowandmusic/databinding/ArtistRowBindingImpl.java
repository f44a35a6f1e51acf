package app.free.freemovietvshowandmusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusic.helper.customview.CustomTextViewNormal;
import app.free.freemovietvshowandmusic.helper.customview.ScalableImageView;
import app.free.freemovietvshowandmusictest.R;

public class ArtistRowBindingImpl extends ArtistRowBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each ID maps to its slot in the bindings array. Slot 0 holds the root, so numbering starts
    // at 1.
    sViewsWithIds.put(R.id.imvArtist, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
  }

  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set, so hasPendingBindings() is true until executeBindings() clears it.
   */
  private long mDirtyFlags = -1L;

  public ArtistRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 3 slots: the root at 0 plus the two IDs at 1 and 2. The count must exceed the highest slot
    // index, or reading bindings[2] below goes out of range.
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

  /**
   * True while any bit is set. Both the initial -1L and the 1L written by invalidateAll() count.
   */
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

  private ArtistRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ScalableImageView) bindings[1], (CustomTextViewNormal) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    // This runs after mapBindings has already walked the view tree, so clearing the tag cannot
    // affect that lookup.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll() stays here: the mDirtyFlags = -1L initialiser runs only after super returns, so
    // a flag written earlier would be overwritten.
    invalidateAll();
  }
}
