/*
 * Supplies RecyclerView rows for device messages in a popup: timestamp text, a snapshot image from
 * the message's JSON content, and a gray overlay on the selected row. Clicks are reported through
 * DevMsgVideoAdapter.OnClickListener with the bound position and the row's overlay and text views,
 * so one listener type serves both adapters. The selected index is plain state compared during
 * binding, and setSelecPosition changes it without notifying the adapter.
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

import com.alibaba.fastjson.JSONObject;
import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.model.bean.DevMsgInfo;
import com.zenvatix.util.MyBitmapUtils;

import java.util.List;

public class PopRecyAdapter extends RecyclerView.Adapter<PopRecyAdapter.ViewHolder> {
    private List<DevMsgInfo> msgs;
    private Context mContext;
    private JSONObject parse;
    LayoutInflater inflater;
    private int selecPosition;
    /**
     * Typed as DevMsgVideoAdapter's listener interface, not as the OnClickListener declared below.
     */
    private DevMsgVideoAdapter.OnClickListener listener;
    private RxPresenter mPresenter;

    public PopRecyAdapter(Context context, List<DevMsgInfo> msgs, int selecPosition, RxPresenter presenter) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.msgs = msgs;
        this.selecPosition = selecPosition;
        this.mPresenter = presenter;
    }

    public void setSelecPosition(int selecPosition){
        this.selecPosition = selecPosition;
    }

    /**
     * 设置点击事件
     * @param listener
     */
    public void setOnItemClickListener(DevMsgVideoAdapter.OnClickListener listener){
        this.listener = listener;
    }

    /**点击回调接口
     *
     */
    public interface OnClickListener{
        void onItemClick(View view, int position, ImageView bg, TextView tv);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_msg_item)
        ImageView ivMsgItem;
        @BindView(R.id.tv_msg_item_msgtime)
        TextView tvMsgTime;
        @BindView(R.id.tv_msg_item_msgcontent)
        TextView tvMsgContent;
        @BindView(R.id.iv_gray)
        ImageView bg;
        @BindView(R.id.tv)
        TextView tv;
        public ViewHolder(View itemView) {
            super(itemView);
            //View绑定
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the root layout parameters of item_pop_msg are not
        // applied.
        return new PopRecyAdapter.ViewHolder(inflater.inflate(R.layout.item_pop_msg , null));

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Unlike DevMsgVideoAdapter, this shows the raw timestamp without date formatting.
        holder.tvMsgTime.setText(msgs.get(position).getTimestamp());
        // Only the snapshotUrl key of the parsed content is read; without it the default icon is
        // shown.
        parse = (JSONObject) JSONObject.parse(msgs.get(position).getContent());
        String string = parse.getString("snapshotUrl");
        if(string != null){
            new MyBitmapUtils().disPlay(holder.ivMsgItem,string , mPresenter , msgs.get(position).getMsgId());
        }else {
            holder.ivMsgItem.setImageResource(R.mipmap.dev_more_mesg);
        }

        // The listener is attached on every bind, so one set after rows exist still reaches them
        // once they are rebound.
        if(listener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when the row was bound, not one looked up at
                    // click time.
                    listener.onItemClick(v , position, holder.bg , holder.tv);
                }
            });
        }

        // Both branches set visibility because a recycled holder may carry another row's state.
        if(position  ==  selecPosition){
            holder.bg.setVisibility(View.VISIBLE);
            holder.tv.setVisibility(View.VISIBLE);
            // An alpha of 160 out of 255 leaves the overlay about 63% opaque.
            holder.bg.setImageAlpha(160);
        }else {
            holder.bg.setVisibility(View.GONE);
            holder.tv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return msgs.size();
    }
}
