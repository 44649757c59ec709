/*
 * Connects SettingActivity's annotated fields and its onClick handler to the views of the bound
 * layout. The constructor finds each view by id through the Finder, casts it to the field's type
 * and stores it on the target. The nine ids listed in @OnClick also get a debouncing listener that
 * forwards to target.onClick, and those views are kept in private fields. unbind later nulls every
 * target field, detaches those listeners and drops the target, so a binding can be released only
 * once.
 */
package com.zenvatix.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentLinearLayout;
import com.zenvatix.widget.switchbutton.SwitchButton;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null in unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are held here, apart from the target fields, so unbind can still remove
   * their listeners after the target fields are nulled.
   */
  private View ivBackView;

  private View inviteFriendsView;

  private View joinusView;

  private View commonproblemsView;

  private View consultingfeedbackView;

  private View clearcacheView;

  private View aboutcheesemView;

  private View settingExitView;

  private View switchButtonView;

  public SettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the given field and method if the id is absent
    // from the bound view tree, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the type and fails with the field description if the view is not an
    // ImageView.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until its re-enable step has
    // run on the main thread. It then calls doClick, which hands the view to onClick, where the id
    // switch picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTitle has no click handler, so findRequiredViewAsType finds and casts in one step and no
    // view is kept for unbind.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.invite_friends, "field 'inviteFriends' and method 'onClick'");
    target.inviteFriends = finder.castView(view, R.id.invite_friends, "field 'inviteFriends'", PercentLinearLayout.class);
    inviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // accountPhone is bound for the field only and gets no listener.
    target.accountPhone = finder.findRequiredViewAsType(source, R.id.account_phone, "field 'accountPhone'", PercentLinearLayout.class);
    view = finder.findRequiredView(source, R.id.joinus, "field 'joinus' and method 'onClick'");
    target.joinus = finder.castView(view, R.id.joinus, "field 'joinus'", PercentLinearLayout.class);
    joinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commonproblems, "field 'commonproblems' and method 'onClick'");
    target.commonproblems = finder.castView(view, R.id.commonproblems, "field 'commonproblems'", PercentLinearLayout.class);
    commonproblemsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.consultingfeedback, "field 'consultingfeedback' and method 'onClick'");
    target.consultingfeedback = finder.castView(view, R.id.consultingfeedback, "field 'consultingfeedback'", PercentLinearLayout.class);
    consultingfeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clearcacheIv = finder.findRequiredViewAsType(source, R.id.clearcache_iv, "field 'clearcacheIv'", ImageView.class);
    target.clearcacheTv = finder.findRequiredViewAsType(source, R.id.clearcache_tv, "field 'clearcacheTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.clearcache, "field 'clearcache' and method 'onClick'");
    target.clearcache = finder.castView(view, R.id.clearcache, "field 'clearcache'", RelativeLayout.class);
    clearcacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aboutcheesem, "field 'aboutcheesem' and method 'onClick'");
    target.aboutcheesem = finder.castView(view, R.id.aboutcheesem, "field 'aboutcheesem'", LinearLayout.class);
    aboutcheesemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_exit, "field 'settingExit' and method 'onClick'");
    target.settingExit = finder.castView(view, R.id.setting_exit, "field 'settingExit'", LinearLayout.class);
    settingExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch is bound like the rows, so its clicks also reach onClick and the 4G dialog logic
    // there.
    view = finder.findRequiredView(source, R.id.switch_4g, "field 'switchButton' and method 'onClick'");
    target.switchButton = finder.castView(view, R.id.switch_4g, "field 'switchButton'", SwitchButton.class);
    switchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tuisong, like accountPhone, is bound without a listener.
    target.tuisong = finder.findRequiredViewAsType(source, R.id.setting_tuisong, "field 'tuisong'", PercentLinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException because target was cleared at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.inviteFriends = null;
    target.accountPhone = null;
    target.joinus = null;
    target.commonproblems = null;
    target.consultingfeedback = null;
    target.clearcacheIv = null;
    target.clearcacheTv = null;
    target.clearcache = null;
    target.aboutcheesem = null;
    target.settingExit = null;
    target.switchButton = null;
    target.tuisong = null;

    // Each listener captures target, so clearing it drops the view's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
    joinusView.setOnClickListener(null);
    joinusView = null;
    commonproblemsView.setOnClickListener(null);
    commonproblemsView = null;
    consultingfeedbackView.setOnClickListener(null);
    consultingfeedbackView = null;
    clearcacheView.setOnClickListener(null);
    clearcacheView = null;
    aboutcheesemView.setOnClickListener(null);
    aboutcheesemView = null;
    settingExitView.setOnClickListener(null);
    settingExitView = null;
    switchButtonView.setOnClickListener(null);
    switchButtonView = null;

    this.target = null;
  }
}
