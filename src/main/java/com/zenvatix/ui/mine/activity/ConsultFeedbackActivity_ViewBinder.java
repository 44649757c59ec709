package com.zenvatix.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the ConsultFeedbackActivity_ViewBinding that attaches views to a ConsultFeedbackActivity
 * and returns it as its Unbinder for later release.
 */
public final class ConsultFeedbackActivity_ViewBinder implements ViewBinder<ConsultFeedbackActivity> {
  @Override
  public Unbinder bind(Finder finder, ConsultFeedbackActivity target, Object source) {
    return new ConsultFeedbackActivity_ViewBinding<>(target, finder, source);
  }
}
