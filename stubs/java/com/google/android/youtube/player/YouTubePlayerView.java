// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.YouTubePlayerView).
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The player's view. There is no video service here: the player shows the id of the video it is
 * asked to play as text.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final TextView videoText;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        // Any context is taken; the real view throws unless its context is a YouTubeBaseActivity.
        super(context, attrs);
        videoText = new TextView(context);
        videoText.setGravity(Gravity.CENTER);
        addView(videoText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Reports the player ready on a later turn of the main thread, as the real setup is async. */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // The key is ignored and failure is never reported.
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationSuccess(this, new Player(), false));
    }

    private class Player implements YouTubePlayer {
        @Override
        public void loadVideo(String videoId) {
            videoText.setText(videoId);
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            // The text player never goes fullscreen.
        }
    }
}
