/*
 * Puts a PinnedList inside the pull-to-refresh base, and that list draws the current section's
 * header over its rows. On each draw the list asks the adapter which section the top row belongs
 * to. It rebinds the header after a section change or a layout, and shifts the header up while the
 * next section's header row rises into it. The drawn header is not a child view, so
 * dispatchTouchEvent keeps gestures that start on it. It finds the clickable view under the finger
 * by hand and returns the gesture to the list once the gesture turns into a drag. headerShown,
 * headerOffset and headerView are left by the draw pass for the touch pass to read.
 */
package com.zenvatix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenvatix.ui.mobell.adapter.PinnedHeaderAdapter;
import com.zenvatix.widget.refreshheader.PullToRefreshBase;
import com.zenvatix.widget.swipemenulist.SwipeMenuListView;

/**
 * Pull-to-refresh list of sections (a {@link PinnedHeaderAdapter}) whose rows can carry swipe
 * menus. The header of the section at the top stays pinned to the top edge while its rows scroll
 * under it, and is pushed up by the next section's header. Taps on the pinned header reach its
 * clickable views (such as the date that opens the date choice).
 */
public class PinnedHeaderListView extends PullToRefreshBase<ListView> {

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The refreshable view is a PinnedList, which is a SwipeMenuListView, so the cast in
        // getSwipeMenuListView holds.
        return new PinnedList(context);
    }

    public SwipeMenuListView getSwipeMenuListView() {
        return (SwipeMenuListView) getRefreshableView();
    }

    public void setAdapter(ListAdapter adapter) {
        // Goes to the inner list so that its override can pick up a pinned-header adapter.
        getRefreshableView().setAdapter(adapter);
    }

    /**
     * The list itself: a SwipeMenuListView that draws the pinned section header over its rows.
     */
    private static class PinnedList extends SwipeMenuListView {
        private final int touchSlop;
        /**
         * Null when the adapter is not a PinnedHeaderAdapter; in that case nothing is pinned.
         */
        private PinnedHeaderAdapter pinnedAdapter;
        private View headerView;
        /**
         * Section that headerView is bound to; -1 means none, which forces a bind on the next
         * draw.
         */
        private int headerSection = -1;
        private boolean headerDirty;
        /**
         * Vertical shift of the pinned header, zero or negative; touch handling uses the same
         * value to map points into the header.
         */
        private int headerOffset;
        /**
         * True only while the last draw painted a header, so touches cannot hit a header that is
         * not on screen.
         */
        private boolean headerShown;
        /**
         * True while the current gesture started on the pinned header and is being kept from the
         * list.
         */
        private boolean headerTouch;
        private float downX, downY;

        PinnedList(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public void setAdapter(ListAdapter adapter) {
            pinnedAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
            // Drops the old header so the new adapter is never handed a view from the previous
            // adapter for reuse.
            headerView = null;
            headerSection = -1;
            super.setAdapter(adapter);
        }

        @Override
        protected void layoutChildren() {
            super.layoutChildren();
            // the data may have changed: bind the pinned header again
            headerDirty = true;
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            headerShown = false;
            if (pinnedAdapter == null || getChildCount() == 0) {
                return;
            }
            // List header views are not in the adapter, so their count is subtracted; a negative
            // result means a list header view is still on top, and nothing is pinned.
            int first = getFirstVisiblePosition() - getHeaderViewsCount();
            if (first < 0 || first >= pinnedAdapter.getCount()) {
                return;
            }
            int section = pinnedAdapter.getSectionForPosition(first);
            if (headerView == null || section != headerSection || headerDirty) {
                headerView = pinnedAdapter.getSectionHeaderView(section, headerView, this);
                headerSection = section;
                headerDirty = false;
            }
            // The header is not attached, so it is measured and laid out here on every draw, at
            // the full list width and its own height.
            headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerView.layout(0, 0, getWidth(), headerView.getMeasuredHeight());
            headerOffset = 0;
            // When the next row starts a new section, the header is pushed up by the overlap: with
            // a 60 px header and the next row's top at 40, the offset is -20. From 60 down, it
            // stays 0.
            if (first + 1 < pinnedAdapter.getCount() && pinnedAdapter.isSectionHeader(first + 1) && getChildCount() > 1) {
                int nextTop = getChildAt(1).getTop();
                headerOffset = Math.min(0, nextTop - headerView.getMeasuredHeight());
            }
            int save = canvas.save();
            canvas.translate(0, headerOffset);
            headerView.draw(canvas);
            canvas.restoreToCount(save);
            headerShown = true;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // The header's visible bottom is its height plus the negative offset; a press
                // below that goes to the list.
                headerTouch = headerShown && ev.getY() < headerOffset + headerView.getHeight();
                downX = ev.getX();
                downY = ev.getY();
            }
            if (!headerTouch) {
                return super.dispatchTouchEvent(ev);
            }
            if (action == MotionEvent.ACTION_UP) {
                headerTouch = false;
                // Only a press that stayed within touch slop on both axes counts as a tap.
                if (Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
                    // y is moved into the header's coordinates by removing the offset; x needs no
                    // change because the header starts at left 0.
                    View target = findClickable(headerView, (int) ev.getX(), (int) ev.getY() - headerOffset);
                    if (target != null) {
                        target.performClick();
                    }
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                headerTouch = false;
            } else if (action == MotionEvent.ACTION_MOVE
                    && (Math.abs(ev.getX() - downX) >= touchSlop || Math.abs(ev.getY() - downY) >= touchSlop)) {
                // not a tap: the list gets the gesture from its start and scrolls as usual
                headerTouch = false;
                // The list never received the earlier DOWN, so a synthetic DOWN at the starting
                // point goes first; without it the list would get a MOVE with no start.
                MotionEvent down = MotionEvent.obtain(ev);
                down.setAction(MotionEvent.ACTION_DOWN);
                down.setLocation(downX, downY);
                super.dispatchTouchEvent(down);
                down.recycle();
                return super.dispatchTouchEvent(ev);
            }
            // Every other event of a header gesture is consumed here and kept from the list.
            return true;
        }

        /** The innermost clickable view under the point (in v's coordinates), or null. */
        private static View findClickable(View v, int x, int y) {
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                // Children are walked from last to first, so a view drawn on top wins where
                // siblings overlap.
                for (int i = group.getChildCount() - 1; i >= 0; i--) {
                    View c = group.getChildAt(i);
                    if (c.getVisibility() == VISIBLE && x >= c.getLeft() && x < c.getRight()
                            && y >= c.getTop() && y < c.getBottom()) {
                        // Recurses with the point shifted into the child's coordinates, so the
                        // deepest clickable view is found before its parents.
                        View hit = findClickable(c, x - c.getLeft(), y - c.getTop());
                        if (hit != null) {
                            return hit;
                        }
                    }
                }
            }
            // Reached when no child matched: the view itself if it is clickable, otherwise null,
            // so the caller goes on to its next child.
            return v.isClickable() ? v : null;
        }
    }
}
