/*
 * Binds the device message screen. It covers the header controls, the date row, the empty-state
 * panel with its image and texts, the data panel with its PinnedHeaderListView, and the
 * select-all, delete and mark-read bar. Fourteen views are stored in the activity and nine
 * clickable views are sent to target.onClick(View). Views that are both fields and click targets
 * also get a View reference here so unbind can detach their listeners. unbind runs once.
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
import com.zenvatix.widget.percent.PercentLinearLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;

/**
 * Binds DevMsgActivity's views. The last click id is the devmsg_bottom bar of the layout.
 */
public class DevMsgActivity_ViewBinding<T extends DevMsgActivity> implements Unbinder {
  protected T target;

  /**
   * The nine View fields match the nine listeners one to one, and unbind walks the same set.
   */
  private View ivBackView;

  private View tvOverView;

  private View msgSelectDateView;

  private View prlNomsgView;

  private View devmsgSelectallView;

  private View devmsgDelView;

  private View devmsgTagreadView;

  private View devMsgView;

  /**
   * Holds the devmsg_bottom view and is used only in the constructor and in unbind.
   */
  private View view2131296481;

  public DevMsgActivity_ViewBinding(final T target, Finder finder, Object source) {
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
    // tvOver is cast to TextView for the activity, while the same view is kept below as a plain
    // View for listener removal.
    view = finder.findRequiredView(source, R.id.tv_over, "field 'tvOver' and method 'onClick'");
    target.tvOver = finder.castView(view, R.id.tv_over, "field 'tvOver'", TextView.class);
    tvOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // msgSelectDate is a PercentLinearLayout, so a tap anywhere in that row reaches onClick with
    // the row's id.
    view = finder.findRequiredView(source, R.id.msg_selectDate, "field 'msgSelectDate' and method 'onClick'");
    target.msgSelectDate = finder.castView(view, R.id.msg_selectDate, "field 'msgSelectDate'", PercentLinearLayout.class);
    msgSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The empty-state panel prlNomsg is itself clickable, so a tap anywhere on it reaches onClick.
    // Its image and two texts below are fields only.
    view = finder.findRequiredView(source, R.id.prl_nomsg, "field 'prlNomsg' and method 'onClick'");
    target.prlNomsg = finder.castView(view, R.id.prl_nomsg, "field 'prlNomsg'", PercentRelativeLayout.class);
    prlNomsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three children of the empty-state panel have no listeners, so taps on them are handled
    // by whatever clickable parent contains them.
    target.notmsgImg = finder.findRequiredViewAsType(source, R.id.notmsg_img, "field 'notmsgImg'", ImageView.class);
    target.notmsgText = finder.findRequiredViewAsType(source, R.id.notmsg_text, "field 'notmsgText'", TextView.class);
    target.notmsgNetworkerror = finder.findRequiredViewAsType(source, R.id.notmsg_networkerror, "field 'notmsgNetworkerror'", TextView.class);
    // pllData and phlList get no listeners here, so list row taps do not pass through onClick.
    target.pllData = finder.findRequiredViewAsType(source, R.id.pll_data, "field 'pllData'", PercentLinearLayout.class);
    target.phlList = finder.findRequiredViewAsType(source, R.id.phl_list, "field 'phlList'", PinnedHeaderListView.class);
    // The select-all icon is a separate field from its clickable container devmsgSelectall, so the
    // activity can change the icon while taps land on the container.
    target.devmsgSelectallImg = finder.findRequiredViewAsType(source, R.id.devmsg_selectallImg, "field 'devmsgSelectallImg'", ImageView.class);
    view = finder.findRequiredView(source, R.id.devmsg_selectall, "field 'devmsgSelectall' and method 'onClick'");
    target.devmsgSelectall = finder.castView(view, R.id.devmsg_selectall, "field 'devmsgSelectall'", PercentLinearLayout.class);
    devmsgSelectallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // selectOperation is a field only and has no listener in this binding.
    target.selectOperation = finder.findRequiredViewAsType(source, R.id.select_operation, "field 'selectOperation'", PercentLinearLayout.class);
    // The field name prl_devMsg differs from the id dev_msg. castView checks the
    // PercentLinearLayout type, so changing the layout element also means changing this field's
    // type.
    view = finder.findRequiredView(source, R.id.dev_msg, "field 'prl_devMsg' and method 'onClick'");
    target.prl_devMsg = finder.castView(view, R.id.dev_msg, "field 'prl_devMsg'", PercentLinearLayout.class);
    devMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // devmsg_del and devmsg_tagread have no fields and can be reached only through the click
    // passed to onClick.
    view = finder.findRequiredView(source, R.id.devmsg_del, "method 'onClick'");
    devmsgDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.devmsg_tagread, "method 'onClick'");
    devmsgTagreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // devmsg_bottom also passes its taps to onClick.
    view = finder.findRequiredView(source, R.id.devmsg_bottom, "method 'onClick'");
    view2131296481 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All fourteen target fields are set to null before any listener is removed.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvOver = null;
    target.msgSelectDate = null;
    target.prlNomsg = null;
    target.notmsgImg = null;
    target.notmsgText = null;
    target.notmsgNetworkerror = null;
    target.pllData = null;
    target.phlList = null;
    target.devmsgSelectallImg = null;
    target.devmsgSelectall = null;
    target.selectOperation = null;
    target.prl_devMsg = null;

    // The nine detachments match the nine listeners set in the constructor.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvOverView.setOnClickListener(null);
    tvOverView = null;
    msgSelectDateView.setOnClickListener(null);
    msgSelectDateView = null;
    prlNomsgView.setOnClickListener(null);
    prlNomsgView = null;
    devmsgSelectallView.setOnClickListener(null);
    devmsgSelectallView = null;
    devmsgDelView.setOnClickListener(null);
    devmsgDelView = null;
    devmsgTagreadView.setOnClickListener(null);
    devmsgTagreadView = null;
    devMsgView.setOnClickListener(null);
    devMsgView = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;

    // Clearing target last makes a second unbind throw at the guard above.
    this.target = null;
  }
}
