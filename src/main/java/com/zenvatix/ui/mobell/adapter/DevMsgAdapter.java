/*
 * Binds rows of the administrator's sectioned device-message list. For each message, getView picks
 * one of three sub-layouts inside the row (unanswered and unread, unanswered and read, or
 * answered), shows it and hides the other two. If the row's section date matches the message's own
 * date, it also fills in the snapshot, type text and time, and routes a click on that sub-layout
 * to the presenter. The presenter decides selection-icon visibility, item clicks and
 * section-header clicks, so this adapter only maps message state onto views.
 */
package com.zenvatix.ui.mobell.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sylato.util.DateUtil;

import com.alibaba.fastjson.JSONObject;
import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mobell.DevMsgContract;
import com.zenvatix.help.RequestVistorPicHelper;
import com.zenvatix.model.bean.DevMsgInfo;
import com.zenvatix.model.bean.DevUrlMsgInfo;
import com.zenvatix.util.MyBitmapUtils;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.percent.PercentLinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理员设备消息列表
 */

public class DevMsgAdapter extends SectionedAdapter {
    final Map<String, DevUrlMsgInfo> urls = new HashMap<>();
    /**
     * Holds the snapshot ImageView most recently bound for each msgId; the entry is overwritten
     * whenever that message is bound again.
     */
    final Map<String, ImageView> imgs = new HashMap<>();
    private String downloadUrl;
    private Context mContext;
    private DevMsgContract.Presenter mPresenter;
    private RequestVistorPicHelper helper;
    private List<String> mTitleData;
    private List<List<DevMsgInfo>> mItemDatas;
    /**
     * Answered sub-layout from the most recent bind; every branch of getView reassigns it before
     * use.
     */
    private PercentLinearLayout msgItemIsAnswer;
    private JSONObject parse;

    public DevMsgAdapter(List<String> titleData, List<List<DevMsgInfo>> itemDatas, Context context, DevMsgContract.Presenter presenter) {
        super(titleData, itemDatas, context);
        mContext = context;
        this.mTitleData = titleData;
        this.mItemDatas = itemDatas;
        this.mPresenter = presenter;
        helper = RequestVistorPicHelper.getInstance();

    }


