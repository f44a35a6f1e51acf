/*
 * Creates a MovieDetailBinding from an inflated movie detail layout. A static table gives each of
 * eighteen view ids a slot in the bindings array, mapBindings fills that array with the root in
 * slot 0, and the private constructor casts every slot into the superclass constructor. With no
 * layout variables, the only state is a dirty flag that invalidateAll() sets and executeBindings()
 * clears.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusic.helper.customview.CustomTextView;
import app.free.freemovietvshowandmusic.helper.customview.CustomTextViewNormal;
import app.free.freemovietvshowandmusictest.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.youtube.player.YouTubePlayerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class MovieDetailBindingImpl extends MovieDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids map to slots 1 to 18; slot 0 is the root and has no entry here.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tabanim_appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.imvBack, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.youtube_view, 5);
    sViewsWithIds.put(R.id.tvVideoName, 6);
    sViewsWithIds.put(R.id.viewWatchMovie, 7);
    sViewsWithIds.put(R.id.btnWatchMovie, 8);
    sViewsWithIds.put(R.id.btnAddToFavorite, 9);
    sViewsWithIds.put(R.id.imvFavorite, 10);
    sViewsWithIds.put(R.id.tvFavorite, 11);
    sViewsWithIds.put(R.id.btnAddToWatchLater, 12);
    sViewsWithIds.put(R.id.imvWatchLater, 13);
    sViewsWithIds.put(R.id.tvWatchLater, 14);
    sViewsWithIds.put(R.id.btnShare, 15);
    sViewsWithIds.put(R.id.imvShare, 16);
    sViewsWithIds.put(R.id.tvShare, 17);
    sViewsWithIds.put(R.id.rcvListVideoPlayList, 18);
  }

  /**
   * All bits set, so hasPendingBindings() returns true until executeBindings() clears it.
   */
  private long mDirtyFlags = -1L;

  public MovieDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 19 is the root slot plus the eighteen mapped ids, and must grow with the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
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
    // Locks the same monitor as invalidateAll() and executeBindings(), so the read sees the latest
    // flag written under it.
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
    // The monitor is released before this call, so requestRebind() runs unlocked.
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

  private MovieDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Example: R.id.btnShare maps to 15, so bindings[15] becomes btnShare, and R.id.imvShare at 16
    // fills the shareIcon slot. Several arguments share the LinearLayout or CustomTextViewNormal
    // type, so a wrong index here still compiles and runs but wires the wrong view.
    super(bindingComponent, root, 0, (LinearLayout) bindings[9], (LinearLayout) bindings[12], (LinearLayout) bindings[15], (TextView) bindings[8], (LinearLayout) bindings[3], (ImageView) bindings[10], (ImageView) bindings[16], (ImageView) bindings[13], (UltimateRecyclerView) bindings[18], (AppBarLayout) bindings[1], (Toolbar) bindings[2], (CustomTextViewNormal) bindings[11], (CustomTextViewNormal) bindings[17], (CustomTextView) bindings[4], (CustomTextViewNormal) bindings[6], (CustomTextViewNormal) bindings[14], (LinearLayout) bindings[0], (LinearLayout) bindings[7], (YouTubePlayerView) bindings[5]);
    // Slot 0 is the root LinearLayout, whose tag is cleared before setRootTag(root) records this
    // binding on it.
    rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the binding dirty and asks the base class to schedule its first binding pass.
    invalidateAll();
  }
}
