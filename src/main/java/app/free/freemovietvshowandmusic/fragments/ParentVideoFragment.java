package app.free.freemovietvshowandmusic.fragments;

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

import c.a.a.c_2;

/**
 * Hosts a tab strip over a view pager filled by ArtistPagerAdapter.
 */
public class ParentVideoFragment extends BrowseFragment {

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
            binding = DataBindingUtil
                    .inflate(inflater, R.layout.fragment_parent_video, container, false);
            context = binding.c().getContext();
        }
        initViews();
        return binding.c();
    }


    private void initViews() {
        setupViewPager();
    }

    public static ParentVideoFragment newInstance() {
        return new ParentVideoFragment();
    }

    private void clearCache() {
        // Any exception from these calls is ignored.
        try {
            c_2.b(context).d().a();
            c_2.b(context).b();
        } catch (Exception ignored) {
        }
    }

    /**
     * Both branches build a fresh ArtistPagerAdapter and reattach the tab strip, so returning to
     * this fragment always rebuilds the pages.
     */
    private void setupViewPager() {
        if (pagerAdapter == null) {
            pagerAdapter = new ArtistPagerAdapter(l());
            binding.viewPager.setAdapter(pagerAdapter);
            binding.tabLayout.setViewPager(binding.viewPager);
        } else {
            pagerAdapter = new ArtistPagerAdapter(l());
            binding.viewPager.setAdapter(pagerAdapter);
            binding.tabLayout.setViewPager(binding.viewPager);
        }
    }

    @Override
    public void O() {
        clearCache();
        super.O();
    }
}
