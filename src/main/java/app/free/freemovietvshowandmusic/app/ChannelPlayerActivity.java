/*
 * Plays a live channel stream with ExoPlayer and lists the launch list of channels in a
 * three-column grid under the player; tapping one switches playback to it. The starting channel
 * and the list come from the launching intent, and without a starting channel no views are set up.
 * Each channel gets a freshly built player, and the previous one is released first. A fullscreen
 * toggle switches between a portrait layout with a fixed-height player and a landscape immersive
 * one, and the back button leaves fullscreen before it leaves the screen.
 */
package app.free.freemovietvshowandmusic.app;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.free.freemovietvshowandmusic.BaseActivity;
import app.free.freemovietvshowandmusic.adapters.adapter.ChannelAdapter;
import app.free.freemovietvshowandmusic.databinding.VideoPlayerBinding;
import app.free.freemovietvshowandmusic.channel.ChannelItem;
import app.free.freemovietvshowandmusic.util.AppUtils;
import app.free.freemovietvshowandmusic.util.StringUtils;
import app.free.freemovietvshowandmusictest.R;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import java.util.ArrayList;

public class ChannelPlayerActivity extends BaseActivity {

    private VideoPlayerBinding binding;

    private ImageView iconView;

    private boolean fullscreen = false;
    private SimpleExoPlayer player;
    private ChannelAdapter adapter;

    /**
     * onCreate replaces this with the intent extra, which may be null, so readers must check for
     * null as setupChannelList does.
     */
    private ArrayList<ChannelItem> channelList = new ArrayList<>();
    private ChannelItem channel;

    private void setupViews() {

        binding.playlistRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        // The icon is looked up inside the player view. This must happen before playChannel, which
        // loads the channel thumbnail into it.
        iconView = binding.playerView.findViewById(R.id.imvIcon);
        binding.fullscreenIcon.setOnClickListener(v -> toggleFullscreen());

        setupChannelList();

        // Starts the channel from the intent; the list's click handler later calls the same
        // method.
        playChannel(channel);

        binding.backButton.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Each branch sets the icon, the system bars, the app bar, the orientation and the player
     * size, then flips the flag. onBackPressed relies on that flag to undo fullscreen.
     */
    private void toggleFullscreen() {
        if (fullscreen) {
            binding.fullscreenIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(ChannelPlayerActivity.this, R.drawable.ic_fullscreen_open));

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
            }

            binding.appBar.setVisibility(View.VISIBLE);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The cast requires the player view to sit directly in a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.playerView.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // Converts 250 dp to pixels; for example, a density of 2.0 gives 500 px.
            params.height = (int) (250 * getApplicationContext().getResources().getDisplayMetrics().density);
            binding.playerView.setLayoutParams(params);

            fullscreen = false;
        } else {
            binding.fullscreenIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(ChannelPlayerActivity.this, R.drawable.ic_fullscreen_close));

            binding.appBar.setVisibility(View.GONE);

            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.playerView.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            binding.playerView.setLayoutParams(params);

            fullscreen = true;
        }
    }

    private void setupChannelList() {
        // With no list, no adapter is attached and the grid stays empty.
        if (channelList == null || channelList.size() == 0) {
            return;
        }

        adapter = new ChannelAdapter(this, channelList, true);
        binding.playlistRecycler.setAdapter(adapter);
        // The lambda's channel parameter shadows the field, so a tap plays the tapped channel
        // without changing the field.
        adapter.setClickListener(channel -> {
            if (channel == null) {
                return;
            }

            playChannel(channel);
        });
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back only restores the portrait layout; a second press leaves the
        // activity.
        if (fullscreen) {
            toggleFullscreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_channel_player);

        channel = getIntent().getParcelableExtra("channelItem");
        channelList = getIntent().getParcelableArrayListExtra("CHANNEL_ARRAY");


        // Without a starting channel, setup stops here and no player is created.
        if (channel == null) {
            return;
        }

        setupViews();
    }

    @Override
    public void onDestroy() {
        // Any exception from release, including when no player exists, is ignored so that
        // super.onDestroy still runs.
        try {
            player.release();
        } catch (Exception ignored) {

        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (player == null) {
                player = new SimpleExoPlayer.Builder(getApplicationContext()).build();
            }
            // Pauses playback but keeps the player and its media item.
            player.setPlayWhenReady(false);
        } catch (Exception ignore) {
        }

    }

    private void playChannel(ChannelItem channel) {
        if (channel == null) {
            return;
        }

        if (StringUtils.isNotEmpty(channel.getThumbnail())) {
            AppUtils.loadImage(this, channel.getThumbnail(), iconView, R.mipmap.ic_launcher);
        }

        if (StringUtils.isNotEmpty(channel.getName())) {
            binding.titleText.setText(channel.getName());
        }


        // The previous player is released before a new one is built, so only one player holds the
        // stream at a time.
        if (player != null) {
            try {
                player.release();
            } catch (Exception ignore) {
            }
        }

        player = new SimpleExoPlayer.Builder(getApplicationContext()).build();
        binding.playerView.hideController();
        binding.playerView.setPlayer(player);
        // Scales the video to the view's height, and the width follows the video's aspect ratio.
        binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);

        player.setMediaItem(MediaItem.fromUri(channel.getStreamUrl()));
        player.prepare();
        // Playback begins on its own once preparation has buffered enough.
        player.setPlayWhenReady(true);
    }
}
