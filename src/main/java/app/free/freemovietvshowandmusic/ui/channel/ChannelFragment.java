/*
 * Shows a two-column grid of channels fetched from a channel service, with pull-to-refresh and a
 * tap that opens a player with the tapped channel and the whole list. onCreateView inflates the
 * binding once and reuses it. setupList then either reattaches an adapter from an earlier load or
 * starts a fetch. loadChannels requests on the io scheduler and handles the result on the main
 * thread, building a new adapter through showChannels when the list is non-empty. Glide's caches
 * are cleared when the fragment is destroyed.
 */
package app.free.freemovietvshowandmusic.ui.channel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.free.freemovietvshowandmusic.BrowseFragment;
import app.free.freemovietvshowandmusic.adapters.adapter.ChannelAdapter;
import app.free.freemovietvshowandmusic.channel.ChannelItem;
import app.free.freemovietvshowandmusic.channel.ChannelResponse;
import app.free.freemovietvshowandmusic.databinding.ChannelListBinding;
import app.free.freemovietvshowandmusic.util.ApiCallback;
import app.free.freemovietvshowandmusictest.R;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class ChannelFragment extends BrowseFragment {
   
    /**
     * Set together with context on the first onCreateView and kept when the view is created again.
     */
    private ChannelListBinding binding;
    private Context context;
    /**
     * Stays null until a load returns a non-empty list; setupList uses this to decide whether to
     * fetch.
     */
    private ChannelAdapter adapter;

  

    private void openVideo(ChannelItem item, ArrayList<ChannelItem> videos) {
        openChannelPlayer(item,videos);
    }


    /*
     * Loads the list of channels
     * */

    private void loadChannels() {
        // Clears the subscriptions held in disposables before starting a new request.
        disposables.clear();

        binding.playlistView.setRefreshing(true);

        try {
            disposables.add(tvChannelService.getChannels()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiCallback<ChannelResponse>() {
                        @Override
                        public void onSuccess(ChannelResponse channelResponse) {
                            ArrayList<ChannelItem> channels = (ArrayList<ChannelItem>) channelResponse.getChannelItems();
                            // A null or empty list gets the same message as a failed request, and
                            // any adapter already shown stays in place.
                            if (channels == null || channels.size() == 0) {
                                Snackbar.make(binding.getRoot(), "We're doing on this, Please wait!!!", Snackbar.LENGTH_LONG).show();
                                binding.playlistView.setRefreshing(false);
                            } else {
                                showChannels(channels);
                                binding.playlistView.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Snackbar.make(binding.getRoot(), "We're doing on this, Please wait!!!", Snackbar.LENGTH_LONG).show();
                            binding.playlistView.setRefreshing(false);
                        }
                    }));
        } catch (Exception ignored) {
        }
    }


    private void setupList() {
        binding.playlistView.setLayoutManager(new GridLayoutManager(context, 2));

        // If the view is created again after a successful load, the stored adapter is reattached
        // with no new request.
        if (adapter != null) {
            binding.playlistView.setAdapter(adapter);
        } else {
            loadChannels();
        }

        // Each pull-to-refresh repeats the full load, replacing the adapter when data arrives.
        binding.playlistView.setDefaultOnRefreshListener(() -> loadChannels());

    }


    public static ChannelFragment newInstance() {
        return new ChannelFragment();
    }

    private void releaseCache() {
        try {
            // Frees Glide's bitmap pool and disk cache; any exception is ignored.
            com.bumptech.glide.Glide.get(context).getBitmapPool().clearMemory();
            com.bumptech.glide.Glide.get(context).clearDiskCache();
        } catch (Exception ignored) {
        }
    }


    @Override
    public void onDestroy() {
        releaseCache();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The check keeps the binding and its view hierarchy from being inflated twice.
        if (binding == null) {

            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_parent_channel, container, false);
            context = binding.getRoot().getContext();
        }

        /*
         * Setup list grid and control event
         * */

        setupList();

        return binding.getRoot();
    }


    private void showChannels(ArrayList<ChannelItem> channels) {

        // Repeats the caller's check, so the adapter is never replaced with an empty one.
        if (channels == null || channels.size() == 0) return;

        adapter = new ChannelAdapter(context, channels);
        binding.playlistView.setAdapter(adapter);

        // The tapped channel and the full list it came from are both passed on, so the player also
        // receives the other channels.
        adapter.setClickListener(channel -> {
            if (channel == null) return;

            openVideo(channel, channels);
        });
    }


}
