package app.free.freemovietvshowandmusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusic.helper.customview.CustomTextView;
import app.free.freemovietvshowandmusictest.R;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class VideoPlayerBindingImpl extends VideoPlayerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 8 follow this order; slot 0 is the root RelativeLayout.
    sViewsWithIds.put(R.id.tabanim_appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.imvBack, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.playerView, 5);
    sViewsWithIds.put(R.id.exo_fullscreen_button, 6);
    sViewsWithIds.put(R.id.exo_fullscreen_icon, 7);
    sViewsWithIds.put(R.id.rcvListVideoPlayList, 8);
  }

  private final RelativeLayout rootLayout;

  /**
   * All bits set until executeBindings() runs, so hasPendingBindings() is true after construction.
   */
  private long mDirtyFlags = -1L;

  public VideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 9 = eight mapped IDs plus the root at slot 0. Adding an ID means raising this count and
    // giving the new ID the next slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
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
    // The synchronized block has ended, so requestRebind() runs without this binding's monitor.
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

  private VideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow VideoPlayerBinding's parameter order, not slot order. For example,
    // bindings[6] (exo_fullscreen_button) comes first and bindings[4] (tvTitle) last.
    super(bindingComponent, root, 0, (FrameLayout) bindings[6], (ImageView) bindings[7], (LinearLayout) bindings[3], (PlayerView) bindings[5], (UltimateRecyclerView) bindings[8], (AppBarLayout) bindings[1], (Toolbar) bindings[2], (CustomTextView) bindings[4]);
    this.rootLayout = (RelativeLayout) bindings[0];
    // Safe to clear only after mapBindings has finished reading tags from the tree.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Must come last, after super has assigned every view field.
    invalidateAll();
  }
}
