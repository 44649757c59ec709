/*
 * Binds DevConfigHintActivity's seven view fields to views in source, and sends clicks on the back
 * icon and the confirm button to its onClick. Only those two clickable views are also held here,
 * so that unbind can detach their listeners after nulling every field.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;

public class DevConfigHintActivity_ViewBinding<T extends DevConfigHintActivity> implements Unbinder {
  protected T target;

  private View view2131296635;

  private View view2131296328;

  public DevConfigHintActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups fail when a view is missing, so a layout without any of these ids breaks at
    // bind time rather than at first use.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.adddevConfigDevid = finder.findRequiredViewAsType(source, R.id.adddev_config_devid, "field 'adddevConfigDevid'", TextView.class);
    target.adddevConfigDevtype = finder.findRequiredViewAsType(source, R.id.adddev_config_devtype, "field 'adddevConfigDevtype'", TextView.class);
    target.ivDevBg = finder.findRequiredViewAsType(source, R.id.iv_dev_bg, "field 'ivDevBg'", ImageView.class);
    view = finder.findRequiredView(source, R.id.adddev_config_devconfirm, "field 'adddevConfigDevconfirm' and method 'onClick'");
    target.adddevConfigDevconfirm = finder.castView(view, R.id.adddev_config_devconfirm, "field 'adddevConfigDevconfirm'", Button.class);
    view2131296328 = view;
    // Debouncing keeps a fast double tap on confirm from calling onClick twice, which could start
    // the next screen or call setDevMaster twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNoLine = finder.findRequiredViewAsType(source, R.id.tv_noLine, "field 'tvNoLine'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice fails here, since the first call already nulled the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.adddevConfigDevid = null;
    target.adddevConfigDevtype = null;
    target.ivDevBg = null;
    target.adddevConfigDevconfirm = null;
    target.tvNoLine = null;

    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;

    // Dropping the target last lets the null check above detect any later call.
    this.target = null;
  }
}
