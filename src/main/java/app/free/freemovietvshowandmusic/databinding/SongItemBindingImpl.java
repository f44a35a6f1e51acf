package app.free.freemovietvshowandmusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusic.helper.customview.CustomTextViewNormal;
import app.free.freemovietvshowandmusic.helper.customview.ScalableImageView;
import app.free.freemovietvshowandmusictest.R;

public class SongItemBindingImpl extends SongItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 is the artist image, 2 the thumbnail and 3 the title; slot 0 is the root
    // LinearLayout.
    sViewsWithIds.put(R.id.imvArtist, 1);
    sViewsWithIds.put(R.id.imvThumbnail, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
  }

  private final LinearLayout rootLayout;

  /**
   * -1L sets every bit, so hasPendingBindings() is true until executeBindings() resets it to 0.
   */
  private long mDirtyFlags = -1L;

  public SongItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 4 = three mapped IDs plus the root. This count must stay one above the highest slot used in
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

  private SongItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the slot table. A view of another type under one of these IDs throws
    // ClassCastException here.
    super(bindingComponent, root, 0, (ScalableImageView) bindings[1], (ImageView) bindings[2], (CustomTextViewNormal) bindings[3]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Runs after mapBindings has read the tree, so the tag is no longer needed for lookup.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Last step, so the 1L it writes replaces the -1L field initialiser rather than being
    // overwritten by it.
    invalidateAll();
  }
}
