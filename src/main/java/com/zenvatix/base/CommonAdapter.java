/*
 * Generic ListView adapter over a list of items. It inflates each row through ViewHolder.get and
 * lets the subclass fill the row in convert. With style 1 it gives stable ids, taken from each
 * item's index when the adapter was built.
 */
package com.zenvatix.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    private int mStyle;
    protected Context mContext = null;
    protected LayoutInflater mInflater = null;
    protected List<T> mDatas = null;
    /**
     * Layout resource passed to ViewHolder.get for every row.
     */
    protected int mlayoutId = -1;
    public HashMap<T, Integer> mIdMap = null;

    public abstract void convert(ViewHolder holder, T item, int position);

    /**
     * With style 1, dates must not be null because its size is read here; other styles tolerate
     * null, since getCount returns 0.
     */
    public CommonAdapter(Context context, List<T> dates, int resId, int mStyle) {
        this.mContext = context;
        this.mDatas = dates;
        this.mlayoutId = resId;
        this.mStyle = mStyle;
        this.mInflater = LayoutInflater.from(context);
        this.mIdMap = new HashMap<>();
        // style 1 keeps stable ids mapped from each item to its original index
        if (this.mStyle == 1) {
            // Items that are equal share one map entry, so the last index wins: with equal items
            // at 0 and 2, both get id 2.
            for (int i = 0; i < dates.size(); i++) {
                this.mIdMap.put(dates.get(i), Integer.valueOf(i));
            }
        }
    }

    @Override
    public int getCount() {
        return this.mDatas == null ? 0 : this.mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return this.mDatas.get(position);
    }

    /**
     * With style 1, ids survive removals. For [a,b,c], removing b leaves c at position 1, but it
     * still has id 2.
     */
    @Override
    public long getItemId(int position) {
        long l;
        if (this.mStyle != 1) {
            return position;
        }
        // The bound is the current list size.
        if (position < 0 || position >= getCount()) {
            return -1L;
        }
        T item = getItem(position);
        if (this.mIdMap != null) {
            // An item added after construction has no entry and gets id -1.
            Integer id = this.mIdMap.get(item);
            l = id == null ? -1L : id.intValue();
        } else {
            // Reached only if mIdMap has been set to null from outside, since the constructor
            // always creates it.
            l = 0;
        }
        return l;
    }

    /**
     * ViewHolder.get receives convertView so rows can be reused; convert must therefore reset
     * every field it sets.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(this.mContext, convertView, parent, this.mlayoutId, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public List<T> getDataList() {
        return this.mDatas;
    }
}
