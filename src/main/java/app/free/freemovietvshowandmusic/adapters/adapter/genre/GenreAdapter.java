/*
 * Shows genres in a RecyclerView, each row with a title and a cover image, and passes a tap on a
 * row to a listener the caller sets. The adapter uses the list it is given as is, and
 * getAdapterItemCount counts that list. Binding skips positions outside the list and null entries.
 */
package app.free.freemovietvshowandmusic.adapters.adapter.genre;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.free.freemovietvshowandmusic.databinding.GenreItemBinding;
import app.free.freemovietvshowandmusic.model.Genre;
import app.free.freemovietvshowandmusic.util.AppUtils;
import app.free.freemovietvshowandmusic.util.StringUtils;
import app.free.freemovietvshowandmusictest.R;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;

public class GenreAdapter extends UltimateViewAdapter<GenreAdapter.GenreViewHolder> {

    private ArrayList<Genre> items = new ArrayList<>();
    private GenreClickListener clickListener;
    private Context context;

    public GenreAdapter(Context context, ArrayList<Genre> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    /**
     * May be set or replaced at any time. Each row's click handler reads this field when tapped,
     * so a later call also applies to rows that are already bound.
     */
    public void setClickListener(GenreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(GenreViewHolder viewHolder, final int position) {
        // A skipped position or a null entry leaves the recycled row showing whatever it was last
        // bound to.
        if (position >= 0 && position < items.size()) {
            Genre item = items.get(position);
            if (item != null) {
                viewHolder.bind(position, item);
            }
        }
    }


    @Override
    public GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_genre, parent, false);

        GenreViewHolder gridViewHolder = new GenreViewHolder(view);
        // Replaces the constructor's context with the inflated view's context, which bind then
        // uses to load cover images.
        context = view.getContext();
        return gridViewHolder;
    }

    public class GenreViewHolder extends RecyclerView.ViewHolder {
        private GenreItemBinding binding;

        public GenreViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bind(int position, Genre genre) {
            // An empty name leaves the title unchanged, so a recycled row can keep the previous
            // genre's title.
            if (StringUtils.isNotEmpty(genre.getName())) {
                binding.titleText.setText(genre.getName());
            }

            // The row position is passed to the image loader together with the URL.
            AppUtils.loadImageWithColorPlaceholder(context, genre.getImageUrl(), binding.coverImage, position);
            binding.getRoot().setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onGenreClick(genre);
                }
            });
        }
    }

    public interface GenreClickListener {
        void onGenreClick(Genre genre);
    }
}
