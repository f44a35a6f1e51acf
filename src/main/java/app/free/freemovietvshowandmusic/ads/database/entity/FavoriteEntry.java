/*
 * setVideo keeps the VideoItem and copies its id into the Realm primary key and its favourite flag
 * into isFavorite; both copies reflect the item only as it was at that call.
 */
package app.free.freemovietvshowandmusic.ads.database.entity;

import app.free.freemovietvshowandmusic.model.VideoItem;

import io.realm.annotations.PrimaryKey;

/**
 * A video's favourite state, one entry per video id.
 */
public class FavoriteEntry {
    @PrimaryKey
    private String youtubeId;
    private boolean isFavorite;
    private VideoItem video;

    public void setVideo(VideoItem video) {
        this.video = video;
        youtubeId = video.getVideoId();
        isFavorite = video.isFavorite();
    }

    public VideoItem getVideo() {
        return video;
    }

    public boolean isFavorite() {
        return isFavorite;
    }
}
