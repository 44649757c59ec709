package com.zenvatix.h5;

import com.zenvatix.R;

/**
 * User agreement, opened from the register screen (assets/h5/user_agreement.html).
 */
public class UserAgreementActivity extends WebPageActivity {

    @Override
    protected int getTitleId() {
        return R.string.h5_user_agreement;
    }

    @Override
    protected String getPage() {
        return "user_agreement.html";
    }
}
