/*
 * Binds each device row of a swipeable home list: it fills in the name, snapshot images, the
 * upgrade and offline overlays, the unread badge, and the row's click and long-click handlers from
 * one DeviceInfo. The convert method runs on every bind. It first calls initView, which points the
 * shared view fields at the current row's views. The helper methods then read and write only those
 * fields. Helpers must therefore run after initView, within the same convert call. Actions such as
 * opening a live view, the message list, sharing, settings and do-not-disturb are passed to
 * activities or to the presenter.
 */
package com.zenvatix.ui.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.FileUtil;
import com.zenvatix.R;
import com.zenvatix.base.CommonAdapter;
import com.zenvatix.base.ViewHolder;
import com.zenvatix.base.contract.main.RingFContract;
import com.zenvatix.model.bean.DeviceInfo;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.ui.mobell.activity.DevFishVideoActivity;
import com.zenvatix.ui.mobell.activity.DevMsgActivity;
import com.zenvatix.ui.mobell.activity.DevPreviewActivity;
import com.zenvatix.util.BitmapUtils;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.RoundImageView;
import com.zenvatix.widget.StrokeTextView;
import com.zenvatix.widget.dailog.CustomDialog_NoBoring;
import com.zenvatix.widget.percent.PercentFrameLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;
import com.zenvatix.widget.swaplistview.SwapListView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * explain：listview的item的Adapter
 **/

public class RingFragmentAdapter extends CommonAdapter<DeviceInfo> {

    /**
     * The view fields below belong to whichever row convert is binding right now; initView
     * overwrites them on every bind, so they must not be trusted outside a convert call.
     */
    private ImageView ivPlayOutDoor;
    private ImageView ivPlayIndoor;
    private String mClouldId;
    private ImageView mFexImg;

    //item的展示
    private TextView mTvBadge, mTvDevName, mTvShare;
    private ImageView mIvSetting, mIvShare, mIvDevNotLineInDoor, mIvDevNotLineOutDoor;
    private PercentFrameLayout mIvMsg, mPlIndoor, mPfOutDoor;
    private RoundImageView mIvInDoor, mIvOutDoor, mIvNotLineOutDoor;
    private ImageView mIvNotLineInDoor;
    private StrokeTextView mStv;

    private RingFContract.Presenter mPresenter;
    private String finalOpen;

    private PercentRelativeLayout mPrlIndoorUdating,mPrlOudoorUdating;
    /**
     * Unread message counts keyed by cloud id, held as numeric strings; the constructor replaces
     * this empty map with the caller's map.
     */
    private Map<String, String> mDevMsgUnreads = new HashMap<>();
    private SwapListView listView;

    /**
     * The SwapListView reference is kept so a long press on a row's image can ask the list to swap
     * that row open.
     */
    public RingFragmentAdapter(Context context, List<DeviceInfo> datas, Map<String, String> mDevMsgUnreads, int layoutId,
                               int style, SwapListView listView, RingFContract.Presenter presenter) {
        super(context, datas, layoutId, style);
        this.listView = listView;
        // Only the reference is stored, so counts the caller later puts into that map show up the
        // next time a row is bound.
        this.mDevMsgUnreads = mDevMsgUnreads;
        mPresenter = presenter;

    }

