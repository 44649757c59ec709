/*
 * Binds the upgrade dialog's eight view fields from required views of the expected types. The
 * Update button and the cancel icon also get debouncing click listeners that call onViewClicked.
 * Those two views are kept so unbind can remove the listeners as well as null every field and the
 * target. Calling unbind a second time fails.
 */
package com.zenvatix.ui.mobell.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;

public class DevupGradeFragment_ViewBinding<T extends DevupGradeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach its listener after the target's field is nulled.
   */
  private View btnUpdateView;

  private View ivCancelView;

  public DevupGradeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvFish = finder.findRequiredViewAsType(source, R.id.tv_fish, "field 'tvFish'", TextView.class);
    target.tvDescription = finder.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvUpdate = finder.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    // Looked up once and used both as the field's value and as the click source, so the listener
    // sits on the same button the fragment holds.
    view = finder.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
    target.btnUpdate = finder.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    btnUpdateView = view;
    // Debounced listener, so rapid repeated taps reach onViewClicked only once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMcu = finder.findRequiredViewAsType(source, R.id.tv_mcu, "field 'tvMcu'", TextView.class);
    target.tvBell = finder.findRequiredViewAsType(source, R.id.tv_bell, "field 'tvBell'", TextView.class);
    target.tvNet = finder.findRequiredViewAsType(source, R.id.tv_net, "field 'tvNet'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means bindings were already released; repeating the call fails instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFish = null;
    target.tvDescription = null;
    target.tvUpdate = null;
    target.btnUpdate = null;
    target.ivCancel = null;
    target.tvMcu = null;
    target.tvBell = null;
    target.tvNet = null;

    // Listeners are removed so the views stop calling into a fragment whose fields are now null.
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;

    this.target = null;
  }
}
