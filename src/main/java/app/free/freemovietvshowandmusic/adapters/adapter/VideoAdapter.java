/*
 * Shows VideoItem objects as thumbnail rows with a title, in the order of the list given to the
 * constructor, with no filtering. For each row, bind picks the first available image of the item
 * and loads it through AppUtils with the row position. It also sets the title and sends row taps
 * to the listener set with setListener, if one is set.
 */
package app.free.freemovietvshowandmusic.adapters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import app.free.freemovietvshowandmusic.databinding.ThumbnailItemBinding;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusic.util.AppUtils;
import app.free.freemovietvshowandmusic.util.StringUtils;
import app.free.freemovietvshowandmusictest.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A really simple adapter
 */
public class VideoAdapter extends UltimateViewAdapter<VideoAdapter.VideoViewHolder> {

    private Context context;
    private List<VideoItem> items = new ArrayList<>();
    private OnVideoClickListener listener;


    @Override
    public int getAdapterItemCount() {
        // The count comes straight from the constructor's list.
        return items.size();
    }

    public VideoAdapter(Context context, List<VideoItem> items) {
        this.items = items;
        this.context = context;

    }


    public void setListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder viewHolder, int i) {
        // Positions outside the list and null items leave the holder unbound.
        if (i < 0 || i >= items.size()) {
            return;
        }
        final VideoItem item = items.get(i);
        if (item != null) {
            viewHolder.bind(i, item);
        }
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        VideoViewHolder viewHolder = new VideoViewHolder(view);
        // Replaces the constructor's context with the inflated row's context, which bind then
        // hands to the image loader.
        context = view.getContext();

        return viewHolder;
    }

    public interface OnVideoClickListener {
        void onItemClick(VideoItem item);
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {

        private ThumbnailItemBinding binding;

        public VideoViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bind(final int position, final VideoItem item) {

            // Takes the first non-empty of the primary, secondary and tertiary images; if all
            // three are empty, an empty string goes to the loader.
            String trailer = "";
            if (StringUtils.isNotEmpty(item.getPrimaryImage())) {
                trailer =  item.getPrimaryImage();
            } else if (StringUtils.isNotEmpty(item.getSecondaryImage())) {
                trailer =  item.getSecondaryImage();
            } else if (StringUtils.isNotEmpty(item.getTertiaryImage())) {
                trailer =  item.getTertiaryImage();
            }
            String imageUrl = trailer;


            // An empty title leaves the text view as it was.
            if (StringUtils.isNotEmpty(item.getTitle())) {

                binding.titleText.setText(item.getTitle());
            }
            // The row position goes to the loader together with the chosen image.
            AppUtils.loadImageWithColorPlaceholder(context, imageUrl, binding.thumbnailImage, position);
            // The tap reports the item captured in this bind; the listener is read when the tap
            // happens, so a later setListener still applies.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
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
