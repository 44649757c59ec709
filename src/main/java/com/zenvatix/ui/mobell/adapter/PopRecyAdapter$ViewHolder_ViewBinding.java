/*
 * Fills the five view fields of a PopRecyAdapter.ViewHolder from a source view by resource id and
 * class, and nulls them on unbind. The field bg is bound to the iv_gray view, the same id
 * DevMsgVideoAdapter uses for its overlay.
 */
package com.zenvatix.ui.mobell.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenvatix.R;

public class PopRecyAdapter$ViewHolder_ViewBinding<T extends PopRecyAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public PopRecyAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent or the view has another
        // class.
        target.ivMsgItem = finder.findRequiredViewAsType(source, R.id.iv_msg_item, "field 'ivMsgItem'", ImageView.class);
        target.tvMsgTime = finder.findRequiredViewAsType(source, R.id.tv_msg_item_msgtime, "field 'tvMsgTime'", TextView.class);
        target.tvMsgContent = finder.findRequiredViewAsType(source, R.id.tv_msg_item_msgcontent, "field 'tvMsgContent'", TextView.class);
        target.tv = finder.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.bg = finder.findRequiredViewAsType(source, R.id.iv_gray, "field 'bg'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws here, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivMsgItem = null;
        target.tvMsgTime = null;
        target.tvMsgContent = null;
        target.tv = null;
        target.bg = null;

        this.target = null;
    }
}
