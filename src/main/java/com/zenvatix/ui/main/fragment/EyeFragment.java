/*
 * Hosts a web page in a ProgressWebView inside a pull-to-refresh layout, and lets that page open
 * native screens. Each onResume registers the JavaScriptinterface bridge, loads the page and
 * installs a load-error listener that hides the web view and shows the error layout instead. A tap
 * on the reload image or a swipe refresh hides the error layout, shows the web view and loads the
 * same page again.
 */
package com.zenvatix.ui.main.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.SimpleFragment;
import com.zenvatix.h5.CommonproblemsActivity;
import com.zenvatix.h5.IndroduceActivity;
import com.zenvatix.h5.UserManualActivity;
import com.zenvatix.ui.mine.activity.ConsultFeedbackActivity;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.widget.ProgressWebView;

public class EyeFragment extends SimpleFragment implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.webview)
    ProgressWebView webview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rl_net_error)
    RelativeLayout rl_net_error;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_eye;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initEventAndData() {
        // The fragment is its own refresh listener, so a swipe gesture arrives in onRefresh.
        swipe.setOnRefreshListener(this);
        swipe.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }
        @OnClick(R.id.iv_relaod)
        public void onClick(View view) {
            if (webview != null) {
                rl_net_error.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                webview.loadUrl("https://dev.vendor.example/find.html");
            }
        }
    @Override
    public void onResume() {
        super.onResume();
        // loadUrl returns without waiting for the page. The check below therefore finds the
        // indicator that was just turned on and clears it straight away.
        swipe.setRefreshing(true);
        // The bridge is registered under the name "android", so script in the page reaches startAc
        // through that name.
        webview.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
        webview.loadUrl("https://dev.vendor.example/find.html");
        if (swipe.isRefreshing()) {
            swipe.setRefreshing(false);
        }
        // On a load error the web view is hidden and the error layout shown. The reload button and
        // onRefresh reverse this swap.
        webview.setOnLoadErrorListening(new ProgressWebView.OnLoadErrorListening() {
            @Override
            public void loadNetError() {
                //1.show 出错误页面
                webview.setVisibility(View.GONE);
                rl_net_error.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onRefresh() {
        if (webview != null) {
            rl_net_error.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);
            webview.loadUrl("https://dev.vendor.example/find.html");
        }
        // The indicator is cleared at once, not when the page finishes loading.
        swipe.setRefreshing(false);
    }

    public class JavaScriptinterface {
        Context context;

        public JavaScriptinterface(Context c) {
            context = c;
        }


        /**
         * The page passes a code. The values 1 to 4 each open one screen, and any other value does
         * nothing.
         */
        @JavascriptInterface
        public void startAc(int name) {

            if (name == 1) {
                startActivity(new Intent(getActivity(), IndroduceActivity.class));
            } else if (name == 2) {
                startActivity(new Intent(getActivity(), UserManualActivity.class));
            } else if (name == 3) {
                IntentUtil.startActivity(0, mActivity, CommonproblemsActivity.class, null, null);
            } else if (name == 4) {
                IntentUtil.startActivity(0, mActivity, ConsultFeedbackActivity.class, null, null);
            }
        }
    }

}
