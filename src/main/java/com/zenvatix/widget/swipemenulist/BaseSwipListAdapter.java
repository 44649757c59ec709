/*
 * Base list adapter that allows swiping on every row unless a subclass overrides
 * getSwipEnableByPosition.
 */
package com.zenvatix.widget.swipemenulist;

import android.widget.BaseAdapter;

/**
 * 侧滑控制
 * 
 */
public abstract class BaseSwipListAdapter extends BaseAdapter {

    public boolean getSwipEnableByPosition(int position){
        return true;
    }

}
