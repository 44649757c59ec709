/*
 * Connects DevShareMsgActivity's layout to its fields for Butter Knife. The constructor looks up
 * each view by id through the Finder and stores it on the activity. It also puts a debounced click
 * listener on the back icon, which calls the activity's no-argument onClick. unbind reverses this
 * by nulling the six fields and detaching that listener. unbind may run only once: a second call
 * finds target already null and throws.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentRelativeLayout;
import com.zenvatix.widget.refreshheader.PullToRefreshListView;

public class DevShareMsgActivity_ViewBinding<T extends DevShareMsgActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back icon's listener after target's own ivBack field has been
   * nulled.
   */
  private View ivBackView;

  public DevShareMsgActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in source, and the description string names the
    // field and method in that failure.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.notmsgImg = finder.findRequiredViewAsType(source, R.id.notmsg_img, "field 'notmsgImg'", ImageView.class);
    target.notmsgText = finder.findRequiredViewAsType(source, R.id.notmsg_text, "field 'notmsgText'", TextView.class);
    target.notmsgPrl = finder.findRequiredViewAsType(source, R.id.notmsg_prl, "field 'notmsgPrl'", PercentRelativeLayout.class);
    target.shareMsgRvDevs = finder.findRequiredViewAsType(source, R.id.shareMsg_rv_devs, "field 'shareMsgRvDevs'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.notmsgImg = null;
    target.notmsgText = null;
    target.notmsgPrl = null;
    target.shareMsgRvDevs = null;

    // Fields are cleared before the listener is removed, which is why the saved ivBackView
    // reference is needed here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
