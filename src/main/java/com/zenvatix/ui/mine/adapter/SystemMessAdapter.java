/*
 * Keeps the caller's own list rather than a copy. Whoever removes a deleted message from that list
 * and notifies the adapter therefore keeps the row count in step. Each bind reads the message at
 * the given position and fills the holder's views. It also installs a delete listener tied to that
 * message's id.
 */
package com.zenvatix.ui.mine.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvatix.R;
import com.zenvatix.base.contract.mine.SystemMsgContract;
import com.zenvatix.model.bean.SystemMessage;

import java.util.List;

/**
 * System message rows: title, time and content, with a delete button that asks the presenter to
 * remove the message; the view then drops the row at the same position.
 */
public class SystemMessAdapter extends RecyclerView.Adapter<SystemMessAdapter.MsgHolder> {
    /**
     * Used only as the context for inflating rows.
     */
    private Activity mActivity;
    private List<SystemMessage> mMessages;
    /**
     * Receives delete requests as message id plus current row position.
     */
    private SystemMsgContract.Presenter mPresenter;

    public SystemMessAdapter(Activity activity, List<SystemMessage> messages, SystemMsgContract.Presenter presenter) {
        this.mActivity = activity;
        this.mMessages = messages;
        this.mPresenter = presenter;
    }

    @Override
    public MsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the parent's layout params, and
        // RecyclerView adds it itself.
        return new MsgHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_system_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(final MsgHolder holder, int position) {
        // Captured as final, so the click deletes the message bound now, not whatever the holder
        // shows later.
        final SystemMessage message = mMessages.get(position);
        holder.title.setText(message.getTitle());
        holder.time.setText(message.getTimestamp());
        holder.content.setText(message.getContent());
        // A new listener replaces the old one on every bind, so a recycled holder never deletes a
        // former row's message.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current position, since earlier deletions may have moved the row.
                mPresenter.delectSys(message.getMsgId(), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mMessages == null ? 0 : mMessages.size();
    }

    /**
     * Looks up the four views once per inflated row, so binding does no searches.
     */
    static class MsgHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView content;
        TextView delete;

        MsgHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.sysmsg_title);
            time = (TextView) itemView.findViewById(R.id.sysmsg_time);
            content = (TextView) itemView.findViewById(R.id.sysmsg_content);
            delete = (TextView) itemView.findViewById(R.id.sysmsg_delete);
        }
    }
}
