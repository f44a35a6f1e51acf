/*
 * Holds typed references to a video player screen's views: the ExoPlayer PlayerView, its
 * fullscreen icon, a playlist recycler, the app bar, back button and title text. A subclass finds
 * these views and passes them to the protected constructor, which stores them in public final
 * fields that callers read directly.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusic.helper.customview.CustomTextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public abstract class VideoPlayerBinding extends ViewDataBinding {
  public final ImageView fullscreenIcon;

  public final LinearLayout backButton;

  public final PlayerView playerView;

  public final UltimateRecyclerView playlistRecycler;

  public final AppBarLayout appBar;

  public final CustomTextView titleText;

  /**
   * Order matters: a subclass passes each view from an untyped array by position.
   */
  protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fullscreenButton, ImageView fullscreenIcon, LinearLayout backButton,
      PlayerView playerView, UltimateRecyclerView playlistRecycler, AppBarLayout appBar,
      Toolbar toolbar, CustomTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullscreenIcon = fullscreenIcon;
    this.backButton = backButton;
    this.playerView = playerView;
    this.playlistRecycler = playlistRecycler;
    this.appBar = appBar;
    this.titleText = titleText;
  }
}
