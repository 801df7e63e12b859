package com.evsavo.app.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 基础Fragment：onCreateView 中加载 getLayoutId()，绑定控件后调用 initViews
 */
public abstract class BaseLazyFragment extends Fragment {

    protected Activity activity;

    protected Context context;

    private Unbinder unbinder;

    private CompositeDisposable disposables;

    public BaseLazyFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        BaseActivity.registerEventBus(this);
        initViews(rootView);
        return rootView;
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 控件绑定之后调用
     */
    protected void initViews(View rootView) {
    }

    /**
     * 保存订阅，Fragment 销毁时取消
     */
    protected void addSubscription(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    /**
     * 控件在 onDetach 才解绑：子类在 super.onDestroy() 之后还要用控件（地图的 mMapView.onDestroy()）
     */
    @Override
    public void onDetach() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDetach();
    }
}
