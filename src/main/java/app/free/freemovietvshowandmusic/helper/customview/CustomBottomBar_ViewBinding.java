/*
 * ButterKnife binding for CustomBottomBar: the constructor looks up each view by id in source and
 * writes it straight into the bar's package-private fields, and unbind clears them again.
 * ButterKnife.bind in CustomBottomBar creates this binding after the layout is inflated, so every
 * id must already be present in the view tree. The target reference doubles as the bound or
 * unbound state.
 */
package app.free.freemovietvshowandmusic.helper.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.free.freemovietvshowandmusictest.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomBottomBar_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private CustomBottomBar target;

  public CustomBottomBar_ViewBinding(CustomBottomBar target, View source) {
    this.target = target;

    // findRequiredView throws when the id is not found in source, and the string names the field
    // in that error.
    target.navigation = Utils.findRequiredView(source, R.id.navigation, "field 'navigation'");
    // The AsType variant also checks the found view's class, so a layout that puts another view
    // type under this id fails here rather than at a later cast.
    target.viewTrending = Utils.findRequiredViewAsType(source, R.id.viewTrending, "field 'viewTrending'", LinearLayout.class);
    target.viewLatest = Utils.findRequiredViewAsType(source, R.id.viewLatest, "field 'viewLatest'", LinearLayout.class);
    target.viewArtist = Utils.findRequiredViewAsType(source, R.id.viewArtist, "field 'viewArtist'", LinearLayout.class);
    target.viewCountry = Utils.findRequiredViewAsType(source, R.id.viewCountry, "field 'viewCountry'", LinearLayout.class);
    target.viewTopList = Utils.findRequiredViewAsType(source, R.id.viewTopList, "field 'viewTopList'", LinearLayout.class);
    target.viewTvShow = Utils.findRequiredViewAsType(source, R.id.viewTvShow, "field 'viewTvShow'", LinearLayout.class);
    target.imvLastest = Utils.findRequiredViewAsType(source, R.id.imvLastest, "field 'imvLastest'", ImageView.class);
    target.tvLatest = Utils.findRequiredViewAsType(source, R.id.tvLatest, "field 'tvLatest'", CustomTextView.class);
    target.imvTrending = Utils.findRequiredViewAsType(source, R.id.imvTrending, "field 'imvTrending'", ImageView.class);
    target.tvTrending = Utils.findRequiredViewAsType(source, R.id.tvTrending, "field 'tvTrending'", CustomTextView.class);
    target.imvArtist = Utils.findRequiredViewAsType(source, R.id.imvArtist, "field 'imvArtist'", ImageView.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.tvArtist, "field 'tvArtist'", CustomTextView.class);
    target.imvCountry = Utils.findRequiredViewAsType(source, R.id.imvCountry, "field 'imvCountry'", ImageView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", CustomTextView.class);
    target.imvTopList = Utils.findRequiredViewAsType(source, R.id.imvTopList, "field 'imvTopList'", ImageView.class);
    target.tvTopList = Utils.findRequiredViewAsType(source, R.id.tvTopList, "field 'tvTopList'", CustomTextView.class);
    target.imvTvShow = Utils.findRequiredViewAsType(source, R.id.imvTvShow, "field 'imvTvShow'", ImageView.class);
    target.tvTvShow = Utils.findRequiredViewAsType(source, R.id.tvTvShow, "field 'tvTvShow'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    CustomBottomBar target = this.target;
    // Calling unbind a second time throws instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so this binding keeps no reference to
    // the bar afterwards.
    this.target = null;

    // Clears every field the constructor set, navigation included; the click listeners that
    // CustomBottomBar attached are left on the views.
    target.navigation = null;
    target.viewTrending = null;
    target.viewLatest = null;
    target.viewArtist = null;
    target.viewCountry = null;
    target.viewTopList = null;
    target.viewTvShow = null;
    target.imvLastest = null;
    target.tvLatest = null;
    target.imvTrending = null;
    target.tvTrending = null;
    target.imvArtist = null;
    target.tvArtist = null;
    target.imvCountry = null;
    target.tvCountry = null;
    target.imvTopList = null;
    target.tvTopList = null;
    target.imvTvShow = null;
    target.tvTvShow = null;
  }
}
