/*
 * Movie grid for one genre, paged through discoverMovies by a PublishProcessor chain like the
 * search grid's. The binding, adapter and lists live on the instance, so a recreated view
 * reattaches the existing adapter instead of fetching again. Otherwise a connectivity watch starts
 * the first load. A tap on a movie fetches its videos and hands the reply to a
 * CategoryLoadObserver built with this fragment. onDestroy tries to empty Glide's bitmap pool and
 * disk cache and disposes the connectivity watch.
 */
package app.free.freemovietvshowandmusic.fragments.video;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.free.freemovietvshowandmusic.BrowseFragment;
import app.free.freemovietvshowandmusic.adapters.adapter.MovieAdsAdapter;
import app.free.freemovietvshowandmusic.ads.ConnectionStatus;
import app.free.freemovietvshowandmusic.databinding.PlaylistBinding;
import app.free.freemovietvshowandmusic.model.Movie;
import app.free.freemovietvshowandmusic.response.MovieListResponse;
import app.free.freemovietvshowandmusic.response.VideoListResponse;
import app.free.freemovietvshowandmusictest.R;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of movies for one genre, with native ads mixed in. The first page fills items and
 * waits for the ad load before an adapter is built. Later pages go straight to the existing
 * adapter.
 */
public class ChildVideoFragment2 extends BrowseFragment {
    PlaylistBinding binding;
    private Context context;
    /**
     * Connectivity subscription from checkConnectionAndLoad, disposed in onDestroy.
     */
    private Disposable subscription;
    private MovieAdsAdapter adapter;
    /**
     * First page of the genre. Null means the next successful reply is taken as page one and
     * rebuilds items.
     */
    private MovieListResponse videoData;

    private int genreId = 0;
    private int currentPage = 1;
    private int totalPages = 0;
    private PublishProcessor<Integer> pageSubject;
    private List<Object> items;
    private List<NativeAdDetails> nativeAds;
    private StartAppNativeAd nativeAd;
    private StaggeredGridLayoutManager layoutManager;

    /**
     * The processor and both lists are created once per instance, so they persist across view
     * recreation along with binding and adapter.
     */
    public ChildVideoFragment2() {
        this.pageSubject = PublishProcessor.create();
        this.items = new ArrayList<>();
        this.nativeAds = new ArrayList<>();
    }

