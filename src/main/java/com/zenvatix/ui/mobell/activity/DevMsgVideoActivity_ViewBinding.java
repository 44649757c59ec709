/*
 * Binds the views of the DevMsgVideoActivity layout into the activity's fields and sends clicks on
 * five of them to the activity's single onClick. The constructor looks up each view through the
 * Finder and keeps the clickable ones in private fields. unbind later nulls the activity's fields
 * and detaches those listeners, and it may run only once per binding.
 */
package com.zenvatix.ui.mobell.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentFrameLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;
import com.zenvatix.widget.videoview.MsgVideoView;

/**
 * The type parameter lets a subclass of DevMsgVideoActivity use these bindings; its fields and
 * onClick must keep the names and types used here.
 */
public class DevMsgVideoActivity_ViewBinding<T extends DevMsgVideoActivity> implements Unbinder {
  /**
   * target is set from construction until unbind, and unbind treats null as "already unbound".
   */
  protected T target;

  /**
   * Each view field keeps a clickable view, so unbind can detach its listener after the activity's
   * own field has been nulled.
   */
  private View view2131296641;

  private View view2131296645;

  private View view2131296672;

  private View view2131297162;

  private View view2131296761;

  public DevMsgVideoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is not in source or the view is not
    // of the given class; the quoted text names the field in that error.
    target.msgVideoView = finder.findRequiredViewAsType(source, R.id.msg_video_play, "field 'msgVideoView'", MsgVideoView.class);
    target.prlPlay = finder.findRequiredViewAsType(source, R.id.prl_play, "field 'prlPlay'", PercentFrameLayout.class);
    target.tvMyDev = finder.findRequiredViewAsType(source, R.id.tv_my_dev, "field 'tvMyDev'", TextView.class);
    View view;
    // For a view that both fills a field and takes clicks, the raw view is found once, cast for
    // the field, and saved for listener removal.
    view = finder.findRequiredView(source, R.id.iv_cut, "field 'ivCut' and method 'onClick'");
    target.ivCut = finder.castView(view, R.id.iv_cut, "field 'ivCut'", ImageView.class);
    view2131296641 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before an earlier one has
    // been handled, then forwards to target.onClick, which must tell the five views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_down_video, "field 'ivDownVideo' and method 'onClick'");
    target.ivDownVideo = finder.castView(view, R.id.iv_down_video, "field 'ivDownVideo'", ImageView.class);
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_video, "field 'ivShareVideo' and method 'onClick'");
    target.ivShareVideo = finder.castView(view, R.id.iv_share_video, "field 'ivShareVideo'", ImageView.class);
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.prlPlayBelog = finder.findRequiredViewAsType(source, R.id.prl_play_belog, "field 'prlPlayBelog'", PercentRelativeLayout.class);
    target.rlMsgDev = finder.findRequiredViewAsType(source, R.id.rl_msg_dev, "field 'rlMsgDev'", RecyclerView.class);
    // tvState is a TextView found under the iv_ id and btnType a Button under the tv_ id; the
    // casts must match the view types in the layout.
    target.prl3G4GPlay = finder.findRequiredViewAsType(source, R.id.msgcheck_3G_4G, "field 'prl3G4GPlay'", PercentRelativeLayout.class);
    target.tvState = finder.findRequiredViewAsType(source, R.id.iv_msgcheck_3G_4G, "field 'tvState'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_msgcheck_3G_4G, "field 'btnType' and method 'onClick'");
    target.btnType = finder.castView(view, R.id.tv_msgcheck_3G_4G, "field 'btnType'", Button.class);
    view2131297162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.msgcheckLlt = finder.findRequiredViewAsType(source, R.id.msgcheck_llt, "field 'msgcheckLlt'", PercentRelativeLayout.class);
    target.msgcheckPlayViewImg = finder.findRequiredViewAsType(source, R.id.msgcheck_play_view_img, "field 'msgcheckPlayViewImg'", ImageView.class);
    // This view fills no activity field and is kept here only so its click listener can be
    // removed.
    view = finder.findRequiredView(source, R.id.msgcheck_picture_llt, "method 'onClick'");
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here instead of failing later on the already nulled listener fields.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields stops the activity from holding views after its layout is gone.
    target.msgVideoView = null;
    target.prlPlay = null;
    target.tvMyDev = null;
    target.ivCut = null;
    target.ivDownVideo = null;
    target.ivShareVideo = null;
    target.prlPlayBelog = null;
    target.rlMsgDev = null;
    target.prl3G4GPlay = null;
    target.tvState = null;
    target.btnType = null;
    target.msgcheckLlt = null;
    target.msgcheckPlayViewImg = null;

    // The anonymous listeners capture target, so they are cleared from the saved views before
    // those references are dropped.
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131297162.setOnClickListener(null);
    view2131297162 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;

    this.target = null;
  }
}
