/*
 * Declares a View with CommitFail and CommitSuccess callbacks and a Presenter whose commitFeedback
 * takes content, telephone and pictures as strings.
 */
package com.zenvatix.base.contract.mine;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;

/**
 * @function 反馈
 */
public interface ConsultFeedbackContract {

    interface View extends BaseView {
        void CommitFail();

        void CommitSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void commitFeedback(String content, String telephone, String pictures);
    }
}