    /**
     * The page number sent is currentPage, not the value that triggered the load. currentPage must
     * already hold the wanted page when pageSubject is fed; genreId is the genre filter.
     */
    private Flowable<Response<MovieListResponse>> loadPage(int genreId) {
        return movieDbService.discoverMovies("YOUR_API_KEY", genreId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The genre id is stored in the arguments under "type". onCreateView reads it back with the
     * same key and falls back to 0.
     */
    public static ChildVideoFragment2 newInstance(int genreId) {
        Bundle args = new Bundle();
        ChildVideoFragment2 fragment = new ChildVideoFragment2();
        args.putInt("type", genreId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a new adapter over items and sets the tap listener. Each video request's observer is
     * added to disposables, so the clear in fetchPage cancels pending ones. Any exception during
     * setup is swallowed.
     */
    private void setupAdapter() {
        try {
            adapter = new MovieAdsAdapter(context, items);
            binding.playlistView.setAdapter(adapter);
            adapter.setClickListener(res -> {
                Observable<VideoListResponse> request = movieDbService.getMovieVideos(res.getId().longValue(), "YOUR_API_KEY")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                CategoryLoadObserver observer = new CategoryLoadObserver(this, res);
                request.subscribe(observer);
                disposables.add(observer);
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs on every onCreateView and gives the view a fresh two-column vertical grid layout.
     */
    private void setupLayoutManager() {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.playlistView.setLayoutManager(layoutManager);
    }

    /**
     * Called only from the ad listener. With 4 items and 2 ads the step is 4/2 + 1 = 3: the first
     * ad goes to 0 and the second to 3, giving ad, m1, m2, ad, m3, m4. With 7 or more items the
     * step is 6. Unlike the search grid, an empty list still gets an adapter.
     */
    private void insertAds() {
        binding.playlistView.setRefreshing(false);

        // Spread the native ads through the list
        if (nativeAds.size() > 0) {
            int index = items.size() < 7 ? items.size() / nativeAds.size() + 1 : 6;
            int currentIndex = 0;
            for (NativeAdDetails ad : nativeAds) {
                items.add(currentIndex, ad);
                currentIndex = currentIndex + index;
            }
        }

        setupAdapter();
    }

    /**
     * Clears old ads and requests one native ad. Success and failure both lead to insertAds, so
     * the grid appears either way.
     */
    private void loadNativeAds() {
        nativeAds.clear();
        nativeAd = new StartAppNativeAd(context);
        NativeAdPreferences nativeAdPreferences = new NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(2);

        AdEventListener adListener = new AdEventListener() {
            @Override
            public void onReceiveAd(Ad arg0) {
                nativeAds.addAll(nativeAd.getNativeAds());
                insertAds();
            }

            @Override
            public void onFailedToReceiveAd(Ad arg0) {
                // Error occurred while loading the native ad
                insertAds();
            }
        };


        nativeAd.loadAd(nativeAdPreferences, adListener);
    }

    /**
     * Empties Glide's in-memory bitmap pool and its disk cache; any exception is ignored.
     */
    private void clearImageCache() {
        try {
            com.bumptech.glide.Glide.get(context).getBitmapPool().clearMemory();
            com.bumptech.glide.Glide.get(context).clearDiskCache();
        } catch (Exception ignored) {
        }

    }

    /**
     * Each trigger moves to the next page only while currentPage < totalPages; before the first
     * reply, totalPages is 0 and nothing is asked for.
     */
    private void setupLoadMore() {
        binding.playlistView.reenableLoadmore();
        binding.playlistView.setOnLoadMoreListener((itemsCount, maxLastVisiblePosition) -> {
            if (currentPage < totalPages) {
                currentPage++;
                pageSubject.onNext(currentPage);
            }
        });
    }

    /**
     * Clears images before super.onDestroy, then disposes the connectivity watch and drops the
     * reference.
     */
    @Override
    public void onDestroy() {
        clearImageCache();
        super.onDestroy();
        try {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
                subscription = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns at once without an activity or while it is finishing. Each later connectivity report
     * arrives on the main thread as a ConnectionStatus.
     */
    public void checkConnectionAndLoad() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Status 1 means connected, -1 means not connected
        subscription = ReactiveNetwork.observeNetworkConnectivity(context).map(Connectivity::available)
                .map(connectivity -> {
                    if (connectivity) {
                        return new ConnectionStatus(1);
                    } else {
                        return new ConnectionStatus(-1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.getStatus() == 1) {
                        // A list already loaded is kept: a reconnect only arms load-more again.
                        if (videoData == null) fetchPage(genreId);
                        setupLoadMore();
                    } else {
                        res.getStatus();
                    }
                });
    }

    /**
     * Clears disposables, then builds the page chain over the given genre and pushes 1; the genre
     * is fixed for the life of this chain. Success and failure handling match the search grid: the
     * first reply fills items and loads ads, later replies append, and failed later pages roll
     * back currentPage.
     */
    private void fetchPage(int genreId) {
        binding.playlistView.setRefreshing(true);
        disposables.clear();

        Disposable disposable = pageSubject
                .onBackpressureDrop()
                .doOnNext(page -> binding.playlistView.setRefreshing(true))
                .concatMap(page -> loadPage(genreId))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    if (response.isSuccessful()) {
                        totalPages = response.body().getTotalPages();

                        if (videoData == null) {
                            videoData = response.body();

                            items.clear();

                            items.addAll(videoData.getResults());

                            loadNativeAds();
                        } else {
                            try {
                                binding.playlistView.setRefreshing(false);
                                if (response.body().getResults() != null && response.body().getResults().size() > 0) {
                                    for (Movie movie : response.body().getResults()) {
                                        adapter.insertMovie(movie, adapter.getAdapterItemCount());
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        // A failed page turns the spinner off and is asked for again by the next
                        // load-more.
                        binding.playlistView.setRefreshing(false);
                        if (videoData != null) currentPage--;
                    }
                })
                .doOnError(t -> {
                    if (t instanceof HttpException) {
                        String a = ((HttpException) t).response().message();
                        Log.d("AAAAA", a);
                    }
                    binding.playlistView.setRefreshing(false);
                    if (videoData != null) currentPage--;
                })
                // After a failed request the chain listens to pageSubject again, so load-more
                // still fetches.
                .retry()
                .subscribe();
        disposables.add(disposable);
        // Pushed after subscribing, because a PublishProcessor does not replay to late
        // subscribers.
        pageSubject.onNext(1);
    }

    @Override
    public View onCreateView
            (LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState) {

        if (binding == null) {
            binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_child_video, container, false);
            context = binding.getRoot().getContext();
        }

        // getArguments() must be non-null, which holds when the fragment comes from newInstance.
        genreId = getArguments().getInt("type", 0);

        setupLayoutManager();

        // A kept adapter means the grid is already loaded, so only load-more is armed again and no
        // request is made.
        if (adapter != null) {
            binding.playlistView.setAdapter(adapter);
            setupLoadMore();
        } else {
            checkConnectionAndLoad();
        }
        return binding.getRoot();
    }
}
