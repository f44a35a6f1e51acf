/*
 * Holds typed references to the main screen's views: bottom bar, coordinator root, back button,
 * toolbar icons and title text. MainBindingImpl finds these views in the inflated tree and hands
 * them to the protected constructor, which stores them in public final fields that callers read
 * directly. Nothing here binds data; the fields only spare callers their own view lookups.
 */
package app.free.freemovietvshowandmusic.databinding;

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

import com.google.android.material.appbar.AppBarLayout;

public abstract class MainBinding extends ViewDataBinding {
  public final CustomBottomBar bottomBar;

  public final CoordinatorLayout rootLayout;

  public final LinearLayout backButton;

  public final ImageView languageIcon;

  public final ImageView searchIcon;

  public final ImageView tvChannelIcon;

  public final CustomTextView titleText;

  /**
   * Parameter order is fixed: MainBindingImpl passes each view by its slot in the found-views
   * array, so reordering these parameters requires matching changes to the casts there.
   */
  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomBottomBar bottomBar, CoordinatorLayout rootLayout, FrameLayout content,
      LinearLayout backButton, ImageView languageIcon, ImageView searchIcon, ImageView tvChannelIcon,
      AppBarLayout appBar, Toolbar toolbar, CustomTextView titleText, RelativeLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.languageIcon = languageIcon;
    this.searchIcon = searchIcon;
    this.tvChannelIcon = tvChannelIcon;
    this.titleText = titleText;
  }
}
