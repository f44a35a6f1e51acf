// Stand-in for UltimateRecyclerView's adapter base (com.marshalchen.ultimaterecyclerview.UltimateViewAdapter).
package com.marshalchen.ultimaterecyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A RecyclerView adapter whose subclasses give their count as getAdapterItemCount(). */
public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract int getAdapterItemCount();

    @Override
    public int getItemCount() {
        return getAdapterItemCount();
    }

    /** Puts the item into the list at the position and shows the new row there. */
    public <T> void insertInternal(List<T> list, T item, int position) {
        list.add(position, item);
        notifyItemInserted(position);
    }
}
