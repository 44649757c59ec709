package com.zenvatix.h5;

import android.view.View;
import android.widget.TextView;

import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;
import com.zenvatix.widget.ProgressWebView;

/**
 * A title bar over a web view showing one page shipped in assets/h5. Subclasses name the title
 * and the page; the back arrow closes the screen.
 */
public abstract class WebPageActivity extends SimpleActivity {
    private static final String PAGE_ROOT = "file:///android_asset/h5/";

    protected abstract int getTitleId();

    protected abstract String getPage();

    @Override
    protected int getLayout() {
        return R.layout.activity_web_page;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleId());
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((ProgressWebView) findViewById(R.id.webview)).loadUrl(PAGE_ROOT + getPage());
    }
}
