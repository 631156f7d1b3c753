/*
 * Base fragment that holds an injected presenter and LifecycleCallback and forwards each fragment
 * lifecycle event to that callback. Both fields must be set, by injection or the setters, before
 * any lifecycle hook or getter runs; otherwise access throws an uninitialized-property exception
 * naming the field. onActivityCreated, onStart, onResume, onPause and onStop call super before
 * notifying the callback, while onDestroyView, onDestroy and onDetach notify it before super. A
 * lazily created map caches findViewById results and is emptied in onDestroyView.
 */
package app.mvp.view;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.mvp.presenter.BasePresenter2;
import app.mvp.presenter.LifecycleCallback;

public abstract class BaseMVPFragment<P extends BasePresenter2> extends BaseFragment {

    @Inject
    @NotNull
    public LifecycleCallback lifecycleCallback;

    @Inject
    @NotNull
    public P presenter;
    /**
     * Maps an Integer view id to the View found for it. It stays null until the first lookup and
     * is emptied, not discarded, when the view is destroyed.
     */
    private HashMap viewCache;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initialize runs after the base setup but before the callback's onCreate, so subclass
        // setup is finished when the callback is first told of creation.
        initialize();
        LifecycleCallback lifecycleCallback = this.lifecycleCallback;
        // An unset field ends here with an exception naming the property rather than a
        // NullPointerException on the next line. The same guard repeats in every hook below.
        if (lifecycleCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lifecycleCallback");
        }
        lifecycleCallback.onCreate();
    }

    @Override
    public void onDestroy() {
        LifecycleCallback lifecycleCallback = this.lifecycleCallback;
        if (lifecycleCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lifecycleCallback");
        }
        // The callback is told before the base class tears down, so it can still use the
        // fragment's state.
        lifecycleCallback.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        LifecycleCallback lifecycleCallback = this.lifecycleCallback;
        if (lifecycleCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lifecycleCallback");
        }
        lifecycleCallback.onDestroyView();
        super.onDestroyView();
        // The cache is cleared after the view hierarchy is gone, so later lookups cannot return
        // views from the destroyed hierarchy.
        clearFindViewByIdCache();
    }

    @Override
    public void onDetach() {
        LifecycleCallback lifecycleCallback = this.lifecycleCallback;
        if (lifecycleCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lifecycleCallback");
        }
        lifecycleCallback.onDetach();
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        LifecycleCallback lifecycleCallback = this.lifecycleCallback;
        if (lifecycleCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lifecycleCallback");
        }
        lifecycleCallback.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LifecycleCallback lifecycleCallback = this.lifecycleCallback;
        if (lifecycleCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lifecycleCallback");
        }
        lifecycleCallback.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        LifecycleCallback lifecycleCallback = this.lifecycleCallback;
        if (lifecycleCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lifecycleCallback");
        }
        lifecycleCallback.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        LifecycleCallback lifecycleCallback = this.lifecycleCallback;
        if (lifecycleCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lifecycleCallback");
        }
        lifecycleCallback.onStop();
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    // Looks up a view by id in the fragment's root view, caching the result.
    @Override
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        // A cache hit skips getView entirely, so two lookups of the same id cost one findViewById.
        if (view != null) {
            return view;
        }
        View rootView = getView();
        // Without a root view (before it is created or after it is destroyed) nothing is cached,
        // so a later call can still find the view.
        if (rootView == null) {
            return null;
        }
        View foundView = rootView.findViewById(viewId);
        // A null result from findViewById is stored, but the null check above treats it as a miss,
        // so an absent id is searched again on every call.
        this.viewCache.put(Integer.valueOf(viewId), foundView);
        return foundView;
    }

    @NotNull
    public final LifecycleCallback getLifecycleCallback() {
        LifecycleCallback lifecycleCallback = this.lifecycleCallback;
        if (lifecycleCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lifecycleCallback");
        }
        return lifecycleCallback;
    }

    @NotNull
    public final P getPresenter() {
        P p = this.presenter;
        if (p == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return p;
    }

    /**
     * Empty hook for subclasses, called once from onActivityCreated before the callback's
     * onCreate.
     */
    public void initialize() {
    }

    public final void setLifecycleCallback(@NotNull LifecycleCallback lifecycleCallback) {
        // Rejects null so the field, once set, keeps the non-null guarantee the getters rely on.
        Intrinsics.checkNotNullParameter(lifecycleCallback, "<set-?>");
        this.lifecycleCallback = lifecycleCallback;
    }

    public final void setPresenter(@NotNull P p) {
        Intrinsics.checkNotNullParameter(p, "<set-?>");
        this.presenter = p;
    }
}
