/*
 * Inflates the subclass layout without attaching it, binds annotated fields to that view, and runs
 * initData then initListener before returning it, so both hooks can use bound views. The binding
 * is released in onDestroyView. A host that lays out tabs reads getTabData, which passes on
 * getFragmentDataBean and is null unless a subclass overrides it.
 */
package com.it.lepandiscount.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.it.lepandiscount.module.common.bean.FragmentDataBean;

/**
 * Fragment 基类：先 initData 再 initListener；作为首页 tab 时由 getFragmentDataBean 给出位置、标题和图标
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Kept so onDestroyView can clear the bound fields once the view is gone; it is set only
        // here, so onDestroyView assumes onCreateView ran.
        unbinder = ButterKnife.bind(this, view);
        initData();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected FragmentDataBean getFragmentDataBean() {
        return null;
    }

    public FragmentDataBean getTabData() {
        return getFragmentDataBean();
    }

    /**
     * Width in pixels of the current display, read fresh on each call.
     */
    protected int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initListener();
}
