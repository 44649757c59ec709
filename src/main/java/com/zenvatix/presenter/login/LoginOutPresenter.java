/*
 * Presenter for the logout contract with no behaviour beyond its RxPresenter base.
 */
package com.zenvatix.presenter.login;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.login.LoginOutContract;

public class LoginOutPresenter extends RxPresenter<LoginOutContract.View> implements LoginOutContract.Presenter {
}
