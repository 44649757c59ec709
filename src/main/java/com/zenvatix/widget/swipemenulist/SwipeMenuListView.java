/*
 * Adds swipe-to-reveal menus to a ListView. It wraps the caller's adapter so that every row is a
 * SwipeMenuLayout holding the caller's view and a strip of buttons built from the creator's menu.
 * A gesture begins in onInterceptTouchEvent, which records the down point and the row under it. If
 * an open row's menu is showing and the down lands outside that menu, it closes that row and
 * swallows the rest of the touch. Each gesture's moves are classified once as a swipe or a scroll.
 * A swipe drags the row's offset in onTouchEvent and, on release, snaps the row fully open or
 * shut. touchState, touchRow and openRow are shared by both touch methods and the button
 * listeners.
 */
package com.zenvatix.widget.swipemenulist;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * ListView whose rows slide left to reveal a menu of buttons. The {@link SwipeMenuCreator} fills
 * each row's menu when the row is bound, given the row's position and the row view's String tag
 * (the message id the adapters put there, or null). A tap on a button reports the position, that
 * id and the button's tag to the {@link OnMenuItemClickListener}; unless it returns true the row
 * closes again. One row is open at a time; touching another row closes it.
 */
public class SwipeMenuListView extends ListView {

    /** True while some row's menu is being swiped or is open; the main screen resets it. */
    public static boolean SwipeMenuListView_Start = false;

    /**
     * Gesture classes: NONE until a move passes the slop. SWIPE or SCROLL then holds for the rest
     * of the gesture, because checkSwipeStart returns early once either is set.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_SWIPE = 1;
    private static final int STATE_SCROLL = 2;

    /**
     * Platform-scaled distance in pixels that a finger must move before a gesture counts as a
     * swipe or a scroll.
     */
    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;

