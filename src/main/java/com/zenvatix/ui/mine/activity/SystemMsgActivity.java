/*
 * Shows the system messages in a swipeable list and switches between three states: the list, an
 * empty-list notice and a network-error notice. initEventAndData sets up the RecyclerView and asks
 * the presenter for messages. refershView, showNoMsg and refreshFail then set the screen from the
 * result, and a tap on the notice area asks again. Rows are removed through upDateUIMsg or
 * upDateUIPos, and removing the last row brings back the empty notice.
 */
package com.zenvatix.ui.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mine.SystemMsgContract;
import com.zenvatix.model.bean.SystemMessage;
import com.zenvatix.presenter.mine.SystemMsgPresenter;
import com.zenvatix.ui.mine.adapter.SystemMessAdapter;
import com.zenvatix.widget.RecycleViewDivider;
import com.zenvatix.widget.SwipeItemLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;

import java.util.List;

public class SystemMsgActivity extends BaseActivity<SystemMsgContract.Presenter> implements SystemMsgContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.notmsg_img)
    ImageView notmsgImg;
    @BindView(R.id.notmsg_text)
    TextView notmsgText;
    @BindView(R.id.prl_nomsg)
    PercentRelativeLayout prlNomsg;
    @BindView(R.id.notmsg_networkerror)
    TextView networkerror;
    @BindView(R.id.rl_system_message)
    RecyclerView rlSystemMessage;

    /**
     * Rebuilt on every non-empty refershView; it stays null until the first non-empty result,
     * which upDateUIPos checks for.
     */
    private SystemMessAdapter adapter;

    /**
     * The list last shown. upDateUIPos removes rows from it in place, and upDateUIMsg searches it.
     */
    private List<SystemMessage> systemMessageList;

    @Override
    protected int getLayout() {
        return R.layout.activity_system_msg;
    }

    @Override
    protected void initInject() {
        mPresenter = new SystemMsgPresenter();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        tvTitle.setText(getString(R.string.systemMsg));
        // SwipeItemLayout's touch listener is attached to the list so that swipe gestures on its
        // rows are handled.
        rlSystemMessage.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        rlSystemMessage.setLayoutManager(new LinearLayoutManager(this));
        rlSystemMessage.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, R.color.bg_line, true));
        // The first fetch starts here; the same call repeats when the notice area is tapped.
        mPresenter.getSysMsg();
    }

    @OnClick({R.id.iv_back, R.id.prl_nomsg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Tapping the empty or error notice retries the fetch.
            case R.id.prl_nomsg:
                mPresenter.getSysMsg();
                break;
        }
    }

    @Override
    public void refershView(List<SystemMessage> systemMessageList) {
        // A null or empty list counts as no messages. A non-empty list replaces the stored one and
        // gets a fresh adapter that is also given the presenter.
        if (systemMessageList !=null && systemMessageList.size()>0) {
            this.systemMessageList = systemMessageList;
            prlNomsg.setVisibility(View.GONE);
            rlSystemMessage.setVisibility(View.VISIBLE);
            adapter = new SystemMessAdapter(this, systemMessageList, mPresenter);
            rlSystemMessage.setAdapter(adapter);
        } else {
            // Empty state: the notice image and text are shown, while the network-error text and
            // the list are hidden.
            notmsgImg.setVisibility(View.VISIBLE);
            prlNomsg.setVisibility(View.VISIBLE);
            notmsgImg.setImageResource(R.mipmap.devmsg_notfind);
            networkerror.setVisibility(View.GONE);
            rlSystemMessage.setVisibility(View.GONE);
            notmsgText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Removes the row of the message with this id, wherever earlier deletes have moved it.
     */
    @Override
    public void upDateUIMsg(String msgId) {
        // Linear search by message id. Example: with ids [a, b, c] and msgId b, the loop stops at
        // i = 1 and removes that row. A null list or an unknown id leaves the screen unchanged.
        for (int i = 0; systemMessageList != null && i < systemMessageList.size(); i++) {
            if (msgId.equals(systemMessageList.get(i).getMsgId())) {
                upDateUIPos(i);
                return;
            }
        }
    }

    @Override
    public void upDateUIPos(int pos) {
        // Does nothing until a non-empty result has set both the adapter and the list.
        if (adapter != null && systemMessageList != null) {
            systemMessageList.remove(pos);
            // notifyDataSetChanged asks the adapter to redraw every row after the removal.
            adapter.notifyDataSetChanged();
            // Removing the last row switches to the same empty state that showNoMsg shows.
            if (systemMessageList.size() < 1) {
                prlNomsg.setVisibility(View.VISIBLE);
                notmsgImg.setVisibility(View.VISIBLE);
                notmsgImg.setImageResource(R.mipmap.devmsg_notfind);
                networkerror.setVisibility(View.GONE);
                rlSystemMessage.setVisibility(View.GONE);
                notmsgText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showNoMsg() {
        prlNomsg.setVisibility(View.VISIBLE);
        notmsgImg.setVisibility(View.VISIBLE);
        notmsgImg.setImageResource(R.mipmap.devmsg_notfind);
        networkerror.setVisibility(View.GONE);
        rlSystemMessage.setVisibility(View.GONE);
        notmsgText.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshFail() {
        // The base class's refreshFail runs first. Then the progress view is hidden and the error
        // state is shown: the no_work image and the network-error text replace the empty-list
        // text.
        super.refreshFail();
        hideProgress();
        notmsgText.setVisibility(View.GONE);
        rlSystemMessage.setVisibility(View.GONE);
        prlNomsg.setVisibility(View.VISIBLE);
        notmsgImg.setVisibility(View.VISIBLE);
        notmsgImg.setImageResource(R.mipmap.no_work);
        networkerror.setVisibility(View.VISIBLE);

    }
}
