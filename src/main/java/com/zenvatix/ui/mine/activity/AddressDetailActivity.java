/*
 * Lets the user edit a free-text address of at most 40 characters and submit it. The starting text
 * comes from the "address" extra and is written into the EditText in onResume. A TextWatcher keeps
 * addr in step with the input, updates the "n/40" counter, and trims input beyond 40 characters.
 * Tapping tv_over shows progress and sends the text through the presenter's updateUserMsg. When
 * the presenter calls upDateSucess, the address goes back to the caller as "result" with
 * RESULT_OK.
 */
package com.zenvatix.ui.mine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mine.AddressDetailContract;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.presenter.mine.AddressDetailPresenter;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.widget.percent.PercentLinearLayout;

import java.util.Map;

public class AddressDetailActivity extends BaseActivity<AddressDetailContract.Presenter> implements AddressDetailContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_over)
    TextView tvOver;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.location_address)
    EditText locationAddress;
    @BindView(R.id.content_count)
    TextView contentCount;
    @BindView(R.id.activity_address)
    PercentLinearLayout activityAddress;

    /**
     * Latest text of the EditText, starting from the intent extra. onResume writes it back into
     * the field, so the input survives a pause and resume.
     */
    private String addr;
    private boolean update;
    /**
     * The text captured at submit time. upDateSucess returns this value, not whatever the field
     * holds later.
     */
    private String address;

    private boolean isUpdate;

    @Override
    protected int getLayout() {
        return R.layout.activity_address_detail;
    }

    @Override
    protected void initInject() {
        mPresenter = new AddressDetailPresenter();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        tvOver.setVisibility(View.VISIBLE);
        addr = getIntent().getStringExtra("address");

        tvTitle.setText(getString(R.string.address));
        tvOver.setText(getString(R.string.comple));

        locationAddress.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged( CharSequence s,  int start,  int count,  int after) {
            }

            @Override
            public void onTextChanged( CharSequence s,  int start,  int before,  int count) {
                if(!s.toString().equals(addr)){
                    update = true;
                }else{
                    update = false;
                }
                addr = s.toString();
                // The counter shows the current length out of 40, for example "12/40". It can
                // briefly read "41/40" until afterTextChanged trims the text.
                contentCount.setText(s.length() + "/40");
            }

            @Override
            public void afterTextChanged( Editable s) {
                selectionStart = locationAddress.getSelectionStart();
                selectionEnd = locationAddress.getSelectionEnd();
                // Over 40 characters, the character before the cursor is removed, a toast is shown
                // and the text is set again. That re-set fires the watcher once more with 40
                // characters, which passes this check and stops the recursion.
                if (addr.length() > 40) {
                    ToastUtils.show(getString(R.string.limit_input));
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    locationAddress.setText(s);
                    locationAddress.setSelection(tempSelection);
                }
            }
        });

        locationAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction( TextView v,  int actionId,  KeyEvent event) {
                // Soft keyboard actions arrive without a key event
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Consuming a hardware Enter keeps the single-line address from handling it.
                    // Returning false leaves every other action to the default behaviour.
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_over})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_over:
                // The progress indicator stays up until upDateSucess hides it.
                showProgress();
                address = locationAddress.getText().toString();
                // The request map starts from the shared header parameters, and the address is
                // added under the key "address".
                Map<String, String> header = RequestParameter.getInstance().getHeader(this);
                header.put("address", address);
                mPresenter.updateUserMsg(header);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after initEventAndData on every resume, so the field shows addr with the cursor at
        // its end. setText also re-runs the watcher and refreshes the counter.
        locationAddress.setText(addr);
        locationAddress.setSelection(locationAddress.getText().length());
    }

    @Override
    public void upDateSucess() {
        hideProgress();
        // Only the extra matters here: setResult delivers this Intent to whichever activity
        // started this one for a result.
        Intent intent = new Intent(this, UserDetailActivity.class);
        intent.putExtra("result", address);
        setResult(RESULT_OK, intent);
        finish();
    }

}
