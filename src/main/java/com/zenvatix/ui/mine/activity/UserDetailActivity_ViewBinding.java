/*
 * Looks up each view UserDetailActivity needs, stores it in the activity's fields, and wires the
 * seven clickable rows to its onClick through debounced listeners. The constructor does all
 * binding at once. unbind reverses it by clearing the fields, detaching the listeners and dropping
 * the target. Each instance can be unbound only once; a second call throws.
 */
package com.zenvatix.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentLinearLayout;
import com.zenvatix.widget.polygonImageView.PolygonImageView;

/**
 * The activity being bound. It stays non-null until unbind, which is how a repeated unbind is
 * detected.
 */
public class UserDetailActivity_ViewBinding<T extends UserDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these numbered fields keeps one clickable view, so unbind can still remove its
   * listener after the activity's own fields are nulled.
   */
  private View view2131296635;

  private View view2131296840;

  private View view2131297222;

  private View view2131297216;

  private View view2131297223;

  private View view2131297221;

  private View view2131297220;

  /**
   * findRequiredView fails when a view is absent from source, so a layout missing any of these IDs
   * stops binding at that view.
   */
  public UserDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296635 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together. Each listener passes
    // the clicked view on, so onClick tells the rows apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step and need no saved field.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.userDetailsIvHead = finder.findRequiredViewAsType(source, R.id.user_details_iv_head, "field 'userDetailsIvHead'", PolygonImageView.class);
    view = finder.findRequiredView(source, R.id.pll_header, "field 'pllHeader' and method 'onClick'");
    target.pllHeader = finder.castView(view, R.id.pll_header, "field 'pllHeader'", PercentLinearLayout.class);
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userDetailsTvNickname = finder.findRequiredViewAsType(source, R.id.user_details_tv_nickname, "field 'userDetailsTvNickname'", TextView.class);
    view = finder.findRequiredView(source, R.id.user_details_nickname, "field 'userDetailsNickname' and method 'onClick'");
    target.userDetailsNickname = finder.castView(view, R.id.user_details_nickname, "field 'userDetailsNickname'", PercentLinearLayout.class);
    view2131297222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userDetailsTvBirthday = finder.findRequiredViewAsType(source, R.id.user_details_tv_birthday, "field 'userDetailsTvBirthday'", TextView.class);
    view = finder.findRequiredView(source, R.id.user_details_birthday, "field 'userDetailsBirthday' and method 'onClick'");
    target.userDetailsBirthday = finder.castView(view, R.id.user_details_birthday, "field 'userDetailsBirthday'", PercentLinearLayout.class);
    view2131297216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userDetailsTvSex = finder.findRequiredViewAsType(source, R.id.user_details_tv_sex, "field 'userDetailsTvSex'", TextView.class);
    view = finder.findRequiredView(source, R.id.user_details_sex, "field 'userDetailsSex' and method 'onClick'");
    target.userDetailsSex = finder.castView(view, R.id.user_details_sex, "field 'userDetailsSex'", PercentLinearLayout.class);
    view2131297223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userDetailsTvLocationArea = finder.findRequiredViewAsType(source, R.id.user_details_tv_location_area, "field 'userDetailsTvLocationArea'", TextView.class);
    view = finder.findRequiredView(source, R.id.user_details_location_llt_area, "field 'userDetailsLocationLltArea' and method 'onClick'");
    target.userDetailsLocationLltArea = finder.castView(view, R.id.user_details_location_llt_area, "field 'userDetailsLocationLltArea'", PercentLinearLayout.class);
    view2131297221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddr = finder.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    view = finder.findRequiredView(source, R.id.user_details_location_llt, "field 'userDetailsLocationLlt' and method 'onClick'");
    target.userDetailsLocationLlt = finder.castView(view, R.id.user_details_location_llt, "field 'userDetailsLocationLlt'", PercentLinearLayout.class);
    view2131297220 = view;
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
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.userDetailsIvHead = null;
    target.pllHeader = null;
    target.userDetailsTvNickname = null;
    target.userDetailsNickname = null;
    target.userDetailsTvBirthday = null;
    target.userDetailsBirthday = null;
    target.userDetailsTvSex = null;
    target.userDetailsSex = null;
    target.userDetailsTvLocationArea = null;
    target.userDetailsLocationLltArea = null;
    target.tvAddr = null;
    target.userDetailsLocationLlt = null;

    // Listeners are detached through the saved views because the target's own fields were cleared
    // above.
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131297222.setOnClickListener(null);
    view2131297222 = null;
    view2131297216.setOnClickListener(null);
    view2131297216 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
    view2131297220.setOnClickListener(null);
    view2131297220 = null;

    // Clearing target last both releases the activity and marks this binding as used.
    this.target = null;
  }
}
