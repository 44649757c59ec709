package com.zenvatix.h5;

import com.zenvatix.R;

/**
 * Frequently asked questions, opened from the discovery tab and the settings (assets/h5/common_problems.html).
 */
public class CommonproblemsActivity extends WebPageActivity {

    @Override
    protected int getTitleId() {
        return R.string.h5_common_problems;
    }

    @Override
    protected String getPage() {
        return "common_problems.html";
    }
}
