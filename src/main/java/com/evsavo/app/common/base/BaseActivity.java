package com.evsavo.app.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * 基础Activity：onPreCreate -> setContentView(getLayoutId()) -> 绑定控件 -> initViews -> initData
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity activity;

    private CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        BaseApplication application = BaseApplication.getInstance();
        if (application != null) {
            application.activityStack.push(this);
        }
        onPreCreate(savedInstanceState);
        setContentView(getLayoutId());
        // 控件随页面销毁，不解绑：子类在 super.onDestroy() 之后还要用控件（地图的 mapView.onDestroy()）
        ButterKnife.bind(this);
        registerEventBus(this);
        initViews();
        initData();
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * setContentView 之前调用
     */
    protected void onPreCreate(Bundle savedInstanceState) {
    }

    /**
     * 控件绑定之后调用
     */
    protected void initViews() {
    }

    /**
     * initViews 之后调用
     */
    protected void initData() {
    }

    /**
     * 保存订阅，页面销毁时取消
     */
    protected void addSubscription(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        BaseApplication application = BaseApplication.getInstance();
        if (application != null) {
            application.activityStack.remove(this);
        }
        super.onDestroy();
    }

    /**
     * 只注册带 @Subscribe 方法的类，没有时 EventBus 会抛出异常
     */
    static void registerEventBus(Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(subscriber)) {
            try {
                eventBus.register(subscriber);
            } catch (EventBusException e) {
                // 没有 @Subscribe 方法
            }
        }
    }
}
