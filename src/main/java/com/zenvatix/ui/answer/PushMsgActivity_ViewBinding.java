/*
 * Butter Knife binding for PushMsgActivity. The constructor finds each annotated view in the
 * source, casts it and stores it in the activity's fields, and it wires the voice, hang-up and
 * video views to the activity's onClick. The three clickable views are also kept here so unbind
 * can remove their listeners. unbind nulls every field and listener reference and may run only
 * once; a second call throws IllegalStateException.
 */
package com.zenvatix.ui.answer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;

public class PushMsgActivity_ViewBinding<T extends PushMsgActivity> implements Unbinder {
  protected T target;

  private View pushmsgVoiceView;

  private View pushmsgHangupView;

  private View pushmsgVideoView;

  public PushMsgActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the view is missing or of another type, and the
    // description string names the field in that error.
    target.push = finder.findRequiredViewAsType(source, R.id.push, "field 'push'", Button.class);
    target.pushmsgHeadImg = finder.findRequiredViewAsType(source, R.id.pushmsg_headImg, "field 'pushmsgHeadImg'", ImageView.class);
    target.pushmsgName = finder.findRequiredViewAsType(source, R.id.pushmsg_name, "field 'pushmsgName'", TextView.class);
    // Clickable views are found first as a plain View and then cast for the field, so the same
    // object can carry the listener and be kept for unbind.
    view = finder.findRequiredView(source, R.id.pushmsg_voice, "field 'pushmsgVoice' and method 'onClick'");
    target.pushmsgVoice = finder.castView(view, R.id.pushmsg_voice, "field 'pushmsgVoice'", ImageView.class);
    pushmsgVoiceView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pushmsg_hangup, "field 'pushmsgHangup' and method 'onClick'");
    target.pushmsgHangup = finder.castView(view, R.id.pushmsg_hangup, "field 'pushmsgHangup'", ImageView.class);
    pushmsgHangupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pushmsg_video, "field 'pushmsgVideo' and method 'onClick'");
    target.pushmsgVideo = finder.castView(view, R.id.pushmsg_video, "field 'pushmsgVideo'", ImageView.class);
    pushmsgVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_3g4g = finder.findRequiredViewAsType(source, R.id.tv_3g4g, "field 'tv_3g4g'", TextView.class);
    target.tv_chanel = finder.findRequiredViewAsType(source, R.id.tv_, "field 'tv_chanel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Setting target to null at the end of unbind marks the bindings as cleared, which is what
    // this check detects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.push = null;
    target.pushmsgHeadImg = null;
    target.pushmsgName = null;
    target.pushmsgVoice = null;
    target.pushmsgHangup = null;
    target.pushmsgVideo = null;
    target.tv_3g4g = null;
    target.tv_chanel = null;

    // Removing the listeners keeps the kept views from still referring to the activity.
    pushmsgVoiceView.setOnClickListener(null);
    pushmsgVoiceView = null;
    pushmsgHangupView.setOnClickListener(null);
    pushmsgHangupView = null;
    pushmsgVideoView.setOnClickListener(null);
    pushmsgVideoView = null;

    this.target = null;
  }
}
