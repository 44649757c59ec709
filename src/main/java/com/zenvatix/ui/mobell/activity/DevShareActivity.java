/*
 * Lists the users a device is shared with and lets the user add or remove them. The device arrives
 * as the devInfo extra, and its cloud id goes with each presenter call here. Those calls fetch the
 * list at start and on pull-down, delete a user after a confirm dialog on the swipe menu, and
 * share with a contact returned from AddDevShareActivity. Results come back through reFreshView.
 * It refills userInfos in place, rebuilds the shareUsers lookup passed to the add screen, notifies
 * the adapter, and switches between the list and the empty hint.
 */
package com.zenvatix.ui.mobell.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mobell.DevShareContract;
import com.zenvatix.model.bean.ContactBean;
import com.zenvatix.model.bean.DeviceInfo;
import com.zenvatix.model.bean.UserInfo;
import com.zenvatix.presenter.mobell.DevSharePresenter;
import com.zenvatix.ui.mobell.adapter.DevShareAdapter;
import com.zenvatix.util.DailogUtil;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.dailog.SweetAlertDialog;
import com.zenvatix.widget.refreshheader.PullToRefreshBase;
import com.zenvatix.widget.refreshheader.PullToRefreshListView;
import com.zenvatix.widget.swipemenulist.SwipeMenu;
import com.zenvatix.widget.swipemenulist.SwipeMenuCreator;
import com.zenvatix.widget.swipemenulist.SwipeMenuItem;
import com.zenvatix.widget.swipemenulist.SwipeMenuListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DevShareActivity extends BaseActivity<DevShareContract.Presenter> implements DevShareContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_over)
    TextView tvOver;

    @BindView(R.id.noshareuserhint)
    TextView noshareuserhint;

    @BindView(R.id.share_listview)
    PullToRefreshListView shareListview;
    /**
     * Backing list for DevShareAdapter. It is cleared and refilled but never reassigned after
     * initEventAndData, so the object handed to the adapter stays the one being updated.
     */
    private List<UserInfo> userInfos;
    private DevShareAdapter mDevShareAdapter;
    /**
     * Holds the part of each user name after the first '-', stored as both key and value. It is
     * passed to AddDevShareActivity as the set of users who already have the device.
     */
    private Map<String, String> shareUsers = new HashMap<>();
    /**
     * Read once from the intent and dereferenced immediately in initEventAndData, so the activity
     * needs the devInfo extra to start.
     */
    private DeviceInfo mDevInfo;

    @Override
    protected void initInject() {
        mPresenter = new DevSharePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dev_share;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        userInfos = new ArrayList<>();
        mDevInfo = (DeviceInfo) getIntent().getSerializableExtra("devInfo");
        // The fetch starts before the adapter exists. If reFreshView is reached first, refreshList
        // returns early on the null adapter, while userInfos is still filled.
        mPresenter.getShareUsers(mDevInfo.getCloudId());
        tvTitle.setText(getString(R.string.devshare));
        tvOver.setVisibility(View.VISIBLE);
        tvOver.setText(getString(R.string.add));
        tvOver.setTextColor(ContextCompat.getColor(this, R.color.title_app_yes));
        // Unless the presenter has already answered, userInfos is empty here, so the hint shows
        // and the list stays hidden until reFreshView brings users.
        if (userInfos.size() == 0) {
            noshareuserhint.setVisibility(View.VISIBLE);
            shareListview.setVisibility(View.GONE);
        } else {
            noshareuserhint.setVisibility(View.GONE);
            shareListview.setVisibility(View.VISIBLE);
        }
        getUserPhone(userInfos);
        listViewAdapter();
    }

    /**
     * Only pull-down triggers a fetch; pull-up loading is turned off and its callback is empty.
     */
    private void listViewAdapter() {

        shareListview.setPullLoadEnabled(false);
        shareListview.setScrollLoadEnabled(true);
        shareListview.setFooterHide();
        /**
         * 设置数据加载监听器
         */
        shareListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {

                mPresenter.getShareUsers(mDevInfo.getCloudId());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        final SwipeMenuListView listView = shareListview.getmListView();
        // A 1-pixel divider in the ac_bg colour separates the rows.
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.ac_bg)));
        listView.setDividerHeight(1);

        mDevShareAdapter = new DevShareAdapter(this, userInfos,
                R.layout.item_share, 0);
        listView.setAdapter(mDevShareAdapter);
        setSwipeMenuListViewSetting(listView);
    }

    private void setSwipeMenuListViewSetting(SwipeMenuListView listView) {
        // create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // When userInfos is empty, no item is added and the menu stays empty.
            @Override
            public void create(SwipeMenu menu, int position, String msgId) {
                // a single delete item, only while there are shared users
                if (userInfos.size() > 0) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(
                            DevShareActivity.this);
                    deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                            0x25)));
                    deleteItem.setWidth(ZimaUtils.dip2px(DevShareActivity.this, 90.0F));
                    deleteItem.setTitle(getString(R.string.del));
                    deleteItem.setTitleColor(Color.WHITE);
                    deleteItem.setTitleSize(18);
                    // The switch in onMenuItemClick acts only on a style of "del", the same string
                    // set as this item's tag.
                    deleteItem.setTag("del");
                    menu.addMenuItem(deleteItem);
                }
            }
        };
        // set creator
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, String msgId, String style) {
                switch (style) {
                    case "del":
                        // position is used directly as an index into userInfos.
                        final String delUserName = userInfos.get(position).getUserName();
                        DailogUtil.exitDialog(DevShareActivity.this, getString(R.string.areyousuredel),
                                getString(R.string.delhint),
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // The user name is taken when the menu item is clicked,
                                        // so a refresh while the dialog is open does not change it.
                                        mPresenter.delShareUser(mDevInfo.getCloudId(), delUserName);
                                        sDialog.dismiss();
                                    }
                                });
                        break;
                }
                return false;
            }
        });
    }

    /**
     * A click on share_listview matches no case and falls to default, doing nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_over, R.id.share_listview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_over:

                Intent intent = new Intent(DevShareActivity.this, AddDevShareActivity.class);
                // shareUsers goes along so AddDevShareActivity receives the names that already
                // have the device.
                intent.putExtra("shareUsers", (Serializable) shareUsers);
                intent.putExtra("devInfo", mDevInfo);
                IntentUtil.startActivityForResult(this, intent, 12);
                break;
            default:
                break;
        }
    }

    /**
     * A null userList keeps the current entries and skips the adapter refresh; only the empty-hint
     * toggle below runs.
     */
    @Override
    public void reFreshView(List<UserInfo> userList) {
        if (userList != null) {
            userInfos.clear();
            userInfos.addAll(userList);

            // masterOrder is applied before getUserPhone and the adapter notify, so both work from
            // its result.
            ZimaUtils.masterOrder(userInfos);
            getUserPhone(userInfos);
            refreshList("success");
        }
        if (userInfos.size() == 0) {
            noshareuserhint.setVisibility(View.VISIBLE);
            shareListview.setVisibility(View.GONE);
        } else {
            noshareuserhint.setVisibility(View.GONE);
            shareListview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until both the adapter and the list view exist. A type of "success" ends the
     * pull as successful and any other value ends it as failed. onPullDownRefreshComplete then
     * runs in both cases.
     */
    private void refreshList(String type) {
        if (mDevShareAdapter == null) {
            return;
        }
        if (shareListview == null) {
            return;
        }
        try {
            mDevShareAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDevShareAdapter.notifyDataSetChanged();
        if (type.equals("success")) {
            shareListview.onPullRefreshOver();
        } else {
            shareListview.onPullRefreshFail();
        }
        shareListview.onPullDownRefreshComplete();
    }

    /**
     * Keys are the text after the first '-'. For "ab-123" the dash is at index 2, so substring(3)
     * gives "123"; "x-y-z" gives "y-z". A name with no dash has indexOf -1, so substring(0) keeps
     * it whole. Null names are skipped, equal results collapse into one key, and the map is
     * cleared first so removed users drop out.
     */
    private void getUserPhone(List<UserInfo> data) {
        shareUsers.clear();
        for (int i = 0; i < data.size(); i++) {
            UserInfo userInfo = data.get(i);
            if (userInfo.getUserName() == null) {
                continue;
            }
            String userName = userInfo.getUserName().substring((userInfo.getUserName().indexOf("-") + 1), (userInfo.getUserName().length()));
            shareUsers.put(userName, userName);
        }
    }

    /**
     * Only resultCode 11 is handled, and the picked ContactBean is read from the "contact" extra.
     * Spaces are removed before sharing, so "12 34 56" is sent as "123456". A null contact is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 11) {
            ContactBean contact = (ContactBean) data.getExtras().get("contact");
            if (contact != null) {
                mPresenter.shareUser(contact.getPhoneNum().replace(" ", ""), mDevInfo.getCloudId());
            }
        }
    }
}
