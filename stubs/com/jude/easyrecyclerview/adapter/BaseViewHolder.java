// Stand-in for the EasyRecyclerView library (not served by any public registry); written from the app's callers.
package com.jude.easyrecyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row holder that inflates its layout into the list and is handed its item by setData.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /**
     * The view with that id in this row.
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V $(int id) {
        return (V) itemView.findViewById(id);
    }

    public void setData(M data) {
    }
}
