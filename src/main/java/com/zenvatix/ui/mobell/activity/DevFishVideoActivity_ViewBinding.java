/*
 * Connects a DevFishVideoActivity to the views of its layout. The constructor uses the Finder to
 * look up every view in the source. Each view is stored in a field of the activity. Views that
 * react to touch also get a debouncing click listener, and every such listener calls the one
 * target.onClick method. A reference to each clickable view is kept here so it can be detached
 * later. unbind undoes this in order: it clears the activity's view fields, removes each listener,
 * and then drops the target. The binding is therefore usable for exactly one bind/unbind cycle.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.view.timeline.MyHorizontalScrollView;
import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentLinearLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;
import com.zenvatix.widget.videoview.FishVideoView;

/**
 * The type parameter accepts DevFishVideoActivity or any subclass, so a subclass with the same
 * fields can reuse this binding. The instance returned to callers is the Unbinder they must call
 * when the views are no longer needed.
 */
public class DevFishVideoActivity_ViewBinding<T extends DevFishVideoActivity> implements Unbinder {
  /**
   * The target stays non-null from construction until unbind. unbind uses it as the marker that
   * the bindings are still active, so it must not be cleared anywhere else.
   */
  protected T target;

  /**
   * Each of these fields holds a view that received a click listener in the constructor. They
   * exist only so unbind can call setOnClickListener(null) on the same view objects. Field-only
   * views have no such holder because nothing needs to be detached from them.
   */
  private View view2131296635;

  private View view2131296533;

  private View view2131296541;

  private View view2131296545;

  private View view2131297154;

  private View view2131296585;

  private View view2131296552;

  private View view2131296539;

  private View view2131296610;

  private View view2131296589;

  private View view2131296586;

  private View view2131296643;

  private View view2131296532;

  private View view2131296584;

  private View view2131297147;

  private View view2131296588;

  private View view2131297172;