    @Override
    public void convert(ViewHolder holder, DeviceInfo devInfo, int position) {
        // Must come first: every helper below writes to the fields that initView points at this
        // row's views.
        initView(holder);

        mTvDevName.setText(devInfo.getDeviceName());

        //判断是否是鱼眼设备
        if (devInfo.getDeviceType().equals("ZMB-FISHEYE-TEST")) {
            mFexImg.setVisibility(View.VISIBLE);
            String fishImagePath = "/sdcard/com.zenvatix/" + devInfo.getFisheye().getFisheyeId() + "/fish.jpg";
            displayFishIv(fishImagePath);

            String ringImagePath = "/sdcard/com.zenvatix/" + devInfo.getDoorbell().getDoorbellId() + "/ring.jpg";
            displayImage(ringImagePath, devInfo);

        } else if (devInfo.getDeviceType().equals("FISHEYE-TEST")) {
            mFexImg.setVisibility(View.GONE);
            String fishImagePath = "/sdcard/com.zenvatix/" + devInfo.getFisheye().getFisheyeId() + "/fish.jpg";
            displayFishIv(fishImagePath);

        } else {
            mFexImg.setVisibility(View.GONE);
            String ringImagePath = "/sdcard/com.zenvatix/" + devInfo.getDoorbell().getDoorbellId() + "/ring.jpg";
            displayImage(ringImagePath, devInfo);
        }


        //判断设备是否升级中，如果升级中就显示升级页面
        judgeIsUpdating(devInfo, mIvInDoor, mIvOutDoor);

        ///长按监听
        mIvInDoor.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The listener captures this bind's position. Returning true consumes the long
                // press, so the plain click handler set below does not also fire.
                listView.swapItem(position);
                return true;
            }
        });
        mIvOutDoor.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listView.swapItem(position);
                return true;
            }
        });

        //item点击监听 跳转到直播页面
        mIvOutDoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 升级中不能进入
                if (!devInfo.getUpgrading().equals("1")) {
                    //包括 只有音铃、智能灯 跳转到此处
                    Intent intent = new Intent(mContext, DevPreviewActivity.class);
                    intent.putExtra("devviewtype", "ring");
                    Bundle bun = new Bundle();
                    bun.putSerializable("deviceInfo", devInfo);
                    intent.putExtras(bun);
                    IntentUtil.startActivityAnim((Activity) mContext, intent);
                }
            }
        });
        //item点击监听 跳转到直播页面
        mIvInDoor.setOnClickListener(new View.OnClickListener() {
            // Field of this anonymous listener; onClick uses the captured devInfo instead.
            cn.sylato.bean.DeviceInfo mDevice;
            @Override
            public void onClick(View view) {
                // 升级中不能进入
                if (!devInfo.getUpgrading().equals("1")) {
                    Intent intent = new Intent(mContext, DevFishVideoActivity.class);
                    intent.putExtra("devviewtype", "fish");
                    Bundle bun = new Bundle();
                    bun.putSerializable("deviceInfo", devInfo);
                    intent.putExtras(bun);
                    IntentUtil.startActivityAnim((Activity) mContext, intent);
                }
            }
        });
        //消息点击监听 跳转到消息页面
        mIvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //带着cloudId跳转到此处
                Intent intent = new Intent();
                // Only the cloud id goes to the message screen; the full DeviceInfo is not passed.
                intent.putExtra("cloudId", devInfo.getCloudId());
                intent.setClass(mContext, DevMsgActivity.class);
                IntentUtil.startActivityAnim((Activity) mContext, intent);
            }
        });

        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分享intent
                mPresenter.intentShareAc(devInfo);
            }
        });

        //设置的监听
        doSetting(mIvSetting, devInfo, devInfo.getUserName(), position);

        //设备状态相关
        judgeStatus(devInfo.getUserName(), devInfo.getStatus());

        //设备类型判断
        judgeDevType(devInfo.getDeviceType());


        //设备消息数量的相关逻辑
        int msgCount = Integer.parseInt(mDevMsgUnreads.get(devInfo.getCloudId()) != null ? mDevMsgUnreads.get(devInfo.getCloudId()) : String.valueOf(0));
        if (msgCount > 0) {
            mTvBadge.setVisibility(View.VISIBLE);
        } else {
            mTvBadge.setVisibility(View.GONE);
        }

        // The text is set even when the badge is hidden, so the view always holds this row's
        // count.
        mTvBadge.setText(String.valueOf(msgCount));
    }

    /*判断设备是否升级中，如果升级中就显示升级页面*/
    private void judgeIsUpdating(DeviceInfo deviceInfo, ImageView ivIndoor, ImageView ivOutDoor) {
        // The upgrade overlays and the play icons are mutually exclusive: whenever the overlays
        // show, both play icons are hidden, and the other way round.
        if (ZimaUtils.isUpdating(deviceInfo)) {
            mPrlIndoorUdating.setVisibility(View.VISIBLE);
            mPrlOudoorUdating.setVisibility(View.VISIBLE);
            ivPlayIndoor.setVisibility(View.GONE);
            ivPlayOutDoor.setVisibility(View.GONE);
        } else {
            mPrlIndoorUdating.setVisibility(View.GONE);
            mPrlOudoorUdating.setVisibility(View.GONE);
            ivPlayOutDoor.setVisibility(View.VISIBLE);
            ivPlayIndoor.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shows the fisheye snapshot in the indoor image. The dev_indoor placeholder is used when the
     * file is missing, has size 0, or cannot be decoded. A decoded bitmap is passed through
     * BitmapUtils.createFitBitmap with the target view before it is shown.
     */
    private void displayFishIv(String fishImagePath) {

        if (new File(fishImagePath).exists()) {
            if (FileUtil.getFileSize((new File(fishImagePath))) > 0) {
                Bitmap bitmap = BitmapFactory.decodeFile(fishImagePath);

                if (bitmap != null) {
                    bitmap = BitmapUtils.createFitBitmap(mIvInDoor,bitmap);
                    mIvInDoor.setImageBitmap(bitmap);
                } else {
                    mIvInDoor.setImageResource(R.mipmap.dev_indoor);
                }

            } else {
                mIvInDoor.setImageResource(R.mipmap.dev_indoor);
            }
        } else {
            mIvInDoor.setImageResource(R.mipmap.dev_indoor);
        }
    }

    /**
     * 设置按钮事件监听处理
     */

    private void doSetting(ImageView mIvSetting, final DeviceInfo devInfo, final String lordUser, final int position) {
        mIvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CustomDialog_NoBoring.Builder customBuilder_NoBoring = new CustomDialog_NoBoring.Builder(mContext);

                // 免打扰监听
                customBuilder_NoBoring.setNoBoringClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 免打扰
                        if ((Integer.parseInt(devInfo.getFwdnd()) >> 0 & 1) == 1) {
                            // 开
                            finalOpen = String.valueOf(Integer.parseInt(devInfo.getFwdnd()) & ~1);
                            ToastUtils.show(mContext.getString(R.string.indoor_open));
                        } else {
                            // 关
                            finalOpen = String.valueOf(Integer.parseInt(devInfo.getFwdnd()) | 1);
                            ToastUtils.show(mContext.getString(R.string.indoor_close_toast));
                        }
                        // finalOpen is an adapter-wide field shared by every row's dialog, so it
                        // holds whatever the most recent toggle computed.
                        if (finalOpen != null) {
                            mPresenter.setDevNoDisturbig(devInfo.getCloudId(), Integer.parseInt(finalOpen), position);
                        }
                    }
                })
                        // 铃声免打扰监听
                        .setBoringClick(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 是否不要铃声免打扰
                                if ((Integer.parseInt(devInfo.getFwdnd()) >> 1 & 1) == 1) {
                                    // 否
                                    finalOpen = String.valueOf(Integer.parseInt(devInfo.getFwdnd()) & ~2);

                                    ToastUtils.show(mContext.getString(R.string.indoor_toast));
                                } else {
                                    // 是
                                    finalOpen = String.valueOf(Integer.parseInt(devInfo.getFwdnd()) | 2);
                                    ToastUtils.show(mContext.getString(R.string.indoor_close));

                                }
                                if (finalOpen != null) {
                                    mPresenter.setDevNoDisturbig(devInfo.getCloudId(), Integer.parseInt(finalOpen), position);
                                }
                            }
                        })

                                // 更多设置监听
                        .setMoreSetting(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //判断是否是当前用户
                                if (lordUser != null && !lordUser.equals("") && !(PreferencesHelper.getInstance().getUserName()).endsWith(lordUser)) {
                                    // 跳到被分享者更多编辑页面
                                    mPresenter.startNotLordUserAc(devInfo, position);

                                    // 跳到拥有者更多编辑页面
                                } else {
                                    mPresenter.startLordUserAc(devInfo, position);
                                }
                                // The dialog is closed after the presenter call here and in the
                                // developer handler. The two do-not-disturb handlers above do not
                                // dismiss it themselves.
                                dialog.dismiss();
                            }
                        })

                                // 开发调试
                        .setTvDeveloperClick(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.startActivity(devInfo);
                                dialog.dismiss();
                            }
                        });
                // The builder receives the current fwdnd string when the dialog is created. A tap
                // outside the dialog cancels it.
                CustomDialog_NoBoring dialog = customBuilder_NoBoring.create(devInfo.getFwdnd());
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
    }


    /**
     * Fills the outdoor image from the doorbell snapshot. A file that exists but cannot be decoded
     * falls back to the doorbell icon for every type. Only a missing or empty file gives an
     * "LEDLIGHT_TEST" device the light icon instead.
     */
    private void displayImage(String ringImgPath, DeviceInfo deviceInfo) {

        if (new File(ringImgPath).exists() && FileUtil.getFileSize((new File(ringImgPath))) > 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(ringImgPath);

            if (bitmap != null) {
                // The image is decoded from the file again for display, and it is not passed
                // through createFitBitmap the way the fisheye image is.
                mIvOutDoor.setImageBitmap(BitmapFactory.decodeFile(ringImgPath));
            } else {
                mIvOutDoor.setImageResource(R.mipmap.dev_doorbell);
            }

        } else {
            if (deviceInfo.getDeviceType().equals("LEDLIGHT_TEST")) {
                mIvOutDoor.setImageResource(R.mipmap.mb_light);
            } else {
                mIvOutDoor.setImageResource(R.mipmap.dev_doorbell);
            }
        }
    }


    /**
     * Picks which halves of the row are visible and sets the label on the outdoor half.
     * Doorbell-only and light-only types hide the indoor half. The fisheye-only type hides the
     * outdoor half and leaves the label as it was. Any other type shows both halves with the
     * doorbell label.
     */
    private void judgeDevType(String deviceType) {
        if (deviceType.equals("ZMB-TEST") || deviceType.equals("LEDLIGHT_TEST")) {
            //只有 音铃/智能灯的时候 显示
            mPlIndoor.setVisibility(View.GONE);
            mPfOutDoor.setVisibility(View.VISIBLE);
            if (deviceType.equals("ZMB-TEST")) {
                mStv.setText("门铃");
            } else {
                mStv.setText("智能灯");
            }


        } else if (deviceType.equals("FISHEYE-TEST")) {
            //只有鱼眼设备 显示
            mPlIndoor.setVisibility(View.VISIBLE);
            mPfOutDoor.setVisibility(View.GONE);

        } else {
            //全部都显示
            mStv.setText("门铃");
            mPlIndoor.setVisibility(View.VISIBLE);
            mPfOutDoor.setVisibility(View.VISIBLE);
        }
    }

    /*设备状态相关*/
    private void judgeStatus(String lordUser, String status) {
        //判断是否是本人，是本人 显示分享按钮
        if (lordUser != null && !lordUser.equals("") && !(PreferencesHelper.getInstance().getUserName()).endsWith(lordUser)) {
            mTvShare.setVisibility(View.VISIBLE);
            mIvShare.setVisibility(View.GONE);
        } else {
            mTvShare.setVisibility(View.GONE);
            mIvShare.setVisibility(View.VISIBLE);
        }

        String language = ZimaUtils.getLanguage();

        // Only the exact codes "zh" and "zh-CN" get the Chinese offline artwork; every other
        // language gets the "_en" variant.
        if (language.equals("zh") || language.equals("zh-CN")) {
            mIvDevNotLineInDoor.setImageResource(R.mipmap.devnotline);
            mIvDevNotLineOutDoor.setImageResource(R.mipmap.devnotline);
        } else {
            mIvDevNotLineInDoor.setImageResource(R.mipmap.devnotline_en);
            mIvDevNotLineOutDoor.setImageResource(R.mipmap.devnotline_en);

        }
        //1 在线  0 离线
        if (status.equals("0")) {
            mIvDevNotLineInDoor.setVisibility(View.VISIBLE);
            //此处二都必须全部显示，因为不能确定设备是什么
            mIvNotLineInDoor.setVisibility(View.VISIBLE);
            // 0xa0 is 160 of 255, which dims the offline placeholder to about 63% opacity. The
            // online branch resets it to 0xff because the view may be recycled from an offline
            // row.
            mIvNotLineInDoor.setImageAlpha(0xa0);

            mIvDevNotLineOutDoor.setVisibility(View.VISIBLE);
            mIvNotLineOutDoor.setVisibility(View.VISIBLE);
            mIvNotLineOutDoor.setImageAlpha(0xa0);
        } else {
            mIvDevNotLineInDoor.setVisibility(View.GONE);
            mIvNotLineInDoor.setVisibility(View.GONE);
            mIvNotLineInDoor.setImageAlpha(0xff);

            mIvDevNotLineOutDoor.setVisibility(View.GONE);
            mIvNotLineOutDoor.setVisibility(View.GONE);
            mIvNotLineOutDoor.setImageAlpha(0xff);
        }
    }

    /**
     * Looks up every view this adapter touches through the holder and stores them in the shared
     * fields. It has to run at the start of each convert, before any helper uses those fields.
     */
    private void initView(ViewHolder holder) {
        mTvBadge = holder.getView(R.id.itme_home_msgcount);
        mTvDevName = holder.getView(R.id.item_home_devName);
        mIvSetting = holder.getView(R.id.item_home_setting);
        mTvShare = holder.getView(R.id.tv_share);
        mIvMsg = holder.getView(R.id.item_home_devMsg);
        mIvShare = holder.getView(R.id.iv_share_dev);

        mStv = holder.getView(R.id.stv);
        mIvInDoor = holder.getView(R.id.item_home_indoor_devView);
        mPlIndoor = holder.getView(R.id.item_home_devMsg_indoor);
        mIvNotLineInDoor = holder.getView(R.id.item_home_indoor_notline);
        mIvDevNotLineInDoor = holder.getView(R.id.item_home_indoor_devnotline);
        mPrlIndoorUdating = holder.getView(R.id.prl_indoor_updating);
        ivPlayIndoor = holder.getView(R.id.iv_play_indoor);

        mIvOutDoor = holder.getView(R.id.item_home_outdoor_devView);
        mPfOutDoor = holder.getView(R.id.item_home_devMsg_outdoor);
        mIvNotLineOutDoor = holder.getView(R.id.item_home_outdoor_notline);
        mIvDevNotLineOutDoor = holder.getView(R.id.item_home_outdoor_devnotline);
        mPrlOudoorUdating = holder.getView(R.id.prl_outdoor_updating);
        ivPlayOutDoor = holder.getView(R.id.iv_play_outdoor);
        mFexImg = holder.getView(R.id.iv_fex_dex);

    }
}
