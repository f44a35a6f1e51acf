/*
 * Builds Retrofit clients on first use and keeps each in a static field, so later calls return the
 * same instance for that base address. Both getters follow the same steps: a lenient Gson for
 * parsing, an OkHttp client with basic logging and long timeouts, then a Retrofit instance with
 * the Gson converter and the RxJava 2 call adapter, from which the service interface is created.
 */
package app.free.freemovietvshowandmusic.api;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class ServiceFactory {
    // Base addresses, each overridable by a system property (the stand-in server sets them).
    public static final String KWORB_URL = System.getProperty("kworb.url", "https://kworb.net/");
    /**
     * Retrofit needs a base URL ending in a slash; relative paths such as trending/person/day are
     * resolved against it and keep the trailing 3/ segment.
     */
    public static final String MOVIE_DB_URL = System.getProperty("moviedb.url", "https://api.themoviedb.org/3/");
    public static final String TV_CHANNEL_URL = System.getProperty("tvchannel.url", "https://raw.githubusercontent.com/sample-owner/");

    /**
     * Null until the first getMovieDbService call, then returned as-is from then on.
     */
    private static MovieDbService movieDbService = null;
    private static TvChannelService tvChannelService = null;

    /**
     * Builds the channel service against TV_CHANNEL_URL on the first call and returns the cached
     * one after that.
     */
    public static TvChannelService getTvChannelService() {
        if (tvChannelService == null) {
            // Lenient mode lets Gson accept loosely formed JSON, such as unquoted names, instead
            // of throwing.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // BASIC logs only the request line and the response status, size and time, not headers
            // or bodies.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.addInterceptor(httpLoggingInterceptor);
            // All three timeouts are thirty minutes, so a stalled request can keep a subscriber
            // waiting that long before it fails.
            httpClient.connectTimeout(30, TimeUnit.MINUTES);
            httpClient.readTimeout(30, TimeUnit.MINUTES);
            httpClient.writeTimeout(30, TimeUnit.MINUTES);

            OkHttpClient client = httpClient.build();

            // The RxJava 2 adapter is what lets service methods return Observable or Flowable
            // instead of Call.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(TV_CHANNEL_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

            // The returned proxy turns each call to an annotated interface method into an HTTP
            // request.
            tvChannelService = retrofit.create(TvChannelService.class);
        }

        return tvChannelService;
    }

    /**
     *
     * @return MovieDbService generate movie db service object.
     */
    public static MovieDbService getMovieDbService() {

        // Same construction as the channel service, but with its own client and the movie database
        // base address.
        if(movieDbService == null){

            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.addInterceptor(httpLoggingInterceptor);
            httpClient.connectTimeout(30, TimeUnit.MINUTES);
            httpClient.readTimeout(30, TimeUnit.MINUTES);
            httpClient.writeTimeout(30, TimeUnit.MINUTES);

            OkHttpClient client = httpClient.build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(MOVIE_DB_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

            movieDbService = retrofit.create(MovieDbService.class);
        }

        return movieDbService;
    }

}
