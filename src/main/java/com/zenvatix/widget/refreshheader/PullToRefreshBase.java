package com.zenvatix.widget.refreshheader;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-to-refresh container around a list. Pulling the list down past the header's height and
 * letting go starts a refresh ({@link OnRefreshListener#onPullDownToRefresh}); the owner ends it
 * with onPullRefreshOver()/onPullRefreshFail() (the header shows the outcome) and then
 * onPullDownRefreshComplete(), which folds the header away. With scroll loading enabled and more
 * data announced, scrolling to the end of the list shows the footer and asks for the next page
 * ({@link OnRefreshListener#onPullUpToRefresh}) until onPullUpRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends ListView> extends LinearLayout {

    private static final int STATE_RESET = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_DONE = 4;

    private final T refreshableView;
    private final FrameLayout header;
    private final ProgressBar headerProgress;
    private final TextView headerText;
    private final int headerHeight;
    private final LinearLayout footer;
    private final ProgressBar footerProgress;
    private final TextView footerText;
    private final int touchSlop;

    private OnRefreshListener<T> onRefreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean scrollLoadEnabled;
    private boolean hasMoreData = true;
    private boolean footerHidden;
    private boolean loadingMore;
    private int state = STATE_RESET;
    private boolean dragging;
    private float downX, downY;
    private ValueAnimator headerAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (56 * density);

        header = new FrameLayout(context);
        LinearLayout headerRow = row(context);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerText = label(context);
        headerRow.addView(headerProgress);
        headerRow.addView(headerText);
        header.addView(headerRow, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.BOTTOM));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        footer = row(context);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerText = label(context);
        footer.addView(footerProgress);
        footer.addView(footerText);
        footer.setMinimumHeight((int) (48 * density));
        FrameLayout footerHolder = new FrameLayout(context);
        footerHolder.addView(footer);
        refreshableView.addFooterView(footerHolder, null, false);
        refreshableView.setFooterDividersEnabled(false);
        refreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState != SCROLL_STATE_TOUCH_SCROLL && isReadyForLoad()) {
                    startLoading();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        updateHeader(STATE_RESET);
        updateFooter();
    }

    private static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    private static TextView label(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setPadding((int) (8 * context.getResources().getDisplayMetrics().density), 0, 0, 0);
        return text;
    }

    /**
     * Makes the list this container wraps.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /** With pull loading on, reaching the end of the list also asks for the next page. */
    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
        updateFooter();
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
        updateFooter();
    }

    /** False turns the footer into a "no more data" line and stops loading further pages. */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        updateFooter();
    }

    /** Hides the footer until it is shown again by setProgressIsShow()/setProgressIsHide(). */
    public void setFooterHide() {
        footerHidden = true;
        updateFooter();
    }

    /** Same as {@link #setFooterHide()}. */
    public void setFooterAllHide() {
        setFooterHide();
    }

    /** Shows the footer with its spinner. */
    public void setProgressIsShow() {
        footerHidden = false;
        updateFooter();
        footerProgress.setVisibility(VISIBLE);
    }

    /** Shows the footer with its text only. */
    public void setProgressIsHide() {
        footerHidden = false;
        updateFooter();
        footerProgress.setVisibility(GONE);
    }

    /** The refresh under way succeeded; the header says so until it folds. */
    public void onPullRefreshOver() {
        if (state == STATE_REFRESHING) {
            headerText.setText("Refreshed");
            updateHeader(STATE_DONE);
        }
    }

    /** The refresh under way failed; the header says so until it folds. */
    public void onPullRefreshFail() {
        if (state == STATE_REFRESHING) {
            headerText.setText("Refresh failed");
            updateHeader(STATE_DONE);
        }
    }

    /** Ends the pull-down refresh: the header folds away after a short moment. */
    public void onPullDownRefreshComplete() {
        if (state == STATE_REFRESHING || state == STATE_DONE) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (state == STATE_REFRESHING || state == STATE_DONE) {
                        animateHeader(0);
                        updateHeader(STATE_RESET);
                    }
                }
            }, 400);
        }
    }

    /** Ends the loading of a further page. */
    public void onPullUpRefreshComplete() {
        loadingMore = false;
        updateFooter();
    }

    private boolean footerShown() {
        return (scrollLoadEnabled || pullLoadEnabled) && !footerHidden;
    }

    private void updateFooter() {
        footer.setVisibility(footerShown() ? VISIBLE : GONE);
        footerText.setText(hasMoreData ? "Loading..." : "No more data");
        footerProgress.setVisibility(hasMoreData ? VISIBLE : GONE);
    }

    /** True when the user has scrolled to the footer and a further page may be asked for. */
    private boolean isReadyForLoad() {
        ListAdapter adapter = refreshableView.getAdapter();
        int dataCount = adapter == null ? 0 : adapter.getCount() - refreshableView.getFooterViewsCount();
        return (scrollLoadEnabled || pullLoadEnabled) && hasMoreData && !loadingMore
                && state == STATE_RESET && dataCount > 0
                && refreshableView.getLastVisiblePosition() >= dataCount - 1;
    }

    private void startLoading() {
        loadingMore = true;
        if (onRefreshListener != null) {
            onRefreshListener.onPullUpToRefresh(this);
        }
    }

    /** True when the list shows its first row from the very top (or is empty). */
    private boolean isReadyForPullDown() {
        if (refreshableView.getChildCount() == 0) {
            return true;
        }
        return refreshableView.getFirstVisiblePosition() == 0
                && refreshableView.getChildAt(0).getTop() >= refreshableView.getPaddingTop();
    }

    private void updateHeader(int newState) {
        state = newState;
        switch (newState) {
            case STATE_PULL:
                headerText.setText("Pull down to refresh");
                headerProgress.setVisibility(GONE);
                break;
            case STATE_RELEASE:
                headerText.setText("Release to refresh");
                headerProgress.setVisibility(GONE);
                break;
            case STATE_REFRESHING:
                headerText.setText("Refreshing...");
                headerProgress.setVisibility(VISIBLE);
                break;
            case STATE_DONE:
                headerProgress.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        lp.height = Math.max(0, height);
        header.setLayoutParams(lp);
    }

    private void animateHeader(int to) {
        if (headerAnimator != null) {
            headerAnimator.cancel();
        }
        headerAnimator = ValueAnimator.ofInt(header.getLayoutParams().height, to);
        headerAnimator.setDuration(250);
        headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        headerAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
            default:
                break;
        }
        return dragging;
    }

    /** Starts a pull once the finger has moved down enough while the list is at its top. */
    private void checkDragStart(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (!dragging && pullRefreshEnabled && state == STATE_RESET && dy > touchSlop
                && dy > Math.abs(ev.getX() - downX) && isReadyForPullDown()) {
            dragging = true;
            downY = ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                if (dragging) {
                    int pull = (int) ((ev.getY() - downY) / 2);
                    setHeaderHeight(pull);
                    updateHeader(pull >= headerHeight ? STATE_RELEASE : STATE_PULL);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == STATE_RELEASE) {
                        updateHeader(STATE_REFRESHING);
                        animateHeader(headerHeight);
                        if (onRefreshListener != null) {
                            onRefreshListener.onPullDownToRefresh(this);
                        }
                    } else {
                        updateHeader(STATE_RESET);
                        animateHeader(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Told when the user pulls the list down to refresh it, and when the next page is wanted.
     */
    public interface OnRefreshListener<V extends ListView> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
