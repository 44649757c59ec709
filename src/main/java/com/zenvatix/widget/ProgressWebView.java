package com.zenvatix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * WebView with a thin progress bar along its top edge while a page loads. JavaScript is on, so
 * pages can call the interfaces the host adds. A failed main-page load is reported to the
 * {@link OnLoadErrorListening}.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;
    private OnLoadErrorListening onLoadErrorListening;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        progressBar.setMax(100);
        addView(progressBar);
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // called for the main page only
                progressBar.setVisibility(View.GONE);
                if (onLoadErrorListening != null) {
                    onLoadErrorListening.loadNetError();
                }
            }
        });
    }

    public void setOnLoadErrorListening(OnLoadErrorListening onLoadErrorListening) {
        this.onLoadErrorListening = onLoadErrorListening;
    }

    /**
     * Told when the page could not be loaded.
     */
    public interface OnLoadErrorListening {
        void loadNetError();
    }
}
