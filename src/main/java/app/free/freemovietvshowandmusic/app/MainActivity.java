/*
 * Runs the main screen, where the container R.id.content shows one fragment at a time. Every show
 * method swaps that fragment with a FragmentTransaction replace and then sets the title and which
 * toolbar icons are visible. The six bottom-bar tabs go through showTab, which clears both
 * navigation flags. Every other screen sets inSubScreen, and favorites, history and watch later
 * also set showingSubPage. onBackPressed reads these flags to step from a sub page to my page,
 * from any other sub-screen to currentTab, and from a tab to the default back handling.
 */
package app.free.freemovietvshowandmusic.app;

import android.os.Bundle;
import android.view.View;
import android.view.animation.BounceInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.free.freemovietvshowandmusic.BaseActivity;
import app.free.freemovietvshowandmusic.databinding.MainBinding;
import app.free.freemovietvshowandmusic.cast.CastMember;
import app.free.freemovietvshowandmusic.model.Genre;
import app.free.freemovietvshowandmusic.ui.artist.ArtistFragment;
import app.free.freemovietvshowandmusic.ui.latest.ParentVideoFragment;
import app.free.freemovietvshowandmusic.ui.channel.ChannelFragment;
import app.free.freemovietvshowandmusic.fragments.video.ChildVideoFragment2;
import app.free.freemovietvshowandmusic.fragments.video.ChildVideoLongFragment;
import app.free.freemovietvshowandmusic.ui.movie.MovieFragment;
import app.free.freemovietvshowandmusic.ui.main.HistoryDownloadFragment;
import app.free.freemovietvshowandmusic.ui.main.HistoryFavoriteFragment;
import app.free.freemovietvshowandmusic.ui.main.HistoryRecentFragment;
import app.free.freemovietvshowandmusic.ui.main.SettingsFragment;
import app.free.freemovietvshowandmusic.fragments.search.SearchFragment;
import app.free.freemovietvshowandmusic.ui.toplist.TopListFragment;
import app.free.freemovietvshowandmusic.ui.trending.TrendingFragment;
import app.free.freemovietvshowandmusic.ui.tvshows.ParentTvShowFragment;
import app.free.freemovietvshowandmusic.util.KeyboardUtils;
import app.free.freemovietvshowandmusictest.R;

