/*
 * Shows TV shows and native ads mixed in one recycler view. Each item's runtime type picks the row
 * type, the layout and the holder. getItemViewType marks NativeAdDetails as 1 and everything else
 * as 0, and onCreateViewHolder and onBindViewHolder both follow that split. A show row displays
 * its poster, name, overview and first air date, and a tap hands the TvShow to the click listener.
 */
package app.free.freemovietvshowandmusic.adapters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.free.freemovietvshowandmusic.model.TvShow;
import app.free.freemovietvshowandmusic.util.AppUtils;
import app.free.freemovietvshowandmusic.util.StringUtils;
import app.free.freemovietvshowandmusictest.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.startapp.sdk.ads.nativead.NativeAdDetails;

import java.util.ArrayList;
import java.util.List;

public class TvShowAdsAdapter extends UltimateViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Updated to each newly inflated row's context, and used when onBindViewHolder loads posters.
     */
    private Context context;
    /**
     * Holds TvShow and NativeAdDetails objects in one list. It is the caller's own list object,
     * which insertTvShow also changes through the base adapter.
     */
    private List<Object> items = new ArrayList<>();
    private TvShowClickListener clickListener;

    public TvShowAdsAdapter(Context context, List<Object> items) {
        this.items = items;
        this.context = context;
    }

    public interface TvShowClickListener {
        void onItemClick(TvShow tvShow);
    }

    public void setClickListener(TvShowClickListener clickListener) {
        this.clickListener = clickListener;
    }


    // View type 1 is a native ad row, 0 is a regular TV show row
    @Override
    public int getItemViewType(int position) {
        // For items [show A, ad X, show B] this gives 0, 1, 0. The position must be a valid index
        // because it is not checked.
        if (items.get(position) instanceof NativeAdDetails) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    /**
     * Hands the shared list, the show and the position to the base adapter's insertInternal.
     */
    public void insertTvShow(TvShow tvShowItem, int position) {
        insertInternal(items, tvShowItem, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 1) {
            // Show rows reuse the movie row layout, which has the same seven views that ViewHolder
            // binds.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie, parent, false);
            this.context = v.getContext();
            return new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_item, parent, false);
            this.context = v.getContext();
            return new TvShowNativeAdViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Any type other than 0 is cast as an ad, so a list change between creating a holder and
        // binding it would break the casts.
        if (getItemViewType(i) != 0) {
            NativeAdDetails item = (NativeAdDetails) items.get(i);
            TvShowNativeAdViewHolder holder = (TvShowNativeAdViewHolder) viewHolder;
            holder.bindAd(item);
        } else {
            ViewHolder holder = (ViewHolder) viewHolder;
            if (i >= 0 && i < items.size()) {
                final TvShow item = (TvShow) items.get(i);
                if (item != null) {
                    String url = item.getPosterUrl();
                    AppUtils.loadImageWithColorPlaceholder(context, url, holder.imvVideo, i);
                }
                // All four texts are cleared before the null check, so recycled rows never show a
                // previous show's text.
                holder.tvTitle.setText("");
                holder.tvArtistName.setText("");
                holder.tvReleaseDay.setText("");
                holder.tvCollectionName.setText("");
                if (item == null) return;
                if (StringUtils.isNotEmpty(item.getName())) {
                    holder.tvTitle.setText(item.getName());
                }
                // The overview is written to both the collection-name and artist-name views.
                if (StringUtils.isNotEmpty(item.getOverview())) {
                    holder.tvCollectionName.setText(item.getOverview());
                }
                if (StringUtils.isNotEmpty(item.getOverview())) {
                    holder.tvArtistName.setText(item.getOverview());
                }
                // The date text is shown only when the formatted first air date is not empty.
                if (StringUtils.isNotEmpty(item.getFormattedFirstAirDate())) {
                    holder.tvReleaseDay.setText(item.getFormattedFirstAirDate());
                }
                // The listener is looked up when the row is tapped, so a null listener at that
                // moment just ignores the tap.
                holder.itemParent.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onItemClick(item);
                    }
                });
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imvVideo)
        ImageView imvVideo;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvArtistName)
        TextView tvArtistName;
        @BindView(R.id.tvReleaseDay)
        TextView tvReleaseDay;
        @BindView(R.id.tvCollectionName)
        TextView tvCollectionName;
        @BindView(R.id.itemParent)
        View itemParent;
        @BindView(R.id.viewBlur)
        ViewGroup viewBlur;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fills the shared native ad layout with an ad's bitmap, texts and a call-to-action button.
     */
    class TvShowNativeAdViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title, description;
        Button button;

        void bindAd(Object o) {
            NativeAdDetails details = (NativeAdDetails) o;
            if (details != null) {
                icon.setImageBitmap(details.getImageBitmap());
                title.setText(details.getTitle());
                description.setText(details.getDescription());
                // Install labels app ads and Open labels the rest. After registration, the ad SDK
                // handles taps anywhere on itemView.
                button.setText(details.isApp() ? "Install" : "Open");
                details.registerViewForInteraction(itemView);
            }
        }

        private TvShowNativeAdViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(butterknife.R.id.icon);
            title = (TextView) view.findViewById(butterknife.R.id.title);
            description = (TextView) view.findViewById(R.id.description);
            button = (Button) view.findViewById(R.id.button);
            // The button forwards clicks to the row registered with the ad SDK
            button.setOnClickListener(view1 -> itemView.performClick());
        }
    }

}
