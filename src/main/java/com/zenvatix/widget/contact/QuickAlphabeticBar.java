package com.zenvatix.widget.contact;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

/**
 * Alphabet index beside the contact list. Touching a letter shows it large in the middle of the
 * screen (after {@link #init(Activity)}) and moves the list bound by {@link #setListView(ListView)}
 * to the first row of that letter, as given by the list's adapter through
 * {@link #setAlphaIndexer(Map)}.
 */
public class QuickAlphabeticBar extends View {

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView overlay;
    private ListView listView;
    private Map<String, Integer> alphaIndexer;
    private int height;
    private int choose = -1;

    public QuickAlphabeticBar(Context context) {
        this(context, null);
    }

    public QuickAlphabeticBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Adds the letter overlay to the activity's content; it stays hidden until a letter is touched.
     */
    public void init(Activity activity) {
        if (overlay != null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        overlay = new TextView(activity);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(40);
        overlay.setTypeface(Typeface.DEFAULT_BOLD);
        overlay.setGravity(Gravity.CENTER);
        overlay.setBackgroundColor(0x99000000);
        overlay.setVisibility(GONE);
        int size = (int) (80 * density);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(overlay, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * Height used to find the touched letter; 0 or less means the view's own height.
     */
    public void setHight(int height) {
        this.height = height;
    }

    /**
     * First list position of each letter; letters missing from the map do not move the list.
     */
    public void setAlphaIndexer(Map<String, Integer> alphaIndexer) {
        this.alphaIndexer = alphaIndexer;
    }

    private int barHeight() {
        return height > 0 ? height : getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length;
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.rgb(0x33, 0x99, 0xFF) : Color.DKGRAY);
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.8f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int h = barHeight();
        int index = h <= 0 ? -1 : (int) (event.getY() / h * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                invalidate();
                break;
            default:
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    String letter = LETTERS[index];
                    if (overlay != null) {
                        overlay.setText(letter);
                        overlay.setVisibility(VISIBLE);
                    }
                    Integer position = alphaIndexer == null ? null : alphaIndexer.get(letter);
                    if (position != null && listView != null) {
                        listView.setSelection(position + listView.getHeaderViewsCount());
                    }
                    invalidate();
                }
                break;
        }
        return true;
    }
}
