/*
 * Declares a Presenter with startPreView, which takes a DevInfo and a VideoCanvas, and
 * stopPreview, which takes only the VideoCanvas, together with a View whose upUIFail has no
 * arguments.
 */
package com.zenvatix.base.contract.mobell;

import com.bean.DevInfo;
import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.help.VideoCanvas;

public interface BellScenneContract {

    interface View extends BaseView {

        void upUIFail();

    }

    interface Presenter extends BasePresenter<View> {

        void startPreView(DevInfo devInfo, VideoCanvas videoCanvas);
        void stopPreview(VideoCanvas videoCanvas);

    }

}
