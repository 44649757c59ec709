/*
 * Declares a View and Presenter pair. getSysMsg takes no arguments, and the View receives either a
 * SystemMessage list or showNoMsg. delectSys takes both a message id and an int position, the same
 * types the View's upDateUIMsg and upDateUIPos accept.
 */
package com.zenvatix.base.contract.mine;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.model.bean.SystemMessage;

import java.util.List;

public interface SystemMsgContract {

    interface View extends BaseView {

        void refershView(List<SystemMessage> msgs);

        void showNoMsg();

        void upDateUIPos(int pos);

        void upDateUIMsg(String msgId);
    }

    interface Presenter extends BasePresenter<View> {
        void getSysMsg();

        /**
         * MsgId is echoed through upDateUIMsg so the view can update that row.
         */
        void delectSys(String msgId, int pos);
    }
}
