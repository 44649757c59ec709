/*
 * Assigns DevMsgNotifyActivity's annotated view fields from a source by resource id and routes
 * clicks on two views to its onClick, then undoes all of it on unbind. The constructor fills each
 * field with findRequiredViewAsType and attaches debouncing listeners to msg_selectDate and
 * iv_back. Those two views are kept in fields so unbind can detach their listeners. Unbind nulls
 * the activity's fields and target, so a second call throws.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.PinnedHeaderListView;
import com.zenvatix.widget.percent.PercentFrameLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;

public class DevMsgNotifyActivity_ViewBinding<T extends DevMsgNotifyActivity> implements Unbinder {
  protected T target;

  private View msgSelectDateView;

  private View ivBackView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here with a message
   * naming the field or method.
   */
  public DevMsgNotifyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.phlList = finder.findRequiredViewAsType(source, R.id.phl_list, "field 'phlList'", PinnedHeaderListView.class);
    target.notmsgImg = finder.findRequiredViewAsType(source, R.id.notmsg_img, "field 'notmsgImg'", ImageView.class);
    target.notmsgText = finder.findRequiredViewAsType(source, R.id.notmsg_text, "field 'notmsgText'", TextView.class);
    target.notmsgNetworkerror = finder.findRequiredViewAsType(source, R.id.notmsg_networkerror, "field 'notmsgNetworkerror'", TextView.class);
    target.prlNomsg = finder.findRequiredViewAsType(source, R.id.prl_nomsg, "field 'prlNomsg'", PercentRelativeLayout.class);
    target.pllData = finder.findRequiredViewAsType(source, R.id.pll_data, "field 'pllData'", PercentFrameLayout.class);
    view = finder.findRequiredView(source, R.id.msg_selectDate, "method 'onClick'");
    msgSelectDateView = view;
    // Both clickable views call the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.phlList = null;
    target.notmsgImg = null;
    target.notmsgText = null;
    target.notmsgNetworkerror = null;
    target.prlNomsg = null;
    target.pllData = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    msgSelectDateView.setOnClickListener(null);
    msgSelectDateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
