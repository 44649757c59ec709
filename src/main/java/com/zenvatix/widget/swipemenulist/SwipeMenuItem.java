package com.zenvatix.widget.swipemenulist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's swipe menu: its title, title colour and size (sp), background, width in
 * pixels and a tag that the click listener receives to tell the buttons apart.
 */
public class SwipeMenuItem {

    private final Context context;
    private String title;
    private int titleColor = Color.WHITE;
    private int titleSize = 16;
    private Drawable background;
    private int width;
    private String tag;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
