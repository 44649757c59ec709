/*
 * Lets Butter Knife bind an AnswerActivity: each bind call builds a new AnswerActivity_ViewBinding
 * that wires the target's views.
 */
package com.zenvatix.ui.answer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnswerActivity_ViewBinder implements ViewBinder<AnswerActivity> {
  @Override public Unbinder bind(Finder finder, AnswerActivity target, Object source) {
    return new AnswerActivity_ViewBinding<>(target, finder, source);
  }
}
