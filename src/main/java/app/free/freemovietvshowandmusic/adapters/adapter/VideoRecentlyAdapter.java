/*
 * Shows VideoItem objects as rows with an image and a title, taken in order from the constructor's
 * list without filtering. onCreateViewHolder inflates each row and keeps its context. bind uses
 * that context to load the first available image with the row position. Only a tap on the image,
 * not on the whole row, goes to the listener set with setListener.
 */
package app.free.freemovietvshowandmusic.adapters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import app.free.freemovietvshowandmusic.databinding.ScalableVideoItemBinding;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusic.util.AppUtils;
import app.free.freemovietvshowandmusic.util.StringUtils;
import app.free.freemovietvshowandmusictest.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A really simple adapter
 */
public class VideoRecentlyAdapter extends UltimateViewAdapter<VideoRecentlyAdapter.VideoRecentlyViewHolder> {

    private Context context;
    private List<VideoItem> items = new ArrayList<>();
    private OnVideoRecentlyClickListener listener;


    @Override
    public int getAdapterItemCount() {
        // The row count is the size of the constructor's list.
        return items.size();
    }

    public VideoRecentlyAdapter(Context context, List<VideoItem> items) {
        this.items = items;
        this.context = context;

    }


    public void setListener(OnVideoRecentlyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(VideoRecentlyViewHolder viewHolder, int i) {
        // Out-of-range positions and null entries are left unbound.
        if (i < 0 || i >= items.size()) {
            return;
        }
        final VideoItem item = items.get(i);
        if (item != null) {
            viewHolder.bind(i, item);
        }
    }

    @Override
    public VideoRecentlyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_recently, parent, false);
        VideoRecentlyViewHolder viewHolder = new VideoRecentlyViewHolder(view);
        // From here on the image loader gets the inflated row's context instead of the
        // constructor's.
        context = view.getContext();

        return viewHolder;
    }

    public interface OnVideoRecentlyClickListener {
        void onItemClick(VideoItem item);
    }

    class VideoRecentlyViewHolder extends RecyclerView.ViewHolder {

        private ScalableVideoItemBinding binding;

        public VideoRecentlyViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bind(final int position, final VideoItem item) {

            // The first non-empty of the primary, secondary and tertiary images wins; with none,
            // an empty string goes to the loader.
            String trailer = "";
            if (StringUtils.isNotEmpty(item.getPrimaryImage())) {
                trailer =  item.getPrimaryImage();
            } else if (StringUtils.isNotEmpty(item.getSecondaryImage())) {
                trailer =  item.getSecondaryImage();
            } else if (StringUtils.isNotEmpty(item.getTertiaryImage())) {
                trailer =  item.getTertiaryImage();
            }
            String imageUrl = trailer;
            // A missing title leaves the previous text in place.
            if (StringUtils.isNotEmpty(item.getTitle())) {

                binding.titleView.setText(item.getTitle());
            }
            // The row position travels with the image to the loader.
            AppUtils.loadImageWithColorPlaceholder(context, imageUrl, binding.imageView, position);
            // The handler sits on the image view only, so taps on the title do not reach the
            // listener; the item sent is the one captured in this bind.
            binding.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });

        }
    }
}
