/*
 * Shows pictures and videos as one grid per date group and lets the user select, delete or share
 * them. The presenter loads the data and calls back: setSourceDate stores the date groups,
 * refershPicGird adds one grid view per group, and startGalleryFileAc opens an item. Selection
 * state lives in the static mSelecteds, indexed by group and item in the same order as mVideoPath,
 * and each GridViewAdapter receives it. mSelectAll and gridAs hold one entry per grid in arrival
 * order. initEventAndData empties these lists and the container before asking the presenter to
 * reload.
 */
package com.zenvatix.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bean.MessageBean;
import com.zenvatix.R;
import com.zenvatix.base.BaseFragment;
import com.zenvatix.base.contract.mobell.PictureContract;
import com.zenvatix.model.bean.DatesInfo;
import com.zenvatix.model.bean.FileBean;
import com.zenvatix.presenter.mobell.PicturePresenter;
import com.zenvatix.ui.mobell.adapter.GridViewAdapter;
import com.zenvatix.ui.pic.activity.DownVideoActivity;
import com.zenvatix.ui.pic.activity.GalleryFileActivity;
import com.zenvatix.umapi.MyShareActivity;
import com.zenvatix.util.DailogUtil;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.SerializableMap;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.widget.dailog.SweetAlertDialog;
import com.zenvatix.widget.percent.PercentLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PictureFragment extends BaseFragment<PictureContract.Presenter> implements PictureContract.View {

    /**
     * One adapter per grid; refreshDelPic uses its position argument to index this list.
     */
    List<GridViewAdapter> gridAs = new ArrayList<>();
    @BindView(R.id.share_llt)
    ImageView shareLlt;
    /**
     * Static, so all PictureFragment instances and the adapters share one selection table;
     * initInject replaces it and initEventAndData empties it.
     */
    public static List<List<Boolean>> mSelecteds;
    /**
     * Holds the icon list handed to each grid's adapter, one list per grid, added in
     * refershPicGird.
     */
    public static List<List<ImageView>> mSelectAll;
    private List<DatesInfo> mVideoPath;
    /**
     * True while selection mode is on; refersh_dell_view uses it to decide whether the presenter's
     * selection must be reset.
     */
    private boolean mIsSelect;
    /**
     * True after select-all. Together with mIsSelect it makes the delete confirmation remove all
     * items instead of only the chosen ones.
     */
    private boolean mIsSelectAll;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.picture_sv)
    LinearLayout llImage;
    @BindView(R.id.actionbar_choose)
    TextView actionbarChoose;
    @BindView(R.id.actionbar_cancel)
    TextView actionbarCancel;
    @BindView(R.id.actionbar_down)
    ImageView actionbarDown;
    @BindView(R.id.select_tool)
    PercentLinearLayout mSelectTool;
    @BindView(R.id.del_llt)
    ImageView delLlt;
    @BindView(R.id.selectall_iv)
    ImageView selectallIv;
    private TextView datePicture;
    /**
     * Flat list of every item path, rebuilt each time the gallery is opened.
     */
    private List<String> mPaths;
    @BindView(R.id.no_img)
    TextView noImg;
    @BindView(R.id.show_img)
    PercentLinearLayout showImg;

    /**
     * Creates the presenter and fresh lists that initEventAndData and the presenter callbacks rely
     * on.
     */
    @Override
    protected void initInject() {
        mSelecteds = new ArrayList<List<Boolean>>();
        mSelectAll = new ArrayList<List<ImageView>>();
        mPresenter = new PicturePresenter(mContext);
        mPaths = new ArrayList<String>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_picture;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * showProgress is paired with hideProgress in refershPicGird. The lists are emptied and the
     * views removed together, so grid positions start again from zero for the grids about to be
     * added.
     */
    @Override
    protected void initEventAndData() {
        showProgress();
        if (mSelectAll != null) {
            mSelectAll.clear();
        }
        if (gridAs != null) {
            gridAs.clear();
        }
        if (mSelecteds != null) {
            mSelecteds.clear();
        }
        llImage.removeAllViews();
        mPresenter.getImageVideo();
    }

    /**
     * EventBus delivers this on the main thread for each posted MessageBean; only the "isupdate"
     * type triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageBean messageBean) {
        if (messageBean.getMsgType().equals("isupdate")) {
            initEventAndData();
            ZimaLog.e("====================" + messageBean.getCloundId());
        }
    }

    @OnClick({R.id.actionbar_down, R.id.actionbar_choose, R.id.actionbar_cancel, R.id.del_llt, R.id.selectall_iv, R.id.share_llt})
    public void onClick(View view) {
        switch (view.getId()) {
            // Enters selection mode: hides download and choose, shows cancel and the select
            // toolbar, and posts the string event "tabLayout_gone".
            case R.id.actionbar_choose:
                mIsSelect = false;
                ZimaLog.e("PictureFragment isSelect : " + mIsSelect);
                actionbarDown.setVisibility(View.GONE);
                actionbarCancel.setVisibility(View.VISIBLE);
                actionbarChoose.setVisibility(View.GONE);
                mSelectTool.setVisibility(View.VISIBLE);
                EventBus.getDefault().post("tabLayout_gone");
                if (!mIsSelect) {
                    mPresenter.selectPicture();
                    mIsSelect = true;
                }
                break;
            case R.id.actionbar_cancel:
                refersh_dell_view();
                break;
            case R.id.actionbar_down:
                IntentUtil.startActivity(0, getActivity(), DownVideoActivity.class, null, null);
                break;
            case R.id.del_llt:
                // The confirm dialog opens only when at least one item is selected.
                if (mPresenter.getSelectCount() > 0) {
                    DailogUtil.exitDialog(mContext, getString(R.string.areyousuredel), getString(R.string.delpicturehint), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // With select-all on, every item is removed, the screen reloads and
                            // selection mode ends; otherwise the presenter removes only the chosen
                            // items.
                            if (mIsSelect && mIsSelectAll) {
                                mPresenter.delAllImg();
                                initEventAndData();
                                refersh_dell_view();
                            } else {
                                mPresenter.delChooseImg();
                            }
                            selectallIv.setImageResource(R.mipmap.picture_selectall);
                            shareLlt.setImageResource(R.mipmap.picture_share);
                            sweetAlertDialog.dismiss();
                        }
                    });
                }
                break;

            case R.id.selectall_iv:
                // While all items are selected, share is made unclickable and shows the no_share
                // icon, so sharing works only on a partial selection.
                if (mIsSelectAll) {
                    mIsSelectAll = false;
                    selectallIv.setImageResource(R.mipmap.picture_selectall);
                    mPresenter.setSelectAll(0, R.mipmap.picture_noselect, false);
                    shareLlt.setClickable(true);
                    shareLlt.setImageResource(R.mipmap.picture_share);
                } else {
                    mIsSelectAll = true;
                    selectallIv.setImageResource(R.mipmap.picture_selectall2);
                    mPresenter.setSelectAll(0, R.mipmap.picture_select, true);
                    shareLlt.setClickable(false);
                    shareLlt.setImageResource(R.mipmap.no_share);
                }
                break;
            case R.id.share_llt:
                // Walks every group and item; imgPath ends as the path of the last selected item
                // in that order, so one item is shared even when several are chosen. For example,
                // with group 0 item 2 and group 1 item 0 selected, group 1 item 0 is shared.
                if (mPresenter.getSelectCount() > 0) {
                    String imgPath = "";
                    for (int i = 0; i < mSelecteds.size(); i++) {
                        for (int j = 0; j < mSelecteds.get(i).size(); j++) {
                            if (mSelecteds.get(i).get(j)) {
                                imgPath = mVideoPath.get(i).getImg_video_paths().get(j).getPath();
                            }
                        }
                    }
                    Intent intent = new Intent(getActivity(), MyShareActivity.class);
                    // Takes the text from the last dot onward, so "a/b.mp4" gives ".mp4" and shows
                    // a toast instead of sharing; any other extension is sent as imagePath.
                    if (imgPath.substring(imgPath.lastIndexOf("."), imgPath.length()).equals(".mp4")) {
                        ToastUtils.show("暂不支持本地视频分享");
                    } else {
                        intent.putExtra("imagePath", imgPath);
                        intent.putExtra("isVideo", 1);
                        startActivity(intent);
                    }

                }
                break;
        }
    }

    /**
     * Called once per date group. myMap carries the group view, its GridView and its date label,
     * and the GridView's tag holds the group index used as finalI.
     */
    @Override
    public void refershPicGird(SerializableMap myMap, final List<FileBean> img_video_paths) {
        hideProgress();
        View view = myMap.getMap().get("view");
        GridView pictureGridview = (GridView) myMap.getMap().get("pictureGridview");
        int finalI = (Integer) pictureGridview.getTag();
        datePicture = (TextView) myMap.getMap().get("datePicture");
        List<ImageView> date_select_img = new ArrayList<ImageView>();
        GridViewAdapter gridViewAdapter = new GridViewAdapter(getActivity(), mContext, img_video_paths, date_select_img, finalI, mSelecteds);
        ZimaLog.e("===========> " + "refershPicGird");
        // gridAs and mSelectAll grow in the order of these calls, so they line up with group
        // positions only when the calls arrive in group order.
        gridAs.add(gridViewAdapter);
        pictureGridview.setAdapter(gridViewAdapter);
        mSelectAll.add(date_select_img);
        llImage.addView(view);
    }

    /**
     * Sends the clicked item's path plus a flat list of every path across all groups. For example,
     * groups of 3 and 2 items give a five-entry list in which group 1 item 0 sits at index 3.
     */
    @Override
    public void startGalleryFileAc(int finalI, int position, List<DatesInfo> datesInfos) {
        Intent intent = new Intent(mActivity, GalleryFileActivity.class);
        String path = datesInfos.get(finalI).getImg_video_paths().get(position).getPath();
        // mPaths is reused, so it is cleared first; otherwise repeated opens would append
        // duplicate paths.
        if (mPaths != null) {
            mPaths.clear();
        }
        for (int i = 0; i < datesInfos.size(); i++) {
            for (int j = 0; j < datesInfos.get(i).getImg_video_paths().size(); j++) {
                mPaths.add(datesInfos.get(i).getImg_video_paths().get(j).getPath());
            }
        }
        Bundle bun = new Bundle();
        bun.putInt("finalI", finalI);
        bun.putInt("position", position);
        // The cast relies on mPaths being the ArrayList created in initInject, which is
        // Serializable.
        bun.putSerializable("resource", (Serializable) mPaths);
        bun.putString("path", path);
        intent.putExtras(bun);
        IntentUtil.startActivityAnim(mActivity, intent);
    }

    /**
     * Lets the presenter set the select-all flag and icon outside the button handler.
     */
    @Override
    public void selectAll(boolean isSelectAll, int resId) {
        this.mIsSelectAll = isSelectAll;
        selectallIv.setImageResource(resId);
    }

    /**
     * position indexes both gridAs and mSelecteds. When that group's selection list is empty, the
     * whole screen reloads and leaves selection mode.
     */
    @Override
    public void refreshDelPic(int position) {
        gridAs.get(position).notifyDataSetChanged();
        if (mSelecteds.get(position).size() == 0) {
            initEventAndData();
            ZimaLog.e("refreshDelPic : " + mSelectAll.size());
            refersh_dell_view();
        }
    }

    /**
     * Leaves selection mode and restores the toolbar. The presenter's selection is reset only when
     * selection mode was on, so a second call does no presenter work.
     */
    private void refersh_dell_view() {
        actionbarChoose.setVisibility(View.VISIBLE);
        actionbarCancel.setVisibility(View.GONE);
        actionbarDown.setVisibility(View.VISIBLE);
        EventBus.getDefault().post("tabLayout_vis");
        mSelectTool.setVisibility(View.GONE);
        selectallIv.setImageResource(R.mipmap.picture_selectall);
        shareLlt.setImageResource(R.mipmap.picture_share);
        mIsSelectAll = false;
        if (mIsSelect) {
            mPresenter.setSelectAll(8, R.mipmap.picture_noselect, false);
            mPresenter.setSelected(false);
            mIsSelect = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Lets the presenter switch the share icon and whether it accepts clicks.
     */
    @Override
    public void setShareRes(int shareRes, boolean isClick) {
        shareLlt.setImageResource(shareRes);
        shareLlt.setClickable(isClick);
    }

    /**
     * Must be set before sharing, because the share loop reads paths from it by the indices in
     * mSelecteds.
     */
    @Override
    public void setSourceDate(List<DatesInfo> datesInfoList) {
        this.mVideoPath = datesInfoList;
    }

    /**
     * Makes choose unclickable so selection mode cannot start when no images are shown.
     */
    @Override
    public void showNoImg() {
        actionbarChoose.setClickable(false);
        showImg.setVisibility(View.GONE);
        noImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void showImg() {
        actionbarChoose.setClickable(true);
        showImg.setVisibility(View.VISIBLE);
        noImg.setVisibility(View.GONE);
    }
}
