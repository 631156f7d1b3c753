package app.mvp.view;

import android.os.Bundle;
import android.view.View;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.mvp.presenter.BasePresenter2;
import app.mvp.presenter.LifecycleCallback;

@Metadata(bv = {1, 0, 3}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0012\n\u0002\u0018\u0002\n\u0002\b\t\b&\u0018\0*\b\b\0\u0010\u0002*\u00020\u00012\u00020\u0003B\u0007\u00a2\u0006\u0004\b!\u0010\nJ\u0019\u0010\u0007\u001a\u00020\u00062\b\u0010\u0005\u001a\u0004\u0018\u00010\u0004H\u0016\u00a2\u0006\u0004\b\u0007\u0010\bJ\u000f\u0010\t\u001a\u00020\u0006H\u0014\u00a2\u0006\u0004\b\t\u0010\nJ\u000f\u0010\u000b\u001a\u00020\u0006H\u0014\u00a2\u0006\u0004\b\u000b\u0010\nJ\u000f\u0010\f\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b\f\u0010\nJ\u000f\u0010\r\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b\r\u0010\nJ\u000f\u0010\u000e\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b\u000e\u0010\nJ\u000f\u0010\u000f\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b\u000f\u0010\nJ\u000f\u0010\u0010\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b\u0010\u0010\nJ\u000f\u0010\u0011\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b\u0011\u0010\nR\"\u0010\u0018\u001a\u00028\08\u0006@\u0006X\u0087.\u00a2\u0006\u0012\n\u0004\b\u0012\u0010\u0013\u001a\u0004\b\u0014\u0010\u0015\"\u0004\b\u0016\u0010\u0017R\"\u0010 \u001a\u00020\u00198\u0006@\u0006X\u0087.\u00a2\u0006\u0012\n\u0004\b\u001a\u0010\u001b\u001a\u0004\b\u001c\u0010\u001d\"\u0004\b\u001e\u0010\u001f\u00a8\u0006\"", d2 = {"Lc/d/a/g/b/c;", "Lc/d/a/g/a/c;", "T", "Lc/d/a/g/b/a;", "Landroid/os/Bundle;", "savedInstanceState", "Lg/t1;", "I0", "(Landroid/os/Bundle;)V", "I2", "()V", "E2", "f1", "d1", "Y0", "g1", "P0", "N0", "Z0", "Lc/d/a/g/a/c;", "H2", "()Lc/d/a/g/a/c;", "K2", "(Lc/d/a/g/a/c;)V", "presenter", "Lc/d/a/g/a/e;", "a1", "Lc/d/a/g/a/e;", "G2", "()Lc/d/a/g/a/e;", "J2", "(Lc/d/a/g/a/e;)V", "lifecycleCallback", "<init>", "quickmvp_release"}, k = 1, mv = {1, 4, 0})
public abstract class BaseMVPFragment<P extends BasePresenter2> extends BaseFragment {

    @Inject
    @NotNull
    public LifecycleCallback lifecycleCallback;

    @Inject
    @NotNull
    public P presenter;
    private HashMap viewCache;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
        LifecycleCallback lifecycleCallback = this.lifecycleCallback;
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
        _$_clearFindViewByIdCache();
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
    public void _$_clearFindViewByIdCache() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    // Looks up a view by id in the fragment's root view, caching the result.
    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View foundView = rootView.findViewById(viewId);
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

    public void initialize() {
    }

    public final void setLifecycleCallback(@NotNull LifecycleCallback lifecycleCallback) {
        Intrinsics.checkNotNullParameter(lifecycleCallback, "<set-?>");
        this.lifecycleCallback = lifecycleCallback;
    }

    public final void setPresenter(@NotNull P p) {
        Intrinsics.checkNotNullParameter(p, "<set-?>");
        this.presenter = p;
    }
}
