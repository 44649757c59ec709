/*
 * Butter Knife binder that creates a PushMsgActivity_ViewBinding for the activity and returns it
 * as the Unbinder that later clears the bindings.
 */
package com.zenvatix.ui.answer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PushMsgActivity_ViewBinder implements ViewBinder<PushMsgActivity> {
  @Override public Unbinder bind(Finder finder, PushMsgActivity target, Object source) {
    return new PushMsgActivity_ViewBinding<>(target, finder, source);
  }
}
