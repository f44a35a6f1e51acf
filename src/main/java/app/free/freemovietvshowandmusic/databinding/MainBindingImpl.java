/*
 * Builds a MainBinding from an inflated main layout. A static table maps ten view ids to array
 * slots, mapBindings fills an array with the root plus those views, and the private constructor
 * casts each slot into the superclass fields. The layout has no variables, so the only state is a
 * dirty flag: the constructor calls invalidateAll(), which sets it and requests a rebind, and
 * executeBindings() clears it.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusic.helper.customview.CustomBottomBar;
import app.free.freemovietvshowandmusic.helper.customview.CustomTextView;
import app.free.freemovietvshowandmusictest.R;

import com.google.android.material.appbar.AppBarLayout;

public class MainBindingImpl extends MainBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is kept for the root and has no
   * entry here.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tabanim_appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.imvLanguage, 3);
    sViewsWithIds.put(R.id.imvBack, 4);
    sViewsWithIds.put(R.id.tvTitle, 5);
    sViewsWithIds.put(R.id.imvTvChannel, 6);
    sViewsWithIds.put(R.id.imvSearch, 7);
    sViewsWithIds.put(R.id.viewAd, 8);
    sViewsWithIds.put(R.id.content, 9);
    sViewsWithIds.put(R.id.bottomBar, 10);
  }

  /**
   * Every bit set, so hasPendingBindings() is true until executeBindings() clears the flags.
   */
  private long mDirtyFlags = -1L;

  public MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Size 11 is the root slot plus the ten mapped ids; adding an id needs both a table entry and
    // a larger count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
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

  private MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example: R.id.imvBack maps to 4, so bindings[4] becomes backButton; each cast must match the
    // view type in the layout or construction fails with a ClassCastException.
    super(bindingComponent, root, 0, (CustomBottomBar) bindings[10], (CoordinatorLayout) bindings[0], (FrameLayout) bindings[9], (LinearLayout) bindings[4], (ImageView) bindings[3], (ImageView) bindings[7], (ImageView) bindings[6], (AppBarLayout) bindings[1], (Toolbar) bindings[2], (CustomTextView) bindings[5], (RelativeLayout) bindings[8]);
    // Clears any tag on the root view; setRootTag then records this binding on it.
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
