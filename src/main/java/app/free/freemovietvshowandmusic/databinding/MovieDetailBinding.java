/*
 * Exposes the views of a movie detail screen as public final fields: favorite, watch later and
 * share buttons with their icons and labels, a watch button, title and video name text, a playlist
 * recycler and a YouTube player view. MovieDetailBindingImpl locates the views and passes them to
 * the protected constructor, which assigns each field once. Callers attach listeners and set
 * content through these fields; no data is bound here.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusic.helper.customview.CustomTextView;
import app.free.freemovietvshowandmusic.helper.customview.CustomTextViewNormal;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.youtube.player.YouTubePlayerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public abstract class MovieDetailBinding extends ViewDataBinding {
  /**
   * Unlike btnWatchMovie, which is a TextView, these three buttons are LinearLayout containers.
   */
  public final LinearLayout btnAddToFavorite;

  public final LinearLayout btnAddToWatchLater;

  public final LinearLayout btnShare;

  public final TextView btnWatchMovie;

  public final LinearLayout backButton;

  public final ImageView favoriteIcon;

  public final ImageView watchLaterIcon;

  public final UltimateRecyclerView recyclerView;

  public final CustomTextViewNormal favoriteText;

  public final CustomTextView titleText;

  public final CustomTextViewNormal videoNameText;

  public final CustomTextViewNormal watchLaterText;

  public final LinearLayout rootLayout;

  public final LinearLayout watchMovieView;

  public final YouTubePlayerView youtubePlayerView;

  /**
   * Views arrive by position from an untyped array in the subclass, so changing this parameter
   * order without updating its casts fails at run time with a ClassCastException or silently swaps
   * views of the same type.
   */
  protected MovieDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnAddToFavorite, LinearLayout btnAddToWatchLater, LinearLayout btnShare,
      TextView btnWatchMovie, LinearLayout backButton, ImageView favoriteIcon,
      ImageView shareIcon, ImageView watchLaterIcon, UltimateRecyclerView recyclerView,
      AppBarLayout appBar, Toolbar toolbar, CustomTextViewNormal favoriteText,
      CustomTextViewNormal shareText, CustomTextView titleText, CustomTextViewNormal videoNameText,
      CustomTextViewNormal watchLaterText, LinearLayout rootLayout, LinearLayout watchMovieView,
      YouTubePlayerView youtubePlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddToFavorite = btnAddToFavorite;
    this.btnAddToWatchLater = btnAddToWatchLater;
    this.btnShare = btnShare;
    this.btnWatchMovie = btnWatchMovie;
    this.backButton = backButton;
    this.favoriteIcon = favoriteIcon;
    this.watchLaterIcon = watchLaterIcon;
    this.recyclerView = recyclerView;
    this.favoriteText = favoriteText;
    this.titleText = titleText;
    this.videoNameText = videoNameText;
    this.watchLaterText = watchLaterText;
    this.rootLayout = rootLayout;
    this.watchMovieView = watchMovieView;
    this.youtubePlayerView = youtubePlayerView;
  }
}
