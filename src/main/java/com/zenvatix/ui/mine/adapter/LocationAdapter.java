package com.zenvatix.ui.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zenvatix.R;
import com.zenvatix.base.CommonAdapter;
import com.zenvatix.base.ViewHolder;
import com.zenvatix.model.bean.CountryInfo;
import com.zenvatix.widget.ScrollListView;

import java.util.List;

/**
 * Country rows of the location screen. The arrow shows only for countries that have provinces,
 * the rows that open a further list when tapped.
 */
public class LocationAdapter extends CommonAdapter<CountryInfo> {

    public LocationAdapter(Activity context, List<CountryInfo> countryInfos, int layoutId, int style) {
        super(context, countryInfos, layoutId, style);
    }

    @Override
    public void convert(ViewHolder holder, CountryInfo countryInfo, int position) {
        ImageView arrow = holder.getView(R.id.iv_back);
        boolean hasProvinces = countryInfo.getCountryProvinces() != null && countryInfo.getCountryProvinces().size() > 0;
        arrow.setVisibility(hasProvinces ? View.VISIBLE : View.GONE);
        TextView name = holder.getView(R.id.province);
        name.setText(countryInfo.getCountryName());
    }

    /**
     * The list sits inside a scroll view, so it is given the full height of all its rows.
     */
    public void setListViewHeightBasedOnChildren(ScrollListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
