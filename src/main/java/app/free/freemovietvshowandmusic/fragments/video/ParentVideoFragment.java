package app.free.freemovietvshowandmusic.fragments.video;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.free.freemovietvshowandmusic.BrowseFragment;
import app.free.freemovietvshowandmusic.databinding.TabLayoutBinding;
import app.free.freemovietvshowandmusic.pager.MoviePagerAdapter;
import app.free.freemovietvshowandmusictest.R;

public class ParentVideoFragment extends BrowseFragment {
    private MoviePagerAdapter adapter;

    private Context context;

    private TabLayoutBinding binding;

    private void setupPager() {
        setupTabs();
    }

    public static ParentVideoFragment newInstance() {
        return new ParentVideoFragment();
    }

    private void clearImageCache() {
        try {
            c.a.a.c_2.b(context).d().a();
            c.a.a.c_2.b(context).b();
        } catch (Exception ignored) {
        }

    }

    /**
     * A fresh MoviePagerAdapter is set on every view creation. The pager gets its adapter before
     * the tab layout is attached to it.
     */
    private void setupTabs() {
        if (adapter == null) {
            adapter = new MoviePagerAdapter(l());
            binding.viewPager.setAdapter(adapter);
            binding.tabLayout.setViewPager(binding.viewPager);
        } else {
            adapter = new MoviePagerAdapter(l());
            binding.viewPager.setAdapter(adapter);
            binding.tabLayout.setViewPager(binding.viewPager);
        }
    }

    @Override
    public void O() {
        clearImageCache();
        super.O();
    }

    @Override
    public View a
            (LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState) {

        // The binding is created once and reused when the view is recreated, so context stays the
        // one from the first inflation.
        if (binding == null) {
            binding = (TabLayoutBinding) androidx.databinding.f_2.a(inflater, R.layout.fragment_parent_video, container, false);
            context = binding.c().getContext();
        }
        setupPager();
        return binding.c();
    }
}
