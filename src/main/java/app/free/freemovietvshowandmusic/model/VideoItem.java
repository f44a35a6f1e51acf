/*
 * Carries one video through the app. Scraped lists create it with a title and id; the favourite,
 * watch-later and play-time state is kept on the same object; and the Parcel code moves all five
 * fields between screens. The three image getters build thumbnail addresses of decreasing size
 * from the id alone.
 */
package app.free.freemovietvshowandmusic.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One YouTube video: its title and id, plus the favourite and watch-later flags and the time it
 * was last played. Parcelable, so it travels in intents; Gson stores it in the daily caches.
 */
public class VideoItem implements Parcelable {
    private String title;
    private String videoId;
    private boolean favorite;
    private boolean watchLater;
    private long updateTime;

    /**
     * Only title and id are set here; both flags start false and updateTime starts at 0 until the
     * setters run.
     */
    public VideoItem(String title, String videoId) {
        this.title = title;
        this.videoId = videoId;
    }

    /**
     * Reads in exactly the order writeToParcel writes: title, id, favourite, watch later, time.
     * The two methods must change together.
     */
    protected VideoItem(Parcel in) {
        title = in.readString();
        videoId = in.readString();
        // Each boolean travels as one byte, and any non-zero byte reads as true.
        favorite = in.readByte() != 0;
        watchLater = in.readByte() != 0;
        updateTime = in.readLong();
    }

    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The YouTube video id. */
    public String getVideoId() {
        return videoId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isWatchLater() {
        return watchLater;
    }

    public void setWatchLater(boolean watchLater) {
        this.watchLater = watchLater;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Stored as given; nothing here sets or checks its unit.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    // YouTube's thumbnails of the video, largest first; the host can be pointed elsewhere.
    private static final String THUMBNAIL_URL = System.getProperty("youtube.image.url", "https://i.ytimg.com/vi/");

    public String getPrimaryImage() {
        // For id abc this is THUMBNAIL_URL followed by "abc/hqdefault.jpg"; the other two getters
        // differ only in the file name.
        return THUMBNAIL_URL + videoId + "/hqdefault.jpg";
    }

    public String getSecondaryImage() {
        return THUMBNAIL_URL + videoId + "/mqdefault.jpg";
    }

    public String getTertiaryImage() {
        return THUMBNAIL_URL + videoId + "/default.jpg";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(videoId);
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeByte((byte) (watchLater ? 1 : 0));
        dest.writeLong(updateTime);
    }
}
