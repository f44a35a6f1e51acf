/*
 * setVideo keeps the VideoItem and copies its id into the Realm primary key and its title into
 * name, the field searched; both are snapshots taken at that call.
 */
package app.free.freemovietvshowandmusic.ads.database.entity;

import app.free.freemovietvshowandmusic.model.VideoItem;

import io.realm.annotations.PrimaryKey;

/**
 * A listed video, searched by name; one entry per video id.
 */
public class SearchEntry {
    @PrimaryKey
    private String youtubeId;
    private String name;
    private VideoItem video;

    public void setVideo(VideoItem video) {
        this.video = video;
        youtubeId = video.getVideoId();
        name = video.getTitle();
    }

    public VideoItem getVideo() {
        return video;
    }
}
