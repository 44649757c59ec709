package com.zenvatix.ui.mobell.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Sectioned list adapter: every section shows one header row followed by its items. Subclasses
 * give the section sizes, items and views; this class maps flat list positions to them.
 */
public abstract class PinnedHeaderAdapter extends BaseAdapter {
    private static final int HEADER_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    /**
     * A header row has no item, so null is returned for it.
     */
    @Override
    public Object getItem(int position) {
        if (isSectionHeader(position)) {
            return null;
        }
        return getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public long getItemId(int position) {
        if (isSectionHeader(position)) {
            return -1L;
        }
        return getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
    }

    /**
     * Headers and items use different layouts, so a recycled view is only handed back to its own
     * kind.
     */
    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) == -1;
    }

    public int getSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position >= start && position < end) {
                return i;
            }
            start = end;
        }
        return 0;
    }

    /**
     * Position of the row inside its section, or -1 for the section's header row.
     */
    public int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position >= start && position < end) {
                return position - start - 1;
            }
            start = end;
        }
        return 0;
    }
}
