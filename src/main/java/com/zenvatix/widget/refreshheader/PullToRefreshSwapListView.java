package com.zenvatix.widget.refreshheader;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvatix.widget.swaplistview.SwapListView;

/**
 * Pull-to-refresh list whose rows can be dragged to new places (the list is a SwapListView).
 */
public class PullToRefreshSwapListView extends PullToRefreshBase<SwapListView> {

    public PullToRefreshSwapListView(Context context) {
        super(context);
    }

    public PullToRefreshSwapListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwapListView createRefreshableView(Context context, AttributeSet attrs) {
        return new SwapListView(context);
    }
}
