/*
 * Shows one device's messages as a date-sectioned list with paging, a date picker, swipe menus and
 * an edit mode for bulk delete or mark-read; the device comes from the "cloudId" intent extra. The
 * presenter and the adapter get the same three lists, so mTitleDate, mMsgData and mMsgItemDatas
 * are shared state. getDevMsg asks for a page, and contractDate merges that page into mMsgData,
 * regroups it by day into sections and refreshes the list. While rows bind, judgeIsShow registers
 * each checkbox in msgCheckAll. In edit mode, taps toggle msgCheckSelectd instead of opening
 * detail.
 */
package com.zenvatix.ui.mobell.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sylato.util.DateUtil;

import com.bean.MessageBean;
import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mobell.DevMsgContract;
import com.zenvatix.help.AnimateHelper;
import com.zenvatix.model.bean.DevMsgInfo;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.presenter.mobell.DevMsgPresenter;
import com.zenvatix.ui.mobell.adapter.DevMsgAdapter;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ViewClickUtil;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.PinnedHeaderListView;
import com.zenvatix.widget.percent.PercentLinearLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;
import com.zenvatix.widget.refreshheader.PullToRefreshBase;
import com.zenvatix.widget.swipemenulist.SwipeMenu;
import com.zenvatix.widget.swipemenulist.SwipeMenuCreator;
import com.zenvatix.widget.swipemenulist.SwipeMenuItem;
import com.zenvatix.widget.swipemenulist.SwipeMenuListView;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DevMsgActivity extends BaseActivity<DevMsgContract.Presenter> implements DevMsgContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_over)
    TextView tvOver;
    @BindView(R.id.msg_selectDate)
    PercentLinearLayout msgSelectDate;
    @BindView(R.id.prl_nomsg)
    PercentRelativeLayout prlNomsg;
    @BindView(R.id.notmsg_img)
    ImageView notmsgImg;
    @BindView(R.id.notmsg_text)
    TextView notmsgText;
    @BindView(R.id.notmsg_networkerror)
    TextView notmsgNetworkerror;
    @BindView(R.id.pll_data)
    PercentLinearLayout pllData;
    @BindView(R.id.phl_list)
    PinnedHeaderListView phlList;
    @BindView(R.id.devmsg_selectallImg)
    ImageView devmsgSelectallImg;
    @BindView(R.id.devmsg_selectall)
    PercentLinearLayout devmsgSelectall;
    @BindView(R.id.select_operation)
    PercentLinearLayout selectOperation;
    @BindView(R.id.dev_msg)
    PercentLinearLayout prl_devMsg;
    /**
     * Read once from the launching intent and passed with every getDevMsg call and to every
     * activity opened from here.
     */
    private String mCloudId;
    /**
     * Maps a message id to the checkbox view most recently bound for it by judgeIsShow; a later
     * binding of the same id replaces the entry. Select-all, clear-all and the edit animations
     * walk these views.
     */
    private Map<String, ImageView> msgCheckAll;
    /**
     * Selected message ids, stored as both key and value; a non-empty map is what lets the delete
     * button act.
     */
    private Map<String, String> msgCheckSelectd;
    /**
     * Date sent with each page request; pull-down resets it to today and a date-picker result
     * replaces it.
     */
    private String mCurrentSelectDate;
    private DevMsgAdapter mAdapter;
    /**
     * True when the last non-empty page held at least 20 messages; refreshList then keeps "more
     * data" on and shows the footer progress.
     */
    private boolean mFooterHide;
    /**
     * One-based page number. Pull-up increments it; pull-down and a date result set it back to 1,
     * while onResume reuses whatever value it holds.
     */
    private int mPage = 1;
    private List<String> mTitleDate = new ArrayList<>();
    private List<DevMsgInfo> mMsgData = new ArrayList<>();
    /**
     * Per-day sections, index-aligned with mTitleDate. The whole structure is also put into the
     * intent for DevMsgVideoActivity.
     */
    public List<List<DevMsgInfo>> mMsgItemDatas = new ArrayList<>();
    /**
     * isShow and itemOnclick are always flipped together: edit mode sets isShow true and
     * itemOnclick false.
     */
    private boolean isShow;
    private boolean itemOnclick = true;
    /**
     * Hold the row most recently passed to judgeIsShow.
     */
    private ImageView itemSelect;
    private DevMsgInfo msgInfo;
    /**
     * Whether select-all is on; the select-all button selects when false and clears when true.
     * contractDate sets it false on every load.
     */
    private boolean selectd = true;
    /**
     * Rebuilt by getMsgId with the same joined ids it returns.
     */
    private String signaMsgId = "";
    /**
     * Cumulative row counts per section, built by listItemCount and read by the swipe menu
     * creator.
     */
    private int[] mItemSize;
    private boolean selectdAll = true;

    @Override
    protected void initInject() {
        // The presenter gets the same list objects that initEventAndData later gives to the
        // adapter, so data the presenter writes is what the adapter draws.
        mPresenter = new DevMsgPresenter(mTitleDate, mMsgData, mMsgItemDatas);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dev_msg;
    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        msgCheckAll = new HashMap<>();
        msgCheckSelectd = new HashMap<>();
        // Requires the launching intent to carry extras, since getExtras() returns null when there
        // are none.
        mCloudId = getIntent().getExtras().getString("cloudId");
        tvTitle.setText(getString(R.string.devmessage));
        tvOver.setText(getString(R.string.edit));
        // The edit button stays hidden until contractDate shows a non-empty page.
        tvOver.setVisibility(View.GONE);
        phlList.setHasMoreData(true);
        phlList.setPullLoadEnabled(false);
        phlList.setScrollLoadEnabled(true);
        phlList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing mMsgData makes contractDate rebuild from the fresh page instead of
                // merging it with the old messages.
                mPage = 1;
                mMsgData.clear();
                //日期恢复当前日期
                mCurrentSelectDate = DateUtil.getCurrentDate();
                mPresenter.getDevMsg(mCurrentSelectDate, mCloudId, mPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next page is merged into mMsgData by contractDate's id check, so repeated
                // messages replace older copies instead of duplicating.
                mPage++;
                mPresenter.getDevMsg(mCurrentSelectDate, mCloudId, mPage);
            }
        });
        // No request is made here; onResume issues the first getDevMsg with today's date and page
        // 1.
        mCurrentSelectDate = DateUtil.getCurrentDate();
        showProgress();
        mAdapter = new DevMsgAdapter(mTitleDate, mMsgItemDatas, this, mPresenter);
        phlList.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen. Because mMsgData is kept, the reloaded page is
        // merged and a message read elsewhere is replaced by its new copy.
        mPresenter.getDevMsg(mCurrentSelectDate, mCloudId, mPage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts to result code 19 whatever the request code was. It reloads from the chosen date
        // with page 1 and restarts mPage at 1.
        switch (resultCode) {
            case 19:
                // Result 19 needs a non-null data intent carrying "selectDate".
                String selectDate = data.getStringExtra("selectDate");
                mPage = 1;
                // Emptying mMsgData makes the chosen date's page replace the list instead of
                // merging into it.
                mMsgData.clear();
                mCurrentSelectDate = selectDate;
                showProgress();
                mPresenter.getDevMsg(selectDate, mCloudId, mPage);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_over, R.id.msg_selectDate, R.id.prl_nomsg, R.id.devmsg_selectall,
            R.id.devmsg_del, R.id.devmsg_tagread, R.id.dev_msg, R.id.devmsg_bottom
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_over:
                // Toggles edit mode. Any selection is cleared on every toggle, then editStatus
                // animates toward the new isShow value.
                if (isShow) {
                    setHideSelectAll();
                } else {
                    isShow = true;
                    itemOnclick = false;
                }
                if (msgCheckSelectd.size() > 0) {
                    cancleAll();
                }
                editStatus();
                break;
            case R.id.msg_selectDate:
                // The picker opens only outside edit mode. Its request code 3031 is not checked on
                // return; onActivityResult reacts only to result code 19.
                if (!isShow) {
                    ViewClickUtil.setClickable(msgSelectDate, 1000);
                    ViewClickUtil.setClickable(ivBack, 1000);
                    Intent intent = new Intent(DevMsgActivity.this, DateSelectActivity.class);
                    intent.putExtra("cloudId", mCloudId);
                    intent.putExtra("type", 1);
                    intent.putExtra("currentDate", mCurrentSelectDate);
                    IntentUtil.startActivityForResult(this, intent, 3031);
                }
                break;
            case R.id.prl_nomsg:
                // Acts as a retry only while the network-error text is showing, reloading the
                // current date and page.
                if (notmsgNetworkerror.getVisibility() == View.VISIBLE) {
                    prlNomsg.setVisibility(View.GONE);
                    showProgress();
                    mPresenter.getDevMsg(mCurrentSelectDate, mCloudId, mPage);
                }
                break;
            case R.id.devmsg_selectall:
                if (!selectd) {
                    selectAll();
                } else {
                    cancleAll();
                }
                break;
            case R.id.devmsg_del:
                // Java evaluates arguments left to right, so getMsgId() refreshes signaMsgId
                // before that field is read as the second argument. mMsgData is cleared first so
                // the next load rebuilds the list rather than merging.
                if (msgCheckSelectd.size() > 0) {
                    mMsgData.clear();
                    mPresenter.delMsgs(getMsgId(), signaMsgId);
                    EventBus.getDefault().post(new MessageBean("bellmsg", ""));
                    cancleAll();
                    setHideSelectAll();
                    animateClose();
                } else {
                    ToastUtils.show("未选中数据，删除失败");
                }
                break;
            case R.id.devmsg_tagread:
                // Works on the user id and mCloudId, not on msgCheckSelectd, so it does not depend
                // on which rows are ticked.
                mPresenter.updateMsgs(PreferencesHelper.getInstance().getUserId(), mCloudId, 1);
                EventBus.getDefault().post(new MessageBean("bellmsg", ""));
                cancleAll();
                setHideSelectAll();
                animateClose();
                break;

            case R.id.dev_msg:
                Intent intent = new Intent(this, DevMsgNotifyActivity.class);
                intent.putExtra("cloudId", mCloudId);
                intent.putExtra("type", 1);
                IntentUtil.startActivityAnim(this, intent);
                break;
        }
    }

    private void cancleAll() {
        // Repaints every registered checkbox, empties the selection and sets selectd false, so the
        // next select-all tap selects. The local variable shadows the field, hence this.selectd.
        for (String key : msgCheckAll.keySet()) {
            ImageView selectd = msgCheckAll.get(key);
            selectd.setImageResource(R.mipmap.devmsg_noselect);
        }
        msgCheckSelectd.clear();
        devmsgSelectallImg.setImageResource(R.mipmap.devmsg_noselect);
        this.selectd = false;
    }

    private void selectAll() {
        for (String key : msgCheckAll.keySet()) {
            ImageView selectd = msgCheckAll.get(key);
            selectd.setImageResource(R.mipmap.devmsg_select);
        }
        // Ids come from mMsgData, not from msgCheckAll, so messages whose rows have not been bound
        // yet are selected too.
        for (int i = 0; i < mMsgData.size(); i++) {
            DevMsgInfo msgInfo = mMsgData.get(i);
            msgCheckSelectd.put(msgInfo.getMsgId(), msgInfo.getMsgId());
        }
        devmsgSelectallImg.setImageResource(R.mipmap.devmsg_select);
        this.selectd = true;
    }

    private String getMsgId() {
        String msgId = "";
        signaMsgId = "";
        // Joins the selected ids with "&" in HashMap order and drops the trailing separator. For a
        // selection of a1 and b2 both strings become "a1&b2" or "b2&a1". An empty selection
        // returns "" and leaves signaMsgId "".
        for (String key : msgCheckSelectd.keySet()) {
            msgId += msgCheckSelectd.get(key) + "&";
        }
        for (String key : msgCheckSelectd.keySet()) {
            signaMsgId += msgCheckSelectd.get(key) + "&";
        }
        if (msgId.equals("")) {
            msgId = "";
        } else {
            msgId = msgId.substring(0, msgId.length() - 1);
            signaMsgId = signaMsgId.substring(0, signaMsgId.length() - 1);
            ZimaLog.e("getMsgId : " + msgId + "===\\n " + "signaMsgId : " + signaMsgId);
        }
        return msgId;
    }

    private void editStatus() {
        if (isShow) {
            animateOpen();
        } else {
            animateClose();
        }
    }

    //动画效果
    private void animateOpen() {
        // Slides in the select-all bar, the operation bar and each registered checkbox, and
        // relabels the edit button.
        AnimateHelper.getInstance().animateOpen(devmsgSelectall, 40);
        AnimateHelper.getInstance().animateOpen(selectOperation, 40);
        AnimateHelper.getInstance().animateListOpen(phlList);
        for (String key : msgCheckAll.keySet()) {
            ImageView selectd = msgCheckAll.get(key);
            AnimateHelper.getInstance().animateOpen(selectd, 40);
        }
        tvOver.setText(getString(R.string.comple));
    }

    private void animateClose() {
        AnimateHelper.getInstance().animateClose(devmsgSelectall, 40);
        AnimateHelper.getInstance().animateClose(selectOperation, 40);
        AnimateHelper.getInstance().animateListClose();
        for (String key : msgCheckAll.keySet()) {
            ImageView selectd = msgCheckAll.get(key);
            AnimateHelper.getInstance().animateClose(selectd, 40);
        }
        tvOver.setText(getString(R.string.edit));
    }

    private void setHideSelectAll() {
        // Changes only the mode flags; callers run animateClose or editStatus themselves. The edit
        // button is disabled for 500 ms and re-enabled by a Runnable posted on it.
        isShow = false;
        itemOnclick = true;

        tvOver.setClickable(false);
        tvOver.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvOver.setClickable(true);
            }
        }, 500);
    }

    @Override
    public void refreshFail() {
        super.refreshFail();
        phlList.onPullRefreshFail();
        // Only an empty screen is switched to the network-error panel, which also arms the
        // prl_nomsg retry tap. Both refresh indicators are completed either way.
        if (mMsgData != null && mMsgData.size() == 0) {
            mTitleDate.clear();
            mMsgItemDatas.clear();
            mAdapter.notifyDataSetChanged();
            prlNomsg.setVisibility(View.VISIBLE);
            notmsgNetworkerror.setVisibility(View.VISIBLE);
            notmsgText.setVisibility(View.INVISIBLE);
            notmsgImg.setVisibility(View.VISIBLE);
            notmsgImg.setImageResource(R.mipmap.no_work);
        }
        phlList.onPullDownRefreshComplete();
        phlList.onPullUpRefreshComplete();

    }

    /**
     * 设置侧滑菜单（标记已读、删除）
     *
     * @param listView
     */
    private void setSwipeMenuListViewSetting(SwipeMenuListView listView) {
        // Called after each non-empty load, replacing the creator and the listener. With mItemSize
        // {4, 7, 9}, position 0 breaks at n=0 as a header, 2 matches section 0, 4 fails at n=0,
        // continues and breaks at n=1 as a header, 5 matches section 1, and 7 is the header of
        // section 2. A matched row always gets a delete item. It gets a mark-read item only if its
        // message is found by id, is not answered and has isRead "false".
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu, int position, String msgId) {
                int n = 0;
                for (; n < mItemSize.length; n++) {
                    if (position < mItemSize[n] && position != 0 && position != mItemSize[(n - 1) == -1 ? 0 : n - 1]) {
                        DevMsgInfo msgInfo = null;
                        // Searches the matched section by msgId rather than by position, because
                        // position counts header rows.
                        for (int y = 0; y < mMsgItemDatas.get(n).size(); y++) {
                            DevMsgInfo devMsgInfo = mMsgItemDatas.get(n).get(y);
                            if (devMsgInfo.getMsgId().equals(msgId)) {
                                msgInfo = devMsgInfo;
                            }
                        }
                        if (msgInfo != null) {
                            if (!msgInfo.getIsAnswered()) {
                                if (msgInfo.getIsRead().equals("false")) {
                                    SwipeMenuItem openItem = new SwipeMenuItem(DevMsgActivity.this);
                                    openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
                                    openItem.setWidth(ZimaUtils.dip2px(DevMsgActivity.this, 90));
                                    openItem.setTitle(getString(R.string.markread));
                                    openItem.setTitleSize(18);
                                    openItem.setTag("update");
                                    openItem.setTitleColor(Color.WHITE);
                                    menu.addMenuItem(openItem);
                                }
                            }
                        }
                    } else if (position < mItemSize[n]) {
                        // a header row ends the search: later sections must not match it
                        break;
                    } else {
                        continue;
                    }
                    SwipeMenuItem deleteItem = new SwipeMenuItem(DevMsgActivity.this);
                    deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                            0x3F, 0x25)));
                    deleteItem.setWidth(ZimaUtils.dip2px(DevMsgActivity.this, 90));
                    deleteItem.setTitle(getString(R.string.del));
                    deleteItem.setTitleColor(Color.WHITE);
                    deleteItem.setTitleSize(18);
                    deleteItem.setTag("del");
                    menu.addMenuItem(deleteItem);
                    break;
                }
            }
        };
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, String msgId, String style) {
                // The style is the tag set on the tapped item: "update" marks that one message
                // read, "del" asks the presenter to delete it. The list itself is updated later in
                // delSuccess, not here.
                switch (style) {
                    case "update":
                        mPresenter.updateMsg(msgId, 1);
                        EventBus.getDefault().post(new MessageBean("bellmsg", ""));
                        break;
                    case "del":
                        if (mTitleDate.size() == 0) ;
                        mPresenter.delMsg(msgId);
                        ZimaLog.e("DevMsgAc : del : ac");
                        break;
                }
                return false;
            }
        });

    }

    @Override
    public void judgeOitemClick(int section, int position, DevMsgInfo msgInfo, ImageView itemSelect, String downloadUrl) {
        // In edit mode the tap toggles this message's selection. The loop then turns the
        // select-all icon on only if every registered row is selected, stopping at the first
        // unselected one; with no registered rows it leaves the icon as it was.
        if (!itemOnclick) {
            if (msgCheckSelectd.get(msgInfo.getMsgId()) != null) {
                itemSelect.setImageResource(R.mipmap.devmsg_noselect);
                msgCheckSelectd.remove(msgInfo.getMsgId());
            } else {
                itemSelect.setImageResource(R.mipmap.devmsg_select);
                msgCheckSelectd.put(msgInfo.getMsgId(), msgInfo.getMsgId());
            }
            for (String key : msgCheckAll.keySet()) {
                if (msgCheckSelectd.get(key) != null) {
                    selectd = true;
                    devmsgSelectallImg.setImageResource(R.mipmap.devmsg_select);
                } else {
                    selectd = false;
                    devmsgSelectallImg.setImageResource(R.mipmap.devmsg_noselect);
                    break;
                }
            }
        } else {
            //详情
            DevMsgInfo devMsgInfo = mMsgItemDatas.get(section).get(position);
            if (devMsgInfo.getIsRead().equals("false")) {
                mPresenter.updateMsg(devMsgInfo.getMsgId(), 1, section, position);
                // Setting isRead locally lets the row redraw as read without waiting for a reload.
                mMsgItemDatas.get(section).get(position).setIsRead("true");
                EventBus.getDefault().post(new MessageBean("bellmsg", ""));
            }
            Intent intent = new Intent(DevMsgActivity.this, DevMsgVideoActivity.class);
            // The cast holds for the list types because mMsgItemDatas is an ArrayList whose
            // sections are the ArrayLists built in addMsgForDate.
            intent.putExtra("mMsgItemDatas", (Serializable) mMsgItemDatas);
            intent.putExtra("section", section);
            intent.putExtra("position", position);
            IntentUtil.startActivityAnim(this, intent);

        }
    }

    @Override
    public void judgeIsShow(ImageView itemSelect, DevMsgInfo msgInfo) {
        this.itemSelect = itemSelect;
        this.msgInfo = msgInfo;
        // The checkbox is painted from msgCheckSelectd in both modes, so it already shows the
        // right state when edit mode opens.
        if (isShow) {
            itemSelect.setVisibility(View.VISIBLE);
            if (msgCheckSelectd.get(msgInfo.getMsgId()) != null) {
                itemSelect.setImageResource(R.mipmap.devmsg_select);
            } else {
                itemSelect.setImageResource(R.mipmap.devmsg_noselect);
            }
        } else {
            itemSelect.setVisibility(View.GONE);
            if (msgCheckSelectd.get(msgInfo.getMsgId()) != null) {
                itemSelect.setImageResource(R.mipmap.devmsg_select);
            } else {
                itemSelect.setImageResource(R.mipmap.devmsg_noselect);
            }
        }
        msgCheckAll.put(msgInfo.getMsgId(), itemSelect);
    }

    @Override
    public void handerDataClick(TextView hearDateView) {
        // A tap on a section header opens the date picker outside edit mode. Unlike msg_selectDate
        // it sends no "type" extra, and it disables the back button for 1000 ms.
        if (!isShow) {
            Intent intent = new Intent(DevMsgActivity.this, DateSelectActivity.class);
            intent.putExtra("currentDate", mCurrentSelectDate);
            intent.putExtra("cloudId", mCloudId);
            IntentUtil.startActivityForResult(this, intent, 3031);
            ivBack.setClickable(false);
            ivBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivBack.setClickable(true);
                }
            }, 1000);
        }
    }

    @Override
    public void contractDate(List<DevMsgInfo> messageList) {
        hideProgress();
        // addMsgs starts as a copy of mMsgData and receives the same removals and appends, so
        // index j means the same message in both. The copy is needed because addMsgForDate removes
        // items from the list it is given.
        List<DevMsgInfo> addMsgs = new ArrayList<>();
        addMsgs.addAll(mMsgData);
        selectd = false;
        devmsgSelectallImg.setImageResource(R.mipmap.devmsg_noselect);
        if (messageList != null && messageList.size() > 0) {
            mTitleDate.clear();
            mMsgItemDatas.clear();
            if (mMsgData.size() <= 0) {
                mMsgData.addAll(messageList);
                addMsgs.addAll(messageList);
            } else {
                boolean isAdd;
                // An incoming message whose id is already loaded is removed and re-appended. With
                // mMsgData [A, B, C] and a page [B', D], the result is [A, C, B', D].
                for (int i = 0; i < messageList.size(); i++) {
                    isAdd = true;
                    for (int j = 0; j < mMsgData.size(); j++) {
                        if (messageList.get(i).getMsgId().equals(mMsgData.get(j).getMsgId())) {
                            mMsgData.remove(j);
                            addMsgs.remove(j);
                            mMsgData.add(messageList.get(i));
                            addMsgs.add(messageList.get(i));
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd) {
                        mMsgData.add(messageList.get(i));
                        addMsgs.add(messageList.get(i));
                    }
                }
            }
            // On a parse failure the stack trace is printed and the sections built so far are
            // kept.
            try {
                addMsgForDate(addMsgs);
                listItemCount();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            prlNomsg.setVisibility(View.VISIBLE);
            notmsgImg.setVisibility(View.INVISIBLE);
            notmsgText.setVisibility(View.INVISIBLE);
            pllData.setVisibility(View.VISIBLE);
            tvOver.setVisibility(View.VISIBLE);
            setSwipeMenuListViewSetting(phlList.getSwipeMenuListView());
            mFooterHide = messageList.size()>=20;
        } else {
            mFooterHide = false;
            // An empty page clears the screen only if nothing is loaded; in that case the method
            // returns without calling refreshList.
            if (mMsgData.size() <= 0) {
                noMessage();
                return;
            }
        }

        // A page of 20 leaves paging on; a page of 19 or none turns it off.
        if (messageList == null || messageList.size() < 20) {
            phlList.setHasMoreData(false);
        }
        refreshList("success");
    }

    /**
     * Each entry is the section's message count, plus one header row, plus the previous entry. For
     * three sections of 3, 2 and 1 messages this gives {4, 7, 9}. The swipe menu
     * compares list positions against these values.
     */
    private void listItemCount() {
        // Rerun after every regroup and delete so swipe positions follow the sections. No sections
        // give an empty array, and the creator then adds no items.
        mItemSize = new int[mMsgItemDatas.size()];
        for (int i = 0; i < mMsgItemDatas.size(); i++) {
            if (i == 0) {
                mItemSize[i] = mMsgItemDatas.get(i).size() + 1;
            } else {
                mItemSize[i] = mMsgItemDatas.get(i).size() + mItemSize[i - 1] + 1;
            }
        }
    }

    private void addMsgForDate(List<DevMsgInfo> messageList) throws ParseException {
        ArrayList<DevMsgInfo> itemData = new ArrayList<>();
        // Needs a non-empty list. Each call builds one section from the day of the first remaining
        // message, removes those messages and recurses on the rest, so the depth equals the number
        // of distinct days.
        DevMsgInfo msgInfo = messageList.get(0);
        // Timestamps are parsed with an English locale and then reformatted with the default
        // locale; the day is the text before the space.
        DateFormat formatFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date date = formatFrom.parse(msgInfo.getTimestamp());
        DateFormat formatTo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dataStr = formatTo.format(date).split(" ")[0];
        String currentData = dataStr;
        mTitleDate.add(currentData);
        // For days D1, D2, D1, D3 this yields sections [m0, m2], [m1], [m3] and titles D1, D2, D3.
        // Days keep their order of first appearance.
        for (int i = 0; i < messageList.size(); i++) {
            DevMsgInfo msgInfo1 = messageList.get(i);
            date = formatFrom.parse(msgInfo1.getTimestamp());
            DateFormat formatTo1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String format = formatTo1.format(date);
            dataStr = format.split(" ")[0];
            if (currentData.equals(dataStr)) {
                // These setters change the same objects held in mMsgData, because addMsgs holds
                // the same references.
                msgInfo1.setCloudId(mCloudId);
                msgInfo1.setTimestamp(format);
                msgInfo1.setTitleDate(dataStr);
                itemData.add(msgInfo1);
                messageList.remove(msgInfo1);
                // Stepping back after a removal keeps the index on the element that moved into the
                // freed slot.
                i--;
            }
        }
        mMsgItemDatas.add(itemData);
        if (messageList.size() > 0) {
            addMsgForDate(messageList);
        }
    }

    @Override
    public void refreshList(String reqSuccess) {
        mAdapter.notifyDataSetChanged();
        // Any string other than "success" takes the failure branch, which shows the not-found
        // image only when nothing is loaded.
        if (reqSuccess.equals("success")) {
            phlList.onPullRefreshOver();
            prlNomsg.setVisibility(View.GONE);
            notmsgNetworkerror.setVisibility(View.GONE);
        } else {
            phlList.onPullRefreshFail();
            if (mMsgData != null && mMsgData.size() == 0) {

                notmsgNetworkerror.setVisibility(View.VISIBLE);
                notmsgText.setVisibility(View.INVISIBLE);
                notmsgImg.setVisibility(View.VISIBLE);
                notmsgImg.setImageResource(R.mipmap.devmsg_notfind);
            }
        }
        phlList.onPullDownRefreshComplete();
        phlList.onPullUpRefreshComplete();
        // Only a full last page keeps loading on. Otherwise the footer progress is hidden, or the
        // whole footer when the list is empty.
        if (mFooterHide) {
            phlList.setHasMoreData(true);
            phlList.setProgressIsShow();
        } else {
            phlList.setHasMoreData(false);
            if (mMsgData.size() > 0) {
                phlList.setProgressIsHide();
            } else {
                phlList.setFooterAllHide();
            }
        }
    }

    @Override
    public void delSuccess(String mDel_update_msgId) {
        ToastUtils.show(R.string.del_success);
        try {
            // The break right after removing is needed because removing from a list inside its
            // for-each would throw ConcurrentModificationException on the next step.
            for (int i = 0; i < mMsgItemDatas.size(); i++) {
                for (DevMsgInfo dev : mMsgItemDatas.get(i)) {
                    if (dev.getMsgId().equals(mDel_update_msgId)) {
                        mMsgItemDatas.get(i).remove(dev);
                        if (mMsgData.contains(dev)) {
                            mMsgData.remove(dev);
                        }
                        break;
                    }
                }
                // A section left empty triggers a page-1 reload for the current date without
                // clearing mMsgData or changing mPage, so the result is merged.
                if (mMsgItemDatas.get(i).size() <= 0) {
                    mPresenter.getDevMsg(mCurrentSelectDate, mCloudId, 1);
                }
            }
            listItemCount();
            refreshList("success");
            if (mMsgData.size() <= 0) {
                noMessage();
            }

        } catch (Exception e) {
            ZimaLog.i("error msg : " + e.getMessage());
        }
    }

    /**
     * Leaves mMsgData alone; both callers invoke this only when mMsgData is already empty.
     */
    private void noMessage() {
        mTitleDate.clear();
        mMsgItemDatas.clear();
        prlNomsg.setVisibility(View.VISIBLE);
        pllData.setVisibility(View.GONE);
        devmsgSelectall.setVisibility(View.GONE);
        selectOperation.setVisibility(View.GONE);
        tvOver.setVisibility(View.INVISIBLE);
        notmsgImg.setVisibility(View.VISIBLE);
        notmsgImg.setImageResource(R.mipmap.devmsg_notfind);
        notmsgText.setVisibility(View.VISIBLE);
        notmsgNetworkerror.setVisibility(View.INVISIBLE);
    }
}
