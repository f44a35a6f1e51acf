/*
 * Parent screen of the artist section. Each onCreateView reuses the binding if it is already
 * inflated, then installs a new ArtistPagerAdapter on the pager. The adapter's pages live in this
 * fragment's child FragmentManager. The tab strip is rebound to the pager after each new adapter,
 * so the tabs follow its pages. On destroy, Glide's memory bitmap pool and disk cache are emptied.
 */
package app.free.freemovietvshowandmusic.ui.artist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.free.freemovietvshowandmusic.BrowseFragment;
import app.free.freemovietvshowandmusic.databinding.TabLayoutBinding;
import app.free.freemovietvshowandmusic.pager.ArtistPagerAdapter;
import app.free.freemovietvshowandmusictest.R;

import com.bumptech.glide.Glide;

/**
 * Hosts a tab strip over a view pager filled by ArtistPagerAdapter.
 */
public class ArtistFragment extends BrowseFragment {

    /**
     * Set from the root view on first inflation and used only by clearCache; it is null if
     * onCreateView never ran, and clearCache then ignores the failure.
     */
    private Context context;
    private TabLayoutBinding binding;
    private ArtistPagerAdapter pagerAdapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflated only once per instance, but the pager is rewired on every onCreateView.
        if (binding == null) {
            // Reused on later calls, so the same root view comes back when the view is destroyed
            // and recreated.
            binding = DataBindingUtil
                    .inflate(inflater, R.layout.fragment_parent_video, container, false);
            context = binding.getRoot().getContext();
        }
        initViews();
        return binding.getRoot();
    }


    private void initViews() {
        setupViewPager();
    }

    /**
     * Needs no arguments; the pager and tabs are built in onCreateView.
     */
    public static ArtistFragment newInstance() {
        return new ArtistFragment();
    }

    private void clearCache() {
        // Any exception from these calls is ignored.
        try {
            Glide.get(context).getBitmapPool().clearMemory();
            Glide.get(context).clearDiskCache();
        } catch (Exception ignored) {
        }
    }

    /**
     * Both branches build a fresh ArtistPagerAdapter and reattach the tab strip, so returning to
     * this fragment always rebuilds the pages.
     */
    private void setupViewPager() {
        if (pagerAdapter == null) {
            // The child FragmentManager makes the pages children of this fragment rather than of
            // the activity.
            pagerAdapter = new ArtistPagerAdapter(getChildFragmentManager());
            binding.viewPager.setAdapter(pagerAdapter);
            // Bound after setAdapter, so the tab strip is built from the adapter just set.
            binding.tabLayout.setViewPager(binding.viewPager);
        } else {
            pagerAdapter = new ArtistPagerAdapter(getChildFragmentManager());
            binding.viewPager.setAdapter(pagerAdapter);
            binding.tabLayout.setViewPager(binding.viewPager);
        }
    }

    @Override
    public void onDestroy() {
        clearCache();
        super.onDestroy();
    }
}
