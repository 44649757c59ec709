/*
 * Looks up AddDevActivity's back arrow, title, camera preview surface, crop frame and Bluetooth
 * check box, and stores each one in the activity's fields. Taps on the back arrow and on
 * adddev_import are sent to target.onClick(View), which tells them apart by the view's id. The
 * constructor does every lookup and listener setup at once, and unbind undoes both and can run
 * only once.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;

/**
 * Binds AddDevActivity's views; back and the typed-id link go to target.onClick.
 */
public class AddDevActivity_ViewBinding<T extends AddDevActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener, because each listener holds target and a view
   * still holding one keeps the activity reachable.
   */
  private View ivBackView;

  /**
   * adddev_import has no activity field, so this is the only reference that unbind can use to
   * detach its listener.
   */
  private View adddevImportView;

  public AddDevActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is missing,
    // so a layout without a bound id fails here rather than leaving a null field.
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
    target.capturePreview = finder.findRequiredViewAsType(source, R.id.capture_preview, "field 'capturePreview'", SurfaceView.class);
    target.captureCropView = finder.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'captureCropView'", View.class);
    target.adddevBluetooth = finder.findRequiredViewAsType(source, R.id.adddev_bluetooth, "field 'adddevBluetooth'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.adddev_import, "method 'onClick'");
    adddevImportView = view;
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
    // The first unbind sets this.target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.capturePreview = null;
    target.captureCropView = null;
    target.adddevBluetooth = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    adddevImportView.setOnClickListener(null);
    adddevImportView = null;

    this.target = null;
  }
}
