// Stand-in for the EasyRecyclerView library (not served by any public registry); written from the app's callers.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over a list of items. Subclasses create the row holders in OnCreateViewHolder;
 * each row is bound by handing its item to the holder's setData.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<T> objects = new ArrayList<>();
    public RecyclerArrayAdapter(Context context) {
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(objects.get(position));
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public void addAll(Collection<? extends T> items) {
        if (items != null && !items.isEmpty()) {
            int start = objects.size();
            objects.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
    }

    public void remove(T item) {
        int position = objects.indexOf(item);
        if (position >= 0) {
            objects.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * A copy of the items, in list order.
     */
    public List<T> getAllData() {
        return new ArrayList<>(objects);
    }
}
