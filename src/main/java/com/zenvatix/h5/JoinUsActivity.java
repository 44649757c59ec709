package com.zenvatix.h5;

import com.zenvatix.R;

/**
 * "Join us" page, opened from the My tab and the settings (assets/h5/join_us.html).
 */
public class JoinUsActivity extends WebPageActivity {

    @Override
    protected int getTitleId() {
        return R.string.h5_join_us;
    }

    @Override
    protected String getPage() {
        return "join_us.html";
    }
}
