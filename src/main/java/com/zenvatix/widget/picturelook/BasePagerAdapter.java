package com.zenvatix.widget.picturelook;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter over a list of file paths, one page each. Subclasses make the pages in
 * instantiateItem. The {@link OnItemChangeListener} is told the position of each newly shown
 * page. Every page is rebuilt on notifyDataSetChanged, so removing a path removes its page.
 */
public class BasePagerAdapter extends PagerAdapter {

    protected final Context mContext;
    protected final List<String> mResources;
    protected int mCurrentPosition = -1;
    private Object mCurrentObject;
    protected OnItemChangeListener mOnItemChangeListener;

    public BasePagerAdapter(Context context, List<String> resources) {
        this.mContext = context;
        this.mResources = resources;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        mOnItemChangeListener = listener;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (mCurrentPosition == position && mCurrentObject == object) {
            return;
        }
        mCurrentPosition = position;
        mCurrentObject = object;
        if (mOnItemChangeListener != null) {
            mOnItemChangeListener.onItemChange(position);
        }
    }

    @Override
    public int getCount() {
        return mResources == null ? 0 : mResources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Told the position of the page that has become the current one.
     */
    public interface OnItemChangeListener {
        void onItemChange(int currentPosition);
    }
}
