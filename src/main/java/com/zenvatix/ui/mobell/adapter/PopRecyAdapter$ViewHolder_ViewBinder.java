/*
 * Binds a PopRecyAdapter.ViewHolder by creating the matching ViewBinding and returning it as the
 * Unbinder that later clears those views.
 */
package com.zenvatix.ui.mobell.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PopRecyAdapter$ViewHolder_ViewBinder implements ViewBinder<PopRecyAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, PopRecyAdapter.ViewHolder target, Object source) {
        return new PopRecyAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
