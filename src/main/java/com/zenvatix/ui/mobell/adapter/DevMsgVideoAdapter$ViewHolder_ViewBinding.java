/*
 * Fills the eight view fields of a DevMsgVideoAdapter.ViewHolder from a source view and clears
 * them again on unbind. The constructor resolves each field through the Finder by resource id and
 * expected class. unbind nulls those same fields and then drops its own target reference, so each
 * binding can be unbound only once.
 */
package com.zenvatix.ui.mobell.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentFrameLayout;

public class DevMsgVideoAdapter$ViewHolder_ViewBinding<T extends DevMsgVideoAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public DevMsgVideoAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view
        // is not of the given class, so the row layout must contain all eight ids.
        target.ivMsgItem = finder.findRequiredViewAsType(source, R.id.iv_msg_item, "field 'ivMsgItem'", ImageView.class);
        target.ivGray = finder.findRequiredViewAsType(source, R.id.iv_gray, "field 'ivGray'", ImageView.class);
        target.tv = finder.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.msgItemUnread = finder.findRequiredViewAsType(source, R.id.msg_item_unread, "field 'msgItemUnread'", PercentFrameLayout.class);
        target.tvIsAnswer = finder.findRequiredViewAsType(source, R.id.tv_isAnswer, "field 'tvIsAnswer'", TextView.class);
        target.tvMsgItemMsgtime = finder.findRequiredViewAsType(source, R.id.tv_msg_item_msgtime, "field 'tvMsgItemMsgtime'", TextView.class);
        target.tvMsgItemMsgcontent = finder.findRequiredViewAsType(source, R.id.tv_msg_item_msgcontent, "field 'tvMsgItemMsgcontent'", TextView.class);
        target.tvUnread = finder.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call reaches this check with target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivMsgItem = null;
        target.ivGray = null;
        target.tv = null;
        target.msgItemUnread = null;
        target.tvIsAnswer = null;
        target.tvMsgItemMsgtime = null;
        target.tvMsgItemMsgcontent = null;
        target.tvUnread = null;

        // Clearing target last is what makes any later unbind call fail the check above.
        this.target = null;
    }
}
