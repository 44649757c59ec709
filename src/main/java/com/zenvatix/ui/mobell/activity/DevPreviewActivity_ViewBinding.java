/*
 * Wires the views of a DevPreviewActivity layout into the activity's fields, routes their clicks
 * to its onClick(View), and undoes both in unbind. The constructor looks up each id in source
 * through ButterKnife's Finder and stores the result directly on the target. Clickable views also
 * get a DebouncingOnClickListener, and the binding keeps its own reference to each of them. unbind
 * relies on those private references to detach the listeners after clearing the target's fields,
 * so it has to run after the constructor, and a second call throws.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.MyScrollView;
import com.zenvatix.widget.percent.PercentLinearLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;
import com.zenvatix.widget.videoview.PreviewVideoView;

/**
 * target stays set from construction until unbind. The private View fields exist only so that
 * unbind can remove listeners, including from views that have no field on the activity.
 */
public class DevPreviewActivity_ViewBinding<T extends DevPreviewActivity> implements Unbinder {
  protected T target;

  private View previewVoiceView;

  private View ivPreviewVoiceView;

  private View previewIntercomView;

  private View previewScreenView;

  private View showDevsView;

  private View previewPictureView;

  private View inOutSwitchView;

  private View plockMenuView;

  private View ivBackView;

  private View previewFullView;

  private View switchScreenView;

