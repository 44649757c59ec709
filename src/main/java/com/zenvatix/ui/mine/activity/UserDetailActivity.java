/*
 * Shows and edits the user's profile: head picture, nickname, birthday, sex, area and address. On
 * start the rows are filled from the static MainActivity.mUserInfo and from the head picture path
 * saved in preferences. Tapping a row opens a popup, a date picker or another activity. Sex and
 * birthday changes go to the presenter through updateUserMsg, and the presenter answers through
 * refershView(ResponseData), setHeadImg and myStartActivityForResult. Nickname, address and
 * picture results come back through onActivityResult; picked or captured images pass through
 * ClipImageActivity before reaching the presenter's getToken.
 */
package com.zenvatix.ui.mine.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sylato.util.DateUtil;

import com.lvfq.pickerview.TimePickerView;
import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mine.UserDetailContract;
import com.zenvatix.component.evenbus.LocationEvent;
import com.zenvatix.model.http.GlideHelper;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.presenter.mine.UserDetailPresenter;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.util.DailogUtil;
import com.zenvatix.util.FileUtils;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.PermissionUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.widget.MyDatePickerDialog;
import com.zenvatix.widget.percent.PercentLinearLayout;
import com.zenvatix.widget.polygonImageView.PolygonImageView;
import com.zenvatix.widget.popwindows.ChooseSexPopWindow;
import com.zenvatix.widget.popwindows.PictureSelectPopWindow;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter is created in initInject, and the activity implements the contract's View so the
 * presenter can push results back into these rows.
 */
