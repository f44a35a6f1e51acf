// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.YouTubeBaseActivity).
package com.google.android.youtube.player;

import android.app.Activity;

/** The activity a YouTubePlayerView lives in; the stand-in player needs nothing more of it. */
public class YouTubeBaseActivity extends Activity {
}
