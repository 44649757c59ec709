/*
 * Serves sectioned message lists to the pinned-header list base class from two parallel lists: the
 * title list gives the section count and each header's text, and the item list holds one inner
 * List per section. Row and header views are reused when one is passed in, or inflated otherwise.
 * Header text and clicks are handled here, while subclasses fill each row and react to header
 * clicks. The item list must have an entry for every title index, its inner lists must hold
 * DevMsgInfo objects, and titles must be Strings, because the casts below throw otherwise.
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

public abstract class SectionedAdapter extends PinnedHeaderAdapter {
    private List mTitleData;
    private List mItemDatas;
    private Context mCtx;

    public SectionedAdapter(List title, List itemDatas, Context context) {
        mTitleData = title;
        mItemDatas = itemDatas;
        mCtx = context;
    }

    @Override
    public Object getItem(int section, int position) {
        // Picks the section's inner list first, then the row inside it; an index past either list
        // throws.
        return ((List)mItemDatas.get(section)).get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        // Ids are positions within a section, so rows in different sections share ids (row 0 of
        // every section is 0).
        return position;
    }

    @Override
    public int getSectionCount() {
        return mTitleData.size();
    }

    @Override
    public int getCountForSection(int section) {
        return ((List)mItemDatas.get(section)).size();

    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        LinearLayout layout = null;
        if (convertView == null) {
            LayoutInflater inflator = LayoutInflater.from(mCtx);
            // Inflated with no parent, so the row is not attached here and the list attaches the
            // returned view itself.
            layout = (LinearLayout) inflator.inflate(R.layout.item_msg, null);
        } else {
            layout = (LinearLayout) convertView;
        }
        // The subclass gets the reused or new row, the section title and the cast DevMsgInfo; its
        // own returned view is ignored and the layout is returned.
        getView(section, position, layout, (String) mTitleData.get(section), (DevMsgInfo)((List)mItemDatas.get(section)).get(position));
        return layout;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        LinearLayout layout = null;
        if (convertView == null) {
            LayoutInflater inflator = LayoutInflater.from(mCtx);
            layout = (LinearLayout) inflator.inflate(R.layout.devmsgheader_item, null);
        } else {
            layout = (LinearLayout) convertView;
        }
        final TextView handerData = (TextView) layout.findViewById(R.id.devmsg_headerdate);
        // A fresh listener is set on every bind, so a reused header forwards clicks for the
        // section it now shows.
        handerData.setText("  "+DateUtil.getCountryDate((String) mTitleData.get(section)));
        handerData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handerDataClick(handerData);
            }
        });
        return (layout);
    }


    /**
     * Called with the header's TextView whenever a section header is tapped.
     */
    protected abstract void  handerDataClick(TextView handerData);

    /**
     * Fills the given row view for one item; the title is the raw section string, not the
     * formatted header text.
     */
    protected abstract View getView(int section, int position, View convertView, String title, DevMsgInfo items);

}
