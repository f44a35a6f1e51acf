// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.YouTubeInitializationResult).
package com.google.android.youtube.player;

/** Why a player could not be set up; the stand-in player always can. */
public enum YouTubeInitializationResult {
}