    private int touchState;
    /**
     * Set when the down only closed an open row; onTouchEvent then swallows every event up to the
     * up or cancel, so the touch neither taps nor scrolls the list.
     */
    private boolean closingTouch;
    private float downX, downY;
    /**
     * The row's offset at the down, so dragging a row that is already open continues from where it
     * sits: with offset 120 and the finger moved 50 right, the offset becomes 70.
     */
    private int downOffset;
    /**
     * Row under the down point, or null when the point hits no row or a child that is not a
     * SwipeMenuLayout.
     */
    private SwipeMenuLayout touchRow;
    /**
     * The row left open by the last swipe, or null when none is open.
     */
    private SwipeMenuLayout openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
        // rebind the shown rows so they get menus from the new creator
        invalidateViews();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Rows built for the previous adapter are dropped, so any reference to an open row is
        // forgotten. A null adapter is passed through unwrapped.
        openRow = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private void touchDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        touchState = STATE_NONE;
        int position = pointToPosition((int) downX, (int) downY);
        // getChildAt counts only the attached children, so the adapter position is shifted by the
        // first visible position to get the child index.
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        touchRow = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
        downOffset = touchRow == null ? 0 : touchRow.offset;
    }

    /** Decides from a move whether this touch swipes a row; true once it does. */
    private boolean checkSwipeStart(MotionEvent ev) {
        if (touchState != STATE_NONE) {
            return touchState == STATE_SWIPE;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // A swipe needs a row whose menu has width (0 when no items were added or swiping is off
        // for that row), a horizontal move beyond the slop, and more horizontal than vertical
        // movement. For example, with slop 16, dx -30 and dy 10 start a swipe.
        if (touchRow != null && touchRow.menuWidth() > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            touchState = STATE_SWIPE;
            SwipeMenuListView_Start = true;
            if (getParent() != null) {
                // Asks enclosing containers not to take over the horizontal drag for the rest of
                // this gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        // A vertical move beyond the slop locks the gesture as a scroll, so later horizontal
        // movement cannot swipe. Smaller moves leave NONE, and the next move is checked again.
        if (Math.abs(dy) > touchSlop) {
            touchState = STATE_SCROLL;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(ev);
                closingTouch = false;
                // Closes when the down is on another row (touchRow null included) or on the
                // content part of the open row. With width 1080 and offset 240, any x below 840
                // closes the row. A down on the buttons falls through so they get the click.
                if (openRow != null && openRow.offset > 0
                        && (openRow != touchRow || downX < openRow.getWidth() - openRow.offset)) {
                    // a touch outside the open menu only closes it
                    closeOpenRow();
                    closingTouch = true;
                    // Intercepting the down sends the rest of the gesture to onTouchEvent, where
                    // closingTouch swallows it.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercepting on the move that starts a swipe takes the gesture from the child
                // that received the down; the framework sends that child a cancel.
                if (checkSwipeStart(ev)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (closingTouch) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                closingTouch = false;
            }
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Read before checkSwipeStart changes the state, so the cancel below goes out only
                // on the first swipe move.
                boolean wasSwiping = touchState == STATE_SWIPE;
                if (checkSwipeStart(ev)) {
                    if (!wasSwiping) {
                        // A copy of the event, recycled afterwards, is turned into a cancel so
                        // ListView drops its own tap, long-press and scroll tracking for this
                        // gesture.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    // A leftward drag has a negative dx and so raises the offset: downOffset 0
                    // dragged 80 px left gives setOffset(80), which clamps the value to
                    // 0..menuWidth.
                    touchRow.setOffset(downOffset - (int) (ev.getX() - downX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == STATE_SWIPE) {
                    touchState = STATE_NONE;
                    // The row opens only when more than half of the menu shows. With menuWidth
                    // 240, offset 121 opens and 120 closes.
                    boolean open = touchRow.offset > touchRow.menuWidth() / 2;
                    touchRow.smoothTo(open);
                    // openRow and the static flag follow the snap result, so a row snapped shut is
                    // no longer treated as open.
                    openRow = open ? touchRow : null;
                    SwipeMenuListView_Start = open;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void closeOpenRow() {
        if (openRow != null) {
            openRow.smoothTo(false);
            openRow = null;
        }
        // The flag is cleared even when no row was open.
        SwipeMenuListView_Start = false;
    }

    /**
     * Told when a menu button is tapped: the row position, the row's message id (or null) and the
     * button's tag. Returning true keeps the menu open.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, String msgId, String tag);
    }

    /**
     * Wraps the caller's adapter: each row view becomes the content of a {@link SwipeMenuLayout}
     * with the menu the creator builds for it.
     */
    private class MenuAdapter implements WrapperListAdapter {
        /**
         * The caller's adapter. Every list query is forwarded to it, so counts, ids and view types
         * stay the same.
         */
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only if it is a SwipeMenuLayout; the caller's adapter gets
            // the view inside it as its convertView.
            SwipeMenuLayout row = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            // A new row is built around the content whenever the caller's adapter did not return
            // the content of the recycled row.
            if (row == null || row.content != content) {
                row = new SwipeMenuLayout(getContext(), content);
            }
            Object tag = content.getTag();
            // A tag that is not a String gives a null id.
            String msgId = tag instanceof String ? (String) tag : null;
            SwipeMenu menu = new SwipeMenu(getContext());
            // Only adapters extending BaseSwipListAdapter can turn swiping off per position. When
            // it is off, or there is no creator, the menu stays empty, its width is 0, and
            // checkSwipeStart never swipes the row.
            boolean enabled = !(adapter instanceof BaseSwipListAdapter)
                    || ((BaseSwipListAdapter) adapter).getSwipEnableByPosition(position);
            if (menuCreator != null && enabled) {
                menuCreator.create(menu, position, msgId);
            }
            // Rebinding even a reused row replaces its buttons, so their listeners capture this
            // call's position and id.
            row.bind(menu, position, msgId);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }

    /**
     * A row: the adapter's view, and to its right the menu buttons, slid in by {@link #offset}.
     */
    private class SwipeMenuLayout extends ViewGroup {
        /**
         * Kept so it can be handed back to the caller's adapter as convertView.
         */
        final View content;
        private final LinearLayout menuView;
        /**
         * Pixels the content is slid left: 0 when closed, menuWidth when fully open.
         */
        int offset;
        /**
         * Last snap animation; it is cancelled before a new one starts or the row is rebound, so a
         * stale animation cannot overwrite the offset.
         */
        private ValueAnimator animator;

        SwipeMenuLayout(Context context, View content) {
            super(context);
            this.content = content;
            menuView = new LinearLayout(context);
            addView(content);
            addView(menuView);
        }

        void bind(SwipeMenu menu, final int position, final String msgId) {
            if (animator != null) {
                animator.cancel();
            }
            // A bound row always starts closed.
            offset = 0;
            menuView.removeAllViews();
            for (final SwipeMenuItem item : menu.getMenuItems()) {
                TextView button = new TextView(getContext());
                button.setText(item.getTitle());
                button.setTextColor(item.getTitleColor());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                button.setGravity(Gravity.CENTER);
                button.setBackground(item.getBackground());
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener, keepOpen is false and the row closes.
                        boolean keepOpen = onMenuItemClickListener != null
                                && onMenuItemClickListener.onMenuItemClick(position, msgId, item.getTag());
                        if (!keepOpen) {
                            smoothTo(false);
                            // openRow is cleared only if it still points at this row.
                            if (openRow == SwipeMenuLayout.this) {
                                openRow = null;
                            }
                            SwipeMenuListView_Start = false;
                        }
                    }
                });
                // Each button is exactly as wide as its item's width in pixels and as tall as the
                // row. An item whose width was never set is laid out zero wide.
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            // Forces a new measure, so menuWidth reflects the new buttons.
            requestLayout();
        }

        int menuWidth() {
            // Measured width, so it is 0 until the row has been measured after a bind.
            return menuView.getMeasuredWidth();
        }

        void setOffset(int value) {
            // Clamps to the menu: with menuWidth 240, 300 gives 240 and -20 gives 0. place() moves
            // the children directly, so dragging needs no new measure.
            offset = Math.max(0, Math.min(menuWidth(), value));
            place();
        }

        void smoothTo(boolean open) {
            if (animator != null) {
                animator.cancel();
            }
            // Animates from the current offset, taking 200 ms whatever the distance.
            animator = ValueAnimator.ofInt(offset, open ? menuWidth() : 0);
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
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            LayoutParams lp = content.getLayoutParams();
            // A fixed height in the content's layout params is enforced. MATCH_PARENT and
            // WRAP_CONTENT are negative, so they fall to UNSPECIFIED and let the content choose
            // its height, which becomes the row's height.
            int heightSpec = lp != null && lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            int height = content.getMeasuredHeight();
            // The menu's width is unconstrained, so it is the sum of its button widths; its height
            // matches the content.
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            place();
        }

        private void place() {
            int w = getWidth();
            int h = getHeight();
            // With w 1080 and offset 240, the content spans -240..840 and the menu spans
            // 840..1080, its right edge flush with the row's.
            content.layout(-offset, 0, w - offset, h);
            menuView.layout(w - offset, 0, w - offset + menuView.getMeasuredWidth(), h);
        }
    }
}
