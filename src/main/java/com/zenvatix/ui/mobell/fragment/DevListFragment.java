/*
 * Shows the shared device list from RingFragment.Devs as a two-column grid inside a dialog over a
 * video screen, and locks the activity to portrait. The host is treated as DevPreviewActivity when
 * it is one and cast to DevFishVideoActivity otherwise, so any other host makes the click handlers
 * throw. The hide button dismisses and calls the host's setOnClick. A device tap is refused with a
 * toast while that device's upgrading flag is "1". Otherwise the tap goes to the host's
 * setDevItemClick and the dialog closes. The window background is set in onActivityCreated and the
 * animation style in onStart.
 */
package com.zenvatix.ui.mobell.fragment;

import android.app.DialogFragment;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zenvatix.R;
import com.zenvatix.ui.main.fragment.RingFragment;
import com.zenvatix.ui.mobell.activity.DevFishVideoActivity;
import com.zenvatix.ui.mobell.activity.DevPreviewActivity;
import com.zenvatix.ui.mobell.adapter.DevListAdapter;
import com.zenvatix.util.ToastUtils;

public class DevListFragment extends DialogFragment {
    private RecyclerView mRecycleView;
    private String devViewType;

    /**
     * The view type goes into the arguments Bundle so it is still there when the system re-creates
     * the fragment; onCreate reads it back.
     */
    public static final DevListFragment newInstance(String devViewType) {
        DevListFragment f = new DevListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("devViewType", devViewType);
        f.setArguments(bundle);
        return f;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Arguments exist only when built through newInstance; a fragment created any other way
        // fails here.
        devViewType = getArguments().getString("devViewType");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content is set, which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dev_list_fragment, container);
        mRecycleView = (RecyclerView) v.findViewById(R.id.rl_dev_list);
        v.findViewById(R.id.iv_hide_dev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Branches on the host type because both hosts expose the same setOnClick and
                // setDevItemClick calls without a shared type.
                if (getActivity() instanceof DevPreviewActivity) {
                    DevPreviewActivity devPreviewAc = (DevPreviewActivity) getActivity();
                    devPreviewAc.setOnClick();
                } else {
                    DevFishVideoActivity devFishVideoAc = (DevFishVideoActivity) getActivity();
                    devFishVideoAc.setOnClick();
                }

            }
        });
        // Adapter and click handler both index RingFragment.Devs, so a click position maps to the
        // same device the grid shows.
        DevListAdapter adapter = new DevListAdapter(RingFragment.Devs, this.getActivity(), devViewType);
        mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DevListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Example: a device whose getUpgrading() is "1" only shows the toast, and the
                // dialog stays open; any other value proceeds.
                if (RingFragment.Devs.get(position).getUpgrading().equals("1")) {
                    ToastUtils.show(R.string.update_no_user);
                } else {
                    if (getActivity() instanceof DevPreviewActivity) {
                        DevPreviewActivity devPreviewAc = (DevPreviewActivity) getActivity();
                        devPreviewAc.setDevItemClick(view, position);
                    } else {
                        DevFishVideoActivity devFishVideoAc = (DevFishVideoActivity) getActivity();
                        devFishVideoAc.setDevItemClick(view, position);
                    }
                    // Dismissed after forwarding, so the host handles the selection before the
                    // dialog goes away.
                    dismiss();
                }

            }
        });

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set here, after the dialog exists, to replace the default window background.
        getDialog().getWindow().setBackgroundDrawableResource(R.mipmap.dialog_frag_bg);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The animation style is applied in onStart because the dialog window's attributes are set
        // up by then.
        wl.windowAnimations = R.style.DialogWindowAnim;
        window.setAttributes(wl);
    }
}
