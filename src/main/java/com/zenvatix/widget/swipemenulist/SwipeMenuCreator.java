/*
 * Callback that fills a SwipeMenu with items, given a channel number and the tutkid string.
 */
package com.zenvatix.widget.swipemenulist;

/**
 * 创建具体的swipe item
 * 
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu,int ChannelNum,String tutkid);
}
