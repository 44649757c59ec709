/*
 * Starts and stops live video from a device on a VideoCanvas. startPreView builds a CanvasChnInfo
 * from the device and calls startPreview_Max only while the network is connected. A false play
 * result calls upUIFail on the view, and stopPreview calls Stop on the canvas.
 */
package com.zenvatix.presenter.mobell;

import com.Player.Core.PlayerCore;
import com.bean.CanvasChnInfo;
import com.bean.DevInfo;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mobell.BellScenneContract;
import com.zenvatix.help.VideoCanvas;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;

public class BellScennePresenter extends RxPresenter<BellScenneContract.View> implements BellScenneContract.Presenter {


    @Override
    public void startPreView(DevInfo devInfo, final VideoCanvas videoCanvas) {
        // With no network nothing starts and the view is not called, so the caller gets no failure
        // callback.
        if (ZimaUtils.isNetworkConnected(ZimaUtils.getContext())) {
            CanvasChnInfo canvasChnInfo = new CanvasChnInfo(devInfo);
            ZimaLog.i("reconnect startPlayMax ");
            videoCanvas.startPreview_Max(canvasChnInfo, 0, new PlayerCore.PlayCallback() {
                @Override
                public void playResult(boolean playResult, boolean ps) {
                    // mView is checked because this callback runs later, when the view field may
                    // already be null.
                    if (!playResult) {
                        if (mView != null)
                            mView.upUIFail();
                    }
                }
            });
        }
    }

    @Override
    public void stopPreview(VideoCanvas videoCanvas) {
        videoCanvas.Stop();
    }
}
