/*
 * Connects a ChangePhoneNewActivity's layout views to its fields and sends its three buttons'
 * clicks to its onClick method. The constructor finds each required view by id through the Finder,
 * casts it into the target's field, and for the back, get-code and confirm buttons keeps the view
 * and attaches a debouncing listener. unbind must come after construction and only once: it nulls
 * the fields, removes the listeners and clears the target, and a second call throws
 * IllegalStateException.
 */
package com.zenvatix.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.NotEmojiEditText;

public class ChangePhoneNewActivity_ViewBinding<T extends ChangePhoneNewActivity> implements Unbinder {
  /**
   * Doubles as the bound flag: non-null until unbind runs.
   */
  protected T target;

  /**
   * Private copy of the view, so unbind can still reach it after the target field is cleared.
   */
  private View ivBackView;

  private View updatePhoneGetverifyNewView;

  private View updatePhoneConfirmNewView;

  public ChangePhoneNewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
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
    // Both input fields use the app's NotEmojiEditText type, so the cast here must match the type
    // declared in the layout.
    target.updatePhonePhoneNumberNew = finder.findRequiredViewAsType(source, R.id.updatePhonePhoneNumber_new, "field 'updatePhonePhoneNumberNew'", NotEmojiEditText.class);
    target.updatePhoneVerifyNew = finder.findRequiredViewAsType(source, R.id.updatePhoneVerify_new, "field 'updatePhoneVerifyNew'", NotEmojiEditText.class);
    view = finder.findRequiredView(source, R.id.updatePhoneGetverify_new, "field 'updatePhoneGetverifyNew' and method 'onClick'");
    target.updatePhoneGetverifyNew = finder.castView(view, R.id.updatePhoneGetverify_new, "field 'updatePhoneGetverifyNew'", Button.class);
    updatePhoneGetverifyNewView = view;
    // The debouncing listener passes only the clicks it lets through on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.updatePhoneConfirm_new, "field 'updatePhoneConfirmNew' and method 'onClick'");
    target.updatePhoneConfirmNew = finder.castView(view, R.id.updatePhoneConfirm_new, "field 'updatePhoneConfirmNew'", Button.class);
    updatePhoneConfirmNewView = view;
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
    // Because target is nulled at the end of this method, reaching it a second time lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.updatePhonePhoneNumberNew = null;
    target.updatePhoneVerifyNew = null;
    target.updatePhoneGetverifyNew = null;
    target.updatePhoneConfirmNew = null;

    // Removing the listeners drops the references they hold to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    updatePhoneGetverifyNewView.setOnClickListener(null);
    updatePhoneGetverifyNewView = null;
    updatePhoneConfirmNewView.setOnClickListener(null);
    updatePhoneConfirmNewView = null;

    this.target = null;
  }
}