import com.google.android.gms.ads.MobileAds;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class MainActivity extends BaseActivity {

    /**
     * Set in onCreate before setupViews runs, and read by every show method, so none of them may
     * run before onCreate.
     */
    private MainBinding binding;
    /**
     * These screen fragments are built once in setupViews, and the fields keep them across screen
     * switches, so showing a screen again reuses the same instance instead of creating a new one.
     */
    private ParentVideoFragment latestFragment;
    private TrendingFragment trendingFragment;
    private ArtistFragment artistFragment;
    private MovieFragment movieFragment;
    private TopListFragment topListFragment;
    private SettingsFragment myPageFragment;
    private SearchFragment searchFragment;
    private HistoryFavoriteFragment favoritesFragment;
    private HistoryRecentFragment historyFragment;
    private HistoryDownloadFragment watchLaterFragment;
    private ParentTvShowFragment tvShowsFragment;
    private ChannelFragment liveTvFragment;
    /**
     * Kept so that onDestroy can cancel the endlessly repeating icon animation.
     */
    private com.github.florent37.viewanimator.ViewAnimator iconAnimator;
    /**
     * Index 0 to 5 of the last tab shown. It is only written inside a matching case of showTab, so
     * any other index leaves it as it was.
     */
    private int currentTab = 0;
    /**
     * True while any screen other than a bottom-bar tab is shown. When it is false, onBackPressed
     * falls through to the default behaviour.
     */
    private boolean inSubScreen = false;
    /**
     * True only on favorites, history and watch later, the pages that back leads to my page; every
     * other screen sets it false or leaves it as it is.
     */
    private boolean showingSubPage = false;

    private com.google.android.gms.ads.reward.RewardedVideoAd rewardedAd;

    private static final int ACTION_MY_PAGE = 0;
    private static final int ACTION_SEARCH = 1;
    /**
     * Holds ACTION_MY_PAGE, ACTION_SEARCH or -1 for nothing pending. The listener's
     * onRewardedVideoAdClosed reads it and then resets it.
     */
    private int pendingAdAction = -1;

    /**
     * Must run after binding is assigned. The fragments are built before showTab because showTab
     * passes those fields to replace, and they would still be null otherwise.
     */
    private void setupViews() {
        latestFragment = ParentVideoFragment.newInstance();
        trendingFragment = TrendingFragment.newInstance();
        artistFragment = ArtistFragment.newInstance();
        movieFragment = MovieFragment.newInstance();
        topListFragment = TopListFragment.newInstance();
        myPageFragment = SettingsFragment.newInstance();
        searchFragment = SearchFragment.newInstance();
        favoritesFragment = HistoryFavoriteFragment.newInstance();
        historyFragment = HistoryRecentFragment.newInstance();
        watchLaterFragment = HistoryDownloadFragment.newInstance();
        tvShowsFragment = ParentTvShowFragment.newInstance();
        liveTvFragment = ChannelFragment.newInstance();

        // currentTab is 0 on a new activity, so the latest tab appears first.
        showTab(currentTab);

        // The bottom bar hands the tapped index straight to showTab, so its indices must match the
        // cases 0 to 5 there.
        binding.bottomBar.setOnClickCallBack(this::showTab);

        binding.languageIcon.setOnClickListener(v -> showMyPage());

        binding.backButton.setOnClickListener(v -> onBackPressed());
        binding.searchIcon.setOnClickListener(v -> showSearch());
        binding.tvChannelIcon.setOnClickListener(v -> showLiveTv());

        // Endless bouncing scale animation on the live TV icon
        com.github.florent37.viewanimator.AnimationBuilder animationBuilder = com.github.florent37.viewanimator.ViewAnimator.animate(binding.tvChannelIcon);
        // The values are scale factors, so the icon shrinks to 30 percent of its size and grows to
        // 130 percent.
        animationBuilder.scale(0.3f, 1.3f);
        animationBuilder.accelerate();
        animationBuilder.interpolator(new BounceInterpolator());
        animationBuilder.duration(1500L);
        animationBuilder.repeatCount(android.animation.ValueAnimator.INFINITE);
        // start returns the running animator, which is kept so it can be cancelled later.
        iconAnimator = animationBuilder.start();
    }

    /**
     * Requests a rewarded ad with the id from resources. onRewardedVideoAdClosed runs this again after each
     * use.
     */
    private void loadRewardedAd() {
        rewardedAd.loadAd(getString(R.string.reward_video_ads_id), new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * The live TV icon is only visible on tab screens, where showTab has already cleared
     * showingSubPage. This method leaves that flag as it is, so back from here returns to
     * currentTab.
     */
    private void showLiveTv() {
        // Hides any keyboard left open by the previous screen, such as search, before its fragment
        // is replaced.
        KeyboardUtils.hideKeyboard(this);
        inSubScreen = true;
        // Only back is shown here; hiding the other three icons keeps them from being opened on
        // top of this screen.
        binding.backButton.setVisibility(View.VISIBLE);
        binding.languageIcon.setVisibility(View.GONE);
        binding.searchIcon.setVisibility(View.GONE);
        binding.tvChannelIcon.setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment R.id.content holds and tags the new one with its class
        // name.
        fragmentTransaction.replace(R.id.content, liveTvFragment, ChannelFragment.class.getName());
        fragmentTransaction.commit();
        binding.titleText.setText("Live Tv");
    }

    /**
     * showingSubPage is left as it is. Opened from my page, it is false and back goes to
     * currentTab; opened from favorites, history or watch later, it stays true and back goes to my
     * page.
     */
    private void showSearch() {
        KeyboardUtils.hideKeyboard(this);
        inSubScreen = true;
        binding.backButton.setVisibility(View.VISIBLE);
        binding.languageIcon.setVisibility(View.GONE);
        binding.searchIcon.setVisibility(View.GONE);
        binding.tvChannelIcon.setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, searchFragment, SearchFragment.class.getName());
        fragmentTransaction.commit();
        binding.titleText.setText(getString(R.string.search));
    }

    /**
     * Clears showingSubPage so that back goes to currentTab. The search icon stays visible, so
     * search can be opened from here, and back from search then returns to the tab.
     */
    private void showMyPage() {
        KeyboardUtils.hideKeyboard(this);
        inSubScreen = true;
        showingSubPage = false;

        binding.backButton.setVisibility(View.VISIBLE);
        binding.searchIcon.setVisibility(View.VISIBLE);
        binding.languageIcon.setVisibility(View.GONE);
        binding.tvChannelIcon.setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, myPageFragment, SettingsFragment.class.getName());
        fragmentTransaction.commit();
        binding.titleText.setText(getString(R.string.mypage));
    }
    /**
     * The favorites screen uses the HistoryFavoriteFragment instance held in favoritesFragment (the
     * favourites list; showHistory uses historyFragment's recent list). Back returns to my page.
     */
    public void showFavorites() {
        KeyboardUtils.hideKeyboard(this);
        inSubScreen = true;
        // This flag is what routes the next back press to showMyPage.
        showingSubPage = true;

        binding.backButton.setVisibility(View.VISIBLE);
        binding.searchIcon.setVisibility(View.VISIBLE);
        binding.languageIcon.setVisibility(View.GONE);
        binding.tvChannelIcon.setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, favoritesFragment, HistoryFavoriteFragment.class.getName());
        fragmentTransaction.commit();
        binding.titleText.setText(getString(R.string.str_favorite));
    }

    /**
     * Example: a tab, then my page, then favorites. The first back sees showingSubPage true and
     * opens my page, which clears it. The second back sees only inSubScreen and shows currentTab.
     * The third back finds both flags false and uses the default handling.
     */
    @Override
    public void onBackPressed() {
        if (inSubScreen) {
            if (showingSubPage) {
                showMyPage();
            } else {
                showTab(currentTab);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_main and sets it as the content view, giving the binding that
        // setupViews and every show method use.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // Turns off test ads, automatic interstitials, the splash ad and return ads in the
        // StartApp SDK. AdMob is then initialised with the app id from resources, all before any
        // screen is shown.
        StartAppSDK.setTestAdsEnabled(false);
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();
        StartAppSDK.enableReturnAds(false);
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        // Runs last so that binding already exists when views and listeners are set up.
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // The icon animation repeats forever, so it is stopped with the screen.
        iconAnimator.cancel();
        super.onDestroy();
    }


    /**
     * Works like showFavorites but shows the recent-history fragment. Setting showingSubPage means
     * back leads to my page.
     */
    public void showHistory() {
        KeyboardUtils.hideKeyboard(this);
        inSubScreen = true;
        showingSubPage = true;

        binding.backButton.setVisibility(View.VISIBLE);
        binding.searchIcon.setVisibility(View.VISIBLE);
        binding.languageIcon.setVisibility(View.GONE);
        binding.tvChannelIcon.setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, historyFragment, HistoryRecentFragment.class.getName());
        fragmentTransaction.commit();
        binding.titleText.setText(getString(R.string.str_history));
    }

    /**
     * Shows watchLaterFragment, the HistoryDownloadFragment instance, with the same toolbar state
     * and back behaviour as favorites and history.
     */
    public void showWatchLater() {
        KeyboardUtils.hideKeyboard(this);
        inSubScreen = true;
        showingSubPage = true;

        binding.backButton.setVisibility(View.VISIBLE);
        binding.searchIcon.setVisibility(View.VISIBLE);
        binding.languageIcon.setVisibility(View.GONE);
        binding.tvChannelIcon.setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, watchLaterFragment, HistoryDownloadFragment.class.getName());
        fragmentTransaction.commit();
        binding.titleText.setText(getString(R.string.str_watch_later));
    }

    /**
     * Resets the toolbar icons and both flags before the switch, so a tab always starts from the
     * top-level state whichever screen was shown before.
     */
    private void showTab(int tab) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        binding.languageIcon.setVisibility(View.VISIBLE);
        binding.searchIcon.setVisibility(View.VISIBLE);
        binding.tvChannelIcon.setVisibility(View.VISIBLE);
        binding.backButton.setVisibility(View.GONE);
        inSubScreen = false;
        showingSubPage = false;
        // Example: tab 3 sets currentTab to 3, puts movieFragment in R.id.content and shows the
        // str_movie title. Only a matching case commits the transaction.
        switch (tab) {
            case 0: {
                currentTab = 0;
                fragmentTransaction.replace(R.id.content, latestFragment, ParentVideoFragment.class.getName());
                fragmentTransaction.commit();
                binding.titleText.setText(getString(R.string.str_latest));
                break;
            }
            case 1: {
                currentTab = 1;
                fragmentTransaction.replace(R.id.content, trendingFragment, TrendingFragment.class.getName());
                fragmentTransaction.commit();
                binding.titleText.setText(getString(R.string.str_trending));
                break;
            }
            case 2: {
                currentTab = 2;
                fragmentTransaction.replace(R.id.content, artistFragment, ArtistFragment.class.getName());
                fragmentTransaction.commit();
                binding.titleText.setText(getString(R.string.str_artist));
                break;
            }
            case 3: {
                currentTab = 3;
                fragmentTransaction.replace(R.id.content, movieFragment, MovieFragment.class.getName());
                fragmentTransaction.commit();
                binding.titleText.setText(getString(R.string.str_movie));
                break;
            }
            case 4: {
                currentTab = 4;
                fragmentTransaction.replace(R.id.content, topListFragment, TopListFragment.class.getName());
                fragmentTransaction.commit();
                binding.titleText.setText(getString(R.string.str_toplist));
                break;
            }
            case 5: {
                currentTab = 5;
                fragmentTransaction.replace(R.id.content, tvShowsFragment, ParentTvShowFragment.class.getName());
                fragmentTransaction.commit();
                binding.titleText.setText(getString(R.string.str_tvshows));
                break;
            }
        }

        KeyboardUtils.hideKeyboard(this);
        // Keeps the bottom bar highlight in step with the tab, because showTab is also reached
        // from setupViews and from back presses, not only from taps on the bar.
        binding.bottomBar.setSelected(tab);
    }

    /**
     * Builds a new ChildVideoFragment2 from the genre id on each call and uses the genre name as
     * the title. genre must not be null. Back from here returns to currentTab because
     * showingSubPage is cleared.
     */
    public void showItemSummary(Genre genre) {
        KeyboardUtils.hideKeyboard(this);
        inSubScreen = true;
        showingSubPage = false;

        binding.backButton.setVisibility(View.VISIBLE);
        binding.searchIcon.setVisibility(View.VISIBLE);
        binding.languageIcon.setVisibility(View.GONE);
        binding.tvChannelIcon.setVisibility(View.GONE);
        Fragment fragment = ChildVideoFragment2.newInstance(genre.getId());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, fragment, ChildVideoFragment2.class.getName());
        fragmentTransaction.commit();
        binding.titleText.setText(genre.getName());
    }

    /**
     * Same flow as showItemSummary, but it builds a new ChildVideoLongFragment from the cast
     * member's id and shows the cast member's name as the title.
     */
    public void showCastMember(CastMember castMember) {
        KeyboardUtils.hideKeyboard(this);
        inSubScreen = true;
        showingSubPage = false;

        binding.backButton.setVisibility(View.VISIBLE);
        binding.searchIcon.setVisibility(View.VISIBLE);
        binding.languageIcon.setVisibility(View.GONE);
        binding.tvChannelIcon.setVisibility(View.GONE);
        Fragment fragment = ChildVideoLongFragment.newInstance(castMember.getId());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, fragment, ChildVideoLongFragment.class.getName());
        fragmentTransaction.commit();
        binding.titleText.setText(castMember.getName());
    }

    /**
     * Only onRewardedVideoAdClosed does any work; the other callbacks are empty.
     */
    private com.google.android.gms.ads.reward.RewardedVideoAdListener mRewardedVideoAdListener = new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
        @Override
        public void onRewarded(com.google.android.gms.ads.reward.RewardItem rewardItem) {

        }

        @Override
        public void onRewardedVideoAdLoaded() {

        }

        @Override
        public void onRewardedVideoAdOpened() {

        }

        @Override
        public void onRewardedVideoStarted() {

        }

        @Override
        public void onRewardedVideoAdLeftApplication() {

        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int i) {

        }

        @Override
        public void onRewardedVideoAdClosed() {
            // Runs the deferred screen once, then clears the action so a later close with nothing
            // pending does nothing. Another ad is then loaded.
            if (pendingAdAction == ACTION_MY_PAGE) {
                showMyPage();
            } else if (pendingAdAction == ACTION_SEARCH) {
                showSearch();
            }
            pendingAdAction = -1;
            loadRewardedAd();
        }

        @Override
        public void onRewardedVideoCompleted() {

        }
    };
}
