/*
 * Gson maps the JSON "channels" array onto channelItems, which stays null when the key is missing.
 */
package app.free.freemovietvshowandmusic.channel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the channel list.
 */
public class ChannelResponse {
    @SerializedName("channels")
    private List<ChannelItem> channelItems;

    public List<ChannelItem> getChannelItems() {
        return channelItems;
    }
}
