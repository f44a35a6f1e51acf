/*
 * Shows one TV show category as a two-column staggered grid with endless scrolling and native ads.
 * A connectivity watch starts the page stream once the network is available, and each page number
 * pushed into pageSubject triggers a request for the category chosen by the "type" argument. The
 * first successful page fills items, then a native ad load places ads into that list before the
 * adapter is built; later pages are appended straight to the adapter. Clicking a show fetches its
 * videos and hands them to TvShowObserver.
 */
package app.free.freemovietvshowandmusic.ui.tvshows;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.free.freemovietvshowandmusic.BrowseFragment;
import app.free.freemovietvshowandmusic.ads.ConnectionStatus;
import app.free.freemovietvshowandmusic.adapters.adapter.TvShowAdsAdapter;
import app.free.freemovietvshowandmusic.databinding.PlaylistBinding;
import app.free.freemovietvshowandmusic.model.TvShow;
import app.free.freemovietvshowandmusic.response.TvListResponse;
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

public class TvShowFragment extends BrowseFragment {
    PlaylistBinding binding;
    private Context context;
    private StaggeredGridLayoutManager layoutManager;
    private TvShowAdsAdapter adapter;
    private StartAppNativeAd nativeAd;
    private int type = 0;
    private int page = 1;
    private int totalPages = 0;
    private Disposable subscription;
    private Disposable pages;
    private TvListResponse response;
    private PublishProcessor<Integer> pageSubject = PublishProcessor.create();

    private List<Object> items = new ArrayList<>();
    private List<NativeAdDetails> nativeAds = new ArrayList<>();

