/*
 * Base adapter for a pinned-header list of device messages grouped into sections. Section i takes
 * its header from mTitleData at i and its rows from the list at mItemDatas at i. Rows and headers
 * reuse convertView when one is given and otherwise inflate their layouts. Row content is left to
 * subclasses through getView, and header taps go to handerDataClick. The two lists must be
 * parallel, with an item list at every title index.
 */
package com.zenvatix.ui.mobell.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sylato.util.DateUtil;

import com.zenvatix.R;
import com.zenvatix.model.bean.DevMsgInfo;

import java.util.List;

/**
 * 设备推送解析类
 */

 public abstract class DevSectionedAdapter<T, V> extends PinnedHeaderAdapter {

    private Context mCtx;

    /**
     * Section titles as date strings; its size sets the section count.
     */
    private List mTitleData;
    /**
     * One inner List per section, indexed the same way as mTitleData.
     */
    private List mItemDatas;

    public DevSectionedAdapter(List titleData, List itemDatas, Context context) {
        mTitleData = titleData;
        mItemDatas = itemDatas;
        mCtx = context;
    }

    @Override
    public Object getItem(int section, int position) {
        return ((List) mItemDatas.get(section)).get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        // Ids are positions within a section, so rows in different sections share ids.
        return position;
    }

    @Override
    public int getSectionCount() {
        return mTitleData.size();
    }

    @Override
    public int getCountForSection(int section) {
        return ((List) mItemDatas.get(section)).size();
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        LinearLayout layout = null;
        if (convertView == null) {
            LayoutInflater inflator = LayoutInflater.from(mCtx);
            layout = (LinearLayout) inflator.inflate(R.layout.dev_msg_notify_item, null);
        } else {
            layout = (LinearLayout) convertView;
        }
        // The title and message are cast to T and V without a check, so a wrong element type fails
        // only where the subclass uses the value; what getView returns is ignored and layout is
        // what the list shows.
        getView(section, position, layout, (T) mTitleData.get(section), (V) ((List) mItemDatas.get(section)).get(position));
        return layout;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        LinearLayout layout = null;
        if (convertView == null) {
            LayoutInflater inflator = LayoutInflater.from(mCtx);
            layout = (LinearLayout) inflator.inflate(R.layout.dev_notify_header_data, null);
        } else {
            layout = (LinearLayout) convertView;
        }
        final TextView tv = (TextView) layout.findViewById(R.id.devmsg_headerdate);
        // Each title must be a date String accepted by DateUtil.getCountryDate; two leading spaces
        // pad the header text.
        tv.setText("  " + DateUtil.getCountryDate((String) mTitleData.get(section)));
        // A new listener is set on every call, replacing the one left from the header view's
        // earlier use.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handerDataClick(tv);
            }
        });
        return layout;
    }


    protected abstract View getView(int section, int position, View convertView, T title, V msg);

    protected abstract void handerDataClick(TextView textView);

}
