/*
 * Shows a list of Artist objects in rows and lets the user narrow it with a text query. The filter
 * from getFilter scans the full list on the Filter's worker thread. On the UI thread it then swaps
 * in the matching subset, stores the trimmed query and refreshes the list. onBindViewHolder reads
 * from the filtered list, and the holder draws each title with the first match of the query in
 * bold and color. A tap on a row goes to the listener set with setListener, if one is set.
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

import app.free.freemovietvshowandmusic.databinding.ArtistRowBinding;
import app.free.freemovietvshowandmusic.model.Artist;
import app.free.freemovietvshowandmusic.util.StringUtils;
import app.free.freemovietvshowandmusic.util.TextNormalizer;
import app.free.freemovietvshowandmusictest.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A really simple adapter
 */
public class ArtistAdapter extends UltimateViewAdapter<ArtistAdapter.ArtistViewHolder> implements Filterable {

    /**
     * Full list given to the constructor; every filter pass searches this list, never the filtered
     * one.
     */
    private List<Artist> items = new ArrayList<>();
    /**
     * Rows actually shown, which also sets the item count; it starts as the same list object as
     * items and is replaced by each published filter result.
     */
    private List<Artist> filteredItems = new ArrayList<>();
    private OnArtistClickListener listener;
    /**
     * Trimmed text of the last published filter, or empty; holders read it to decide whether to
     * highlight.
     */
    private String query = "";

    @Override
    public int getAdapterItemCount() {
        return filteredItems.size();
    }

    public ArtistAdapter(Context context, List<Artist> items) {
        this.items = items;
        this.filteredItems = items;
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter, but every one of them writes the adapter's shared
        // filteredItems and query fields.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Artist> filtered;
                // An empty query returns the full list itself rather than a copy, which puts back
                // every artist.
                if (StringUtils.isEmpty(charString)) {
                    filtered = items;
                } else {
                    List<Artist> filteredList = new ArrayList<>();
                    // The query is trimmed and matched as a lowercase substring of each title, so
                    // the query " ab " keeps an artist titled "Fab Four".
                    charString = charString.trim();
                    for (Artist artist : items) {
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
                // This runs on the UI thread after performFiltering; the list and the query are
                // both set before notifyDataSetChanged, so rebound rows see the new results
                // together.
                filteredItems = (ArrayList<Artist>) filterResults.values;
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

    public void setListener(OnArtistClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ArtistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artist, parent, false);
        ArtistViewHolder viewHolder = new ArtistViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ArtistViewHolder viewHolder, int i) {
        // Positions outside the filtered list and null entries leave the holder showing whatever
        // it had before.
        if (i < 0 || i >= filteredItems.size()) {
            return;
        }
        Artist item = filteredItems.get(i);
        if (item != null) {
            viewHolder.bind(i, item);
        }
    }

    public interface OnArtistClickListener {
        void onItemClick(Artist item);
    }

    class ArtistViewHolder extends RecyclerView.ViewHolder {

        private ArtistRowBinding binding;

        public ArtistViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bind(final int position, final Artist item) {
            // An empty title leaves the text view untouched.
            if (StringUtils.isNotEmpty(item.getTitle())) {
                if (StringUtils.isNotEmpty(query)) {
                    String fullString = item.getTitle();
                    fullString = TextNormalizer.normalize(fullString);
                    // The normalized query is written back into the adapter field, so later binds
                    // start from that form.
                    query = TextNormalizer.normalize(query);
                    // Both strings are normalized and lowercased with a fixed locale before
                    // searching; for title "Fab Four" and query "ab", startPost is 1 and endPos is
                    // 3.
                    int startPost = fullString.toLowerCase(Locale.US).indexOf(query.toLowerCase(Locale.US));
                    int endPos = startPost + query.length();

                    // Highlight the matched part only when the query occurs in the name
                    if (startPost != -1)
                    {

                        // The span goes on the original title text, so the row shows the title as
                        // stored with only the matched range styled.
                        Spannable spannable = new SpannableString(item.getTitle());
                        ColorStateList greenColor =
                                new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor("#007ad9")});
                        // Bold style, size -1 to keep the text size, and a color list with one
                        // state that matches every view state.
                        TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, greenColor, null);
                        spannable.setSpan(highlightSpan, startPost, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        binding.titleText.setText(spannable);

                    } else {
                        binding.titleText.setText(item.getTitle());
                    }
                } else {
                    binding.titleText.setText(item.getTitle());
                }
            }
            // The listener field is read at tap time, so a listener set after binding still gets
            // taps; the item passed is the one captured in this bind.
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
