/*
 * Hosts the main screen: a tab host with four fragment tabs, each built from the entry at the same
 * index in the class, icon and label arrays. On every start it asks the presenter for user data.
 * refreshView turns the reply into the shared static mUserInfo, sets the developer flag and shows
 * or hides the badge dot on the fourth tab. The static Style field lets other code choose the tab
 * shown at the next onStart, and String events on the bus hide or show the tab bar. Exiting needs
 * two back presses within two seconds.
 */
package com.zenvatix.ui.main.activity;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.MessageBean;
import com.sellebex.Codec_V2Field;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.stream.AllStreamParser;
import com.umeng.socialize.UMShareAPI;
import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.main.MainContract;
import com.zenvatix.component.evenbus.LocationEvent;
import com.zenvatix.gloable.MobellApp;
import com.zenvatix.help.LogCatHelper;
import com.zenvatix.model.bean.UserInfo;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.presenter.main.MainPresenter;
import com.zenvatix.reciever.HomeBackReciever;
import com.zenvatix.ui.main.fragment.EyeFragment;
import com.zenvatix.ui.main.fragment.MyFragment;
import com.zenvatix.ui.main.fragment.PictureFragment;
import com.zenvatix.ui.main.fragment.RingFragment;
import com.zenvatix.util.StatusBarUtils;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.widget.TabFragmentHost;
import com.zenvatix.widget.swipemenulist.SwipeMenuListView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity<MainContract.Presenter> implements MainContract.View {
    /**
     * Shared static; refreshView discards the old object and builds a new one on each reply.
     */
    public static UserInfo mUserInfo;
    private long mExitTime;
    /**
     * Static, so other code can reach the tab bar; onDestroy clears it only when it belongs to
     * this instance, leaving a newer MainActivity's host in place.
     */
    public static TabFragmentHost tablayout;
    /**
     * The three arrays are parallel by index, and initView loops over this array's length, so the
     * other two need at least as many entries.
     */
    private Class fragmentArray[] = {RingFragment.class, PictureFragment.class, EyeFragment.class, MyFragment.class};
    private int mImageViewArray[] = {R.drawable.tab_ring_btn, R.drawable.tab_picture_btn, R.drawable.tab_eye_btn, R.drawable.tab_my_btn};
    private int mTextviewArray[] = {R.string.small_dingdong, R.string.picture, R.string.eye, R.string.my};
    private LayoutInflater layoutInflater;
    private HomeBackReciever reciever;
    /**
     * At onStart, "eye" selects tab 2, "picture" tab 1 and "my" tab 3, each then cleared. Any
     * other non-null value selects tab 0 and stays set, so it applies again on every start.
     */
    public static String Style;
    /**
     * Badge dots keyed by tab index, filled by getTabItemView while the tabs are built.
     */
    private Map<Integer, ImageView> dots;
    private boolean isPushAc = true;
    /**
     * Lets only the first "HONOR" message event trigger an extra user fetch.
     */
    private boolean isFirst = true;

    @Override
    protected void initInject() {
        mPresenter = new MainPresenter();
        AllStreamParser.SetPackageName(getPackageName());
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initEventAndData() {
        // Created before initView runs, because getTabItemView stores each tab's dot into it.
        dots = new HashMap<>();
        super.initEventAndData();
        // HMS connects only when the device brand, upper-cased, starts with HUAWEI or HONOR and
        // getPushChanel is false; the result code is only logged.
        if ((Build.BRAND.toUpperCase().startsWith("HUAWEI") || Build.BRAND.toUpperCase().startsWith("HONOR")) && !PreferencesHelper.getInstance().getPushChanel()) {
            HMSAgent.connect(this, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    ZimaLog.e("HMS connect end:" + rst);
                }
            });
        }
        PreferencesHelper.getInstance().setLogoutMessage("");
        StatusBarUtils.setWindowStatusBarColor(this, R.color.action_bar_color);
        initView();
        // When preferences report push as not in the foreground, the activity finishes right after
        // building its tabs.
        if (!PreferencesHelper.getInstance().getPushIsForeground()) {
            finish();
            isPushAc = false;
        }
    }

    private void initView() {
        layoutInflater = LayoutInflater.from(this);
        tablayout = (TabFragmentHost) findViewById(android.R.id.tabhost);
        tablayout.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        int count = fragmentArray.length;
        for (int i = 0; i < count; i++) {
            // Each tab's tag is its index as a string, "0" to "3".
            TabHost.TabSpec tabSpec = tablayout.newTabSpec(String.valueOf(i)).setIndicator(getTabItemView(i));
            tablayout.addTab(tabSpec, fragmentArray[i], null);

        }
        tablayout.getTabWidget().setDividerDrawable(R.color.white);
    }

    private View getTabItemView(int index) {
        View view = layoutInflater.inflate(R.layout.tab_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        if (imageView != null) {
            imageView.setImageResource(mImageViewArray[index]);
        }
        ImageView imageViewDot = (ImageView) view.findViewById(R.id.imageviewdot);
        dots.put(index, imageViewDot);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(getString(mTextviewArray[index]));
        return view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The user data is refetched on each start; the reply arrives in refreshView.
        mPresenter.getUserMsg();
        if (Style != null) {
            if (Style.equals("eye")) {
                tablayout.setCurrentTab(2);
                Style = null;
            } else if (Style.equals("picture")) {
                tablayout.setCurrentTab(1);
                Style = null;
            } else if (Style.equals("my")) {
                tablayout.setCurrentTab(3);
                Style = null;
            } else {
                tablayout.setCurrentTab(0);
            }
        }
        SwipeMenuListView.SwipeMenuListView_Start = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(String geticon) {
        // "picture" is accepted but does nothing, "tabLayout_gone" hides the tab bar, and any
        // other String posted to the bus shows it.
        if (geticon.equals("picture")) {

        } else if (geticon.equals("tabLayout_gone")) {
            tablayout.setVisibility(View.GONE);
        } else {
            tablayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageBean messageBean) {
        if (messageBean.getMsgType().equals("HONOR")) {
            if (isFirst) {
                mPresenter.getUserMsg();
                isFirst = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        // The identity check keeps a tab host created by another MainActivity instance from being
        // cleared here.
        if (tablayout != null && tablayout.getContext() == this) {
            tablayout = null;
        }
    }

    @Override
    public void refreshView(ResponseData resData) {
        if (mUserInfo != null) {
            mUserInfo = null;
        }
        // Privilege level 4 switches the developer flag on, and any other level switches it off,
        // so it follows the latest reply.
        if (resData.getPrivileges() == 4) {
            Codec_V2Field.ISDEVELOPER = true;
        } else {
            Codec_V2Field.ISDEVELOPER = false;
        }
        mUserInfo = new UserInfo(
                PreferencesHelper.getInstance().getUserId(),
                resData.getUserName()
                , resData.getSex()
                , resData.getRegisterTimestamp()
                , resData.getNickname()
                , resData.getBirthday()
                , resData.getRealName()
                , resData.getIdentity()
                , resData.getIntroduce()
                , resData.getEmail()
                , resData.getHeadPortraitUrl()
                , resData.getFlag()
                ,resData.getRegion()
                ,resData.getLocation());
        mUserInfo.setValidToken(resData.getValidToken());
        mUserInfo.setAddress(resData.getAddress());
        // A null URL leaves the previously saved head picture path unchanged.
        if (resData.getHeadPortraitUrl() != null) {
            PreferencesHelper.getInstance().setHeadPicturePath(resData.getHeadPortraitUrl());
        }
        // Flag "1" hides the dot on the fourth tab, and any other value shows it; the
        // LocationEvent "dot" then lets subscribers update too.
        if (resData.getFlag().equals("1")) {
            dots.get(3).setVisibility(View.GONE);
        } else {
            dots.get(3).setVisibility(View.VISIBLE);

        }
        EventBus.getDefault().post(new LocationEvent("dot", ""));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first press toasts and stores the time. A second press within 2000 ms stops log
            // capture and calls removeAc. A press after that window toasts again. Back is consumed
            // in every case.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, getString(R.string.finish), Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                LogCatHelper.getInstance(this).stop();
                MobellApp.getInstance().removeAc();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so its share and login callbacks can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
