/*
 * Forwards each lifecycle event from BaseActivity (start, resume, show, hide, pause, stop,
 * destroy) to an injected LifecycleCallback, and holds an injected presenter of type T. Both can
 * also be replaced through the setters. A lazily created map from view id to view spares repeated
 * findViewById calls.
 */
package com.lanlelix.quickmvp.mvp.ui;

import android.view.View;

import app.mvp.presenter.BasePresenter2;
import app.mvp.presenter.LifecycleCallback;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

public abstract  class BaseMVPActivity<T extends BasePresenter2> extends BaseActivity {
    /**
     * 每个页面回调都对应一个LifecycleCallback实例
     */
    @NotNull @Inject public LifecycleCallback lifecycleCallback;
    @NotNull @Inject public T presenter;
    /**
     * The callback gets onDestroy, then release, and only then does super.onDestroy run, so it is
     * notified before it is released and before the base activity tears down.
     */
    @Override
    public void onDestroy() {
        lifecycleCallback.onDestroy();
        lifecycleCallback.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleCallback.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleCallback.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleCallback.onStart();
    }
    /**
     * Stop is forwarded before super.onStop, while start, resume, show, hide and pause forward
     * after super.
     */
    @Override
    public void onStop() {
        lifecycleCallback.onStop();
        super.onStop();
    }
    @Override
    public void onShow() {
        super.onShow();
        lifecycleCallback.onShow();
    }
    @Override
    public void onHide() {
        super.onHide();
        lifecycleCallback.onHide();
    }

    /**
     * The lifecycle methods dereference lifecycleCallback, so it must be set by injection or here
     * before the first of them runs.
     */
    public final void setLifecycleCallback(@NotNull LifecycleCallback lifecycleCallback){
        this.lifecycleCallback=lifecycleCallback;
    }
    public final void setPresenter(@NotNull T presenter){
        this.presenter=presenter;
    }
    @NotNull
    public final LifecycleCallback getLifecycleCallback(){
        return this.lifecycleCallback;
    }

    @NotNull
    public final T getPresenter(){
        return this.presenter;
    }

    private  HashMap viewCache;

    @Override
    public  void clearViewCache() {
        if (viewCache != null)
            viewCache.clear();

    }

    /**
     * Keys are boxed Integer ids; a null lookup result is stored but reads as a miss, so a missing
     * id is searched again on every call.
     */
    @Override
    public View findViewCache(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
