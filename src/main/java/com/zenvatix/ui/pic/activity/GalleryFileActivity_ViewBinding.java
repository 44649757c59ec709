/*
 * Connects GalleryFileActivity's fields to the views of its layout and routes three buttons to its
 * onClick. The constructor looks up four views into the target's fields and attaches a click
 * listener to each button. unbind reverses all of this and must be called once, since a second
 * call throws.
 */
package com.zenvatix.ui.pic.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentRelativeLayout;
import com.zenvatix.widget.picturelook.GalleryViewPager;

/**
 * Binds GalleryFileActivity's pager and bars; back, delete and share go to target.onClick.
 */
public class GalleryFileActivity_ViewBinding<T extends GalleryFileActivity> implements Unbinder {
  protected T target;

  /**
   * The button views are kept here so unbind can detach their listeners.
   */
  private View filePhotoBackView;

  private View filePhotoDelView;

  private View filePhotoShareView;

  public GalleryFileActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is absent or the view has another type. The
    // quoted text names the field in that error.
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.file_photo_viewer, "field 'mViewPager'", GalleryViewPager.class);
    target.filePhotoTitle = finder.findRequiredViewAsType(source, R.id.file_photo_title, "field 'filePhotoTitle'", PercentRelativeLayout.class);
    target.filePhotoMenu = finder.findRequiredViewAsType(source, R.id.file_photo_menu, "field 'filePhotoMenu'", PercentRelativeLayout.class);
    target.filePhotoTime = finder.findRequiredViewAsType(source, R.id.file_photo_time, "field 'filePhotoTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.file_photo_back, "method 'onClick'");
    filePhotoBackView = view;
    // The debouncing listener passes on one click and drops any further ones that come in before
    // that click is handled, so a fast double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.file_photo_del, "method 'onClick'");
    filePhotoDelView = view;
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.filePhotoTitle = null;
    target.filePhotoMenu = null;
    target.filePhotoTime = null;

    // Removing the listeners stops the button views from holding on to the activity through these
    // callbacks once it is gone.
    filePhotoBackView.setOnClickListener(null);
    filePhotoBackView = null;
    filePhotoDelView.setOnClickListener(null);
    filePhotoDelView = null;
    filePhotoShareView.setOnClickListener(null);
    filePhotoShareView = null;

    // Clearing target is what makes a second unbind throw.
    this.target = null;
  }
}
