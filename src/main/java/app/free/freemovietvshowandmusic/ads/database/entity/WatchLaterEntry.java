/*
 * setVideo keeps the VideoItem and copies its id into the Realm primary key and its watch-later
 * flag into isWatchLate; both copies hold the item's state only as it was at that call.
 */
package app.free.freemovietvshowandmusic.ads.database.entity;

import app.free.freemovietvshowandmusic.model.VideoItem;

import io.realm.annotations.PrimaryKey;

/**
 * A video's watch-later state, one entry per video id.
 */
public class WatchLaterEntry {
    @PrimaryKey
    private String youtubeId;
    private boolean isWatchLate;
    private VideoItem video;

    public void setVideo(VideoItem video) {
        this.video = video;
        youtubeId = video.getVideoId();
        isWatchLate = video.isWatchLater();
    }

    public VideoItem getVideo() {
        return video;
    }

    public boolean isWatchLate() {
        return isWatchLate;
    }
}
