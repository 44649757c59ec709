/*
 * Feedback form: a counter follows the typed length against 512. Space and Enter key events from
 * the editor are consumed, and commit sends the text to the presenter. On commit, all spaces are
 * stripped. If anything remains, the text is percent-escaped for %, & and #, and both the escaped
 * and unescaped forms go to the presenter with the stored user name. A progress indicator is
 * shown; CommitSuccess clears the form and closes the screen, while CommitFail only reports the
 * failure.
 */
package com.zenvatix.ui.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mine.ConsultFeedbackContract;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.presenter.mine.ConsultFeedBackPresenter;
import com.zenvatix.util.EdiTextUtil;
import com.zenvatix.util.ToastUtils;

public class ConsultFeedbackActivity extends BaseActivity<ConsultFeedbackContract.Presenter>
        implements ConsultFeedbackContract.View {

    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.content_et) EditText contentEt;
    @BindView(R.id.content_count) TextView contentCount;
    @BindView(R.id.commit) Button commit;

    @Override protected void initInject() {
        mPresenter = new ConsultFeedBackPresenter();
    }

    @Override protected int getLayout() {
        return R.layout.activity_consult_feedback;
    }

    @Override protected void initEventAndData() {
        super.initEventAndData();
        tvTitle.setText(getString(R.string.consultingfeedback));
        // The button starts unclickable; EdiTextUtil.checkPhone then receives the field, the
        // button and the two backgrounds.
        commit.setClickable(false);
        EdiTextUtil.checkPhone(contentEt, commit, R.drawable.fast_login_bg_false,
                R.drawable.fast_login_bg_true);
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void afterTextChanged(Editable s) {

            }

            @Override public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Counts raw characters, spaces included, e.g. 37 typed characters show "37/512".
                contentCount.setText(text.length() + "/512");
            }
        });
        // Returning true marks hardware Space or Enter key events as handled.
        contentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions deliver no key event
                return event != null
                        && (event.getKeyCode() == KeyEvent.KEYCODE_SPACE || event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
            }
        });
    }

    @OnClick({ R.id.iv_back, R.id.commit }) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.commit:
                // The check runs on the text after spaces are stripped, so input of only
                // spaces shows the empty-content warning.
                if (contentEt.getText().toString().replace(" ", "").length() > 0) {
                    // Every space is removed, including inner ones, so "a b c" is sent as "abc".
                    String content = contentEt.getText().toString().replace(" ", "");
                    String contentOld = content;
                    // % is escaped first, so the % signs added for & and # are not escaped again;
                    // "5%&" becomes "5%25%26".
                    content = content.replace("%", "%25");
                    content = content.replace("&", "%26");
                    content = content.replace("#", "%23");
                    // Both result callbacks call hideProgress, which closes the indicator shown
                    // here.
                    showProgress();
                    // Sends the escaped text and the spaceless unescaped text side by side.
                    mPresenter.commitFeedback(PreferencesHelper.getInstance().getUserName(), content, contentOld);
                } else {
                    ToastUtils.show(getString(R.string.feedbackcontentnotnull));
                }
                break;
        }
    }

    @Override public void CommitSuccess() {
        hideProgress();
        contentEt.setText("");
        // Resets the counter by hand to match the cleared field.
        contentCount.setText("0/512");
        ToastUtils.show(R.string.consulthint);
        finish();
    }

    @Override public void CommitFail() {
        hideProgress();
        ToastUtils.show(R.string.commit_fail);
    }
}
