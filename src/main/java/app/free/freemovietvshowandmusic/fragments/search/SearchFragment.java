/*
 * Search screen with two modes chosen by switchView. The grid mode pages through movie search
 * results from movieDbService with native ads mixed in. The list mode shows the VideoItems that
 * movieRepository finds by name. In grid mode, search builds a chain on pageSubject: the first
 * reply fills items and waits for the ad load before showItems builds the adapter, and later
 * replies are appended to that adapter. Load-more pushes the next page while pages remain. Tapping
 * a movie fetches its videos for a SearchCallback, which opens the detail view. The editor action
 * and the mode switch reset query, searchData, currentPage and totalPages together before a new
 * grid search.
 */
package app.free.freemovietvshowandmusic.fragments.search;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.free.freemovietvshowandmusic.BrowseFragment;
import app.free.freemovietvshowandmusic.adapters.adapter.MovieAdsAdapter;
import app.free.freemovietvshowandmusic.adapters.adapter.VideoHistoryAdapter;
import app.free.freemovietvshowandmusic.ads.ConnectionStatus;
import app.free.freemovietvshowandmusic.databinding.SearchSettingsBinding;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusic.model.Movie;
import app.free.freemovietvshowandmusic.util.ApiCallback;
import app.free.freemovietvshowandmusic.util.KeyboardUtils;
import app.free.freemovietvshowandmusic.util.StringUtils;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BrowseFragment {
    /**
     * Package-private so SearchCallback can anchor its Snackbar on the root view. It is inflated
     * only while null, so it and the adapters outlive a recreated view.
     */
    SearchSettingsBinding binding;
    private Context context;
    private VideoHistoryAdapter resultsAdapter;
    /**
     * Backs resultsAdapter and is replaced on each non-empty list search. The row listener reads
     * it through SearchFragment.this, so a tap always sees the latest list.
     */
    private ArrayList<VideoItem> results = new ArrayList<>();

    private MovieAdsAdapter adapter;
    /**
     * First page of the current grid search. Null means the next successful reply is taken as page
     * one: it rebuilds items and starts the ad load.
     */
    private MovieListResponse searchData;

    /**
     * The page number that fetchPage sends. Load-more raises it before pushing, and a failed later
     * page lowers it again. totalPages comes from each successful reply; while it is 0, load-more
     * asks for nothing.
     */
    private int currentPage = 1;
    private int totalPages = 0;
    /**
     * Each value pushed runs one fetch in the chain built by search; the value itself is never
     * read.
     */
    private PublishProcessor<Integer> pageSubject = PublishProcessor.create();
    private List<Object> items = new ArrayList<>();
    private List<NativeAdDetails> nativeAds = new ArrayList<>();
    private StartAppNativeAd nativeAd;
    /**
     * query holds the grid's text and lastQuery the list's. Each is compared with the search box
     * when the mode is switched.
     */
    private String query = "";
    private String lastQuery = "";

    /**
     * Shows one list and hides the other, then loads only what that mode needs. New non-empty
     * text, compared ignoring case, starts a fresh load. Otherwise the existing adapter is
     * reattached. With no adapter yet, the mode's first load runs.
     */
    private void updateViewMode(boolean isGrid) {
        binding.firstListView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.secondListView.setVisibility(isGrid ? View.GONE : View.VISIBLE);
        binding.firstListView.setVisibility(isGrid ? View.VISIBLE : View.GONE);
        if (isGrid) {
            if (adapter != null) {
                // The grid trims before comparing, so a box holding "Up " matches a stored "up"
                // and the old grid is simply reattached. The list branch below does not trim.
                String currentQuery = binding.searchEditText.getText().toString().trim();
                if (StringUtils.isNotEmpty(currentQuery) && !currentQuery.equalsIgnoreCase(query)) {
                    currentPage = 1;
                    totalPages = 0;
                    searchData = null;
                    query = currentQuery;
                    checkConnectionAndSearch();
                } else {
                    binding.firstListView.setAdapter(adapter);
                    setupLoadMore();
                }
            } else {
                checkConnectionAndSearch();
            }
        } else {
            if (resultsAdapter != null) {
                String currentQuery = binding.searchEditText.getText().toString();
                if (StringUtils.isNotEmpty(currentQuery) && !currentQuery.equalsIgnoreCase(lastQuery)) {
                    lastQuery = currentQuery;
                    fetchResults(lastQuery);
                } else {
                    binding.secondListView.setAdapter(resultsAdapter);
                }
            } else {
                fetchResults(query);
            }
        }
    }

    /**
     * Builds a fresh MovieAdsAdapter over items on each call. A tap on a movie asks for its videos
     * on the io scheduler and delivers the reply on the main thread to a SearchCallback. Any
     * exception during setup is swallowed.
     */
    private void setupAdapter() {
        try {
            binding.firstListView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            adapter = new MovieAdsAdapter(context, items);
            binding.firstListView.setAdapter(adapter);
            adapter.setClickListener(movie -> {
                Observable<VideoListResponse> request = movieDbService.getMovieVideos(movie.getId().longValue(), "YOUR_API_KEY")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                SearchCallback callback = new SearchCallback(this, movie);
                request.subscribe(callback);
                // Registering the callback means the disposables.clear in search also cancels a
                // pending video request.
                disposables.add(callback);
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Called once, at first inflation: a vertical list with dividers and an empty adapter, so list
     * mode has something attached before any search.
     */
    private void setupResultsList() {
        binding.secondListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.secondListView.addItemDividerDecoration(context);
        results = new ArrayList<>();
        resultsAdapter = new VideoHistoryAdapter(context, results);
        binding.secondListView.setAdapter(resultsAdapter);
    }

    /**
     * Reached only from the ad listener, so the first grid page appears once the ad load has
     * either delivered or failed.
     */
    private void showItems() {
        binding.firstListView.setRefreshing(false);
        if (items == null || items.size() == 0) {
            binding.emptyView.rootLayout.setVisibility(View.VISIBLE);
            binding.firstListView.setVisibility(View.GONE);
        } else {
            binding.emptyView.rootLayout.setVisibility(View.GONE);
            binding.firstListView.setVisibility(View.VISIBLE);
            // Spread the native ads through the list
            if (nativeAds.size() > 0) {
                // Step between ads: with fewer than 7 items it is items/ads + 1, otherwise 6.
                // Example: 20 items and 2 ads give step 6, so the ads land at positions 0 and 6.
                // Each position counts the ads already inserted.
                int index = items.size() < 7 ? items.size() / nativeAds.size() + 1 : 6;
                int currentIndex = 0;
                for (NativeAdDetails ad : nativeAds) {
                    items.add(currentIndex, ad);
                    currentIndex = currentIndex + index;
                }
            }

            setupAdapter();
        }
    }

    /**
     * Drops earlier ads and asks for one native ad with its bitmap downloaded. Both callbacks go
     * on to showItems, so the grid is built whether or not an ad arrives.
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
                showItems();
            }

            @Override
            public void onFailedToReceiveAd(Ad arg0) {
                // Error occurred while loading the native ad
                showItems();
            }
        };


        nativeAd.loadAd(nativeAdPreferences, adListener);
    }

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    /**
     * Each trigger pushes the next page only while currentPage < totalPages. With totalPages 3,
     * the triggers request pages 2 and 3, and any later trigger does nothing.
     */
    private void setupLoadMore() {
        binding.firstListView.reenableLoadmore();
        binding.firstListView.setOnLoadMoreListener((itemsCount, maxLastVisiblePosition) -> {
            if (currentPage < totalPages) {
                currentPage++;
                pageSubject.onNext(currentPage);
            }
        });
    }

    /**
     * Returns at once if there is no activity or it is finishing. Otherwise each connectivity
     * report, mapped to a ConnectionStatus on the main thread, can start a search from the box's
     * current text.
     */
    public void checkConnectionAndSearch() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Status 1 means connected, -1 means not connected
        ReactiveNetwork.observeNetworkConnectivity(context).map(Connectivity::available)
                .map(connectivity -> {
                    if (connectivity) {
                        return new ConnectionStatus(1);
                    } else {
                        return new ConnectionStatus(-1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // A reconnect after a query's first page keeps the grid as it is.
                    if (res.getStatus() == 1 && searchData == null) {
                        // This path keeps the text untrimmed, unlike the editor action.
                        query = binding.searchEditText.getText().toString();
                        search(query);
                        setupLoadMore();
                    } else {
                        res.getStatus();
                    }
                });
    }

    /**
     * Clearing disposables ends the previous page chain and any pending tap or list request before
     * a new chain is built. fetchPage sends currentPage, not the pushed 1, so callers must have
     * set currentPage to the first page beforehand.
     */
    private void search(String queryK) {
        binding.firstListView.setRefreshing(true);
        disposables.clear();

        binding.secondListView.setVisibility(binding.switchView.isChecked() ? View.GONE : View.VISIBLE);
        binding.firstListView.setVisibility(binding.switchView.isChecked() ? View.VISIBLE : View.GONE);

        // concatMap runs fetches one after another in push order. Page numbers pushed while its
        // buffer is full are dropped rather than queued.
        Disposable disposable = pageSubject
                .onBackpressureDrop()
                .doOnNext(page -> binding.firstListView.setRefreshing(true))
                .concatMap(page -> fetchPage(queryK))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    if (response.isSuccessful()) {
                        totalPages = response.body().getTotalPages();

                        if (searchData == null) {
                            searchData = response.body();

                            items.clear();

                            items.addAll(searchData.getResults());

                            loadNativeAds();
                        } else {
                            try {
                                binding.firstListView.setRefreshing(false);
                                if (response.body().getResults() != null && response.body().getResults().size() > 0) {
                                    for (Movie movie : response.body().getResults()) {
                                        // Later pages are appended after the adapter's last item,
                                        // ads included, in reply order.
                                        adapter.insertMovie(movie, adapter.getAdapterItemCount());
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }

                    } else {
                        // A failed page turns the spinner off and is asked for again by the next
                        // load-more.
                        binding.firstListView.setRefreshing(false);
                        if (searchData != null) currentPage--;
                    }
                })
                .doOnError(t -> {
                    if (t instanceof HttpException) {
                        String a = ((HttpException) t).response().message();
                        Log.d("AAAAA", a);
                    }
                    binding.firstListView.setRefreshing(false);
                    // Only later pages are rolled back. A failed first page leaves searchData
                    // null, so the next search or available-network report starts over.
                    if (searchData != null) currentPage--;
                })
                // After a failed request the chain listens to pageSubject again, so load-more
                // still fetches.
                .retry()
                .subscribe();
        disposables.add(disposable);
        // The chain is subscribed before 1 is pushed; a PublishProcessor only reaches subscribers
        // present at emission, so the reverse order would lose the first page.
        pageSubject.onNext(1);
    }

    /**
     * Sends currentPage along with the query; the request runs on the io scheduler and the reply
     * arrives on the main thread.
     */
    private Flowable<Response<MovieListResponse>> fetchPage(String query) {
        return movieDbService.searchMovies("YOUR_API_KEY", query, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Acts only in list mode; when the switch is checked the call returns without touching
     * lastQuery or the spinner.
     */
    private void fetchResults(String queryK) {
        if (binding.switchView.isChecked()) {
            return;
        }

        lastQuery = queryK;
        binding.secondListView.setRefreshing(true);
        Observable<ArrayList<VideoItem>> request = movieRepository.searchByName(queryK)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ApiCallback<ArrayList<VideoItem>> callback = new ApiCallback<ArrayList<VideoItem>>() {
            @Override
            public void onSuccess(ArrayList<VideoItem> result) {
                binding.secondListView.setRefreshing(false);
                if (result == null || result.size() == 0) {
                    binding.emptyView.rootLayout.setVisibility(View.VISIBLE);
                    binding.secondListView.setVisibility(View.GONE);
                } else {
                    binding.secondListView.setVisibility(View.VISIBLE);
                    binding.emptyView.rootLayout.setVisibility(View.GONE);
                    results = new ArrayList<>();
                    results.addAll(result);
                    resultsAdapter = new VideoHistoryAdapter(context, results);
                    binding.secondListView.setAdapter(resultsAdapter);
                    // Rows with an empty video id are ignored. Otherwise the tapped item is played
                    // with at most the first 100 rows of the latest list; for example, 150 rows
                    // pass rows 1 to 100.
                    resultsAdapter.setListener(item -> {
                        if (StringUtils.isEmpty(item.getVideoId())) {
                            return;
                        }

                        ArrayList<VideoItem> results = new ArrayList<>();
                        for (VideoItem videoItem : SearchFragment.this.results) {
                            if (results.size() >= 100) {
                                break;
                            }
                            results.add(videoItem);
                        }
                        playVideo(item, results);
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                binding.secondListView.setRefreshing(false);
            }
        };
        request.subscribe(callback);
        disposables.add(callback);
    }

    /**
     * Inflation and first setup happen only while binding is null; the switch and editor listeners
     * are set on every call. updateViewMode then loads whichever mode is currently shown.
     */
    @Override
    public View onCreateView
            (LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState) {

        if (binding == null) {
            binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
            context = binding.getRoot().getContext();

            setupResultsList();
        }

        updateViewMode(binding.switchView.isChecked());

        binding.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateViewMode(isChecked);
        });

        // On the search key, the keyboard is hidden and empty text is ignored. The list mode
        // searches the raw text, while the grid mode trims it, resets paging and searches again.
        // Returning true only for this action leaves other actions to their default handling.
        binding.searchEditText.setOnEditorActionListener((tv, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(binding.getRoot());

                String queryK = binding.searchEditText.getText().toString();

                if (StringUtils.isNotEmpty(queryK)) {
                    if (!binding.switchView.isChecked()) {
                        fetchResults(queryK);
                    } else {
                        query = queryK.trim();
                        searchData = null;
                        currentPage = 1;
                        totalPages = 0;
                        search(query);
                    }
                }

                return true;
            }
            return false;
        });

        return binding.getRoot();
    }
}
