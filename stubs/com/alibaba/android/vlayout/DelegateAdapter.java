// Stand-in for the unserved-for-androidx vlayout library (com.alibaba.android.vlayout): joins section adapters into one list.
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every section is laid out as cells of one 12-span GridLayoutManager, unlike vlayout, whose
 * VirtualLayoutManager gives each LayoutHelper its own region, so here a helper only supplies a
 * column count.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();

        /** Called after onBindViewHolder with the item's position in the whole list. */
        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        }
    }

    private final boolean hasConsistItemType;
    private final List<Adapter> adapters = new ArrayList<>();
    private final Map<Integer, Adapter> creators = new HashMap<>();
    private final RecyclerView.AdapterDataObserver forward = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int start, int count) { onChanged(); }

        @Override
        public void onItemRangeInserted(int start, int count) { onChanged(); }

        @Override
        public void onItemRangeRemoved(int start, int count) { onChanged(); }
    };

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.hasConsistItemType = hasConsistItemType;
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int index = adapterIndex(position);
                int span = index < 0 ? 1 : adapters.get(index).onCreateLayoutHelper().getSpanCount();
                // Columns become 12 / count spans, so counts that do not divide 12 differ from
                // vlayout: 5 columns gives 2 spans each and 6 items per row, spare spans let the
                // next section start in the same row, and staggered sections form even rows.
                return Math.max(1, VirtualLayoutManager.SPANS / span);
            }
        });
    }

    public void setAdapters(List<Adapter> list) {
        for (Adapter a : adapters) a.unregisterAdapterDataObserver(forward);
        adapters.clear();
        adapters.addAll(list);
        for (Adapter a : adapters) a.registerAdapterDataObserver(forward);
        notifyDataSetChanged();
    }

    private int adapterIndex(int position) {
        for (int i = 0; i < adapters.size(); i++) {
            int n = adapters.get(i).getItemCount();
            if (position < n) return i;
            position -= n;
        }
        return -1;
    }

    private int startOf(int index) {
        int start = 0;
        for (int i = 0; i < index; i++) start += adapters.get(i).getItemCount();
        return start;
    }

    @Override
    public int getItemCount() {
        int n = 0;
        for (Adapter a : adapters) n += a.getItemCount();
        return n;
    }

    /** With consistent item types the sections' own types are used; otherwise each section gets its own range. */
    @Override
    public int getItemViewType(int position) {
        int index = adapterIndex(position);
        Adapter a = adapters.get(index);
        int type = a.getItemViewType(position - startOf(index));
        int key = hasConsistItemType ? type : (index << 16) | (type & 0xFFFF);
        creators.put(key, a);
        return key;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return creators.get(viewType).onCreateViewHolder(parent, hasConsistItemType ? viewType : (viewType & 0xFFFF));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = adapterIndex(position);
        Adapter a = adapters.get(index);
        int local = position - startOf(index);
        a.onBindViewHolder(holder, local);
        a.onBindViewHolderWithOffset(holder, local, position);
    }
}
