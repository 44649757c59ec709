/*
 * Declares a picture and video gallery contract. The Presenter has getImageVideo, selection
 * setters, getSelectCount returning an int, and delChooseImg and delAllImg. The View shows or
 * hides images, refreshes a grid from a SerializableMap and a FileBean list, and opens a gallery
 * activity at a position in a DatesInfo list.
 */
package com.zenvatix.base.contract.mobell;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.model.bean.DatesInfo;
import com.zenvatix.model.bean.FileBean;
import com.zenvatix.util.SerializableMap;

import java.util.List;

public interface PictureContract {

    interface View extends BaseView {

        void showImg();

        void showNoImg();

        void selectAll(boolean b, int refreshType);

        void refreshDelPic(int refreshType);

        @Override
        void hideProgress();

        void refershPicGird(SerializableMap map, List<FileBean> mFileBeen);

        void startGalleryFileAc(int type, int mPosition, List<DatesInfo> dDate);

        void setSourceDate(List<DatesInfo> dates);

        void setShareRes(int refreshType, boolean c);
    }

    interface Presenter extends BasePresenter<View> {

        void setSelected(boolean c);

        void getImageVideo();

        /**
         * setSelectAll takes the same int refreshType that the View's selectAll and refreshDelPic
         * receive.
         */
        void setSelectAll(int refreshType, int how, boolean b);

        void selectPicture();

        int getSelectCount();

        void delChooseImg();

        void delAllImg();

    }

}
