/*
 * Shows a device's firmware versions and numbered change notes in a dialog and lets the user start
 * an upgrade. newInstance packs the upgrade bean, device id and cloud id into arguments, and
 * onCreate reads them back. Update shows a loading dialog and runs AllStreamParser.DevUpgrades on
 * a cached pool thread. It posts the int result to a main-looper Handler, which hides the loading
 * dialog. A result of 0 records the current time in seconds as the device's updating time, shows a
 * toast and posts two EventBus events. Any other value shows a failure toast.
 */
package com.zenvatix.ui.mobell.fragment;

import android.app.DialogFragment;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bean.MessageBean;
import com.manager.ThreadManager;
import com.stream.AllStreamParser;
import com.zenvatix.R;
import com.zenvatix.help.UIHelper;
import com.zenvatix.model.bean.DevUpGradeBean;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class DevupGradeFragment extends DialogFragment {


    @BindView(R.id.tv_fish)
    TextView tvFish;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_mcu)
    TextView tvMcu;
    @BindView(R.id.tv_bell)
    TextView tvBell;
    @BindView(R.id.tv_net)
    TextView tvNet;
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are valid only
     * between those two calls.
     */
    Unbinder unbinder;
    /**
     * Built in onCreate from the host activity; it shows the loading dialog on Update and the
     * handler hides it.
     */
    private UIHelper mUIHelper;
    private DevUpGradeBean mDevUpGradeBean;
    private String devId;
    private String cloudId;

    /**
     * The bean travels as a Serializable argument, so the fragment gets its own restored copy
     * rather than the caller's object after re-creation.
     */
    public static final DevupGradeFragment newInstance(DevUpGradeBean devUpGradeBean, String devId, String cloudId) {
        DevupGradeFragment f = new DevupGradeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("devId", devId);
        bundle.putSerializable("devUpGradeBean", devUpGradeBean);
        bundle.putString("cloudId", cloudId);
        f.setArguments(bundle);
        return f;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUIHelper = new UIHelper(getActivity());
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mDevUpGradeBean = (DevUpGradeBean) getArguments().getSerializable("devUpGradeBean");
        devId = getArguments().getString("devId");
        cloudId = getArguments().getString("cloudId");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Requested before inflation because window features must be set before the dialog's
        // content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent1);
        View view = inflater.inflate(R.layout.activity_dev_upgrade, container);
        unbinder = ButterKnife.bind(this, view);
        // Version texts are filled only when the bean and its zenvatix part both exist. Otherwise
        // the layout's own texts stay.
        if (mDevUpGradeBean != null) {
            if (mDevUpGradeBean.getZenvatix() != null) {
                tvMcu.setText(mDevUpGradeBean.getZenvatix().getMobox());
                tvBell.setText(mDevUpGradeBean.getZenvatix().getMobell_major());
                tvNet.setText(mDevUpGradeBean.getZenvatix().getMobell_minor());
                tvDescription.setText(mDevUpGradeBean.getZenvatix().getDescription());
                tvFish.setText(mDevUpGradeBean.getFishVer());
            }
        }

        String instructionsContent = "";
        if (mDevUpGradeBean != null && mDevUpGradeBean.getZenvatix() != null) {
            // Builds a numbered list with one line per change note, e.g. notes "A","B" give "1、
            // A\n2、 B\n". The result is empty when there is no bean or no zenvatix part.
            for (int i = 0; i < mDevUpGradeBean.getZenvatix().getModify().size(); i++) {
                instructionsContent += (i + 1) + "、 " + mDevUpGradeBean.getZenvatix().getModify().get(i) + "\n";
            }
        }
        tvUpdate.setText(instructionsContent);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners; it runs once per created view, since a
        // second unbind throws.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_update, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_update:
                // Loading is shown before the background call, and the handler hides it for both
                // outcomes.
                mUIHelper.showDialogForLoading();
                ThreadManager.getCachThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Blocking device call kept off the main thread; the fixed arguments are
                        // passed as written, with the stored user name last.
                        int successfag = AllStreamParser.DevUpgrades(devId, 7777, "admin", "", 32, 24, PreferencesHelper.getInstance().getUserName());
                        // The result code rides in msg.what, so 0 and non-zero reach the handler
                        // unchanged.
                        handler.sendEmptyMessage(successfag);
                    }
                });
                break;
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Bound to the main looper, so toasts and dismissal run on the UI thread even though the
     * message comes from a pool thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            mUIHelper.hideDialogForLoading();
            super.handleMessage(msg);
            int successOrfail = msg.what;
            if (successOrfail == 0) {
                // Stored in whole seconds: e.g. 12345678 ms becomes "12345".
                PreferencesHelper.getInstance().putUpdatingTime(devId, String.valueOf(System.currentTimeMillis() / 1000));
                ToastUtils.show(R.string.service_update);
                // The plain string "updating" and a MessageBean("refresh", "") go to different
                // subscribers, since EventBus delivers by event type.
                EventBus.getDefault().post("updating");
                EventBus.getDefault().post(new MessageBean("refresh", ""));
            } else {
                ToastUtils.show(R.string.fail_update);
            }
            // The dialog closes after either outcome, unless the user closed it already; the result
            // may come after the screen saved its state, and the toasts use the app's resources.
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        }
    };

}
