package com.zenvatix.widget.videoview;

/**
 * Click callbacks from the landscape push view after it has loaded.
 */
public interface LandPushClickInter {
    /**
     * 加载后的点击事件
     */

    public void turn(); //转

    public void cut();  //切图

    public void contractDevVoice();//发送设备声音

    public void landHandup();//挂断
}
