/*
 * Loads movie pages from movieDbService for the list type in the arguments and shows them in a
 * two-column grid. onCreateView either reattaches the existing adapter or calls loadVideos, which
 * watches connectivity and, on a connected status, calls fetchPage. fetchPage subscribes a request
 * chain to pageSubject and emits page 1. The first response fills items and calls loadAds, and
 * only its callback inserts ads and creates the adapter. Later pages come from the load-more
 * listener, which bumps the page field and emits into pageSubject; their movies go straight into
 * the adapter.
 */
package app.free.freemovietvshowandmusic.ui.movie;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.free.freemovietvshowandmusic.BrowseFragment;
import app.free.freemovietvshowandmusic.adapters.adapter.MovieAdsAdapter;
import app.free.freemovietvshowandmusic.ads.ConnectionStatus;
import app.free.freemovietvshowandmusic.databinding.PlaylistBinding;
import app.free.freemovietvshowandmusic.fragments.video.VideoListCallback;
import app.free.freemovietvshowandmusic.model.Movie;
import app.free.freemovietvshowandmusic.response.MovieListResponse;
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
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged grid of movies for one list type, with native ads mixed in.
 */
public class MovieListFragment extends BrowseFragment {

    private Context context;
    /**
     * Created only in setupAdapter, so it is null until the first ad request resolves;
     * onCreateView uses its presence to skip reloading.
     */
    private MovieAdsAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Assigned only on the first successful response and never reset here, so every later response
     * takes the append path.
     */
    private MovieListResponse videoPage;

    /**
     * Tab index read from the arguments in onCreateView; buildRequest maps 0 to 3 to endpoints.
     */
    private int type = 0;
    /**
     * One-based page counter sent by buildRequest. It only grows, and only through the load-more
     * listener.
     */
    private int page = 1;
    /**
     * Copied from getTotalPages of each successful response.
     */
    private int totalPages = 0;
    /**
     * Carries page requests into the chain that fetchPage builds. Like any PublishProcessor, it
     * loses emissions made while no subscriber is attached.
     */
    private PublishProcessor<Integer> pageSubject = PublishProcessor.create();
    /**
     * Holds Movie and NativeAdDetails objects side by side, which is why it is typed Object.
     */
    private List<Object> items = new ArrayList<>();
    private List<NativeAdDetails> adDetails = new ArrayList<>();
    private StartAppNativeAd nativeAd;
    private Disposable loadSubscription;
    /**
     * The current page chain. loadVideos checks it so that a second connected status does not
     * start a parallel fetch.
     */
    private Disposable pages;
    public PlaylistBinding binding;

