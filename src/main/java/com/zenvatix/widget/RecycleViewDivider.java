package com.zenvatix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines between the items of a RecyclerView. The orientation is that of the lines:
 * HORIZONTAL draws a line under each item of a vertical list, VERTICAL a line to the right of
 * each item of a horizontal list. lastDivider says whether the last item gets one as well.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final Drawable divider;
    private final boolean lastDivider;

    /**
     * A line of the given thickness in pixels, in the colour of the colour resource.
     */
    public RecycleViewDivider(Context context, int orientation, int size, int colorRes, boolean lastDivider) {
        this.orientation = orientation;
        this.size = size;
        this.divider = new ColorDrawable(ContextCompat.getColor(context, colorRes));
        this.lastDivider = lastDivider;
    }

    /**
     * A line drawn with the drawable resource, as thick as its intrinsic size (at least 1 px).
     */
    public RecycleViewDivider(Context context, int orientation, int drawableRes, boolean lastDivider) {
        this.orientation = orientation;
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        int intrinsic = orientation == LinearLayoutManager.HORIZONTAL
                ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        this.size = Math.max(1, intrinsic);
        this.lastDivider = lastDivider;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position != RecyclerView.NO_POSITION && (lastDivider || position < count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
            } else {
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
