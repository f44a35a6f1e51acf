/*
 * Shows channel items in a recycler view with a single row type. The layout, regular or compact,
 * is fixed when the adapter is built. Each bound row loads the channel thumbnail, sets the name,
 * and makes the image report the channel to the listener when tapped.
 */
package app.free.freemovietvshowandmusic.adapters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.free.freemovietvshowandmusic.channel.ChannelItem;
import app.free.freemovietvshowandmusic.util.AppUtils;
import app.free.freemovietvshowandmusic.util.StringUtils;
import app.free.freemovietvshowandmusictest.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends UltimateViewAdapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ChannelItem> items = new ArrayList<>();
    private ChannelClickListener clickListener;
    /**
     * Only the three-argument constructor sets this. The two-argument one keeps the regular
     * layout.
     */
    private boolean smallLayout = false;

    public ChannelAdapter(Context context, List<ChannelItem> items) {
        // The adapter reads from the caller's own list object, so later changes to that list show
        // up after a refresh.
        this.items = items;
        this.context = context;
    }

    public ChannelAdapter(Context context, List<ChannelItem> items, boolean smallLayout) {
        this.items = items;
        this.context = context;
        this.smallLayout = smallLayout;
    }

    public interface ChannelClickListener {
        void onItemClick(ChannelItem channel);
    }

    public void setClickListener(ChannelClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false stops the inflater from attaching the row to parent, because the recycler
        // view adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(
                !smallLayout ? R.layout.item_channel : R.layout.item_channel_small, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        if (i >= 0 && i < items.size()) {
            final ChannelItem item = items.get(i);
            if (item != null) {
                String url = item.getThumbnail();
                AppUtils.loadImageWithColorPlaceholder(context, url, holder.imvVideo, i);
            }
            // Blanking the title first means a recycled row never keeps the previous channel's
            // name when this one has none.
            holder.tvTitle.setText("");
            if (item != null && StringUtils.isNotEmpty(item.getName())) {
                holder.tvTitle.setText(item.getName());
            }
            // Only the image reacts to taps. The listener is looked up at tap time, and a null
            // item is ignored.
            holder.imvVideo.setOnClickListener(v -> {
                if (clickListener != null) {
                    if (item == null) return;
                    clickListener.onItemClick(item);
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imvVideo)
        ImageView imvVideo;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
