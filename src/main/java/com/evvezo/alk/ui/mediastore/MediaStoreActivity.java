/*
 * Shows the gallery page with a back arrow and two tabs. Each tab swaps a fresh list fragment into
 * one container and marks which tab is selected.
 */
package com.evvezo.alk.ui.mediastore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.mediastore.picture.PictureListFragment;
import app.ui.mediastore.video.VideoListFragment;

import com.evvezo.alk.R;
import com.lanlelix.quickmvp.mvp.ui.BaseActivity;

/** The gallery: a pictures tab and a videos tab sharing one select button. */
public final class MediaStoreActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MediaStoreActivity.class);
        // A context that is not an activity needs the new-task flag to start the page.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_store;
    }

    @Override
    public void setupFragment() {
        super.setupFragment();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tab_pictures).setOnClickListener(v -> showTab(true));
        findViewById(R.id.tab_videos).setOnClickListener(v -> showTab(false));
        // After recreation the fragment manager has already put back the shown list, so only the
        // tab marks are redone. Any fragment other than the video list marks the pictures tab.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.media_container);
        if (current == null)
            showTab(true);
        else
            markTab(!(current instanceof VideoListFragment));
    }

    /** Puts a new list in place; the shown list's onResume takes over the select button. */
    private void showTab(boolean pictures) {
        markTab(pictures);
        Fragment fragment = pictures ? PictureListFragment.Companion.createInstance() : new VideoListFragment();
        // commitNow finishes the swap before returning, and each click builds a new list even when
        // that tab is already shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.media_container, fragment).commitNow();
    }

    private void markTab(boolean pictures) {
        findViewById(R.id.tab_pictures).setSelected(pictures);
        findViewById(R.id.tab_videos).setSelected(!pictures);
    }

    @Nullable
    public Button getSelectButton() {
        // Null when the layout has no view with this id.
        return findViewById(R.id.btn_select);
    }
}
