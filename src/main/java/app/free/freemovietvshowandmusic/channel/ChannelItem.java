/*
 * Gson fills the three fields from one entry of the channel list by their JSON keys, and the
 * Parcel constructor with writeToParcel rebuilds the same three strings on the receiving side of
 * an intent.
 */
package app.free.freemovietvshowandmusic.channel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A live TV channel of the channel list: name, picture and stream address. Parcelable, so it
 * travels in intents.
 */
public class ChannelItem implements Parcelable {
    @SerializedName("name")
    private String name;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("url")
    private String url;

    /**
     * Reads name, thumbnail, url in exactly the order writeToParcel writes them; changing one
     * order without the other swaps the fields.
     */
    protected ChannelItem(Parcel in) {
        name = in.readString();
        thumbnail = in.readString();
        url = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild ChannelItem objects and
     * arrays from a Parcel.
     */
    public static final Creator<ChannelItem> CREATOR = new Creator<ChannelItem>() {
        @Override
        public ChannelItem createFromParcel(Parcel in) {
            return new ChannelItem(in);
        }

        @Override
        public ChannelItem[] newArray(int size) {
            return new ChannelItem[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /** The stream address. */
    public String getStreamUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(thumbnail);
        dest.writeString(url);
    }
}
