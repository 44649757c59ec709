/*
 * Finds the required video view by id and stores it in PlayActivity's commonVideoView field;
 * unbind clears that field and may run only once.
 */
package com.zenvatix.ui.pic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.videoview.PictureVideoView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class PlayActivity_ViewBinding<T extends PlayActivity> implements Unbinder {
  protected T target;

  public PlayActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.commonVideoView = finder.findRequiredViewAsType(source, R.id.common_videoView, "field 'commonVideoView'", PictureVideoView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonVideoView = null;

    this.target = null;
  }
}
