/*
 * Carries a broadcast's action string and three flags about the home key, the pull-up window and
 * playback.
 */
package com.zenvatix.model.bean;

public class HomeBackRecBean {
    private String action;//广播发送的动作
    private boolean isHomeKey; //是否按下HOME键
    private boolean isHomeCheck;//是否显示上拉窗
    private boolean isPlay;

    public String getAction() {
        return action;
    }

    public boolean isHomeKey() {
        return isHomeKey;
    }

    public void setHomeKey(boolean homeKey) {
        isHomeKey = homeKey;
    }

    public boolean isHomeCheck() {
        return isHomeCheck;
    }

    public void setHomeCheck(boolean homeCheck) {
        isHomeCheck = homeCheck;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }


    /**
     * All three flags start false and action starts null.
     */
    public HomeBackRecBean() {
    }

    /**
     * Sets only the flags, so action stays null until setAction is called.
     */
    public HomeBackRecBean(boolean isHomeKey, boolean isHomeCheck, boolean isPlay) {
        this.isHomeKey = isHomeKey;
        this.isHomeCheck = isHomeCheck;
        this.isPlay = isPlay;
    }

    public void setAction(String action) {
        this.action=action;
    }
}
