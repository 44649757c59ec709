/*
 * Binds each device in a list to a switcher cell: the device name plus a snapshot loaded from
 * external storage, or a default doorbell icon when there is none. onCreateViewHolder inflates the
 * cell and its holder looks up the two views once, then onBindViewHolder fills them for each
 * position. Clicks go to one optional listener, which can be set or replaced at any time because
 * it is read only when a click happens.
 */
package com.zenvatix.ui.mobell.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatix.R;
import com.zenvatix.model.bean.DeviceInfo;

import java.io.File;
import java.util.List;

/**
 * Device switcher cells: the device's last snapshot and its name. With devViewType "fish" the
 * fisheye snapshot is shown where the device has one, otherwise the doorbell's, from the same
 * /sdcard/com.zenvatix/&lt;id&gt;/ files the home list uses.
 */
public class DevListAdapter extends RecyclerView.Adapter<DevListAdapter.DevHolder> {
    /**
     * The list is held as given, not copied, so later changes to it show only after the owner
     * notifies the adapter.
     */
    private List<DeviceInfo> mDevs;
    private Activity mActivity;
    private String mDevViewType;
    /**
     * May be null; a click on a cell then does nothing.
     */
    private onItemClickListener mListener;

    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }

    public DevListAdapter(List<DeviceInfo> devs, Activity activity, String devViewType) {
        this.mDevs = devs;
        this.mActivity = activity;
        this.mDevViewType = devViewType;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public DevHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DevHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_dev_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final DevHolder holder, int position) {
        DeviceInfo devInfo = mDevs.get(position);
        holder.name.setText(devInfo.getDeviceName());
        String path;
        // The fisheye picture is used only in "fish" mode and only when both the fisheye and its
        // id are present. Any other device with a doorbell falls to its ring.jpg.
        if ("fish".equals(mDevViewType) && devInfo.getFisheye() != null && devInfo.getFisheye().getFisheyeId() != null) {
            path = "/sdcard/com.zenvatix/" + devInfo.getFisheye().getFisheyeId() + "/fish.jpg";
        } else if (devInfo.getDoorbell() != null) {
            path = "/sdcard/com.zenvatix/" + devInfo.getDoorbell().getDoorbellId() + "/ring.jpg";
        } else {
            path = null;
        }
        // File.length() is 0 for a file that does not exist, so a missing or empty snapshot shows
        // the default icon instead.
        if (path != null && new File(path).length() > 0) {
            holder.snap.setImageBitmap(BitmapFactory.decodeFile(path));
        } else {
            holder.snap.setImageResource(R.mipmap.dev_doorbell);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at click time, not the one captured at bind time, so it
                    // stays right after rows are inserted or removed; it can be -1 (NO_POSITION)
                    // if the row is already gone.
                    mListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDevs == null ? 0 : mDevs.size();
    }

    static class DevHolder extends RecyclerView.ViewHolder {
        ImageView snap;
        TextView name;

        DevHolder(View itemView) {
            super(itemView);
            snap = (ImageView) itemView.findViewById(R.id.devlist_snap);
            name = (TextView) itemView.findViewById(R.id.devlist_name);
        }
    }
}
