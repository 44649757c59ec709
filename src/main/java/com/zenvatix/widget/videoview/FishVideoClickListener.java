/*
 * Click callbacks FishVideoView forwards from its picture area and its connection-failure area.
 */
package com.zenvatix.widget.videoview;

public interface FishVideoClickListener {
    /**
     * 跳转
     */
    public void startIntentImg();

    /**
     * 设备和app断开连接的时候，点击事件
     */
    public void failClickNect();

}
