/*
 * Row layout in which offset shifts all children left, uncovering the menu children placed after
 * the main child. OnSwipeItemTouchListener on the RecyclerView watches touches and takes over
 * horizontal drags. It sets the offset as the finger moves and, on release, snaps the row open or
 * closed with smoothTo. setOffset and the animator keep offset between 0 and the menu width, and
 * placeChildren moves the children straight from that value without a layout request. The listener
 * remembers one open row and closes it when a new touch lands outside its menu.
 */
package com.zenvatix.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Row of a RecyclerView that slides left to reveal a menu. The first child is the row itself and
 * fills the width; the other children (for example a delete button) sit side by side to its
 * right. The RecyclerView drives the sliding through an {@link OnSwipeItemTouchListener}.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * Pixels slid left: 0 when closed, up to getMenuWidth when fully open.
     */
    private int offset;
    /**
     * The running slide animation, kept so it can be cancelled when a new slide starts or the row
     * detaches.
     */
    private ValueAnimator animator;

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            // The main child gets exactly the full width, and its measured height becomes the row
            // height; with no children the height stays 0.
            measureChild(main, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = main.getMeasuredHeight();
        }
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // A menu child with a fixed width gets exactly that width, and others get up to the
            // row width; all get exactly the row height, so buttons fill the row.
            int w = menu.getLayoutParams().width;
            menu.measure(w >= 0 ? MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeChildren();
    }

    private void placeChildren() {
        // Starting at -offset pushes the main child past the left edge: with width 1080, offset
        // 200 and a 300 px menu, the main child spans -200..880 and the menu 880..1180, so 200 px
        // of menu show.
        int left = -offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space, the same rule getMenuWidth uses, so the clamp and the
            // placement agree.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The main child uses the row's width rather than its measured width.
            int w = i == 0 ? getWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + w, getHeight());
            left += w;
        }
    }

    /** Total width of the menu children. */
    int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                width += getChildAt(i).getMeasuredWidth();
            }
        }
        return width;
    }

    int getOffset() {
        return offset;
    }

    void setOffset(int value) {
        // Clamps the value: with a 300 px menu, 350 becomes 300 and -20 becomes 0; the children
        // are then moved directly, which keeps each drag or animation frame cheap.
        offset = Math.max(0, Math.min(getMenuWidth(), value));
        placeChildren();
    }

    boolean isOpen() {
        return offset > 0;
    }

    /** Slides to fully open (true) or closed (false). */
    void smoothTo(boolean open) {
        if (animator != null) {
            // Cancelling first stops two animators from writing the offset at once.
            animator.cancel();
        }
        // Starts from the current offset, so a row released mid-drag slides on from where it is;
        // the slide takes 200 ms however far it goes.
        animator = ValueAnimator.ofInt(offset, open ? getMenuWidth() : 0);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // a recycled row comes back closed
        if (animator != null) {
            animator.cancel();
        }
        offset = 0;
        super.onDetachedFromWindow();
    }

    /**
     * Lets the rows of a RecyclerView be swiped open. At most one row is open; a touch anywhere
     * else closes it and is used up by that.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        /**
         * The row opened by the last drag, cleared when it is closed.
         */
        private SwipeItemLayout openItem;
        /**
         * Row under the current gesture's DOWN; null when the touched child is not a
         * SwipeItemLayout.
         */
        private SwipeItemLayout touchItem;
        private float downX, downY;
        /**
         * Offset at DOWN, so dragging an already open row continues from its open position.
         */
        private int downOffset;
        /**
         * Set once a horizontal drag is accepted; from then on onTouchEvent moves the row.
         */
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    View child = rv.findChildViewUnder(downX, downY);
                    touchItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    if (openItem != null && openItem.isOpen()) {
                        // The visible menu is the rightmost offset pixels of the list, so a DOWN
                        // there on the open row is let through to reach the menu buttons.
                        boolean onMenu = openItem == touchItem && downX >= rv.getWidth() - openItem.getOffset();
                        if (!onMenu) {
                            openItem.smoothTo(false);
                            openItem = null;
                            touchItem = null;
                            // Returning true sends the rest of this gesture to onTouchEvent, where
                            // dragging is false and touchItem is null, so the gesture only closes
                            // the row.
                            return true;
                        }
                    }
                    downOffset = touchItem == null ? 0 : touchItem.getOffset();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (touchItem != null && !dragging && touchItem.getMenuWidth() > 0) {
                        float dx = e.getX() - downX;
                        // A drag starts only past the slop and only when it is more horizontal
                        // than vertical, so vertical scrolling stays with the list.
                        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                            dragging = true;
                            // Stops the list's parent from intercepting the rest of the drag.
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                            return true;
                        }
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (!dragging || touchItem == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left raises the offset: from downOffset 0, 120 px to the
                    // left gives 120, which setOffset then clamps.
                    touchItem.setOffset(downOffset - (int) (e.getX() - downX));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Snaps open only past half the menu: with a 300 px menu, 160 opens and 150
                    // closes, because the test is strict.
                    boolean open = touchItem.getOffset() > touchItem.getMenuWidth() / 2;
                    touchItem.smoothTo(open);
                    // A DOWN outside an open row's menu has already closed it, so at most one row
                    // is remembered as open.
                    openItem = open ? touchItem : null;
                    dragging = false;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