    public static TvShowFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        TvShowFragment fragment = new TvShowFragment();
        // The category index is read back in onCreateView; 0 to 3 pick the lists in loadPage, and
        // other values fall back to the on-the-air list.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_video, container, false);
            context = binding.getRoot().getContext();
        }
        // Reading the arguments without a null check assumes the fragment was built through
        // newInstance.
        type = getArguments().getInt("type", 0);
        setupLayoutManager();
        // A non-null adapter means data from an earlier view survives, so it is reattached and
        // load-more re-enabled instead of fetching again; only the first view starts the network
        // watch.
        if (adapter != null) {
            binding.playlistView.setAdapter(adapter);
            setupLoadMore();
        }
        else {
            checkNetworkAndLoad();
        }

        return binding.getRoot();
    }

    private Flowable<Response<TvListResponse>> loadPage(int type) {
        // The page sent here is the field, not the value emitted by pageSubject; setupLoadMore
        // increments the field before emitting, so the request carries the new number. Results
        // arrive on the main thread.
        switch (type) {
            case 0: {
                return movieDbService.getAiringTodayTv("YOUR_API_KEY", page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
            case 1: {
                return movieDbService.getOnTheAirTv("YOUR_API_KEY", page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
            case 2: {
                return movieDbService.getPopularTv("YOUR_API_KEY", page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

            }
            case 3: {
                return movieDbService.getTopRatedTv("YOUR_API_KEY", page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
            default: {
                return movieDbService.getOnTheAirTv("YOUR_API_KEY", page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        }

    }

    private void setupLayoutManager() {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.playlistView.setLayoutManager(layoutManager);
    }

    /**
     * Runs on both ad success and ad failure, so the adapter is built after the first page whether
     * or not an ad arrived.
     */
    private void insertAds() {
        binding.playlistView.setRefreshing(false);
        int position = 0;
        // Spread the native ads through the list at a fixed step
        if (nativeAds.size() > 0) {
            // With 5 shows and 1 ad the step is 5/1+1 = 6; with 20 shows it is 6. Each insert
            // position must stay within the list size; with setAdsNumber(1) in loadNativeAds a
            // single ad lands at index 0.
            int step = items.size() < 7 ? (items.size()/ nativeAds.size()) + 1 : 6;
            for(NativeAdDetails adDetails : nativeAds) {
                items.add(position, adDetails);
                position = position+step;
            }
        }
        setupAdapter();
    }
    private void loadNativeAds() {
        // Earlier ads are dropped so a reload does not insert them a second time.
        nativeAds.clear();
        nativeAd = new StartAppNativeAd(context);
        // One ad is requested, with its images downloaded by the SDK.
        final NativeAdPreferences nativeAdPreferences = new NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(2);

        final AdEventListener adEventListener = new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                nativeAds.addAll(nativeAd.getNativeAds());
                insertAds();
            }
            @Override
            public void onFailedToReceiveAd(Ad ad) {
                insertAds();
            }
        };

        nativeAd.loadAd(nativeAdPreferences, adEventListener);
    }
    private void clearCache() {
        try {
            com.bumptech.glide.Glide.get(context).getBitmapPool().clearMemory();
            com.bumptech.glide.Glide.get(context).clearDiskCache();

        } catch (Exception e) {
        }
    }

    private void setupLoadMore() {
        binding.playlistView.reenableLoadmore();
        binding.playlistView.setOnLoadMoreListener(((itemsCount, maxLastVisiblePosition) -> {
            // totalPages is 0 until the first page arrives, so nothing extra is requested before
            // then; with totalPages 3, scrolling at page 3 requests nothing.
            if (page < totalPages) {
                // The pre-increment updates the field that loadPage reads before the emission
                // reaches it.
                pageSubject.onNext(++page);
            }
        }));
    }

    @Override
    public void onDestroyView() {
        clearCache();
        super.onDestroyView();
        try {
            // Only the connectivity watch is disposed here; nulling it lets checkNetworkAndLoad
            // start a fresh one.
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
                subscription = null;
            }
        } catch (Exception e){

        }
    }

    public void checkNetworkAndLoad() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            subscription = ReactiveNetwork.observeNetworkConnectivity(context).map(Connectivity::available).map(connected -> {
                if (connected) {
                    return new ConnectionStatus(1);
                } else {
                    return new ConnectionStatus(-1);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(connectionStatus -> {
                // A new page stream starts only when none is live: pages is null before the first
                // fetch and reports disposed after the stream ends with an error, so a later
                // connected event retries. Load-more is registered again along with it.
                if (connectionStatus.getStatus() == 1 && (pages == null || pages.isDisposed())) {
                    fetchPage(type);
                    setupLoadMore();
                } else {
                    connectionStatus.getStatus();
                }
            });
        }
    }

    private void fetchPage(int type) {
        binding.playlistView.setRefreshing(true);
        // Clearing the shared disposables also ends any earlier page stream and the click lookups
        // added by setupAdapter.
        disposables.clear();
        // onBackpressureDrop discards page numbers emitted while the downstream has no outstanding
        // demand, and concatMap runs requests one after another so pages are appended in order.
        Disposable pageRequests = pageSubject.onBackpressureDrop()
                .doOnNext(t -> {
                    binding.playlistView.setRefreshing(true);
                })
                .concatMap(ignoredPage -> loadPage(type))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(pageResponse -> {
                    if (pageResponse.isSuccessful()) {
                        totalPages = pageResponse.body().getTotalPages();
                        // response stays set after the first success, so every later page,
                        // including one fetched after a retry, takes the append path.
                        if (response == null) {
                            response = pageResponse.body();
                            items.clear();
                            items.addAll(response.getResults());
                            loadNativeAds();
                        } else {
                            try {
                                binding.playlistView.setRefreshing(false);
                                if (pageResponse.body().getResults() != null && pageResponse.body().getResults().size() > 0) {
                                    for (TvShow tvShow : pageResponse.body().getResults()) {
                                        // Each show is inserted at the adapter's current end,
                                        // keeping server order; a null or empty results list adds
                                        // nothing.
                                        adapter.insertTvShow(tvShow, adapter.getAdapterItemCount());
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                })
                .doOnError(throwable -> {
                    if (throwable instanceof HttpException) {
                        Log.d("AAAAA", ((HttpException) throwable).response().message());
                    }
                })
                .subscribe(r -> { }, e -> binding.playlistView.setRefreshing(false));
        disposables.add(pageRequests);
        pages = pageRequests;
        // Subscribing must happen before this first emission, since a PublishProcessor does not
        // replay values to late subscribers.
        pageSubject.onNext(1);
    }


    private void setupAdapter() {
        try {
            // Built from the shared items list, which by now holds the first page and any inserted
            // ad.
            adapter = new TvShowAdsAdapter(context, items);
            binding.playlistView.setAdapter(adapter);
            adapter.setClickListener((tvShow -> {
                // Each click creates its own observer; adding it to disposables lets the next
                // fetchPage clear cancel a pending lookup.
                TvShowObserver tvShowObserver = new TvShowObserver(this);
                Observable<VideoListResponse> observable = movieDbService.getTvVideos(tvShow.getId(), "YOUR_API_KEY")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                observable.subscribe(tvShowObserver);
                disposables.add(tvShowObserver);
            }));
        }catch (Exception e){
        }
    }
}
