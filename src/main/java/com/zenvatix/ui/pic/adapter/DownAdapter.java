/*
 * Supplies rows for a list of DownInfo download records. Each row is a DownHolder that gets this
 * adapter, the two layouts and the presenter, so a row can remove itself and switch between the
 * list layout and the empty layout.
 */
package com.zenvatix.ui.pic.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.download.DownInfo;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.widget.percent.PercentRelativeLayout;

public class DownAdapter extends RecyclerArrayAdapter<DownInfo> {
    private RxPresenter mPresenter;
      PercentRelativeLayout prlNoDown;
      PercentRelativeLayout pllDown;
    public DownAdapter(Context context, PercentRelativeLayout prlNoDown, PercentRelativeLayout pllDown, RxPresenter presenter) {
        super(context);
        this.prlNoDown = prlNoDown;
        this.pllDown = pllDown;
        this.mPresenter=presenter;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each created view gets a new holder, and viewType is not used.
        return new DownHolder(parent, this, prlNoDown, pllDown,mPresenter);
    }
}
