package com.zenvatix.presenter.mine;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mine.DownVideoContract;

/*-------------------------------------------------------
 ─  ──--─  ──--─
  @TODO   我的 缓存视频
----------------------------------------------------------*/
public class DownVideoPresenter extends RxPresenter<DownVideoContract.View> implements DownVideoContract.Presenter {
}
