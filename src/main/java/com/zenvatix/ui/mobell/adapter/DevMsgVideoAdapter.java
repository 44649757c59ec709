/*
 * Supplies RecyclerView rows for a list of device messages. Each row shows a formatted time, a
 * snapshot image taken from the message's JSON content, a gray overlay on the selected row, and an
 * answered or unread badge. onCreateViewHolder inflates a row, and its ViewHolder binds the views
 * and, if a listener is already set, forwards clicks with the row's adapter position.
 * onBindViewHolder then fills the row from msgs at that position. Selection is a single index
 * compared against each bound position, and setSelecPosition does not notify the adapter, so a
 * change shows only when rows are rebound.
 */
package com.zenvatix.ui.mobell.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sylato.util.DateUtil;

import com.alibaba.fastjson.JSONObject;
import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.model.bean.DevMsgInfo;
import com.zenvatix.util.MyBitmapUtils;
import com.zenvatix.widget.percent.PercentFrameLayout;

import java.util.List;

/**
 * 设备消息推送界面，
 */

public class DevMsgVideoAdapter extends RecyclerView.Adapter<DevMsgVideoAdapter.ViewHolder> {

    private List<DevMsgInfo> msgs ;
    private Context mContext;
    private JSONObject parse;
    LayoutInflater inflater;
    ViewHolder viewHolder;
    /**
     * Index of the highlighted row; any value outside 0..size-1, such as -1, highlights nothing.
     */
    private int selecPosition;
    private OnClickListener listener;
    private RxPresenter mPresenter;

    public void setSelecPosition(int selectPosition){
        this.selecPosition = selectPosition;
    }

    /**
     * 设置点击事件
     * @param listener
     */
    public void setOnItemClickListener(OnClickListener listener){
        this.listener = listener;
    }

    /**点击回调接口
     *
     */
    public interface OnClickListener{
        void onItemClick(View view, int position, ImageView bg, TextView tv);
    }


    /**
     * position becomes the initial selected row; the inflater is created once from context here
     * and reused for every row.
     */
    public DevMsgVideoAdapter(Context context, List<DevMsgInfo> msgs , int position, RxPresenter presenter) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.msgs = msgs;
        this.selecPosition = position;
        this.mPresenter = presenter;
    }


    @Override
    public DevMsgVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout parameters declared on the item layout's root are not
        // applied; the newest holder is also kept in viewHolder.
        viewHolder = new ViewHolder(inflater.inflate(R.layout.item_list_msg, null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DevMsgVideoAdapter.ViewHolder holder, int position) {

        //时间
        holder.tvMsgItemMsgtime.setText(DateUtil.getCountryDateByTime(msgs.get(position).getTimestamp()));

        // The content string is parsed as a JSON object and only its snapshotUrl key is read; a
        // missing key falls back to the default icon below.
        parse = (JSONObject) JSONObject.parse(msgs.get(position).getContent());
        String string = parse.getString("snapshotUrl");
        if(string != null){
            new MyBitmapUtils().disPlay(holder.ivMsgItem,string , mPresenter , msgs.get(position).getMsgId());
        }else {
            holder.ivMsgItem.setImageResource(R.mipmap.dev_more_mesg);
        }


        // Both branches set both visibilities because a recycled holder may still show another
        // row's state.
        if(position  ==  selecPosition){
            holder.ivGray.setVisibility(View.VISIBLE);
            holder.tv.setVisibility(View.VISIBLE);
            // An alpha of 160 out of 255 leaves the gray overlay about 63% opaque.
            holder.ivGray.setImageAlpha(160);
        }else {
            holder.ivGray.setVisibility(View.GONE);
            holder.tv.setVisibility(View.GONE);
        }

        // Answered takes priority: an answered message shows only the answered label, and an
        // unanswered one shows the unread label only when isRead is the string "false".
        if(msgs.get(position).getIsAnswered()){
            holder.tvIsAnswer.setVisibility(View.VISIBLE);
            holder.tvUnread.setVisibility(View.GONE);
        }else {
            if(msgs.get(position).getIsRead().equals("false")){
                holder.tvIsAnswer.setVisibility(View.GONE);
                holder.tvUnread.setVisibility(View.VISIBLE);
            }else{
                holder.tvIsAnswer.setVisibility(View.GONE);
                holder.tvUnread.setVisibility(View.GONE);
            }
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_msg_item)
        ImageView ivMsgItem;
        @BindView(R.id.tv_msg_item_msgtime)
        TextView tvMsgItemMsgtime;
        @BindView(R.id.tv_msg_item_msgcontent)
        TextView tvMsgItemMsgcontent;
        @BindView(R.id.tv_unread)
        TextView tvUnread;
        @BindView(R.id.tv_isAnswer)
        TextView tvIsAnswer;
        @BindView(R.id.iv_gray)
        ImageView ivGray;
        @BindView(R.id.tv)
        TextView tv;

        @BindView(R.id.msg_item_unread)
        PercentFrameLayout msgItemUnread;

        public ViewHolder(View itemView) {
            super(itemView);
            //View绑定
            ButterKnife.bind(this,itemView);
            //设置点击事件
            if(listener != null){
                // The listener is read when the holder is built, so setOnItemClickListener must be
                // called before rows are created for their clicks to be forwarded.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at click time, so it follows the row's
                        // current place and can be -1 while the adapter is updating; ivGray and
                        // tvUnread are passed so the listener can change the overlay and unread
                        // badge.
                        listener.onItemClick(v , getAdapterPosition(), ivGray, tvUnread);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // msgs is the list passed to the constructor, held by reference, so changes the caller
        // makes to it show up here once the adapter is notified.
        return msgs.size();
    }
}
