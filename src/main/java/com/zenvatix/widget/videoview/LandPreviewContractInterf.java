package com.zenvatix.widget.videoview;

/**
 * Callbacks for the main actions of the landscape preview.
 */
public interface LandPreviewContractInterf {
    /**
     * 主要动作的回调
     */

    /**
     * 持续播放
     */
    public void continuePlay();

    /**
     * 裁剪 全景裁剪
     */
    public void cutImageland();

    /**
     * 打开 对讲
     */
    public void landTalkOpen();

    /**
     * 发送服务器关闭声音
     */
    public void voiceLandContract();
}