    // Picks the list endpoint for the given type, in the pager's tab order; unknown types read popular.
    private Flowable<Response<MovieListResponse>> buildRequest(int type) {
        // The page number comes from the page field at call time, not from a parameter, so
        // load-more must increment the field before it asks for the next page.
        switch (type) {
            case 0:
                // Each request subscribes on the io scheduler and delivers on the main thread.
                return movieDbService.getNowPlayingMovies("YOUR_API_KEY", page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            case 1:
                return movieDbService.getPopularMovies("YOUR_API_KEY", page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            case 2:
                return movieDbService.getUpcomingMovies("YOUR_API_KEY", page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            case 3:
                return movieDbService.getTopRatedMovies("YOUR_API_KEY", page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        }
        return movieDbService.getPopularMovies("YOUR_API_KEY", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The type is stored under "type" so onCreateView can read it back; it falls back to 0 when
     * absent.
     */
    public static MovieListFragment newInstance(int type) {
        Bundle args = new Bundle();
        MovieListFragment fragment = new MovieListFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;

    }

    private void setupAdapter() {
        try {
            // Built from items after the ads have been inserted, so rows appear in the order
            // insertAds produced.
            adapter = new MovieAdsAdapter(context, items);
            binding.playlistView.setAdapter(adapter);
            // Each tap starts its own video request and registers the callback with
            // disposables.
            adapter.setClickListener(movie -> {
                // The callback serves both as the observer and as a disposable, since it is passed
                // to subscribe and then added to disposables.
                VideoListCallback callback = new VideoListCallback(MovieListFragment.this, movie);
                movieDbService.getMovieVideos(movie.getId(), "YOUR_API_KEY")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(callback);
                // Tracked in the shared disposables, which the next fetchPage run clears.
                disposables.add(callback);
            });
        } catch (Exception e) {}
    }

    private void setupLayoutManager() {
        // Two columns, scrolling vertically.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.playlistView.setLayoutManager(layoutManager);
    }

    // Spreads the loaded native ads through the item list, then shows the list.
    private void insertAds() {
        // Turns off the spinner that fetchPage started, whether or not any ads arrived.
        binding.playlistView.setRefreshing(false);
        if (adDetails.size() > 0) {
            int cnt = 0;
            int idx = 0;
            // Short lists spread the ads evenly: 4 movies and 2 ads give a step of 3, so ads land
            // at positions 0 and 3. Lists of 7 or more use a fixed step of 6, giving positions 0,
            // 6 and 12. The step counts ads already inserted.
            if (items.size() < 7) {
                cnt = items.size() / adDetails.size() + 1;
            } else {
                cnt = 6;
            }

            for (NativeAdDetails detail : adDetails) {
                // Each insert shifts later movies to the right. With a step of 6 and three ads at
                // 0, 6 and 12, runs of five movies sit between the ads.
                items.add(idx, detail);
                idx += cnt;
            }
        }
        // The adapter is only created here, so the list stays empty until the ad request either
        // succeeds or fails.
        setupAdapter();
    }

    private void loadAds() {
        // Cleared so ads from an earlier load are not inserted twice.
        adDetails.clear();
        // onReceiveAd reads its ads back from this field, so the field must still hold this object
        // when the callback fires.
        nativeAd = new StartAppNativeAd(context);
        // Requests a single ad with automatic bitmap download turned on.
        nativeAd.loadAd(new NativeAdPreferences()
                        .setAdsNumber(1)
                        .setAutoBitmapDownload(true)
                        .setPrimaryImageSize(2),
                new AdEventListener() {
                    @Override
                    public void onReceiveAd(Ad ad) {
                        adDetails.addAll(nativeAd.getNativeAds());
                        insertAds();
                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) {
                        // Also runs on failure, so the movies still appear without ads.
                        insertAds();
                    }
                });
    }

    private void clearImageCache() {
        try {
            com.bumptech.glide.Glide.get(context).getBitmapPool().clearMemory();
            com.bumptech.glide.Glide.get(context).clearDiskCache();
        } catch (Exception e) {}
    }

    private void setupLoadMore() {
        // Re-enabled on every call because load-more is attached again each time the view is
        // recreated.
        binding.playlistView.reenableLoadmore();
        binding.playlistView.setOnLoadMoreListener((itemsCount, maxLastVisiblePosition) -> {
            // totalPages stays 0 until the first response arrives, so scrolling requests nothing
            // before then and stops at the last page.
            if (page < totalPages) {
                page++;
                // Example: with page 1 of 5 loaded, the first trigger sets page to 2 and emits it.
                // Once page reaches 5, the check fails and nothing more is emitted.
                pageSubject.onNext(page);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clears the image cache before the base teardown. The connectivity subscription is then
        // nulled so it is handled only once. Exceptions are swallowed so teardown always finishes.
        clearImageCache();
        super.onDestroy();
        try {
            // The null check is needed because loadVideos never runs when onCreateView reattached
            // an existing adapter.
            if (loadSubscription != null && !loadSubscription.isDisposed()) {
                loadSubscription.dispose();
                loadSubscription = null;
            }
        } catch (Exception e) {
        }
    }

    public void loadVideos() {
        // Nothing loads when there is no host activity or it is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Status 1 means connected, -1 means no connection.
        loadSubscription = ReactiveNetwork.observeNetworkConnectivity(context).map(Connectivity::available)
                .map(connected -> {
                    if (connected) {
                        return new ConnectionStatus(1);
                    }
                    return new ConnectionStatus(-1);

                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(connectionStatus -> {
                    // A "connected" status with no page chain running (none yet, or one ended by an
                    // error) starts a fetch and re-arms load-more. Any other status does nothing.
                    if (connectionStatus.getStatus() == 1 && (pages == null || pages.isDisposed())) {
                        // Uses the type field set in onCreateView.
                        fetchPage(type);
                        // Load-more is wired only after fetchPage has subscribed to pageSubject,
                        // so its emissions reach the new chain.
                        setupLoadMore();
                    } else {
                        connectionStatus.getStatus();
                    }
                });
    }

    private void fetchPage(int type) {
        // The spinner stays on while page 1 loads. insertAds or the error consumer turns it off.
        binding.playlistView.setRefreshing(true);
        // Runs before the new page subscription is registered below.
        disposables.clear();
        // Page requests the downstream cannot take yet are dropped. concatMap then runs the
        // remaining requests one at a time, in order.
        Disposable subscription = pageSubject.onBackpressureDrop()
                .doOnNext(page -> {
                    binding.playlistView.setRefreshing(true);
                })
                .concatMap(page -> {
                    // The emitted page value is ignored; buildRequest reads the page field
                    // instead.
                    return buildRequest(type);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    // An unsuccessful response changes no field and raises no error.
                    if (response.isSuccessful()) {
                        // Refreshed from every successful response, so the load-more limit follows
                        // the server.
                        totalPages = response.body().getTotalPages();
                        // videoPage stays set after the first load. Only the first response
                        // replaces items and loads ads; later pages are appended.
                        if (videoPage == null) {
                            videoPage = response.body();
                            items.clear();
                            items.addAll(videoPage.getResults());
                            // Ads are requested only after the first page is in items, so
                            // insertAds has movies to place them among.
                            loadAds();
                        } else {
                            try {
                                binding.playlistView.setRefreshing(false);
                                if (response.body().getResults() != null && response.body().getResults().size() > 0) {
                                    for (Movie movie : response.body().getResults()) {
                                        // New movies go at the current end of the adapter, after
                                        // any inserted ads.
                                        adapter.insertMovie(movie, adapter.getItemCount());
                                    }
                                }
                            } catch (Exception e) {}
                        }
                    }
                })
                .doOnError((e) -> {
                    // Only HTTP errors are logged. Any error ends the chain, and the error
                    // consumer below clears the spinner.
                    if (e instanceof HttpException) {
                        Log.d("AAAAA", ((HttpException) e).response().message());
                    }
                })
                .subscribe(r -> { }, e -> binding.playlistView.setRefreshing(false));
        // Stored in both places: disposables so it can be cleared, and pages so loadVideos can see
        // whether a chain is live.
        disposables.add(subscription);
        pages = subscription;
        // Emitted after the subscription is registered so the first page is not missed.
        pageSubject.onNext(1);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The binding is kept across view recreation, and the context is taken from it only once.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_video, container, false);
            context = binding.getRoot().getContext();
        }

        // Read on every view creation, unlike the binding, so the list type always follows the
        // arguments.
        type = getArguments().getInt("type", 0);
        // A new layout manager is set each time the view is created, even when the binding is
        // reused.
        setupLayoutManager();
        // When an adapter already exists, its data is reused without a reload; only load-more is
        // attached again.
        if (adapter != null) {
            binding.playlistView.setAdapter(adapter);
            setupLoadMore();
        } else {
            loadVideos();
        }

        return binding.getRoot();
    }
}
