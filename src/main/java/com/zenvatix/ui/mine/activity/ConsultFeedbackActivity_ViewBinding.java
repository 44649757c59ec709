/*
 * Connects the views of a ConsultFeedbackActivity layout to the activity's fields and sends clicks
 * on the back icon and the commit button to the activity's onClick. The constructor looks up each
 * required view through the Finder and casts it to its widget type. unbind reverses this: it nulls
 * the fields, removes both listeners and clears target, so it can succeed only once.
 */
package com.zenvatix.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;

public class ConsultFeedbackActivity_ViewBinding<T extends ConsultFeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * The back icon view, kept here so unbind can remove its listener after the target's field is
   * nulled.
   */
  private View view2131296635;

  /**
   * The commit button view, kept for the same reason as the back icon.
   */
  private View view2131296394;

  public ConsultFeedbackActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296635 = view;
    // Both clickable views forward to the same target.onClick, passing the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.contentEt = finder.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    target.contentCount = finder.findRequiredViewAsType(source, R.id.content_count, "field 'contentCount'", TextView.class);
    view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'", Button.class);
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.contentEt = null;
    target.contentCount = null;
    target.commit = null;

    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;

    this.target = null;
  }
}
