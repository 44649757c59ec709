/*
 * Supplies list rows for countries, each showing a localized country name and "+" followed by its
 * count, with Chinese or English fields chosen from the language read once at construction.
 * getView groups rows under letter headers. getSectionForPosition takes the first character of a
 * row's letter string as its section code. getPositionForSection scans for the first row whose
 * upper-cased letter starts with that code, so only that row shows the header. Grouping works only
 * when rows sharing a letter sit next to each other in the list.
 */
package com.zenvatix.ui.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvatix.R;
import com.zenvatix.model.bean.CountryAndCount;
import com.zenvatix.util.ZimaUtils;

import java.util.List;

public class CountyAndCountAdapter extends BaseAdapter {
    /**
     * May be null, and getCount then reports 0; getItem, getView and both section methods index
     * into it directly.
     */
    private List<CountryAndCount> mList;
    private Context mContext;
    /**
     * Read once, so a later language change is not seen by this adapter; "zh" or "zh-CN" selects
     * the Chinese fields everywhere below.
     */
    private String language;

    public CountyAndCountAdapter(List<CountryAndCount> list, Context mContext) {
        this.mList = list;
        this.mContext = mContext;
        language = ZimaUtils.getLanguage();
    }

    /**
     * Swaps in the new list reference and asks attached list views to redraw.
     */
    public void updateListView(List<CountryAndCount> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever updateListView reorders or
        // replaces rows.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final CountryAndCount mContent = mList.get(position);
        // With no recycled row, a new row is inflated and its three TextViews are cached in a
        // ViewHolder tag, so reused rows skip the findViewById lookups.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.country_count_list_item, null);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.alpha);
            viewHolder.tvName = (TextView) view.findViewById(R.id.country_name);
            viewHolder.tvCount = (TextView) view.findViewById(R.id.count);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        if (language.equals("zh") || language.equals("zh-CN")) {
            viewHolder.tvName.setText(mContent.getCountry_zh());
        } else {
            viewHolder.tvName.setText(mContent.getCountry_en());
        }
        // A count of 86, for example, is shown as "+86".
        viewHolder.tvCount.setText("+" + mContent.getCount());

        // The section is a character code; for example, a letter string "A" gives 65.
        int section = getSectionForPosition(position);

        // Show the letter header only on the first item of each section
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            if (language.equals("zh") || language.equals("zh-CN")) {
                viewHolder.tvLetter.setText(mContent.getLetter_zh());
            } else {
                viewHolder.tvLetter.setText(mContent.getLetter_en());
            }
        } else {
            // Hiding is needed because a recycled row may still carry a visible header from an
            // earlier position.
            viewHolder.tvLetter.setVisibility(View.GONE);
        }

        return view;

    }


    final static class ViewHolder {
        TextView tvLetter;
        TextView tvName;
        TextView tvCount;
    }

    /**
     * Linear scan run once per getView call; it returns the index of the first row whose letter
     * matches, or -1. For example, with letters "A", "A", "B", section 65 gives 0, so only row 0
     * shows the "A" header.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr;
            if (language.equals("zh") || language.equals("zh-CN")) {
                sortStr = mList.get(i).getLetter_zh();
            } else {
                sortStr = mList.get(i).getLetter_en();
            }
            // Every row's letter string must be non-empty, or charAt(0) throws.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the code of the letter's first character unchanged, without the upper-casing the
     * scan applies.
     */
    public int getSectionForPosition(int position) {
        int code;
        if (language.equals("zh") || language.equals("zh-CN")) {
            code = mList.get(position).getLetter_zh().charAt(0);
        } else {
            code = mList.get(position).getLetter_en().charAt(0);
        }

        return code;
    }
}
