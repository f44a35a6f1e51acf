/*
 * Shows VideoItem entries as history rows with an image and a title, and lets the user filter them
 * by title. getFilter tests every item against the trimmed query on a worker thread. On the UI
 * thread it then replaces the shown list, stores the query and refreshes. bind picks the first
 * available image, loads it with the row position, and draws the title with the first match of the
 * query in bold and color. Taps on the row's root layout go to the listener given to setListener,
 * if one is set.
 */
package app.free.freemovietvshowandmusic.adapters.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import app.free.freemovietvshowandmusic.databinding.VideoItemBinding;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusic.util.AppUtils;
import app.free.freemovietvshowandmusic.util.StringUtils;
import app.free.freemovietvshowandmusic.util.TextNormalizer;
import app.free.freemovietvshowandmusictest.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A really simple adapter
 */
public class VideoHistoryAdapter extends UltimateViewAdapter<VideoHistoryAdapter.VideoHistoryViewHolder> implements Filterable {

    /**
     * Context for image loading; starts as the constructor's value and is replaced by each
     * inflated row's context.
     */
    private Context context;
    /**
     * Full history list from the constructor; filtering always starts from this list.
     */
    private List<VideoItem> items = new ArrayList<>();
    /**
     * Rows on screen and the source of the item count; first the same object as items, later each
     * published filter result.
     */
    private List<VideoItem> filteredItems = new ArrayList<>();
    private VideoHistoryAdapter.OnVideoHistoryClickListener listener;

    /**
     * Trimmed text of the last published filter; bind highlights only while it is non-empty.
     */
    private String query = "";

    @Override
    public int getAdapterItemCount() {
        return filteredItems.size();
    }

    public VideoHistoryAdapter(Context context, List<VideoItem> items) {
        this.items = items;
        this.context = context;
        this.filteredItems = items;
    }

    @Override
    public Filter getFilter() {
        // Each call makes a new Filter, but every one writes the same filteredItems and query
        // fields.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<VideoItem> filtered;
                // An empty query hands back the full list itself, so every entry shows again.
                if (StringUtils.isEmpty(charString)) {
                    filtered = items;
                } else {
                    List<VideoItem> filteredList = new ArrayList<>();
                    // The trimmed query is matched as a lowercase substring, so " trail " keeps a
                    // video titled "Official Trailer".
                    charString = charString.trim();
                    for (VideoItem artist : items) {
                        if (artist.getTitle().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(artist);
                        }
                    }

                    filtered = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                String charString = charSequence.toString();
                // On the UI thread the result list and the query are both stored before
                // notifyDataSetChanged, so rebinding rows highlight the text that produced the
                // list.
                filteredItems = (ArrayList<VideoItem>) filterResults.values;
                if (StringUtils.isNotEmpty(charString)) {
                    charString = charString.trim();
                } else {
                    charString = "";
                }
                query = charString;
                notifyDataSetChanged();
            }
        };
    }

    public void setListener(OnVideoHistoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(VideoHistoryAdapter.VideoHistoryViewHolder viewHolder, int i) {
        // Positions beyond the filtered list, and null items, are skipped without binding.
        if (i < 0 || i >= filteredItems.size()) {
            return;
        }
        final VideoItem item = filteredItems.get(i);
        if (item != null) {
            viewHolder.bind(i, item);
        }
    }

    @Override
    public VideoHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_history, parent, false);
        VideoHistoryAdapter.VideoHistoryViewHolder viewHolder = new VideoHistoryAdapter.VideoHistoryViewHolder(view);
        context = view.getContext();

        return viewHolder;
    }

    public interface OnVideoHistoryClickListener {
        void onItemClick(VideoItem item);
    }

    class VideoHistoryViewHolder extends RecyclerView.ViewHolder {

        private VideoItemBinding binding;

        public VideoHistoryViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bind(final int position, final VideoItem item) {
            // Uses the first non-empty of the primary, secondary and tertiary images, else an
            // empty string.
            String trailer = "";
            if (StringUtils.isNotEmpty(item.getPrimaryImage())) {
                trailer =  item.getPrimaryImage();
            } else if (StringUtils.isNotEmpty(item.getSecondaryImage())) {
                trailer =  item.getSecondaryImage();
            } else if (StringUtils.isNotEmpty(item.getTertiaryImage())) {
                trailer =  item.getTertiaryImage();
            }
            String imageUrl = trailer;
            // An empty title leaves the title view unchanged; the image and tap handler are still
            // set.
            if (StringUtils.isNotEmpty(item.getTitle())) {
                if (StringUtils.isNotEmpty(query)) {
                    String fullString = item.getTitle();
                    fullString = TextNormalizer.normalize(fullString);
                    // The normalized query is saved back to the adapter field and reused by later
                    // binds.
                    query = TextNormalizer.normalize(query);
                    // Both strings are normalized and put in US-locale lowercase; for title
                    // "Official Trailer" and query "trail", startPost is 9 and endPos is 14.
                    int startPost = fullString.toLowerCase(Locale.US).indexOf(query.toLowerCase(Locale.US));
                    int endPos = startPost + query.length();

                    // Highlight the matched part only when the query occurs in the title
                    if (startPost != -1)
                    {

                        // The span covers that range of the title as stored, so the row keeps the
                        // original text.
                        Spannable spannable = new SpannableString(item.getTitle());
                        ColorStateList greenColor =
                                new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor("#007ad9")});
                        // Bold, size -1 to keep the current size, and a color list with one state
                        // for every view state.
                        TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, greenColor, null);
                        spannable.setSpan(highlightSpan, startPost, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        binding.titleView.setText(spannable);

                    } else {
                        binding.titleView.setText(item.getTitle());
                    }
                } else {
                    binding.titleView.setText(item.getTitle());
                }
            }
            // Loads the chosen image into the row and passes the position along.
            AppUtils.loadImageWithColorPlaceholder(context, imageUrl, binding.imageView, position);
            // Taps anywhere on the root layout report the item captured here; the listener is read
            // at tap time.
            binding.rootLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            });

        }
    }
}
