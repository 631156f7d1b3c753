/*
 * Gives pages a fixed startup order: the layout from getLayoutId is set before setupFragment runs,
 * so views are there to find. Subclasses fill in the empty hooks, and findViewCache here is a
 * plain findViewById.
 */
package com.lanlelix.quickmvp.mvp.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the page's layout, then lets the page put in its fragment. onShow/onHide follow resume and pause.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setupFragment();
    }

    public abstract int getLayoutId();

    public void setupFragment() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        onShow();
    }

    @Override
    protected void onPause() {
        // onHide runs before super.onPause, mirroring onShow after super.onResume.
        onHide();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        clearViewCache();
        super.onDestroy();
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void clearViewCache() {
    }

    public View findViewCache(int viewId) {
        return findViewById(viewId);
    }

    public void setFullScreen(boolean fullScreen) {
        // Adds or clears the window's fullscreen flag, which hides or shows the status bar.
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
