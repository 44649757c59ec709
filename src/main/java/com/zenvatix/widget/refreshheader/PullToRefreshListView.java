/*
 * Supplies a SwipeMenuListView as the list that the base class wraps with its header, its footer
 * and the pull handling.
 */
package com.zenvatix.widget.refreshheader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.zenvatix.widget.swipemenulist.SwipeMenuListView;

/**
 * Pull-to-refresh list whose rows can carry swipe menus (the list is a SwipeMenuListView).
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new SwipeMenuListView(context);
    }

    /**
     * The cast holds because the base class takes its list only from createRefreshableView, which
     * here always builds a SwipeMenuListView.
     */
    public SwipeMenuListView getmListView() {
        return (SwipeMenuListView) getRefreshableView();
    }
}
