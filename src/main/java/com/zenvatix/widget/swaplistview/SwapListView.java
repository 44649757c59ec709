package com.zenvatix.widget.swaplistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.zenvatix.base.CommonAdapter;

import java.util.Collections;
import java.util.List;

/**
 * ListView whose rows can be dragged to another place. {@link #swapItem(int)} (called on a long
 * press) lifts that row: a copy of it follows the finger and, each time it passes the middle of a
 * neighbouring row, the two entries of the adapter's list change places and the
 * {@link SwapListener} is told both indices. Lifting the finger drops the row.
 */
public class SwapListView extends ListView {

    private SwapListener swapListener;
    private int dragPosition = INVALID_POSITION;
    private Bitmap hoverBitmap;
    private int hoverTop;
    private int hoverOffset;
    private float lastY;
    private final Paint hoverPaint = new Paint();

    public SwapListView(Context context) {
        this(context, null);
    }

    public SwapListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hoverPaint.setAlpha(0xCC);
    }

    public void setSwapListener(SwapListener swapListener) {
        this.swapListener = swapListener;
    }

    /**
     * Starts dragging the row at this adapter position under the finger that is down.
     */
    public void swapItem(int position) {
        View row = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
        if (row == null || row.getWidth() == 0 || row.getHeight() == 0) {
            return;
        }
        hoverBitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(hoverBitmap));
        hoverTop = row.getTop();
        hoverOffset = (int) lastY - row.getTop();
        dragPosition = position;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        updateRowVisibility();
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        lastY = ev.getY();
        if (dragPosition == INVALID_POSITION) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                hoverTop = (int) lastY - hoverOffset;
                moveDraggedRow();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag(ev);
                break;
            default:
                break;
        }
        return true;
    }

    private void endDrag(MotionEvent ev) {
        dragPosition = INVALID_POSITION;
        if (hoverBitmap != null) {
            hoverBitmap.recycle();
            hoverBitmap = null;
        }
        // let the row that started the long press see the gesture end
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        updateRowVisibility();
        invalidate();
    }

    /** Swaps the dragged entry with a neighbour the hover copy has passed, and scrolls at the edges. */
    private void moveDraggedRow() {
        int hoverMiddle = hoverTop + (hoverBitmap == null ? 0 : hoverBitmap.getHeight() / 2);
        View above = getChildAt(dragPosition - 1 + getHeaderViewsCount() - getFirstVisiblePosition());
        View below = getChildAt(dragPosition + 1 + getHeaderViewsCount() - getFirstVisiblePosition());
        int count = dataCount();
        if (below != null && dragPosition + 1 < count && hoverMiddle > below.getTop() + below.getHeight() / 2) {
            swap(dragPosition, dragPosition + 1);
        } else if (above != null && dragPosition > 0 && hoverMiddle < above.getTop() + above.getHeight() / 2) {
            swap(dragPosition, dragPosition - 1);
        }
        int edge = getHeight() / 8;
        if (hoverTop < edge) {
            smoothScrollBy(-edge / 2, 100);
        } else if (hoverTop + (hoverBitmap == null ? 0 : hoverBitmap.getHeight()) > getHeight() - edge) {
            smoothScrollBy(edge / 2, 100);
        }
    }

    private ListAdapter dataAdapter() {
        ListAdapter adapter = getAdapter();
        while (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        return adapter;
    }

    private int dataCount() {
        ListAdapter adapter = dataAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private void swap(int from, int to) {
        ListAdapter adapter = dataAdapter();
        if (adapter instanceof CommonAdapter) {
            List<?> data = ((CommonAdapter<?>) adapter).getDataList();
            Collections.swap(data, from, to);
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
        dragPosition = to;
        if (swapListener != null) {
            swapListener.updateSwap(from, to);
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        updateRowVisibility();
    }

    /** The dragged row's own place stays empty while its copy follows the finger. */
    private void updateRowVisibility() {
        for (int i = 0; i < getChildCount(); i++) {
            int position = getFirstVisiblePosition() + i - getHeaderViewsCount();
            View child = getChildAt(i);
            if (position == dragPosition) {
                child.setVisibility(INVISIBLE);
            } else if (child.getVisibility() == INVISIBLE) {
                child.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (hoverBitmap != null) {
            canvas.drawBitmap(hoverBitmap, 0, hoverTop, hoverPaint);
        }
    }
}
