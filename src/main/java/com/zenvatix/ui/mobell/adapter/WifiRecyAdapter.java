/*
 * Lists Wi-Fi scan results for the user to pick a network. Each row shows the SSID, a lock icon
 * unless the network advertises only "[ESS]", and one of four signal icons chosen from the RSSI
 * level. The same list reference is handed to every holder, so a click reads the list as it is at
 * click time. Tapping a row sends the SSID back to the hosting activity as its result and closes
 * that activity.
 */
package com.zenvatix.ui.mobell.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvatix.R;
import com.zenvatix.ui.mobell.activity.DevNetConfigActivity;

import java.util.List;

public class WifiRecyAdapter extends RecyclerView.Adapter<WifiRecyAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<ScanResult> resultList;
    private Activity ac;

    public WifiRecyAdapter(Activity activity, List<ScanResult> mResultList) {
        this.ac = activity;
        this.resultList = mResultList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout params from the row's root are not applied by a
        // parent here.
        View view = inflater.inflate(R.layout.wifi_item, null);
        return new ViewHolder(view, ac, resultList);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.wifiName.setText(resultList.get(position).SSID);
        // Exact string match: any capabilities string other than "[ESS]", such as one that also
        // lists a security scheme, shows the lock.
        if (resultList.get(position).capabilities.equals("[ESS]"))
            holder.ivLock.setVisibility(View.GONE);
        else
            holder.ivLock.setVisibility(View.VISIBLE);
        int level = resultList.get(position).level;
        // Bands in dBm: level -55 gives wifi_4, -65 gives wifi_3, -75 gives wifi_2, and -85 or
        // lower gives wifi_1; a boundary like -60 falls into the higher band.
        if (level >= -60)
            holder.ivWifiStrength.setImageResource(R.mipmap.wifi_4);
        else if (-70 <= level && level < -60)
            holder.ivWifiStrength.setImageResource(R.mipmap.wifi_3);
        else if (-80 <= level && level < -70)
            holder.ivWifiStrength.setImageResource(R.mipmap.wifi_2);
        else
            holder.ivWifiStrength.setImageResource(R.mipmap.wifi_1);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return resultList == null ? 0 : resultList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wifi_name)
        TextView wifiName;
        @BindView(R.id.iv_wifi_strength)
        ImageView ivWifiStrength;
        @BindView(R.id.iv_lock)
        ImageView ivLock;

        /**
         * The activity and list are captured so the click handler can return the tapped SSID
         * without a reference to the adapter.
         */
        public ViewHolder(View itemView, final Activity ac, final List<ScanResult> rList) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ac, DevNetConfigActivity.class);
                    // Uses the holder's current adapter position so the SSID matches the row as
                    // bound now, not when the holder was created.
                    intent.putExtra("SSID", rList.get(getAdapterPosition()).SSID);
                    // Result code 0 with the SSID under extra "SSID"; the caller reads it when
                    // this activity finishes.
                    ac.setResult(0, intent);
                    ac.finish();
                }
            });
        }
    }


}
