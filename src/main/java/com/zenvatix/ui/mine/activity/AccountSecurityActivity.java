/*
 * Shows the account security screen. initEventAndData fills the masked phone number, identity,
 * real name and password-row label from the shared MainActivity.mUserInfo, and onClick sends each
 * row to a follow-up screen. Name and identity edits open UpdateActivity for a result with request
 * codes 121 and 122. onActivityResult stores the returned text in resultName or resultICname and
 * shows it. Those cached results replace the mUserInfo values the next time the same editor opens,
 * so edits made during this visit are what the editor shows.
 */
package com.zenvatix.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mine.AccountSecurityContract;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.presenter.mine.AccountSecurityPresenter;
import com.zenvatix.ui.login.activity.SetPwdActivity;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.widget.percent.PercentLinearLayout;

/*个人中心--账户安全界面*/
public class AccountSecurityActivity extends BaseActivity<AccountSecurityContract.Presenter> implements AccountSecurityContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.account_tv_phone)
    TextView accountTvPhone;
    @BindView(R.id.account_phone)
    PercentLinearLayout accountPhone;
    @BindView(R.id.account_updatepwd)
    PercentLinearLayout accountUpdatepwd;
    @BindView(R.id.account_tv_name)
    TextView accountTvName;
    @BindView(R.id.account_name)
    PercentLinearLayout accountName;
    @BindView(R.id.account_identity)
    TextView accountIdentity;
    @BindView(R.id.account_idcard)
    PercentLinearLayout accountIdcard;
    @BindView(R.id.tv_type_pwd)
    TextView tvTypepwd;
    //更新姓名
    private static final int UPDATE_REAL_NAME = 121;
    //更新身份证
    private static final int UPDATE_IC_NAME = 122;
    private ResponseData mResponseData;
    /**
     * Both stay null until UpdateActivity returns a value. Once set, the value is passed as
     * showContent in place of the one in mUserInfo.
     */
    private String resultName,resultICname;//传过去的结果
    /**
     * Raw user name, dash prefix included, passed unchanged to ChangePhoneActivity and
     * SetPwdActivity. It stays null if mUserInfo was null when the screen opened.
     */
    private String userName;

    @Override
    protected void initInject() {
        mPresenter = new AccountSecurityPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        tvTitle.setText(getString(R.string.accountsecurity));

        if(MainActivity.mUserInfo!=null){userName = MainActivity.mUserInfo.getUserName();}
        // Masks the phone number shown. A user name such as "86-13812345678" splits into two
        // parts, and the second is shown as "138****5678". A name without a dash is masked the
        // same way as a whole. Either way the masked part needs at least 11 characters for
        // substring(7,11).
        if(MainActivity.mUserInfo!=null&&MainActivity.mUserInfo.getUserName()!=null&&!MainActivity.mUserInfo.getUserName().equals("")){
            String[] strings = MainActivity.mUserInfo.getUserName().split("-");
            if (strings.length == 2){
                accountTvPhone.setText(strings[1].substring(0,3)+"****"+strings[1].substring(7,11));
            }else {
                accountTvPhone.setText(MainActivity.mUserInfo.getUserName().substring(0,3)+"****"+MainActivity.mUserInfo.getUserName().substring(7,11));
            }
        }

        if(MainActivity.mUserInfo!=null&&MainActivity.mUserInfo.getIdentity()!=null&&!MainActivity.mUserInfo.getIdentity().equals("")){
            accountIdentity.setText(MainActivity.mUserInfo.getIdentity());
        }


        if(MainActivity.mUserInfo!=null&&MainActivity.mUserInfo.getRealName()!=null&&!MainActivity.mUserInfo.getRealName().equals("")){
            accountTvName.setText(MainActivity.mUserInfo.getRealName());
        }

        // A flag of "2" labels the row as setting a password rather than changing one. The same
        // test in onClick picks SetPwdActivity over UpdatePwdActivity.
        if(MainActivity.mUserInfo != null && MainActivity.mUserInfo.getFlag().equals("2")){
            tvTypepwd.setText(getResources().getText(R.string.setpwd));
        }else {
            tvTypepwd.setText(getResources().getText(R.string.updatepwd));
        }

    }
    /**
     * All five rows share this handler. The view binding attaches it to each of them through a
     * debouncing listener.
     */
    @OnClick({R.id.iv_back, R.id.account_idcard,R.id.account_name, R.id.account_phone, R.id.account_updatepwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.account_phone:
                Intent intent_changephone=new Intent(this,ChangePhoneActivity.class);
                intent_changephone.putExtra("userName", userName);
                IntentUtil.startActivityAnim(this,intent_changephone);
                break;
            case R.id.account_updatepwd:
                Intent intentPwd = null;
                // In the flag "2" case, SetPwdActivity also gets the user name, an "account_safe"
                // marker under type_ac, and the validToken from mUserInfo. Otherwise
                // UpdatePwdActivity opens with no extras.
                if (MainActivity.mUserInfo != null && MainActivity.mUserInfo.getFlag().equals("2")){
                    intentPwd = new Intent(this, SetPwdActivity.class);
                    intentPwd.putExtra("userName", userName);
                    intentPwd.putExtra("type_ac","account_safe");
                    intentPwd.putExtra("validToken", MainActivity.mUserInfo.getValidToken());
                }else {
                    intentPwd = new Intent(this, UpdatePwdActivity.class);
                }
                IntentUtil.startActivityAnim(this,intentPwd);
                break;
            case R.id.account_name:
                Intent intent_updateaccount_realname = new Intent(this, UpdateActivity.class);
                Bundle bundle_realname_account = new Bundle();
                bundle_realname_account.putString("style", "realName");
                // showContent pre-fills the editor. It uses the mUserInfo value until an edit has
                // returned, and the last returned result after that. If resultName is null and
                // mUserInfo is also null, null is passed.
                if (resultName==null&&MainActivity.mUserInfo!=null){
                    bundle_realname_account.putString("showContent",MainActivity.mUserInfo.getRealName());
                }else {
                    bundle_realname_account.putString("showContent",resultName);
                }
                bundle_realname_account.putString("title",getString(R.string.updaterealname));
                bundle_realname_account.putString("inputhint",getString(R.string.inputreaname));
                bundle_realname_account.putSerializable("sethint",getString(R.string.setfullnamehint));
                intent_updateaccount_realname.putExtras(bundle_realname_account);
                // The request code UPDATE_REAL_NAME tells onActivityResult which label and which
                // cached result to update.
                IntentUtil.startActivityForResult(this,intent_updateaccount_realname, UPDATE_REAL_NAME);
                break;
            case R.id.account_idcard:
                Intent intent_updateaccount_idcard = new Intent(this, UpdateActivity.class);
                Bundle bundle_idcard_account = new Bundle();
                bundle_idcard_account.putString("style", "identity");
                // Follows the name-row pattern, using resultICname and the identity held in
                // mUserInfo.
                if (resultICname==null&&MainActivity.mUserInfo!=null){
                    bundle_idcard_account.putString("showContent",MainActivity.mUserInfo.getIdentity());
                }else {
                    bundle_idcard_account.putString("showContent",resultICname);
                }
                bundle_idcard_account.putString("title",getString(R.string.updateidentity));
                bundle_idcard_account.putString("inputhint",getString(R.string.inputidentity));
                bundle_idcard_account.putSerializable("sethint",getString(R.string.setidcradhint));
                intent_updateaccount_idcard.putExtras(bundle_idcard_account);
                IntentUtil.startActivityForResult(this,intent_updateaccount_idcard, UPDATE_IC_NAME);
                break;
        }
    }


    //页面传值
    @Override
    protected void onActivityResult( int requestCode,  int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Only a null Intent skips the update, so any returned Intent
        // overwrites the label with its "result" extra.
        if (null != data) {
            switch (requestCode) {
                case UPDATE_REAL_NAME:
                    // The editor returns its text under the key "result". Caching it here makes
                    // the next edit of this field open with the new value.
                    resultName = data.getExtras().getString("result");
                    accountTvName.setText(resultName);
                    break;
                case UPDATE_IC_NAME:
                    resultICname = data.getExtras().getString("result");
                    accountIdentity.setText(resultICname);
                    break;
            }
        }
    }


}
