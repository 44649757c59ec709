/*
 * Abstract presenter activity that declares constants and fields for main, loading and error view
 * states, and leaves initEventAndData empty, so subclasses still supply only the layout and
 * initInject.
 */
package com.zenvatix.base;

import android.view.View;
import android.view.ViewGroup;

import com.zenvatix.widget.CircularProgress;

public abstract class RootActivity<T extends BasePresenter> extends BaseActivity {
    private static final int STATE_ERROR = 2;
    private static final int STATE_LOADING = 1;
    private static final int STATE_MAIN = 0;
    private CircularProgress mCircularLoading;
    private ViewGroup mParent;
    private View mViewError;
    private View mViewLoading;
    private ViewGroup mViewMain;

    @Override
    protected void initEventAndData() {
    }
}