    @Override
    public View getView(int section, final int position, View layout, String titleDate, final DevMsgInfo msgInfo) {
        layout.setTag(msgInfo.getMsgId());
        TextView tvMsgContent = null;
        PercentLinearLayout msgItemUnread = null;
        PercentLinearLayout msgItemRead = null;
        TextView tvMsgTime = null;
        TextView tvUnRead = null;
        ImageView ivSnap = null;
        ImageView ivSelect = null;
        ZimaLog.e("msgInfo.getIsAnswered() : "+msgInfo.getIsAnswered());
        // isAnswered takes priority: an answered message always uses the isAnswer sub-layout,
        // whatever its read flag. isRead is a string, and only the exact value "false" counts as
        // unread; any other non-null value counts as read, and null throws.
        if (!msgInfo.getIsAnswered()) { //未应答

            if (msgInfo.getIsRead().equals("false")) {


                tvMsgTime = (TextView) layout.findViewById(R.id.msg_item_msgtime_unread);
                tvMsgContent = (TextView) layout.findViewById(R.id.msg_item_msgcontent_unread);
                tvUnRead = (TextView) layout.findViewById(R.id.msg_item_flag_unread);
                ivSnap = (ImageView) layout.findViewById(R.id.msg_item_msgimg_unread);
                ivSelect = (ImageView) layout.findViewById(R.id.msg_item_selectd_unread);
                msgItemUnread = (PercentLinearLayout) layout.findViewById(R.id.msg_item_unread);
                msgItemUnread.setVisibility(View.VISIBLE);
                msgItemRead = (PercentLinearLayout) layout.findViewById(R.id.msg_item);
                msgItemRead.setVisibility(View.GONE);
                msgItemIsAnswer = (PercentLinearLayout) layout.findViewById(R.id.msg_item_isAnswer);
                msgItemIsAnswer.setVisibility(View.GONE);

            } else {
                tvMsgTime = (TextView) layout.findViewById(R.id.msg_item_msgtime);
                tvMsgContent = (TextView) layout.findViewById(R.id.msg_item_msgcontent);
                ivSnap = (ImageView) layout.findViewById(R.id.msg_item_msgimg);
                ivSelect = (ImageView) layout.findViewById(R.id.msg_item_selectd);
                msgItemRead = (PercentLinearLayout) layout.findViewById(R.id.msg_item);
                msgItemRead.setVisibility(View.VISIBLE);
                msgItemUnread = (PercentLinearLayout) layout.findViewById(R.id.msg_item_unread);
                msgItemUnread.setVisibility(View.GONE);
                msgItemIsAnswer = (PercentLinearLayout) layout.findViewById(R.id.msg_item_isAnswer);
                msgItemIsAnswer.setVisibility(View.GONE);
            }
        } else {
            tvMsgTime = (TextView) layout.findViewById(R.id.msg_item_msgtime_isAnswer);
            tvMsgContent = (TextView) layout.findViewById(R.id.msg_item_msgcontent_isAnswer);
            // tvUnRead is looked up here as well, but only the unanswered-unread path below makes
            // it visible.
            tvUnRead = (TextView) layout.findViewById(R.id.msg_item_flag_unread);
            ivSnap = (ImageView) layout.findViewById(R.id.msg_item_msgimg_isAnswer);
            ivSelect = (ImageView) layout.findViewById(R.id.msg_item_selectd_isAnswer);
            msgItemUnread = (PercentLinearLayout) layout.findViewById(R.id.msg_item_unread);
            msgItemUnread.setVisibility(View.GONE);
            msgItemRead = (PercentLinearLayout) layout.findViewById(R.id.msg_item);
            msgItemRead.setVisibility(View.GONE);
            msgItemIsAnswer = (PercentLinearLayout) layout.findViewById(R.id.msg_item_isAnswer);
            msgItemIsAnswer.setVisibility(View.VISIBLE);
        }


        //记录当前msgId对应的图片控件
        imgs.put(msgInfo.getMsgId(), ivSnap);

        // Content is filled only when the row's section date equals the message's titleDate;
        // otherwise the row is returned with only its sub-layout visibility set.
        if (titleDate.equals(msgInfo.getTitleDate())) {
            if (msgInfo != null && msgInfo.getContent() != null && !TextUtils.isEmpty(msgInfo.getContent())) {

                // content must hold a JSON object string; if snapshotUrl is missing from it, the
                // value is null and the placeholder image is used below.
                parse = (JSONObject) JSONObject.parse(msgInfo.getContent());
                String snapshotUrl = parse.getString("snapshotUrl");

                if (snapshotUrl != null) {
                    // The presenter is cast to RxPresenter for the image loader, so the presenter
                    // passed in must extend it or this line throws ClassCastException.
                    new MyBitmapUtils().disPlay(imgs.get(msgInfo.getMsgId()), snapshotUrl, (RxPresenter) mPresenter, msgInfo.getMsgId());
                } else {
                    imgs.get(msgInfo.getMsgId()).setImageResource(R.mipmap.dev_more_mesg);

                }


                // Type "1" gets its own text, and every other type, unknown ones included, shows
                // the generic message text; a null type throws, because switching on a null String
                // does.
                switch (msgInfo.getType()) {
                    case "1":
                        tvMsgContent.setText(mContext.getString(R.string.msgtype_1));
                        break;
                    default:
                        tvMsgContent.setText(mContext.getString(R.string.msgtype_));
                        break;


                }

                // Picks the clickable container by the same answered/read test used above, so the
                // listener goes on the sub-layout that is visible.
                PercentLinearLayout msgItem=null;
                if (!msgInfo.getIsAnswered()){

                    if (msgInfo.getIsRead().equals("false")) { //是否读取
                        msgItem=msgItemUnread;
                        // The unread flag is shown only for unanswered, unread messages; read and
                        // answered rows leave it as the layout set it.
                        if (tvUnRead != null) {
                            tvUnRead.setVisibility(View.VISIBLE);
                            ZimaUtils.getLanguage();
                        }
                    }else{
                        msgItem=msgItemRead;
                    }
                }else{
                    msgItem=msgItemIsAnswer;
                }
                ivSelect.setTag(msgInfo.getMsgId());
                // Copied into a final local so the anonymous click listener can capture it.
                final ImageView finalIvSelect = ivSelect;
                msgItem.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The click hands the section, position, message and its selection icon to
                        // the presenter, which decides what the tap does.
                        mPresenter.judgeOitemClick(section, position, msgInfo, finalIvSelect,downloadUrl);
                    }
                });

                // On every bind, the presenter decides whether the selection icon shows for this
                // message.
                mPresenter.judgeIsShow(ivSelect, msgInfo);
                tvMsgTime.setText(DateUtil.getCountryDateByTime(msgInfo.getTimestamp()));
            }
        }

        return layout;
    }


    /**
     * Clicks on section-header dates go straight to the presenter; the adapter keeps no header
     * state.
     */
    @Override
    public void handerDataClick(TextView hearDateView) {

        mPresenter.handerDataClick(hearDateView);
    }




}
