/*
 * Changes the account password from three fields: old, new and confirmation. One TextWatcher
 * shared by all three fields makes the confirm button clickable, with its active background, only
 * while every field holds at least six non-space characters. A click on that button runs
 * checkControlsAll, then sends the old and new passwords with the common request header map
 * through the presenter, which reports back through updateSuccess to close the screen.
 */
package com.zenvatix.ui.mine.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mine.UpdatePwdContract;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.presenter.mine.UpdatePwdPresenter;
import com.zenvatix.util.ToastUtils;

import java.util.Map;

public class UpdatePwdActivity extends BaseActivity<UpdatePwdContract.Presenter> implements UpdatePwdContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.updatepwd_et_oldpwd)
    EditText updatepwdEtOldpwd;
    @BindView(R.id.updatepwd_et_newpwd)
    EditText updatepwdEtNewpwd;
    @BindView(R.id.updatepwd_et_confirmpwd)
    EditText updatepwdEtConfirmpwd;
    @BindView(R.id.updatepwd_btn_confirmupdate)
    Button updatepwdBtnConfirmupdate;

    @Override
    protected void initInject() {
        mPresenter = new UpdatePwdPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        tvTitle.setText(getString(R.string.updatepwd));
        // The button starts unclickable because no field has been edited yet, so the watcher has
        // not run.
        updatepwdBtnConfirmupdate.setClickable(false);
        checkPwd();
    }

    private void checkPwd() {
        // The same instance is attached to all three fields and reads all of them on each change,
        // so editing any one re-evaluates the button.
        TextWatcher tw = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Spaces are removed only for this length count; the values sent later are read
                // again without this stripping.
                String updatePwdOld = updatepwdEtOldpwd.getText().toString().replace(" ", "");
                String updatePwdNew = updatepwdEtNewpwd.getText().toString().replace(" ", "");
                String updateConfirm = updatepwdEtConfirmpwd.getText().toString().replace(" ", "");
                int oldpwdLen = updatePwdOld.length();
                int newpwdLen = updatePwdNew.length();
                int pwdConfirm = updateConfirm.length();

                // Example: old "abc123", new "pass12" and confirm "pass1" give 6, 6 and 5, so the
                // button stays off until the confirmation reaches six characters.
                if (oldpwdLen >= 6 && newpwdLen >= 6 && pwdConfirm >= 6) {
                    updatepwdBtnConfirmupdate.setBackgroundResource(R.drawable.fast_login_bg_true);
                    updatepwdBtnConfirmupdate.setClickable(true);
                } else {
                    updatepwdBtnConfirmupdate.setBackgroundResource(R.drawable.fast_login_bg_false);
                    updatepwdBtnConfirmupdate.setClickable(false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        updatepwdEtOldpwd.addTextChangedListener(tw);
        // Each field gets the shared filter, which drops typed single spaces and replaces any
        // filters declared in the layout.
        updatepwdEtOldpwd.setFilters(new InputFilter[]{filter});
        updatepwdEtNewpwd.addTextChangedListener(tw);
        updatepwdEtNewpwd.setFilters(new InputFilter[]{filter});
        updatepwdEtConfirmpwd.addTextChangedListener(tw);
        updatepwdEtConfirmpwd.setFilters(new InputFilter[]{filter});
    }

    // 控件的输入监听
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // Same rule as the edit screen's filter: only an inserted chunk that is exactly " " is
            // removed.
            if (source.equals(" ")) {
                return "";
            }
            return source;
        }
    };

    @OnClick( { R.id.iv_back, R.id.updatepwd_btn_confirmupdate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.updatepwd_btn_confirmupdate:
                // Button clickability is one gate and this method is a second, so mismatched new
                // and confirmation text never reaches the presenter.
                if (checkControlsAll()) {
                    // The header map from RequestParameter is extended with the two password
                    // entries; the confirmation is only compared, never sent.
                    Map<String,String> params = RequestParameter.getInstance().getHeader(this);
                    params.put("password",updatepwdEtOldpwd.getText().toString());
                    params.put("newPassword",updatepwdEtNewpwd.getText().toString());
                    showProgress();
                    mPresenter.updatePwd(params);
                }
                break;
        }
    }

    /**
     * Checks run in order and each failing step shows its own toast and returns false: any empty
     * field, then new or confirmation under six characters, then new and confirmation differing.
     * Example: new "secret1" and confirm "secret2" pass the length test, fail the match, and show
     * the mismatch message.
     */
    public boolean checkControlsAll() {
        if (updatepwdEtConfirmpwd.getText().toString().length() > 0
                && updatepwdEtNewpwd.getText().toString().length() > 0
                && updatepwdEtOldpwd.getText().toString().length() > 0) {
            if (updatepwdEtConfirmpwd.getText().toString().length() >= 6
                    && updatepwdEtNewpwd.getText().toString().length() >= 6) {
                if (updatepwdEtConfirmpwd.getText().toString()
                        .equals(updatepwdEtNewpwd.getText().toString())) {
                    return true;
                } else {
                    ToastUtils.show(getString(R.string.pwdatypism));
                }
            } else {
                ToastUtils.show(getString(R.string.pwdsmallsix));
            }
        } else {
            ToastUtils.show(getString(R.string.pwdnotnull));
        }
        return false;
    }

    @Override
    public void updateSuccess() {
        ToastUtils.show(getString(R.string.updatepwdsuccess));
        // The progress shown before the request is hidden before the screen closes.
        hideProgress();
        finish();
    }
}