  /**
   * If a required id is missing from the layout, or is found with a different view class, Finder
   * throws an IllegalStateException. The quoted description string names the field or method in
   * that message.
   */
  public DevPreviewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.previewVideoView = finder.findRequiredViewAsType(source, R.id.preview_video_vp, "field 'previewVideoView'", PreviewVideoView.class);
    View view;
    // For a view that is both a field and a click target, findRequiredView first gets the plain
    // View. castView then checks its type for the field, and the same untyped view is kept for
    // unbind.
    view = finder.findRequiredView(source, R.id.preview_voice, "field 'mPLLPreviewVoice' and method 'onClick'");
    target.mPLLPreviewVoice = finder.castView(view, R.id.preview_voice, "field 'mPLLPreviewVoice'", PercentLinearLayout.class);
    previewVoiceView = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a double tap
    // reaches target.onClick once. Every listener here passes the clicked view, which lets onClick
    // tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.preview_voice_, "field 'iv_preview_voice' and method 'onClick'");
    target.iv_preview_voice = finder.castView(view, R.id.preview_voice_, "field 'iv_preview_voice'", ImageView.class);
    ivPreviewVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views needed only as fields use findRequiredViewAsType, which looks up and type-checks in
    // one call and attaches no listener.
    target.previewVoiceImg = finder.findRequiredViewAsType(source, R.id.preview_voice_img, "field 'previewVoiceImg'", ImageView.class);
    target.mIntercomTv = finder.findRequiredViewAsType(source, R.id.preview_intercom_tv, "field 'mIntercomTv'", TextView.class);
    target.previewIntercomImg = finder.findRequiredViewAsType(source, R.id.preview_intercom_img, "field 'previewIntercomImg'", ImageView.class);
    view = finder.findRequiredView(source, R.id.preview_intercom, "field 'previewIntercomLLT' and method 'onClick'");
    target.previewIntercomLLT = finder.castView(view, R.id.preview_intercom, "field 'previewIntercomLLT'", PercentLinearLayout.class);
    previewIntercomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.preview_screenshot, "field 'previewScreen' and method 'onClick'");
    target.previewScreen = finder.castView(view, R.id.preview_screenshot, "field 'previewScreen'", PercentLinearLayout.class);
    previewScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // actionTitle is bound as a plain View, with no type check.
    target.actionTitle = finder.findRequiredView(source, R.id.preview_titile, "field 'actionTitle'");
    view = finder.findRequiredView(source, R.id.preview_show_devs, "field 'showDevIv' and method 'onClick'");
    target.showDevIv = finder.castView(view, R.id.preview_show_devs, "field 'showDevIv'", ImageView.class);
    showDevsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.preview_picture_llt, "field 'previewPictureLLT' and method 'onClick'");
    target.previewPictureLLT = finder.castView(view, R.id.preview_picture_llt, "field 'previewPictureLLT'", PercentLinearLayout.class);
    previewPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.previewPicture = finder.findRequiredViewAsType(source, R.id.preview_picture, "field 'previewPicture'", ImageView.class);
    target.previewAlarmMenu = finder.findRequiredViewAsType(source, R.id.preview_alarm_menu, "field 'previewAlarmMenu'", PercentLinearLayout.class);
    target.previewTitle = finder.findRequiredViewAsType(source, R.id.preview_title, "field 'previewTitle'", PercentRelativeLayout.class);
    target.fishTitle = finder.findRequiredViewAsType(source, R.id.fish_title, "field 'fishTitle'", PercentRelativeLayout.class);
    target.preview = finder.findRequiredViewAsType(source, R.id.preview, "field 'preview'", PercentRelativeLayout.class);
    view = finder.findRequiredView(source, R.id.in_out_switch, "field 'inOutSwitch' and method 'onClick'");
    target.inOutSwitch = finder.castView(view, R.id.in_out_switch, "field 'inOutSwitch'", ImageView.class);
    inOutSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.prl3G4GPlay = finder.findRequiredViewAsType(source, R.id.msgcheck_3G_4G, "field 'prl3G4GPlay'", PercentRelativeLayout.class);
    target.lockImg = finder.findRequiredViewAsType(source, R.id.preview_openlock_img, "field 'lockImg'", ImageView.class);
    target.lockTv = finder.findRequiredViewAsType(source, R.id.preview_openlock_tv, "field 'lockTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.preview_openlock_menu, "field 'plockMenu' and method 'onClick'");
    target.plockMenu = finder.castView(view, R.id.preview_openlock_menu, "field 'plockMenu'", PercentLinearLayout.class);
    plockMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back, preview_full and iv_switch_screen only take clicks. No activity field is set for
    // them, so the private reference kept here is the only handle unbind has on them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.preview_full, "method 'onClick'");
    previewFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_switch_screen, "method 'onClick'");
    switchScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears state in reverse of binding. It first nulls the activity's fields so the activity no
   * longer holds the layout's views. It then removes each click listener so no view keeps a path
   * to the activity through this binding. Last it clears target, which marks the binding as used.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; without this check the nulled View fields below
    // would fail on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.scrollView = null;
    target.previewVideoView = null;
    target.mPLLPreviewVoice = null;
    target.iv_preview_voice = null;
    target.previewVoiceImg = null;
    target.mIntercomTv = null;
    target.previewIntercomImg = null;
    target.previewIntercomLLT = null;
    target.previewScreen = null;
    target.actionTitle = null;
    target.showDevIv = null;
    target.previewPictureLLT = null;
    target.previewPicture = null;
    target.previewAlarmMenu = null;
    target.previewTitle = null;
    target.fishTitle = null;
    target.preview = null;
    target.inOutSwitch = null;
    target.prl3G4GPlay = null;
    target.lockImg = null;
    target.lockTv = null;
    target.plockMenu = null;

    // setOnClickListener(null) removes the debouncing listener whose anonymous class captured
    // target.
    previewVoiceView.setOnClickListener(null);
    previewVoiceView = null;
    ivPreviewVoiceView.setOnClickListener(null);
    ivPreviewVoiceView = null;
    previewIntercomView.setOnClickListener(null);
    previewIntercomView = null;
    previewScreenView.setOnClickListener(null);
    previewScreenView = null;
    showDevsView.setOnClickListener(null);
    showDevsView = null;
    previewPictureView.setOnClickListener(null);
    previewPictureView = null;
    inOutSwitchView.setOnClickListener(null);
    inOutSwitchView = null;
    plockMenuView.setOnClickListener(null);
    plockMenuView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    previewFullView.setOnClickListener(null);
    previewFullView = null;
    switchScreenView.setOnClickListener(null);
    switchScreenView = null;

    this.target = null;
  }
}
