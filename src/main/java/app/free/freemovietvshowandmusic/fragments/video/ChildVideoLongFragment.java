/*
 * Shows a person's movie credits in a two-column staggered grid with StartApp native ads mixed in,
 * and on a tap fetches that movie's videos through VideoLoadObserver. onCreateView reads the
 * person id from the arguments and, when no adapter exists yet, calls loadVideos, which watches
 * connectivity and on the first connected status calls fetchPage. fetchPage pushes page 1 into
 * pageSubject to run the credits request. A successful response fills items and calls loadAds,
 * whose success and failure callbacks both end in insertAds, which places the ads and builds the
 * adapter. movieDbService and disposables come from BrowseFragment.
 */
package app.free.freemovietvshowandmusic.fragments.video;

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
import app.free.freemovietvshowandmusic.response.CastResponse;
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
 * Grid of movies for one person id, with native ads mixed in.
 */
public class ChildVideoLongFragment extends BrowseFragment {

    private Context context;
    private MovieAdsAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Set by the first successful credits response. While it is non-null, reconnects do not fetch
     * again and later responses do not replace items.
     */
    private CastResponse pageResponse;

    private long personId = 0;
    /**
     * Each emitted value triggers one credits request, and buildRequest ignores the value itself.
     */
    private PublishProcessor<Integer> pageSubject = PublishProcessor.create();
    /**
     * Holds cast entries and NativeAdDetails side by side, and the adapter is given this same
     * list.
     */
    private List<Object> items = new ArrayList<>();
    private List<NativeAdDetails> adDetails = new ArrayList<>();
    private StartAppNativeAd nativeAd;
    private Disposable loadSubscription;
    /**
     * Package-private so VideoLoadObserver can anchor its Snackbars on the root view.
     */
    PlaylistBinding binding;

    private void setupAdapter() {
        try {
            // A new adapter is created on each call, over the shared items list.
            adapter = new MovieAdsAdapter(context, items);
            binding.playlistView.setAdapter(adapter);
            // Each tap starts its own video request and registers the observer with
            // disposables.
            adapter.setClickListener(category -> {
                VideoLoadObserver observer = new VideoLoadObserver(ChildVideoLongFragment.this, category);
                movieDbService.getMovieVideos(category.getId(), "YOUR_API_KEY")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
                // These observers sit in the same composite that fetchPage clears, so a later
                // fetchPage disposes any pending tap requests.
                disposables.add(observer);
            });
        } catch (Exception e) {}
    }

    private void setupLayoutManager() {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.playlistView.setLayoutManager(layoutManager);
    }

    // Spreads the loaded native ads through the item list, then shows the list.
    private void insertAds() {
        // Ends the refresh spinner started in fetchPage, whether or not ads arrived.
        binding.playlistView.setRefreshing(false);
        if (adDetails.size() > 0) {
            int cnt = 0;
            int idx = 0;
            // cnt is the spacing between ads. Short lists spread ads evenly: 4 items and 1 ad give
            // cnt 4/1+1 = 5, which puts the ad at index 0, and 5 items and 2 ads give cnt 3, with
            // ads at indexes 0 and 3. Lists of 7 or more items get ads at 0, 6, 12 and so on.
            if (items.size() < 7) {
                cnt = items.size() / adDetails.size() + 1;
            } else {
                cnt = 6;
            }

            for (NativeAdDetails detail : adDetails) {
                // Indexes count in the growing list, so each inserted ad shifts every later item
                // by one.
                items.add(idx, detail);
                idx += cnt;
            }
        }
        setupAdapter();
    }

    private void loadAds() {
        // Clearing first keeps ads from an earlier load from being inserted again.
        adDetails.clear();
        nativeAd = new StartAppNativeAd(context);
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
                        // A failed ad load still calls insertAds, so the credits are shown without
                        // ads.
                        insertAds();
                    }
                });
    }

    private void clearImageCache() {
        // Empties Glide's bitmap pool and disk cache when the fragment is destroyed, and any
        // exception is swallowed.
        try {
            com.bumptech.glide.Glide.get(context).getBitmapPool().clearMemory();
            com.bumptech.glide.Glide.get(context).clearDiskCache();
        } catch (Exception e) {}
    }


    @Override
    public void onDestroy() {
        clearImageCache();
        super.onDestroy();
        try {
            // Stops the connectivity watch, so no fetch can start after destruction.
            if (loadSubscription != null && !loadSubscription.isDisposed()) {
                loadSubscription.dispose();
                loadSubscription = null;
            }
        } catch (Exception e) {
        }
    }

    public void loadVideos() {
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
                    if (connectionStatus.getStatus() == 1) {
                        // Only one request is made per person; there is no load-more here.
                        if (pageResponse == null) fetchPage(personId);
                    } else {
                        connectionStatus.getStatus();
                    }
                });
    }

    public static ChildVideoLongFragment newInstance(long personId) {
        Bundle args = new Bundle();
        ChildVideoLongFragment fragment = new ChildVideoLongFragment();
        // The id is stored under the key "type" and read back with the same key in onCreateView.
        args.putLong("type", personId);
        fragment.setArguments(args);
        return fragment;

    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The binding is kept when the view is recreated, and context is taken from the first
        // inflation only.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_video, container, false);
            context = binding.getRoot().getContext();
        }

        // A missing id reads as 0.
        personId = getArguments().getLong("type", 0);
        setupLayoutManager();
        // A returning view reattaches the existing adapter instead of loading again.
        if (adapter != null) {
            binding.playlistView.setAdapter(adapter);
        } else {
            loadVideos();
        }

        return binding.getRoot();
    }

    private void fetchPage(long personId) {
        binding.playlistView.setRefreshing(true);
        // Clearing disposes every earlier subscription in disposables, tap requests included,
        // before the new pipeline is added.
        disposables.clear();
        // onBackpressureDrop discards page emissions that arrive while concatMap is still running
        // a request, and concatMap runs the requests one at a time.
        Disposable subscription = pageSubject.onBackpressureDrop()
                .doOnNext(page -> {

                    binding.playlistView.setRefreshing(true);
                })
                .concatMap(page -> {
                    return buildRequest(personId);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    // Only the first successful response is used, and later successes leave items
                    // untouched.
                    if (response.isSuccessful()) {
                        if (pageResponse == null) {
                            pageResponse = response.body();
                            items.clear();
                            items.addAll(pageResponse.getCast());
                            loadAds();
                        }
                    } else {
                        binding.playlistView.setRefreshing(false);
                    }
                })
                .doOnError((e) -> {
                    if (e instanceof HttpException) {
                        Log.d("AAAAA", ((HttpException) e).response().message());
                    }
                    binding.playlistView.setRefreshing(false);
                })
                .subscribe();
        disposables.add(subscription);
        // PublishProcessor does not replay, so this emit must come after the subscription above or
        // the request never runs.
        pageSubject.onNext(1);
    }

    private Flowable<Response<CastResponse>> buildRequest(Long personId) {
        // Takes no page number; the person id alone selects the result.
        return movieDbService.getPersonMovieCredits(personId, "YOUR_API_KEY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
