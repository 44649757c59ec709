/*
 * Connects UpdateActivity's layout views to its fields and click handler, and undoes that on
 * unbind. The constructor looks up each required view in source and casts it into the matching
 * field; for the back, save and clear views it also keeps the view and attaches a debouncing
 * listener that forwards to onClick. unbind clears the fields, removes those listeners and drops
 * the target, so it can run only once.
 */
package com.zenvatix.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;

public class UpdateActivity_ViewBinding<T extends UpdateActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can detach the listener after the activity's own field has already been
   * cleared.
   */
  private View view2131296635;

  private View view2131297169;

  private View view2131297209;

  public UpdateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the quoted text names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296635 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another, then
    // calls doClick, which forwards the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_over, "field 'tvOver' and method 'onClick'");
    target.tvOver = finder.castView(view, R.id.tv_over, "field 'tvOver'", TextView.class);
    view2131297169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.updateEdit = finder.findRequiredViewAsType(source, R.id.update_edit, "field 'updateEdit'", EditText.class);
    view = finder.findRequiredView(source, R.id.update_cancel, "field 'updateCancel' and method 'onClick'");
    target.updateCancel = finder.castView(view, R.id.update_cancel, "field 'updateCancel'", ImageView.class);
    view2131297209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputhint = finder.findRequiredViewAsType(source, R.id.inputhint, "field 'inputhint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvOver = null;
    target.updateEdit = null;
    target.updateCancel = null;
    target.inputhint = null;

    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131297169.setOnClickListener(null);
    view2131297169 = null;
    view2131297209.setOnClickListener(null);
    view2131297209 = null;

    this.target = null;
  }
}
