/*
 * Binds a DevMsgVideoAdapter.ViewHolder by creating the matching ViewBinding, which looks up the
 * holder's views in the source and is returned as the Unbinder that clears them.
 */
package com.zenvatix.ui.mobell.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevMsgVideoAdapter$ViewHolder_ViewBinder implements ViewBinder<DevMsgVideoAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, DevMsgVideoAdapter.ViewHolder target, Object source) {
        return new DevMsgVideoAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