  /**
   * Every lookup here is required. If a view is missing from the source, the finder throws instead
   * of returning null, and the quoted description names the field or method in the error message.
   * So a layout that lacks any listed view fails during binding rather than later with a
   * NullPointerException in the activity.
   */
  public DevFishVideoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A scratch variable that is reused for each clickable view. The value is copied into the
    // matching holder field before the next lookup overwrites it.
    View view;
    // Views that are both a field and a click source follow four steps: find the raw view, cast it
    // to the field type, keep it in a holder field, then attach the listener. castView fails if
    // the view in the layout is not the declared type, for example if iv_back were not an
    // ImageView.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296635 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, so a fast double tap yields one doClick call. Because every view routes to the same
    // target.onClick, that method must branch on the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // only need a field and no listener.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.previewTitle = finder.findRequiredViewAsType(source, R.id.preview_title, "field 'previewTitle'", PercentRelativeLayout.class);
    target.fishTitle = finder.findRequiredViewAsType(source, R.id.fish_title, "field 'fishTitle'", PercentRelativeLayout.class);
    target.activityDevFishVideo = finder.findRequiredViewAsType(source, R.id.activity_dev_fish_video, "field 'activityDevFishVideo'", PercentRelativeLayout.class);
    target.mFishVideoView = finder.findRequiredViewAsType(source, R.id.fish_video_view, "field 'mFishVideoView'", FishVideoView.class);
    view = finder.findRequiredView(source, R.id.fish_intercom, "field 'fishInterm' and method 'onClick'");
    target.fishInterm = finder.castView(view, R.id.fish_intercom, "field 'fishInterm'", PercentLinearLayout.class);
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.intercomIv = finder.findRequiredViewAsType(source, R.id.fish_intercom_img, "field 'intercomIv'", ImageView.class);
    target.intercomTv = finder.findRequiredViewAsType(source, R.id.fish_intercom_tv, "field 'intercomTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.fish_recoding, "field 'fishRecoding' and method 'onClick'");
    target.fishRecoding = finder.castView(view, R.id.fish_recoding, "field 'fishRecoding'", PercentLinearLayout.class);
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fishRecodingIv = finder.findRequiredViewAsType(source, R.id.fish_recoding_img, "field 'fishRecodingIv'", ImageView.class);
    target.fishRecodingTv = finder.findRequiredViewAsType(source, R.id.fish_recoding_tv, "field 'fishRecodingTv'", TextView.class);
    // actionTitle is bound as a plain View with no cast, so any view type with the id fish_titile
    // satisfies it.
    target.actionTitle = finder.findRequiredView(source, R.id.fish_titile, "field 'actionTitle'");
    view = finder.findRequiredView(source, R.id.fish_show_devs, "field 'showDevIv' and method 'onClick'");
    target.showDevIv = finder.castView(view, R.id.fish_show_devs, "field 'showDevIv'", ImageView.class);
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_his_play, "field 'hisBackPlay' and method 'onClick'");
    target.hisBackPlay = finder.castView(view, R.id.tv_his_play, "field 'hisBackPlay'", PercentLinearLayout.class);
    view2131297154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hure_intercom, "field 'hureIntercom' and method 'onClick'");
    target.hureIntercom = finder.castView(view, R.id.hure_intercom, "field 'hureIntercom'", ImageView.class);
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fish_voice, "field 'fishVoiceIv' and method 'onClick'");
    target.fishVoiceIv = finder.castView(view, R.id.fish_voice, "field 'fishVoiceIv'", ImageView.class);
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoImgeLand = finder.findRequiredViewAsType(source, R.id.fish_video_img, "field 'videoImgeLand'", ImageView.class);
    target.fishVideoTvLand = finder.findRequiredViewAsType(source, R.id.fish_video_tv, "field 'fishVideoTvLand'", TextView.class);
    target.hisBackPll = finder.findRequiredViewAsType(source, R.id.his_back_pll, "field 'hisBackPll'", PercentLinearLayout.class);
    view = finder.findRequiredView(source, R.id.fish_play_pause, "field 'fishPlay' and method 'onClick'");
    target.fishPlay = finder.castView(view, R.id.fish_play_pause, "field 'fishPlay'", PercentLinearLayout.class);
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myHorizontalScrollView = finder.findRequiredViewAsType(source, R.id.myHorizontalScrollView, "field 'myHorizontalScrollView'", MyHorizontalScrollView.class);
    target.myHorizontalScrollViewLand = finder.findRequiredViewAsType(source, R.id.myHorizontalScrollView_land, "field 'myHorizontalScrollViewLand'", MyHorizontalScrollView.class);
    target.scrollViewTime = finder.findRequiredViewAsType(source, R.id.scroll_view_time, "field 'scrollViewTime'", PercentRelativeLayout.class);
    target.tvTimeLand = finder.findRequiredViewAsType(source, R.id.tv_time_land, "field 'tvTimeLand'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.in_out_switch, "field 'inOutSwitch' and method 'onClick'");
    target.inOutSwitch = finder.castView(view, R.id.in_out_switch, "field 'inOutSwitch'", ImageView.class);
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hure_voice, "field 'hureVoice' and method 'onClick'");
    target.hureVoice = finder.castView(view, R.id.hure_voice, "field 'hureVoice'", ImageView.class);
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.prl3G4GPlay = finder.findRequiredViewAsType(source, R.id.msgcheck_3G_4G, "field 'prl3G4GPlay'", PercentRelativeLayout.class);
    target.pauseImage = finder.findRequiredViewAsType(source, R.id.preview_play_pause_img, "field 'pauseImage'", ImageView.class);
    target.pauseTv = finder.findRequiredViewAsType(source, R.id.preview_play_pause_tv, "field 'pauseTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.hure_pause, "field 'hurePause' and method 'onClick'");
    target.hurePause = finder.castView(view, R.id.hure_pause, "field 'hurePause'", ImageView.class);
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_date_back, "field 'ivDateBack' and method 'onClick'");
    target.ivDateBack = finder.castView(view, R.id.iv_date_back, "field 'ivDateBack'", ImageView.class);
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fish_cut_pll, "field 'fishCutPll' and method 'onClick'");
    target.fishCutPll = finder.castView(view, R.id.fish_cut_pll, "field 'fishCutPll'", PercentLinearLayout.class);
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hure_cut, "field 'hureCut' and method 'onClick'");
    target.hureCut = finder.castView(view, R.id.hure_cut, "field 'hureCut'", ImageView.class);
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // tv_distinct, hure_videotape and tv_preview are wired only for clicks and have no field on
    // the activity. They are still kept in holder fields so that unbind can remove their
    // listeners.
    view = finder.findRequiredView(source, R.id.tv_distinct, "method 'onClick'");
    view2131297147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hure_videotape, "method 'onClick'");
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_preview, "method 'onClick'");
    view2131297172 = view;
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
    // Calling unbind twice reaches this check on the second call, because the first call set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.previewTitle = null;
    target.fishTitle = null;
    target.activityDevFishVideo = null;
    target.mFishVideoView = null;
    target.fishInterm = null;
    target.intercomIv = null;
    target.intercomTv = null;
    target.fishRecoding = null;
    target.fishRecodingIv = null;
    target.fishRecodingTv = null;
    target.actionTitle = null;
    target.showDevIv = null;
    target.hisBackPlay = null;
    target.hureIntercom = null;
    target.fishVoiceIv = null;
    target.videoImgeLand = null;
    target.fishVideoTvLand = null;
    target.hisBackPll = null;
    target.fishPlay = null;
    target.myHorizontalScrollView = null;
    target.myHorizontalScrollViewLand = null;
    target.scrollViewTime = null;
    target.tvTimeLand = null;
    target.tvTime = null;
    target.inOutSwitch = null;
    target.hureVoice = null;
    target.prl3G4GPlay = null;
    target.pauseImage = null;
    target.pauseTv = null;
    target.hurePause = null;
    target.ivDateBack = null;
    target.fishCutPll = null;
    target.hureCut = null;
    target.tvVersion = null;

    // Removing the listeners breaks the link from each view back to the anonymous listeners. Those
    // listeners capture target, so leaving them attached would keep the activity reachable through
    // its views after unbind.
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131297154.setOnClickListener(null);
    view2131297154 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131297147.setOnClickListener(null);
    view2131297147 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131297172.setOnClickListener(null);
    view2131297172 = null;

    // Clearing the target last makes any later unbind call fail the guard above instead of
    // touching views a second time.
    this.target = null;
  }
}
