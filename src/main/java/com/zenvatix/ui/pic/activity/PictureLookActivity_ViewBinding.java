/*
 * Connects PictureLookActivity's image field to its layout and routes three buttons to its
 * onClick. The constructor fills the one field and attaches a debounced click listener to each
 * button. unbind clears the field and the listeners and then the target, and it throws if it is
 * called again.
 */
package com.zenvatix.ui.pic.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.picturelook.FileTouchImageView;

/**
 * Binds PictureLookActivity's image view; delete, share and the text button go to target.onClick.
 */
public class PictureLookActivity_ViewBinding<T extends PictureLookActivity> implements Unbinder {
  protected T target;

  /**
   * The button views are kept so unbind can remove their listeners.
   */
  private View filePhotoDelView;

  private View filePhotoShareView;

  private View filePhotoTvView;

  public PictureLookActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Fails immediately if file_photo_look is missing or is not a FileTouchImageView.
    target.filePhotoLook = finder.findRequiredViewAsType(source, R.id.file_photo_look, "field 'filePhotoLook'", FileTouchImageView.class);
    view = finder.findRequiredView(source, R.id.file_photo_del, "method 'onClick'");
    filePhotoDelView = view;
    // Further clicks that come in before the first one is handled are dropped, so onClick runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.file_photo_share, "method 'onClick'");
    filePhotoShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.file_photo_tv, "method 'onClick'");
    filePhotoTvView = view;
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
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.filePhotoLook = null;

    // Without this, the views would keep the activity reachable through their click listeners.
    filePhotoDelView.setOnClickListener(null);
    filePhotoDelView = null;
    filePhotoShareView.setOnClickListener(null);
    filePhotoShareView = null;
    filePhotoTvView.setOnClickListener(null);
    filePhotoTvView = null;

    this.target = null;
  }
}
