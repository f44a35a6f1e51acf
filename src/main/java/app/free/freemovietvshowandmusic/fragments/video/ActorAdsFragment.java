/*
 * Shows a two-column grid of trending people fetched page by page, with native ads mixed into the
 * first page. onCreateView inflates the binding once, then either reattaches an existing adapter
 * or waits for network connectivity. The first connected event calls loadPage, which subscribes a
 * chain to pageSubject so that each emission fetches the page held in the page field. The first
 * successful page fills items and starts an ad load, and the ad callback inserts the ads and only
 * then creates the adapter. Later pages are appended straight to that adapter; load-more raises
 * page and emits on pageSubject, while a failed later page steps page back.
 */
package app.free.freemovietvshowandmusic.fragments.video;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.free.freemovietvshowandmusic.BrowseFragment;
import app.free.freemovietvshowandmusic.adapters.adapter.ActorAdsAdapter;
import app.free.freemovietvshowandmusic.ads.ConnectionStatus;
import app.free.freemovietvshowandmusic.app.MainActivity;
import app.free.freemovietvshowandmusic.databinding.PlaylistBinding;
import app.free.freemovietvshowandmusic.cast.CastMember;
import app.free.freemovietvshowandmusic.response.PersonListResponse;
import app.free.freemovietvshowandmusictest.R;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class ActorAdsFragment extends BrowseFragment {
    private PlaylistBinding binding;
    private Context context;
    private MainActivity activity;
    /**
     * Each emission asks the chain built in loadPage for one more page; the emitted number itself
     * is never read, since fetchPage uses the page field.
     */
    private PublishProcessor<Integer> pageSubject = PublishProcessor.create();
    private int type = 0;
    /**
     * One-based number of the most recent page requested; raised by load-more and lowered again
     * when a later page fails.
     */
    private int page = 1;
    /**
     * Page count from the last successful response; it stays 0 until one arrives, and the
     * load-more listener emits nothing while it is 0.
     */
    private int totalPages = 0;
    /**
     * First page received; null means nothing has loaded yet, which decides whether a response
     * replaces items or is appended, and whether a failure rolls page back.
     */
    private PersonListResponse pageData;
    private Disposable subscription;
    private StartAppNativeAd adLoader;
    private List<NativeAdDetails> nativeAds = new ArrayList<>();
    /**
     * Cast members and NativeAdDetails in display order; the adapter is built over this list.
     */
    private List<Object> items = new ArrayList<>();
    private ActorAdsAdapter adapter;

    /**
     * Builds the paging chain on pageSubject, then emits once to fetch the current page.
     */
    private void loadPage(int forceRefresh) {
        binding.playlistView.setRefreshing(true);

        disposables.clear();

        // Requests that arrive while downstream cannot take them are dropped rather than buffered,
        // and concatMap runs one fetch at a time, so pages come back in request order.
        Disposable disposable = pageSubject.onBackpressureDrop()
                .doOnNext(p -> {
                    binding.playlistView.setRefreshing(true);
                })
                .concatMap(p -> {
                    return fetchPage();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    if (!response.isSuccessful()) {
                        // A failed page turns the spinner off and is asked for again by the next
                        // load-more.
                        binding.playlistView.setRefreshing(false);
                        if (pageData != null) page--;
                        return;
                    }
                    totalPages = response.body().getTotalPages();
                    // On the first page the response becomes the list, but no adapter exists yet;
                    // insertAds builds it once the ad load finishes, whether or not an ad arrived.
                    if (pageData == null) {
                        pageData = response.body();
                        items.clear();
                        items.addAll(pageData.getResults());
                        loadNativeAds();
                    } else {
                        try {
                            binding.playlistView.setRefreshing(false);
                            if (response.body().getResults() != null && response.body().getResults().size() > 0) {
                                for (CastMember r : response.body().getResults()) {
                                    // Each actor goes to the current end of the adapter, after any
                                    // ads already placed.
                                    adapter.insertActor(r, adapter.getItemCount());
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                })
                .doOnError(error -> {
                    if (error instanceof HttpException) {
                        Log.d("AAAAA", ((HttpException) error).response().message());
                    }
                    binding.playlistView.setRefreshing(false);
                    if (pageData != null) page--;
                })
                // After a failed request the chain listens to pageSubject again, so load-more
                // still fetches.
                .retry()
                .subscribe();

        disposables.add(disposable);
        // Starts the first fetch; with page still 1, this loads page 1.
        pageSubject.onNext(1);
    }

    /**
     * Creates the adapter over items and sends clicks to the activity, skipping null items and an
     * activity that is finishing.
     */
    private void setupAdapter() {
        try {
            adapter = new ActorAdsAdapter(context, items);
            binding.playlistView.setAdapter(adapter);

            adapter.setClickListener(item -> {
                if (item == null) {
                    return;
                }

                if (activity != null && !activity.isFinishing()) {
                    activity.showCastMember(item);
                }
            });
        } catch (Exception e) {
        }
    }

    private void setupLayoutManager() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        binding.playlistView.setLayoutManager(layoutManager);
    }

    /**
     * Puts ads into items at position 0 and every offset positions after it, then builds the
     * adapter. Example: 20 actors and 2 ads keep offset 6, so ads land at 0 and 6 with five actors
     * between them; 4 actors and 1 ad give offset 4/1+1 = 5, and the single ad lands at 0.
     */
    private void insertAds() {
        binding.playlistView.setRefreshing(false);
        if (nativeAds.size() > 0) {
            int offset = 6;
            // A list shorter than 7 spreads the ads by its size over the ad count, plus one,
            // instead of the fixed 6.
            if (items.size() < offset + 1) {
                offset = items.size() / nativeAds.size() + 1;
            }

            int index = 0;
            for (NativeAdDetails d : nativeAds) {
                items.add(index, d);
                index += offset;
            }
        }
        setupAdapter();
    }

    private Flowable<Response<PersonListResponse>> fetchPage() {

        // Reads the page field at call time, so the value emitted on pageSubject does not change
        // which page is requested.
        return movieDbService.getTrendingPeople("YOUR_API_KEY", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void loadNativeAds() {
        nativeAds.clear();
        // Only one ad is requested, and both callbacks end in insertAds, so the grid appears even
        // when no ad arrives.
        adLoader = new StartAppNativeAd(context);
        NativeAdPreferences prefs = new NativeAdPreferences()
                .setAdsNumber(1)                // Number of ads to load
                .setAutoBitmapDownload(true)    // Retrieve ad image bitmaps automatically
                .setPrimaryImageSize(2);
        AdEventListener listener = new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // The loader's ads are copied into nativeAds before insertAds reads them.
                nativeAds.addAll(adLoader.getNativeAds());
                insertAds();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // Native Ad failed to receive
                insertAds();
            }

        };
        adLoader.loadAd(prefs, listener);
    }

    /**
     * Creates a new instance of ActorAdsFragment.
     */
    public static ActorAdsFragment newInstance() {
        Bundle args = new Bundle();
        ActorAdsFragment f = new ActorAdsFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Clears Glide's in-memory bitmap pool and its disk cache; an exception is swallowed so that
     * view teardown continues.
     */
    private void clearImageCache() {
        try {
            com.bumptech.glide.Glide.get(context).getBitmapPool().clearMemory();
            com.bumptech.glide.Glide.get(context).clearDiskCache();
        } catch (Exception e) {
        }
    }

    private void setupLoadMore() {
        // Runs again on every connected event and on view recreation, so load-more is reenabled
        // before the listener is set.
        binding.playlistView.reenableLoadmore();

        binding.playlistView.setOnLoadMoreListener((itemsCount, maxLastVisiblePosition) -> {
            // Example: with totalPages 3, page 2 becomes 3 and is requested; at page 3, further
            // scrolling emits nothing.
            if (page < totalPages) {
                page++;
                pageSubject.onNext(page);
            }
        });
    }

    @Override
    public void onDestroyView() {
        clearImageCache();
        super.onDestroyView();

        try {
            // Stops listening for connectivity changes.
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
                subscription = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Subscribes to connectivity changes and maps each to ConnectionStatus 1 or -1 before handling
     * it on the main thread; the first connected event starts loading.
     */
    public void checkConnectionAndLoad() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        subscription = ReactiveNetwork.observeNetworkConnectivity(context).map(Connectivity::available)
                .map(connected -> {
                    if (connected) {
                        return new ConnectionStatus(1);
                    }
                    return new ConnectionStatus(-1);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    if (status.getStatus() == 1) {
                        // A list already loaded is kept: a reconnect only arms load-more again.
                        if (pageData == null) loadPage(type);
                        setupLoadMore();
                    } else if (status.getStatus() == -1) {
                        // nothing is shown when offline
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The binding and its view are kept across view recreation, so context and activity are
        // read only on the first inflate.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_video, container, false);

            context = binding.getRoot().getContext();
            activity = (MainActivity) getActivity();
        }

        type = getArguments().getInt("type", 0);
        setupLayoutManager();

        // A view rebuilt after the list has loaded reuses the adapter and only rearms load-more;
        // otherwise loading waits on connectivity.
        if (adapter != null) {
            binding.playlistView.setAdapter(adapter);
            setupLoadMore();
        } else {
            checkConnectionAndLoad();
        }

        return binding.getRoot();
    }
}
