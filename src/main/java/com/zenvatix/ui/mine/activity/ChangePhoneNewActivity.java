/*
 * Second step of changing the account phone number: it asks for a verification code for a new
 * number and then confirms the change using both the old and the new codes. The old code and the
 * current user name arrive as intent extras. The city-code prefix of the user name is placed in
 * front of the entered digits to form the full number. The presenter reports back through
 * getVerSuccess or getVerFail, and later through updatePhoneResult. That last callback saves the
 * new number as the login user name and closes the screen.
 */
package com.zenvatix.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mine.ChangePhoneNewContract;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.presenter.mine.ChangePhoneNewPresenter;
import com.zenvatix.util.EdiTextUtil;
import com.zenvatix.util.TimeCount;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.widget.NotEmojiEditText;

import java.util.Map;

public class ChangePhoneNewActivity extends BaseActivity<ChangePhoneNewContract.Presenter> implements ChangePhoneNewContract.View {
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.updatePhonePhoneNumber_new) NotEmojiEditText updatePhonePhoneNumberNew;
    @BindView(R.id.updatePhoneVerify_new) NotEmojiEditText updatePhoneVerifyNew;
    @BindView(R.id.updatePhoneGetverify_new) Button updatePhoneGetverifyNew;
    @BindView(R.id.updatePhoneConfirm_new) Button updatePhoneConfirmNew;
    /**
     * Code from the previous step, read from the "oldVerify" extra and sent unchanged with the
     * confirmation.
     */
    private String mOldVerify;
    /**
     * Full number, city-code prefix plus typed digits; set when a code is requested and reused on
     * confirm.
     */
    private String mPhone;
    /**
     * Stays null when no "userName" extra is given, since only a present user name sets it.
     */
    private String cityCode;
    private String phone;

    @Override protected void initInject() {
        mPresenter = new ChangePhoneNewPresenter();
    }

    @Override protected int getLayout() {
        return R.layout.activity_change_phone_new;
    }

    @Override protected void initEventAndData() {
        super.initEventAndData();
        mOldVerify = getIntent().getStringExtra("oldVerify");
        String userName = getIntent().getStringExtra("userName");
        tvTitle.setText(getString(R.string.updatephone));
        EdiTextUtil.checkVerify(updatePhoneVerifyNew, updatePhoneConfirmNew, updatePhonePhoneNumberNew, R.drawable.fast_login_bg_true, R.drawable.fast_login_bg_false);
        if (userName != null) {
            // Keeps everything up to and including the last hyphen, e.g. "86-13800000000" gives
            // lastIndexOf 2 and prefix "86-". Without a hyphen, lastIndexOf is -1, so the prefix
            // is empty.
            cityCode = userName.substring(0, userName.lastIndexOf("-") + 1);
        }
    }

    @OnClick({R.id.iv_back, R.id.updatePhoneGetverify_new, R.id.updatePhoneConfirm_new}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.updatePhoneGetverify_new:
                phone = updatePhonePhoneNumberNew.getText().toString();
                // An empty field stops here with a toast, and no request is sent.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(getString(R.string.phonenumberisnull));
                    break;
                }
                // Stored so that confirming uses the number the code was sent to, even if the
                // field is edited afterwards.
                mPhone = cityCode + phone;
                Map<String, String> header1 = RequestParameter.getInstance().getHeader(ChangePhoneNewActivity.this);
                header1.put("phone", mPhone);
                header1.put("type", String.valueOf(3));
                mPresenter.getUpdatePhoneVerify(header1);
                break;
            case R.id.updatePhoneConfirm_new:
                // Confirming without first requesting a code builds the number from the field as
                // it is now.
                if (mPhone == null || mPhone.equals("")) {
                    phone = updatePhonePhoneNumberNew.getText().toString();
                    mPhone = cityCode + phone;
                }
                Map<String, String> header2 = RequestParameter.getInstance().getHeader(ChangePhoneNewActivity.this);
                header2.put("phone", mPhone);
                String mNewVerify = updatePhoneVerifyNew.getText().toString();
                header2.put("validCode", mNewVerify);
                // Both codes go to the presenter along with the full number; the header carries
                // only the new one.
                mPresenter.verifyConfirmNew(header2, mPhone, mOldVerify, mNewVerify);
                break;
        }
    }

    @Override public void getVerSuccess() {
        // Runs a TimeCount of 60000 ms in 1000 ms steps on the get-code button once the request
        // succeeds.
        new TimeCount(60000, 1000, updatePhoneGetverifyNew).start();
    }

    @Override public void getVerFail() {
        // Makes the get-code button clickable again so that another request can be made after a
        // failure.
        updatePhoneGetverifyNew.setClickable(true);
        ToastUtils.show(R.string.phoneerror);
    }

    /**
     * The stored login record is rewritten with the new phone as user name. The current token,
     * expiry, user id and login mode are carried over unchanged.
     */
    @Override public void updatePhoneResult() {
        hideProgress();
        ResponseData resData = new ResponseData();
        resData.setUserName(mPhone);
        resData.setOauthToken(PreferencesHelper.getInstance().getOauthToken());
        resData.setExpiresIn(PreferencesHelper.getInstance().getExpiresIn());
        resData.setUserId(PreferencesHelper.getInstance().getUserId());
        // The saved login mode is the stored one, so the record keeps the same mode.
        DataManager.getInstance().saveLoginModeMsg(resData, PreferencesHelper.getInstance().getLoginMode());
        finish();
    }
}
