/*
 * Hosts one fragment, named by its class in the launching intent, inside fragment_container of a
 * shared layout. Companion.start or launch stores the class under "clazz" and an optional Bundle
 * under "data". setupFragment reads both back, reuses a fragment already tagged FRAGMENT_TAG or
 * builds one by reflection with the bundle as arguments, then adds or reattaches it. If no
 * fragment results, the activity finishes. A lazily filled id-to-view map serves repeated view
 * lookups.
 */
package com.lanlelix.quickmvp.mvp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.base.lib.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.HashMap;

public class CommonActivity extends BaseActivity {

    /**
     * Lets setupFragment find a fragment the manager restored after recreation, so a second
     * instance is not created.
     */
    @NotNull
    public static final String FRAGMENT_TAG = "common_activity_fragment_tag";

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {}

        public final <T extends Fragment> void start(@NotNull Context context,
                                            @NotNull Class<T> clazz,
                                            @Nullable Bundle data
        ){
            Intrinsics.checkNotNullParameter(context,"context");
            Intrinsics.checkNotNullParameter(clazz,"clazz");
            Intent intent =new Intent(context, CommonActivity.class);
            // A non-Activity context, such as an application or service, cannot start an activity
            // without FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // A Class is Serializable, which is why setupFragment reads it back with
            // getSerializableExtra.
            intent.putExtra("clazz",clazz);
            if(data!=null){
                intent.putExtra("data",data);
            }
            context.startActivity(intent);
        }
    }


    /**
     * Static shortcut that forwards to Companion.start.
     */
    public static <T extends Fragment> void launch(@NotNull Context context, @NotNull Class<T> clazz, @Nullable Bundle data) {
        Companion.start(context, clazz, data);
    }

    @Override
    public void setupFragment() {
        try {
            super.setupFragment();
            Serializable fragmentClass = getIntent().getSerializableExtra("clazz");
            Bundle data = getIntent().getBundleExtra("data");
            if(fragmentClass!=null && fragmentClass instanceof Class ){
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
                if(fragment==null){
                    // Needs an accessible no-arg constructor; checked reflection exceptions pass
                    // through sneakyThrow. A non-Fragment instance leaves fragment null, leading
                    // to finish().
                    Object ins = ((Class<?>) fragmentClass).newInstance();
                    if(ins instanceof Fragment) {
                        fragment=(Fragment)ins;
                        if(data!=null) fragment.setArguments(data);
                    }
                }
                if(fragment!=null){
                    // A fragment restored by the manager is already added, so only a new one is
                    // added here.
                    if(!fragment.isAdded()){
                        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,fragment,FRAGMENT_TAG).commit();
                    }
                    if(fragment.isDetached()){
                        getSupportFragmentManager().beginTransaction().attach(fragment).commit();
                    }
                    return;
                }
            }
            // Reached when the class extra is absent, is not a Class, or yields no Fragment.
            this.finish();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Supplies the fragment_container that setupFragment adds into.
     */
    @Override
    public int getLayoutId() {
        return  R.layout.activity_common;
    }

    private  HashMap viewCache;
    
    @Override
    public  void clearViewCache() {
        if (viewCache != null)
            viewCache.clear();
    }

    @Override
    public  View findViewCache(int viewId) {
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

    // Rethrows checked exceptions (e.g. from newInstance) without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
