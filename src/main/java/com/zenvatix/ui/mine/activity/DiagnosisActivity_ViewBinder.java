/*
 * Implements ButterKnife's ViewBinder for DiagnosisActivity: it creates a
 * DiagnosisActivity_ViewBinding, which performs the view lookups and is returned as the Unbinder.
 */
package com.zenvatix.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiagnosisActivity_ViewBinder implements ViewBinder<DiagnosisActivity> {
  @Override
  public Unbinder bind(Finder finder, DiagnosisActivity target, Object source) {
    return new DiagnosisActivity_ViewBinding<>(target, finder, source);
  }
}
