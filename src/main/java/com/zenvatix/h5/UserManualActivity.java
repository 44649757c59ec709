package com.zenvatix.h5;

import com.zenvatix.R;

/**
 * User manual, opened from the discovery tab (assets/h5/user_manual.html).
 */
public class UserManualActivity extends WebPageActivity {

    @Override
    protected int getTitleId() {
        return R.string.h5_user_manual;
    }

    @Override
    protected String getPage() {
        return "user_manual.html";
    }
}
