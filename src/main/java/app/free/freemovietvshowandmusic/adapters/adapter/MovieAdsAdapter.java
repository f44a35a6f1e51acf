/*
 * Shows movies and native ads mixed in one recycler view, with a separate row layout for each
 * kind. getItemViewType splits items into ads (1) and movies (0) by runtime type.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the item to that
 * same kind. A movie row shows its poster, title, overview and release date, and a tap hands the
 * Movie to the click listener.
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

import app.free.freemovietvshowandmusic.model.Movie;
import app.free.freemovietvshowandmusic.util.AppUtils;
import app.free.freemovietvshowandmusic.util.StringUtils;
import app.free.freemovietvshowandmusictest.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.startapp.sdk.ads.nativead.NativeAdDetails;

import java.util.ArrayList;
import java.util.List;

public class MovieAdsAdapter extends UltimateViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by each inflated row's context, so poster loading uses the context of the last row
     * created.
     */
    private Context context;
    /**
     * Mixes Movie and NativeAdDetails objects. This is the caller's own list, and insertMovie also
     * works on it.
     */
    private List<Object> items = new ArrayList<>();
    private MovieClickListener clickListener;

    public MovieAdsAdapter(Context context, List<Object> items) {
        this.items = items;
        this.context = context;
    }

    public interface MovieClickListener {
        void onItemClick(Movie movie);
    }

    public void setClickListener(MovieClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // View type 1 is a native ad row, 0 is a regular movie row
    @Override
    public int getItemViewType(int position) {
        // For items [movie A, ad X, movie B] this gives 0, 1, 0. The position is used without a
        // range check.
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
     * Hands the shared list, the movie and the position to the base adapter's insertInternal.
     */
    public void insertMovie(Movie movieItem, int position) {
        insertInternal(items, movieItem, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 gets the ad layout; every other type gets the movie layout.
        if (viewType != 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie, parent, false);
            this.context = v.getContext();
            return new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_item, parent, false);
            this.context = v.getContext();
            return new MovieNativeAdViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Any type other than 0 is treated as an ad, so the item and the holder must both match
        // the type chosen when the holder was created.
        if (getItemViewType(i) != 0) {
            NativeAdDetails item = (NativeAdDetails) items.get(i);
            MovieNativeAdViewHolder holder = (MovieNativeAdViewHolder) viewHolder;
            holder.bindAd(item);
        } else {
            ViewHolder holder = (ViewHolder) viewHolder;
            if (i >= 0 && i < items.size()) {
                final Movie item = (Movie) items.get(i);
                if (item != null) {
                    String url = item.getPosterUrl();
                    AppUtils.loadImageWithColorPlaceholder(context, url, holder.imvVideo, i);
                }
                // All four texts are cleared before the null check, so a null movie or a missing
                // field shows as blank instead of leftover text from a recycled row.
                holder.tvTitle.setText("");
                holder.tvArtistName.setText("");
                holder.tvReleaseDay.setText("");
                holder.tvCollectionName.setText("");
                if (item == null) return;
                if (StringUtils.isNotEmpty(item.getTitle())) {
                    holder.tvTitle.setText(item.getTitle());
                }
                // The overview fills both the collection-name view and the artist-name view.
                if (StringUtils.isNotEmpty(item.getOverview())) {
                    holder.tvCollectionName.setText(item.getOverview());
                }
                if (StringUtils.isNotEmpty(item.getOverview())) {
                    holder.tvArtistName.setText(item.getOverview());
                }
                // The date text is shown only when the formatted release date is not empty.
                if (StringUtils.isNotEmpty(item.getFormattedReleaseDate())) {
                    holder.tvReleaseDay.setText(item.getFormattedReleaseDate());
                }
                // The listener is read at tap time, so setting it after the rows are bound still
                // takes effect.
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
     * Fills the shared native ad layout with the ad's image, title, description and a
     * call-to-action button.
     */
    class MovieNativeAdViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title, description;
        Button button;

        void bindAd(Object o) {
            NativeAdDetails details = (NativeAdDetails) o;
            if (details != null) {
                icon.setImageBitmap(details.getImageBitmap());
                title.setText(details.getTitle());
                description.setText(details.getDescription());
                // An app ad is labelled Install and any other ad Open. Registering itemView makes
                // the whole row the ad's tap target.
                button.setText(details.isApp() ? "Install" : "Open");
                details.registerViewForInteraction(itemView);
            }
        }

        private MovieNativeAdViewHolder(View view) {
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
