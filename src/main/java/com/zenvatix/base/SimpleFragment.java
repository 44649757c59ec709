package com.zenvatix.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment counterpart of SimpleActivity: inflates getLayoutId(), binds the views with ButterKnife
 * and runs initEventAndData() once the view exists. mActivity and mContext are the host activity,
 * set in onAttach.
 */
public abstract class SimpleFragment extends Fragment {
    protected Activity mActivity;
    protected Context mContext;
    private Unbinder mUnBinder;

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    @Override
    public void onAttach(Context context) {
        this.mActivity = (Activity) context;
        this.mContext = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        this.mUnBinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * BaseFragment attaches its presenter before calling this, so initEventAndData can use it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.mUnBinder != null) {
            this.mUnBinder.unbind();
            this.mUnBinder = null;
        }
    }
}
