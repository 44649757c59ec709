package com.zenvatix.h5;

import com.zenvatix.R;

/**
 * Product introduction, opened from the discovery tab (assets/h5/introduce.html).
 */
public class IndroduceActivity extends WebPageActivity {

    @Override
    protected int getTitleId() {
        return R.string.h5_introduce;
    }

    @Override
    protected String getPage() {
        return "introduce.html";
    }
}
