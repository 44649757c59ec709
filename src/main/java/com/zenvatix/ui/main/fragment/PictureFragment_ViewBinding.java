/*
 * Binds views of a picture-list fragment's layout onto the fragment's fields and sends clicks on
 * six of them to the fragment's single onClick method, then undoes both in unbind. The constructor
 * looks up each view in the source through the Finder and casts it to the field's type. For each
 * clickable view it also keeps its own reference, so unbind can later remove the listener. Call
 * unbind at most once: it clears target at its end, so a second call throws.
 */
package com.zenvatix.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentLinearLayout;

public class PictureFragment_ViewBinding<T extends PictureFragment> implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from this view; the same holds for the other
   * five View fields below.
   */
  private View view2131296298;

  private View view2131296299;

  private View view2131296297;

  private View view2131297044;

  private View view2131297035;

  private View view2131296430;

  public PictureFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws rather than returning null when the id is missing, so a layout
    // without any of these views fails at bind time. The message text names the field and method
    // that needed it.
    view = finder.findRequiredView(source, R.id.actionbar_choose, "field 'actionbarChoose' and method 'onClick'");
    target.actionbarChoose = finder.castView(view, R.id.actionbar_choose, "field 'actionbarChoose'", TextView.class);
    view2131296298 = view;
    // All six listeners forward to the same target.onClick, which tells the source apart by the
    // view passed in. The debouncing base class drops rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not kept in a field
    // of this class.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.actionbar_down, "field 'actionbarDown' and method 'onClick'");
    target.actionbarDown = finder.castView(view, R.id.actionbar_down, "field 'actionbarDown'", ImageView.class);
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_cancel, "field 'actionbarCancel' and method 'onClick'");
    target.actionbarCancel = finder.castView(view, R.id.actionbar_cancel, "field 'actionbarCancel'", TextView.class);
    view2131296297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llImage = finder.findRequiredViewAsType(source, R.id.picture_sv, "field 'llImage'", LinearLayout.class);
    target.mSelectTool = finder.findRequiredViewAsType(source, R.id.select_tool, "field 'mSelectTool'", PercentLinearLayout.class);
    view = finder.findRequiredView(source, R.id.share_llt, "field 'shareLlt' and method 'onClick'");
    target.shareLlt = finder.castView(view, R.id.share_llt, "field 'shareLlt'", ImageView.class);
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selectall_iv, "field 'selectallIv' and method 'onClick'");
    target.selectallIv = finder.castView(view, R.id.selectall_iv, "field 'selectallIv'", ImageView.class);
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.del_llt, "field 'delLlt' and method 'onClick'");
    target.delLlt = finder.castView(view, R.id.del_llt, "field 'delLlt'", ImageView.class);
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.showImg = finder.findRequiredViewAsType(source, R.id.show_img, "field 'showImg'", PercentLinearLayout.class);
    target.noImg = finder.findRequiredViewAsType(source, R.id.no_img, "field 'noImg'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the old view hierarchy be released while the
    // fragment object lives on.
    target.actionbarChoose = null;
    target.tvTitle = null;
    target.actionbarDown = null;
    target.actionbarCancel = null;
    target.llImage = null;
    target.mSelectTool = null;
    target.shareLlt = null;
    target.selectallIv = null;
    target.delLlt = null;
    target.showImg = null;
    target.noImg = null;

    // Each anonymous listener captures target, so the listener is removed before its view
    // reference is dropped; otherwise the view would keep the fragment reachable.
    view2131296298.setOnClickListener(null);
    view2131296298 = null;
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;

    // Cleared last so the guard at the top of unbind fires on any later call.
    this.target = null;
  }
}
