/*
 * setVideo keeps the VideoItem and copies its id into the Realm primary key and its last-played
 * time into updateTime; later changes to the item reach neither until setVideo runs again.
 */
package app.free.freemovietvshowandmusic.ads.database.entity;

import app.free.freemovietvshowandmusic.model.VideoItem;

import io.realm.annotations.PrimaryKey;

/**
 * A played video and when it was last played, one entry per video id.
 */
public class RecentEntry {
    @PrimaryKey
    private String youtubeId;
    private long updateTime;
    private VideoItem video;

    public void setVideo(VideoItem video) {
        this.video = video;
        youtubeId = video.getVideoId();
        updateTime = video.getUpdateTime();
    }

    public VideoItem getVideo() {
        return video;
    }
}
