/*
 * Declares one GET request for the channel list JSON, resolved against the factory's channel base
 * address.
 */
package app.free.freemovietvshowandmusic.api;

import app.free.freemovietvshowandmusic.channel.ChannelResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface TvChannelService {
    @GET("tvchannel/master/channel.json")
    Observable<ChannelResponse> getChannels();

}
