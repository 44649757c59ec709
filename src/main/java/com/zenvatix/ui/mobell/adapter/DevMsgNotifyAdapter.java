/*
 * Binds rows of the sectioned system-notification list. Each row shows the message's formatted
 * timestamp and its raw content text and is tagged with the message id; clicks on header dates go
 * to the presenter.
 */
package com.zenvatix.ui.mobell.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.sylato.util.DateUtil;

import com.zenvatix.R;
import com.zenvatix.base.contract.mobell.DevMsgNotifyContract;
import com.zenvatix.model.bean.DevMsgInfo;

import java.util.List;

/**
 * 系统通知列表
 */

public class DevMsgNotifyAdapter extends DevSectionedAdapter<String, DevMsgInfo> {


    private List mItemDatas;
    private DevMsgNotifyContract.Presenter mPresenter;

    /**
     * Text views from the most recent getView call, fetched again from each row's layout on every
     * bind.
     */
    private TextView tvTime;
    private TextView tvContent;

    public DevMsgNotifyAdapter(List titleData, List itemDatas, Context context, DevMsgNotifyContract.Presenter presenter) {
        super(titleData, itemDatas, context);
        this.mPresenter = presenter;

    }

    @Override
    protected View getView(int section, int position, View layout, String t, DevMsgInfo item) {
        tvTime = (TextView) layout.findViewById(R.id.msg_item_msgtime);
        tvContent = (TextView) layout.findViewById(R.id.msg_item_msgcontent);
        tvTime.setText(DateUtil.getCountryDateByTime(item.getTimestamp()));
        // Content is shown exactly as stored, whereas DevMsgAdapter parses it as JSON.
        tvContent.setText(item.getContent());
        layout.setTag(item.getMsgId());

        return layout;
    }


    @Override
    protected void handerDataClick(TextView hearDateView) {
        mPresenter.handerDataClick(hearDateView);

    }
}
