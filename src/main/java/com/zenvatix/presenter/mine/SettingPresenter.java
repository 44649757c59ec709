package com.zenvatix.presenter.mine;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mine.SettingContract;

/*-------------------------------------------------------
 ─  ──--─  ──--─
  @TODO   设置
----------------------------------------------------------*/
public class SettingPresenter extends RxPresenter<SettingContract.View> implements SettingContract.Presenter {
}
