package app.free.freemovietvshowandmusic.api;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * Builds each Retrofit service on first request and returns the same instance afterwards. The two
 * builders differ only in base URL and target interface, so a change to one usually belongs in the
 * other as well.
 */
public class ServiceFactory {
    private static MovieDbService movieDbService = null;
    private static TvChannelService tvChannelService = null;

    public static TvChannelService getTvChannelService() {
        // Built lazily; later calls skip straight to the return.
        if (tvChannelService == null) {
            // Lenient parsing accepts JSON outside strict syntax, such as unquoted names or
            // single-quoted strings. There is no excludeFieldsWithoutExposeAnnotation, so @Expose
            // on the response fields has no effect here.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // BASIC logs only the request and response lines, not headers or bodies.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.a(httpLoggingInterceptor);
            // Each of these three calls gets 30 minutes, which is 1,800,000 ms.
            httpClient.a(30, TimeUnit.MINUTES);
            httpClient.b(30, TimeUnit.MINUTES);
            httpClient.c(30, TimeUnit.MINUTES);

            OkHttpClient client = httpClient.build();

            // Retrofit rejects a base URL that does not end in "/"; relative @GET paths are
            // appended after its last segment.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://raw.githubusercontent.com/sample-owner/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.a())
                    .build();

            tvChannelService = retrofit.create(TvChannelService.class);
        }

        return tvChannelService;
    }

    /**
     *
     * @return MovieDbService generate movie db service object.
     */
    public static MovieDbService getMovieDbService() {

        if(movieDbService == null){

            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.a(httpLoggingInterceptor);
            httpClient.a(30, TimeUnit.MINUTES);
            httpClient.b(30, TimeUnit.MINUTES);
            httpClient.c(30, TimeUnit.MINUTES);

            OkHttpClient client = httpClient.build();

            // The trailing "3/" keeps the API version in every resolved path, so "movie/popular"
            // resolves to ".../3/movie/popular".
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.themoviedb.org/3/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.a())
                    .build();

            movieDbService = retrofit.create(MovieDbService.class);
        }

        return movieDbService;
    }

}
