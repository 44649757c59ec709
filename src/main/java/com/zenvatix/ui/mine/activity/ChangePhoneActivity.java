/*
 * First step of changing the bound phone number: it shows the current number masked, requests a
 * verification code for it, and checks the code the user enters. The number comes from the
 * "userName" extra. It is sent as "phone" with type 3 to request a code, and with "validCode" to
 * confirm. The presenter answers through getVerSuccess, getVerFail and oldConfirmSuccess. On
 * success the old code and number go to ChangePhoneNewActivity and this screen closes.
 */
package com.zenvatix.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mine.ChangePhoneContract;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.presenter.mine.ChangePhonePresenter;
import com.zenvatix.util.EdiTextUtil;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.TimeCount;
import com.zenvatix.util.ToastUtils;

import java.util.Map;

//更换手机号第一步
public class ChangePhoneActivity extends BaseActivity<ChangePhoneContract.Presenter> implements ChangePhoneContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.updatePhone_tv_phoneNumber)
    TextView updatePhoneTvPhoneNumber;
    @BindView(R.id.updatePhone_et_verify)
    EditText updatePhoneEtVerify;
    @BindView(R.id.updatePhone_btn_getverify)
    Button updatePhoneBtnGetverify;
    @BindView(R.id.updatePhone_btn_next)
    Button updatePhoneBtnNext;
    private String mPhone;//待换绑的手机号
    private String mOldVerify;//旧手机号验证码

    @Override
    protected void initInject() {
        mPresenter = new ChangePhonePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        Intent intent = getIntent();
        String userName = intent.getStringExtra("userName");
        tvTitle.setText(getString(R.string.updatephone));
        // mPhone keeps the full user name, dash prefix included, and every request sends this
        // value.
        mPhone = userName;
        // The extra must be present because split is called on it directly. "86-13812345678" shows
        // as "138****5678". Without a dash, the first three characters and characters eight to
        // eleven of the whole value are shown.
        String[] split = mPhone.split("-");
        if (split.length == 2){
            updatePhoneTvPhoneNumber.setText(split[1].substring(0,3)+"****"+split[1].substring(7,11));
        }else {
            updatePhoneTvPhoneNumber.setText(mPhone.substring(0,3)+"****"+mPhone.substring(7,11));
        }
        // Next starts unclickable. EdiTextUtil.checkVerify receives the code field, this button
        // and the two backgrounds for its true and false states.
        updatePhoneBtnNext.setClickable(false);
        EdiTextUtil.checkVerify(updatePhoneEtVerify,updatePhoneBtnNext,R.drawable.fast_login_bg_true,R.drawable.fast_login_bg_false);
    }

    @OnClick({R.id.iv_back, R.id.updatePhone_btn_getverify,R.id.updatePhone_btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.updatePhone_btn_getverify:
                // The button stays disabled while the request runs. getVerFail enables it again,
                // and getVerSuccess hands it to a 60-second countdown.
                updatePhoneBtnGetverify.setClickable(false);
                Map<String, String> params_getver = RequestParameter.getInstance().getHeader(this);
                params_getver.put("phone",mPhone);
                params_getver.put("type",String.valueOf(3));
                mPresenter.getUpdatePhoneVerify(params_getver);
                break;
            case R.id.updatePhone_btn_next:
                showProgress();
                //发起下一步的数据链
                mOldVerify = updatePhoneEtVerify.getText().toString();
                // An empty code is rejected on the device. The progress shown just before is
                // hidden so the screen is not left blocked.
                if (mOldVerify.length()>0){
                    Map<String, String> params_next = RequestParameter.getInstance().getHeader(this);
                    params_next.put("phone",mPhone);
                    params_next.put("validCode",mOldVerify);
                    mPresenter.verifyConfirmOld(params_next);
                }else {
                    hideProgress();
                    ToastUtils.show(getString(R.string.verifynotisnull));
                }
                break;
        }
    }

    @Override
    public void getVerSuccess() {
        // TimeCount runs for 60000 ms with 1000 ms ticks and is given the code button; what the
        // button shows during that time is decided by TimeCount.
        TimeCount timeCount = new TimeCount(60000, 1000, updatePhoneBtnGetverify);
        timeCount.start();
    }

    @Override
    public void getVerFail() {
        updatePhoneBtnGetverify.setClickable(true);
    }

    @Override
    public void oldConfirmSuccess() {
        hideProgress();
        Intent intent_next = new Intent(this,ChangePhoneNewActivity.class);
        // The next screen receives the verified old code and the full user name, dash prefix
        // included.
        intent_next.putExtra("oldVerify",mOldVerify);
        intent_next.putExtra("userName",mPhone);
        IntentUtil.startActivityAnim(this,intent_next);
        // Finishing takes this step off the back stack, so leaving the new-number screen does not
        // return here.
        finish();
    }


}
