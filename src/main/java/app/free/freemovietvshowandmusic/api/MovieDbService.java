package app.free.freemovietvshowandmusic.api;

import app.free.freemovietvshowandmusic.response.CastResponse;
import app.free.freemovietvshowandmusic.response.MovieListResponse;
import app.free.freemovietvshowandmusic.response.PersonListResponse;
import app.free.freemovietvshowandmusic.response.TvListResponse;
import app.free.freemovietvshowandmusic.response.VideoListResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths carry no leading slash, so they resolve under the "3/" segment of the base URL; a leading
 * slash would drop that segment. Each method takes the API key itself, because nothing in
 * ServiceFactory adds it to requests. Wrapping a body in Response exposes the HTTP status, and
 * body() is null on a non-2xx reply; getTvVideos and getMovieVideos return the body without that
 * wrapper, so their callers get no status to inspect. Retrofit URL-encodes query values and leaves
 * a null String query out of the URL. Page numbers start at 1.
 */
public interface MovieDbService {

    /**
     * Gets public data on popular people.
     *
     * @param key the required api key.
     * @param page current page of result
     * @return the list of people. /trending/person/day
     */
    @GET("trending/person/day")
    Flowable<Response<PersonListResponse>> getTrendingPeople(@Query("api_key") String key,
                                                        @Query("page") int page);

    /**
     * Gets movie credits from TMDB for the given person.
     *
     * @param id  a person id from themoviedb.org.
     * @param key the required api key.
     * @return the person's movie credits.
     */
    @GET("person/{person_id}/movie_credits")
    Flowable<Response<CastResponse>> getPersonMovieCredits(@Path("person_id") long id, @Query("api_key") String key);
    /**
     * Gets discover movie list from TMDB for the given genre.
     *
     * @param key   a api key from themoviedb.org.
     * @param genreId the genre id to filter by.
     * @param page  current page of result
     * @return the movie list
     */
    @GET("discover/movie")
    Flowable<Response<MovieListResponse>> discoverMovies(@Query("api_key") String key,
                                                    @Query("with_genres") int genreId,
                                                    @Query("page") int page);

    /**
     * Gets search movie list from TMDB for the given movie search keyword.
     *
     * @param key   a api key from themoviedb.org.
     * @param query the search keyword.
     * @param page  current page of result
     * @return the movie list
     */
    @GET("search/movie")
    Flowable<Response<MovieListResponse>> searchMovies(@Query("api_key") String key,
                                                  @Query("query") String query,
                                                  @Query("page") int page);
    //popular
    @GET("movie/popular")
    Flowable<Response<MovieListResponse>> getPopularMovies(@Query("api_key") String key,
                                                      @Query("page") int page);
    @GET("tv/popular")
    Flowable<Response<TvListResponse>> getPopularTv(@Query("api_key") String key,
                                               @Query("page") int page);

        /**
         * Gets videos for a given tv show id from TMDB api.
         *
         * @param tvShowId a tv show id from themoviedb.org.
         * @param key     the required api key.
         * @return the videos of the tv show.
         */
    @GET("tv/{movie_id}/videos")
    Observable<VideoListResponse> getTvVideos(@Path("movie_id") long tvShowId,
                                     @Query("api_key") String key);

    //now playing
    @GET("movie/now_playing")
    Flowable<Response<MovieListResponse>> getNowPlayingMovies(@Query("api_key") String key,
                                                         @Query("page") int page);

    /**
     * Gets videos for a given movie id from TMDB api.
     *
     * @param movieId a movie id from themoviedb.org.
     * @param key     the required api key.
     * @return the videos of the movie.
     */
    @GET("movie/{movie_id}/videos")
    Observable<VideoListResponse> getMovieVideos(@Path("movie_id") long movieId,
                                        @Query("api_key") String key);

    //upcoming
    @GET("movie/upcoming")
    Flowable<Response<MovieListResponse>> getUpcomingMovies(@Query("api_key") String key,
                                                       @Query("page") int page);

    //top rated
    @GET("movie/top_rated")
    Flowable<Response<MovieListResponse>> getTopRatedMovies(@Query("api_key") String key,
                                                       @Query("page") int page);
    //top rated
    @GET("tv/top_rated")
    Flowable<Response<TvListResponse>> getTopRatedTv(@Query("api_key") String key,
                                                @Query("page") int page);
//Airing Today
    @GET("tv/airing_today")
    Flowable<Response<TvListResponse>> getAiringTodayTv(@Query("api_key") String key,
                                                   @Query("page") int page);

    //On the Air
    @GET("tv/on_the_air")
    Flowable<Response<TvListResponse>> getOnTheAirTv(@Query("api_key") String key,
                                                @Query("page") int page);
}