public class UserDetailActivity extends BaseActivity<UserDetailContract.Presenter> implements UserDetailContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.user_details_iv_head)
    PolygonImageView userDetailsIvHead;
    @BindView(R.id.pll_header)
    PercentLinearLayout pllHeader;
    @BindView(R.id.user_details_tv_nickname)
    TextView userDetailsTvNickname;
    @BindView(R.id.user_details_nickname)
    PercentLinearLayout userDetailsNickname;
    @BindView(R.id.user_details_tv_birthday)
    TextView userDetailsTvBirthday;
    @BindView(R.id.user_details_birthday)
    PercentLinearLayout userDetailsBirthday;
    @BindView(R.id.user_details_tv_sex)
    TextView userDetailsTvSex;
    @BindView(R.id.user_details_sex)
    PercentLinearLayout userDetailsSex;
    @BindView(R.id.user_details_tv_location_area)
    TextView userDetailsTvLocationArea;
    @BindView(R.id.user_details_location_llt_area)
    PercentLinearLayout userDetailsLocationLltArea;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.user_details_location_llt)
    PercentLinearLayout userDetailsLocationLlt;
    /**
     * The storage state is read once, when the activity object is built, so the camera option in
     * switchEach tests the state at that moment and not at tap time.
     */
    private String mStatus = Environment.getExternalStorageState();
    /**
     * Set by myStartActivityForResult and read when a 3023 result arrives, to pass its path to
     * ClipImageActivity; it must be set before that result comes back.
     */
    private File mCurrentPhotoFile;
    //选择图片
    private PictureSelectPopWindow popWindow;

    private ChooseSexPopWindow choosePopWindow;

    private MyDatePickerDialog pickerDialog;

    private String nickName;
    /**
     * Set in initEventAndData to the moment the screen opened; the birthday check compares against
     * this time, not the time of picking.
     */
    private Calendar calendar;

    private ResponseData mResponseData;
    private int year;
    private int month;
    private int day;


    @Override
    protected void initInject() {
        mPresenter = new UserDetailPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_detail;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        tvTitle.setText(R.string.personaldata);
        // Fills every row from the shared user info before any edit has happened.
        refershView();
        calendar = Calendar.getInstance();//获取当前年月日

    }

    /**
     * Reads MainActivity.mUserInfo, a static shared with the main screen. The nickname row is
     * always set, to null when there is no user info. The address, area and birthday rows are only
     * set when both the info and that value are present, and sex falls back to the noset text.
     */
    private void refershView() {
        if (MainActivity.mUserInfo != null) {
            nickName = MainActivity.mUserInfo.getNickname();
        }
        userDetailsTvNickname.setText(nickName);

        // The head picture comes from the path saved in preferences rather than from mUserInfo.
        if (PreferencesHelper.getInstance().getHeadPicturePath() != null) {
            GlideHelper.getInstance().loadImageCycle(this, PreferencesHelper.getInstance().getHeadPicturePath(), userDetailsIvHead);
        }

        if (MainActivity.mUserInfo != null && MainActivity.mUserInfo.getAddress() != null) {
            String addr = MainActivity.mUserInfo.getAddress();
            // Addresses longer than 16 characters are cut: a 20-character address shows its first
            // 16 characters plus "...", 19 characters in all.
            if (addr.length() > 16) {
                tvAddr.setText(addr.substring(0, 16) + "...");
            } else {
                tvAddr.setText(addr);
            }
        }

        if (MainActivity.mUserInfo != null && MainActivity.mUserInfo.getLocation() != null) {
            userDetailsTvLocationArea.setText(MainActivity.mUserInfo.getLocation());
        }

        if (MainActivity.mUserInfo != null && MainActivity.mUserInfo.getBirthday() != null) {
            userDetailsTvBirthday.setText(MainActivity.mUserInfo.getBirthday());
        }

        // Only the exact codes "F" and "M" map to girl and boy; null, lowercase or any other code
        // shows noset.
        if (MainActivity.mUserInfo != null && MainActivity.mUserInfo.getSex() != null && MainActivity.mUserInfo.getSex().equals("F")) {
            userDetailsTvSex.setText(getString(R.string.girl));
        } else if (MainActivity.mUserInfo != null && MainActivity.mUserInfo.getSex() != null && MainActivity.mUserInfo.getSex().equals("M")) {
            userDetailsTvSex.setText(getString(R.string.boy));
        } else {
            userDetailsTvSex.setText(getString(R.string.noset));
        }

    }

    /**
     * Runs on the main thread. Only events tagged "location" update the area row, so other tags,
     * such as the head picture post from setHeadImg, are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationEvent locationEvent) {
        if (locationEvent.getTag().equals("location")) {
            //根据tag确定是否需要修改
            userDetailsTvLocationArea.setText(locationEvent.getLocation());
        }
    }

    /**
     * Latest nickname returned by the editor under 3029. Once set, it is offered instead of the
     * nickname from mUserInfo when the editor is reopened.
     */
    private String resultNick;//回调结果

    /**
     * Latest address returned by the address editor under 3030. Once set, it is sent instead of
     * mUserInfo's address when that editor is reopened.
     */
    private String resultAddress;//回调结果

    /**
     * One handler serves the seven rows wired in the view binding; each case opens the matching
     * editor or popup.
     */
    @OnClick({R.id.iv_back, R.id.pll_header, R.id.user_details_nickname, R.id.user_details_birthday,
            R.id.user_details_sex, R.id.user_details_location_llt_area, R.id.user_details_location_llt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.pll_header:
                // A new popup is built on each tap and kept in popWindow, because switchEach needs
                // it to dismiss the popup after a button is handled.
                popWindow = new PictureSelectPopWindow(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchEach(v.getId());
                    }
                });
                popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.user_details_nickname:
                Intent intent = new Intent(this, UpdateActivity.class);
                Bundle bun = new Bundle();
                // UpdateActivity receives the mode "nickname", its title and hint texts, and the
                // current value under showContent.
                bun.putString("style", "nickname");
                bun.putString("title", getString(R.string.updateNickName));
                bun.putString("inputhint", getString(R.string.inputnickname));
                bun.putString("sethint", getString(R.string.setnicknamehint));
                if (resultNick == null) {
                    bun.putString("showContent", nickName);
                } else {
                    bun.putString("showContent", resultNick);
                }

                intent.putExtras(bun);
                // The code 3029 marks the nickname editor; onActivityResult reads "result" from
                // the returned extras.
                IntentUtil.startActivityForResult(this, intent, 3029);
                break;
            case R.id.user_details_birthday:
                //开启日期选择器
                DailogUtil.alertTimerPicker(this, TimePickerView.Type.YEAR_MONTH_DAY, "yyyy-MM-dd", new DailogUtil.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String date) {
                        try {
                            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                            // If DateUtil.compare_date returns -1 when comparing the screen-open
                            // time with the picked date, the date is refused with a toast. Any
                            // other result sends the yyyy-MM-dd string to the presenter unchanged.
                            // A string the format cannot parse only prints the stack trace.
                            int i = DateUtil.compare_date(calendar.getTime(), df.parse(date));
                            if (i == -1) {
                                ToastUtils.show(getString(R.string.birthday_select));
                            } else {
                                mPresenter.updateUserMsg("birthday", date);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.user_details_sex:
                // As with the picture popup, the buttons are routed through switchChoose, which
                // relies on choosePopWindow to dismiss the popup.
                choosePopWindow = new ChooseSexPopWindow(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchChoose(v.getId());
                    }
                });
                choosePopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.user_details_location_llt_area:
                // LocationActivity opens whether or not the location check passes; a failing check
                // only shows a toast first.
                if (PermissionUtil.judgeLocation(this)) {
                    IntentUtil.startActivity(0, this, LocationActivity.class, null, null);
                } else {

                    ToastUtils.show(R.string.locationpermissions);
                    IntentUtil.startActivity(0, this, LocationActivity.class, null, null);
                }
                break;
            case R.id.user_details_location_llt:
                Intent intents = new Intent(this, AddressDetailActivity.class);
                // Before any address edit has returned, the address from mUserInfo is sent, or
                // null when there is no user info.
                if (resultAddress == null) {
                    intents.putExtra("address", MainActivity.mUserInfo != null ? MainActivity.mUserInfo.getAddress() : null);
                } else {
                    intents.putExtra("address", resultAddress);
                }
                // The code 3030 marks the address editor; its result updates both the label and
                // mUserInfo.
                IntentUtil.startActivityForResult(this, intents, 3030);
                break;
        }
    }

    /**
     * Description:选择方式
     */
    private void switchEach(int vid) {
        // A gallery pick needs the storage check, and the camera needs mounted storage plus the
        // camera check. The popup is dismissed after each of the three known buttons, whether or
        // not the action ran.
        switch (vid) {
            case R.id.cancelBtn:
                popWindow.dismiss();
                break;
            case R.id.photoBtn:
                // 界面跳转
                if (PermissionUtil.judgeSDcrad(this)) {
                    doPickPhotoFromGallery();
                }
                popWindow.dismiss();
                break;
            case R.id.cameraBtn:
                if (mStatus.equals(Environment.MEDIA_MOUNTED)&&PermissionUtil.judgeCamera(this)) {
                    mPresenter.doTakePhoto();
                }
                popWindow.dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Description:选择方式
     */
    private void switchChoose(int vid) {
        // Sends "M" or "F" as the sex value. In this class, the label only changes when
        // refershView(ResponseData) is called back.
        switch (vid) {
            case R.id.cancelup:
                choosePopWindow.dismiss();
                break;
            case R.id.man:
                mPresenter.updateUserMsg("sex", "M");
                choosePopWindow.dismiss();
                break;
            case R.id.feman:
                mPresenter.updateUserMsg("sex", "F");
                choosePopWindow.dismiss();
                break;
            default:
                break;
        }
    }

    private void doPickPhotoFromGallery() {
        try {
            // Asks any app that picks from external images, with the result returned under 3028.
            // If no such app exists, the start throws and a toast is shown instead.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 3028);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(getString(R.string.photoPickerNotFoundText));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 124 retries the camera and code 127 opens LocationActivity, each only when the
        // first result is granted; an empty result array does nothing.
        switch (requestCode) {
            case 124: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mPresenter.doTakePhoto();
                }
            }
            break;
            case 127: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    IntentUtil.startActivity(0, this, LocationActivity.class, null, null);
                }

            }
            break;
        }
    }

    @Override
    public void myStartActivityForResult(Intent intent, int code, File mCurrentPhotoFile) {

        // The file is stored right after the start call on the same thread, so it is in place
        // before any result can be delivered to onActivityResult.
        startActivityForResult(intent, code);
        this.mCurrentPhotoFile = mCurrentPhotoFile;
    }

    @Override
    public void setHeadImg(String headBaseString) {
         // Shows the new head picture, then posts its path under the tag "headPicturePath" for
         // other subscribers; onEvent in this class ignores that tag.
         GlideHelper.getInstance().loadImageCycle(this,headBaseString,userDetailsIvHead);
         EventBus.getDefault().post(new LocationEvent(headBaseString,"headPicturePath"));
    }

    @Override
    public void refershView(ResponseData responseData) {
        // Called back after an update: the birthday is written as returned, and sex uses the same
        // F/M mapping as the no-argument refershView.
        userDetailsTvBirthday.setText(responseData.getBirthday());
        if (responseData.getSex() != null && responseData.getSex().equals("F")) {
            userDetailsTvSex.setText(getString(R.string.girl));
        } else if (responseData.getSex() != null && responseData.getSex().equals("M")) {
            userDetailsTvSex.setText(getString(R.string.boy));
        } else {
            userDetailsTvSex.setText(getString(R.string.noset));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3023:
                    // The file stored by myStartActivityForResult is sent to the clipper, whose
                    // result comes back as 3021.
                    Intent intent = new Intent(this, ClipImageActivity.class);
                    intent.putExtra("path",mCurrentPhotoFile.toString());
                    startActivityForResult(intent, 3021);
                    break;
                case 3021:
                    if (data != null) {

                        // The returned intent from the clipper goes to the presenter's getToken.
                        mPresenter.getToken(data);
                    }
                    break;

                case 3029:
                    // Stored so that reopening the editor shows this value.
                    resultNick = data.getExtras().getString("result");//得到新Activity 关闭后返回的数据
                    userDetailsTvNickname.setText(resultNick);
                    break;

                case 3030:
                    resultAddress = data.getExtras().getString("result");//得到新Activity 关闭后返回的数据
                    if (MainActivity.mUserInfo != null) {
                        // Written back to the shared user info so screens that read mUserInfo see
                        // the new address; the label here shows it without the 16-character cut.
                        MainActivity.mUserInfo.setAddress(resultAddress);
                    }
                    tvAddr.setText(resultAddress);
                    break;
                case 3028:
                    // The gallery URI is turned into a file path and sent to the same clipper, so
                    // both image sources end at 3021.
                    if (data != null)
                        ClipImageActivity.startActivity(this,FileUtils.getFilePath(data.getData()), 3021);
                    break;

                default:
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
