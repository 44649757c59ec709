/*
 * Connects an AnswerActivity to its layout: the constructor looks up each view by resource id
 * through the Finder, stores it in the activity's fields, and gives twelve clickable views a
 * Butter Knife debouncing listener that passes the tapped view to the activity's single onClick.
 * Those twelve views are also kept in private fields here, four of them only here, so that unbind
 * can later detach their listeners. The constructor must run before the activity uses any bound
 * field. unbind may be called only once: it clears every field the constructor set, removes the
 * listeners and drops the target, and a second call throws.
 */
package com.zenvatix.ui.answer;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.MyScrollView;
import com.zenvatix.widget.percent.PercentFrameLayout;
import com.zenvatix.widget.percent.PercentLinearLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;

public class AnswerActivity_ViewBinding<T extends AnswerActivity> implements Unbinder {
  /**
   * The activity being bound; it stays non-null from construction until unbind, and the null check
   * at the top of unbind relies on that.
   */
  protected T target;

  /**
   * Raw handles to each view that gets a click listener, kept so unbind can remove the listener
   * even where the activity has no field for that view.
   */
  private View pushvoiceHfPllView;

  private View pushvideoCutPllView;

  private View pushvoiceVideoPllView;

  private View pushvoiceOverView;

  private View landOverView;

  private View pushvoiceMutePllView;

  private View ivShowVideoView;

  private View failPllView;

  private View horizontalLandBackView;

  private View pushvideoLandTurnPllView;

  private View pushvideoLandMutePllView;

  private View pushvideoLandCutPllView;

