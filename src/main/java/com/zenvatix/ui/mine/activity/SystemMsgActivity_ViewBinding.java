/*
 * Binds SystemMsgActivity's seven annotated fields to views found by id, and wires the two
 * clickable ones, iv_back and prl_nomsg, to target.onClick through debouncing listeners. Those two
 * views are kept so unbind can detach their listeners after nulling every field. A second unbind
 * throws because target is then null.
 */
package com.zenvatix.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentRelativeLayout;

public class SystemMsgActivity_ViewBinding<T extends SystemMsgActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View prlNomsgView;

  public SystemMsgActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.notmsgImg = finder.findRequiredViewAsType(source, R.id.notmsg_img, "field 'notmsgImg'", ImageView.class);
    target.notmsgText = finder.findRequiredViewAsType(source, R.id.notmsg_text, "field 'notmsgText'", TextView.class);
    // prl_nomsg is both a field and a click source, which is how a tap on the notice reaches the
    // retry in onClick.
    view = finder.findRequiredView(source, R.id.prl_nomsg, "field 'prlNomsg' and method 'onClick'");
    target.prlNomsg = finder.castView(view, R.id.prl_nomsg, "field 'prlNomsg'", PercentRelativeLayout.class);
    prlNomsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The error text and the list have no click handler, so each is found and cast in one step.
    target.networkerror = finder.findRequiredViewAsType(source, R.id.notmsg_networkerror, "field 'networkerror'", TextView.class);
    target.rlSystemMessage = finder.findRequiredViewAsType(source, R.id.rl_system_message, "field 'rlSystemMessage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.notmsgImg = null;
    target.notmsgText = null;
    target.prlNomsg = null;
    target.networkerror = null;
    target.rlSystemMessage = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    prlNomsgView.setOnClickListener(null);
    prlNomsgView = null;

    this.target = null;
  }
}
