package com.zenvatix.presenter.mine;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mine.AccountSecurityContract;

/*-------------------------------------------------------
 ─  ──--─  ──--─
  @TODO   我的
----------------------------------------------------------*/
public class AccountSecurityPresenter extends RxPresenter<AccountSecurityContract.View> implements AccountSecurityContract.Presenter {
}