  /**
   * Each lookup throws if the id is missing from source or, for typed lookups, if the view has
   * another class; the quoted text names the field or method in that error. A failure partway
   * through leaves earlier fields and listeners in place.
   */
  public AnswerActivity_ViewBinding(final T target, Finder finder, Object source) {
    // Saved for unbind; the listeners below capture the final parameter instead, so they keep
    // reaching the activity after this field is cleared, until unbind removes them as well.
    this.target = target;

    target.pushvoiceHeadImg = finder.findRequiredViewAsType(source, R.id.pushvoice_headImg, "field 'pushvoiceHeadImg'", ImageView.class);
    target.ivCut = finder.findRequiredViewAsType(source, R.id.iv_cut, "field 'ivCut'", ImageView.class);
    target.pushvoiceName = finder.findRequiredViewAsType(source, R.id.pushvoice_name, "field 'pushvoiceName'", TextView.class);
    target.land_devName = finder.findRequiredViewAsType(source, R.id.horizontal_land_devname, "field 'land_devName'", TextView.class);
    target.pushvoiceTimer = finder.findRequiredViewAsType(source, R.id.pushvoice_timer, "field 'pushvoiceTimer'", Chronometer.class);
    target.land_timer = finder.findRequiredViewAsType(source, R.id.horizontal_land_timer, "field 'land_timer'", Chronometer.class);
    // Reused for each clickable view: it is fetched untyped first, so the same reference can be
    // cast into the activity's field, kept in a private field and given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.pushvoice_hf_pll, "field 'pushvoiceHfPll' and method 'onClick'");
    target.pushvoiceHfPll = finder.castView(view, R.id.pushvoice_hf_pll, "field 'pushvoiceHfPll'", PercentLinearLayout.class);
    pushvoiceHfPllView = view;
    // Every listener calls the same onClick with the tapped view, so onClick must tell the buttons
    // apart by the view it receives. The debouncing base class ignores a tap that comes too soon
    // after one it has just passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pushvideo_cut_pll, "field 'pushvideoCutPll' and method 'onClick'");
    target.pushvideoCutPll = finder.castView(view, R.id.pushvideo_cut_pll, "field 'pushvideoCutPll'", PercentLinearLayout.class);
    pushvideoCutPllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pushvoiceVideoIv = finder.findRequiredViewAsType(source, R.id.pushvoice_video_iv, "field 'pushvoiceVideoIv'", ImageView.class);
    target.pushvoiceVideoTv = finder.findRequiredViewAsType(source, R.id.pushvoice_video_tv, "field 'pushvoiceVideoTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.pushvoice_video_pll, "field 'pushvoiceVideoPll' and method 'onClick'");
    target.pushvoiceVideoPll = finder.castView(view, R.id.pushvoice_video_pll, "field 'pushvoiceVideoPll'", PercentLinearLayout.class);
    pushvoiceVideoPllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pushvoice_over, "field 'pushvoiceOver' and method 'onClick'");
    target.pushvoiceOver = finder.castView(view, R.id.pushvoice_over, "field 'pushvoiceOver'", ImageView.class);
    pushvoiceOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same pattern applies here as for pushvoice_over above, but with a different id; taps on
    // either button reach the same onClick.
    view = finder.findRequiredView(source, R.id.pushvideo_land_over, "field 'landOver' and method 'onClick'");
    target.landOver = finder.castView(view, R.id.pushvideo_land_over, "field 'landOver'", ImageView.class);
    landOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pushvoiceAc = finder.findRequiredViewAsType(source, R.id.pushvoice_ac, "field 'pushvoiceAc'", PercentRelativeLayout.class);
    target.pushvoiceMuteIv = finder.findRequiredViewAsType(source, R.id.pushvoice_mute_iv, "field 'pushvoiceMuteIv'", ImageView.class);
    target.land_mute = finder.findRequiredViewAsType(source, R.id.pushvideo_land_mute_iv, "field 'land_mute'", ImageView.class);
    target.pushvoiceMuteTv = finder.findRequiredViewAsType(source, R.id.pushvoice_mute_tv, "field 'pushvoiceMuteTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.pushvoice_mute_pll, "field 'pushvoiceMutePll' and method 'onClick'");
    target.pushvoiceMutePll = finder.castView(view, R.id.pushvoice_mute_pll, "field 'pushvoiceMutePll'", PercentLinearLayout.class);
    pushvoiceMutePllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pushvoiceLuckIv = finder.findRequiredViewAsType(source, R.id.pushvoice_luck_iv, "field 'pushvoiceLuckIv'", ImageView.class);
    target.pushvoiceLuckTv = finder.findRequiredViewAsType(source, R.id.pushvoice_luck_tv, "field 'pushvoiceLuckTv'", TextView.class);
    target.pushvoiceLuckPll = finder.findRequiredViewAsType(source, R.id.pushvoice_luck_pll, "field 'pushvoiceLuckPll'", PercentLinearLayout.class);
    target.pushvoiceHfIv = finder.findRequiredViewAsType(source, R.id.pushvoice_hf_iv, "field 'pushvoiceHfIv'", ImageView.class);
    target.pushvoiceHfTv = finder.findRequiredViewAsType(source, R.id.pushvoice_hf_tv, "field 'pushvoiceHfTv'", TextView.class);
    target.pushvideoCutIv = finder.findRequiredViewAsType(source, R.id.pushvideo_cut_iv, "field 'pushvideoCutIv'", ImageView.class);
    target.pushvideoCutTv = finder.findRequiredViewAsType(source, R.id.pushvideo_cut_tv, "field 'pushvideoCutTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.push_imgVideo, "field 'ivShowVideo' and method 'onClick'");
    target.ivShowVideo = finder.castView(view, R.id.push_imgVideo, "field 'ivShowVideo'", ImageView.class);
    ivShowVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progress = finder.findRequiredViewAsType(source, R.id.loadImgVideoLLT, "field 'progress'", PercentFrameLayout.class);
    // An untyped lookup: the view is stored as a plain View with no class check, so any view type
    // with this id is accepted.
    target.bellVideo = finder.findRequiredView(source, R.id.pushvideo, "field 'bellVideo'");
    view = finder.findRequiredView(source, R.id.preview_conn_fail_ll, "field 'failPll' and method 'onClick'");
    target.failPll = finder.castView(view, R.id.preview_conn_fail_ll, "field 'failPll'", PercentLinearLayout.class);
    failPllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.ll = finder.findRequiredViewAsType(source, R.id.ll_face, "field 'll'", LinearLayout.class);
    target.pllContr = finder.findRequiredViewAsType(source, R.id.pll_, "field 'pllContr'", PercentLinearLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    // Also untyped, like bellVideo, so no cast can fail here.
    target.landPushVideo = finder.findRequiredView(source, R.id.landpushvideo, "field 'landPushVideo'");
    // From here on the views only get listeners and are not stored in the activity, so the
    // description names only the method and the private field is the one reference this binding
    // keeps.
    view = finder.findRequiredView(source, R.id.horizontal_land_Back, "method 'onClick'");
    horizontalLandBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pushvideo_land_turn_pll, "method 'onClick'");
    pushvideoLandTurnPllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pushvideo_land_mute_pll, "method 'onClick'");
    pushvideoLandMutePllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pushvideo_land_cut_pll, "method 'onClick'");
    pushvideoLandCutPllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor in three steps: it clears the activity's fields, then detaches and
   * forgets each listener view, then drops the target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call. target is null only after a completed unbind, and without this
    // check the listener views below, already null, would throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only fields the constructor assigned are cleared; the four listener-only views have no
    // activity field to reset.
    target.pushvoiceHeadImg = null;
    target.ivCut = null;
    target.pushvoiceName = null;
    target.land_devName = null;
    target.pushvoiceTimer = null;
    target.land_timer = null;
    target.pushvoiceHfPll = null;
    target.pushvideoCutPll = null;
    target.pushvoiceVideoIv = null;
    target.pushvoiceVideoTv = null;
    target.pushvoiceVideoPll = null;
    target.pushvoiceOver = null;
    target.landOver = null;
    target.pushvoiceAc = null;
    target.pushvoiceMuteIv = null;
    target.land_mute = null;
    target.pushvoiceMuteTv = null;
    target.pushvoiceMutePll = null;
    target.pushvoiceLuckIv = null;
    target.pushvoiceLuckTv = null;
    target.pushvoiceLuckPll = null;
    target.pushvoiceHfIv = null;
    target.pushvoiceHfTv = null;
    target.pushvideoCutIv = null;
    target.pushvideoCutTv = null;
    target.ivShowVideo = null;
    target.progress = null;
    target.bellVideo = null;
    target.failPll = null;
    target.rl = null;
    target.ll = null;
    target.pllContr = null;
    target.scrollView = null;
    target.landPushVideo = null;

    // Removing each listener breaks the path from the view to the activity held by the anonymous
    // listener, so a view still referenced elsewhere no longer keeps the activity reachable.
    pushvoiceHfPllView.setOnClickListener(null);
    pushvoiceHfPllView = null;
    pushvideoCutPllView.setOnClickListener(null);
    pushvideoCutPllView = null;
    pushvoiceVideoPllView.setOnClickListener(null);
    pushvoiceVideoPllView = null;
    pushvoiceOverView.setOnClickListener(null);
    pushvoiceOverView = null;
    landOverView.setOnClickListener(null);
    landOverView = null;
    pushvoiceMutePllView.setOnClickListener(null);
    pushvoiceMutePllView = null;
    ivShowVideoView.setOnClickListener(null);
    ivShowVideoView = null;
    failPllView.setOnClickListener(null);
    failPllView = null;
    // The four listener-only views are released here, because this binding held the only
    // references it kept to them.
    horizontalLandBackView.setOnClickListener(null);
    horizontalLandBackView = null;
    pushvideoLandTurnPllView.setOnClickListener(null);
    pushvideoLandTurnPllView = null;
    pushvideoLandMutePllView.setOnClickListener(null);
    pushvideoLandMutePllView = null;
    pushvideoLandCutPllView.setOnClickListener(null);
    pushvideoLandCutPllView = null;

    // Cleared last, so a later call fails the check at the top instead of touching views that are
    // already released.
    this.target = null;
  }
}
