package app.mvp.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * 所有的Presenter的基类
 * <ul>
 *     <li>该类拥有两个CompositeDisposable，方法{@link #addUiDisposable(Disposable)}添加的disposable会在{@link #onDestroy()}中解除，
 *     而方法{@link #addPresenterDisposable(Disposable)}添加的disposable在{@link #onDestroyPresenter()}中解除</li>
 * </ul>
 *
 *
 * <ul>
 * <li>该类实现了{@link BasePresenter2}，{@link #onAttach()}及{@link #onDetach()}为空实现</li>
 * </ul>
 *
 */
@Metadata(bv = {1, 0, 3}, d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u000f\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\u000b\n\u0002\b\r\b\u0016\u0018\0*\b\b\0\u0010\u0002*\u00020\u00012\u00020\u00032\u00020\u0004B\u000f\u0012\u0006\u0010\u001d\u001a\u00028\0\u00a2\u0006\u0004\b+\u0010,J\u0015\u0010\b\u001a\u00020\u00072\u0006\u0010\u0006\u001a\u00020\u0005\u00a2\u0006\u0004\b\b\u0010\tJ\u0015\u0010\n\u001a\u00020\u00072\u0006\u0010\u0006\u001a\u00020\u0005\u00a2\u0006\u0004\b\n\u0010\tJ\u000f\u0010\u000b\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\u000b\u0010\fJ\u000f\u0010\r\u001a\u00020\u0004H\u0016\u00a2\u0006\u0004\b\r\u0010\u000eJ\u000f\u0010\u000f\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\u000f\u0010\fJ\u000f\u0010\u0010\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\u0010\u0010\fJ\u000f\u0010\u0011\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\u0011\u0010\fJ\u000f\u0010\u0012\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\u0012\u0010\fJ\u000f\u0010\u0013\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\u0013\u0010\fJ\u000f\u0010\u0014\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\u0014\u0010\fJ\u000f\u0010\u0015\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\u0015\u0010\fJ\u000f\u0010\u0016\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\u0016\u0010\fR\u0016\u0010\u0019\u001a\u00020\u00178\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0016\u0010\u0018R\u001c\u0010\u001d\u001a\u00028\08\u0004@\u0004X\u0084\u0004\u00a2\u0006\f\n\u0004\b\u0011\u0010\u001a\u001a\u0004\b\u001b\u0010\u001cR\u0016\u0010\u001f\u001a\u00020\u00178\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u001e\u0010\u0018R$\u0010&\u001a\u00020 2\u0006\u0010!\u001a\u00020 8\u0004@BX\u0084\u000e\u00a2\u0006\f\n\u0004\b\"\u0010#\u001a\u0004\b$\u0010%R$\u0010(\u001a\u00020 2\u0006\u0010!\u001a\u00020 8\u0004@BX\u0084\u000e\u00a2\u0006\f\n\u0004\b\r\u0010#\u001a\u0004\b'\u0010%R$\u0010*\u001a\u00020 2\u0006\u0010!\u001a\u00020 8\u0004@BX\u0084\u000e\u00a2\u0006\f\n\u0004\b\u0014\u0010#\u001a\u0004\b)\u0010%\u00a8\u0006-", d2 = {"Lc/d/a/g/a/b;", "Lc/d/a/g/a/d;", "V", "Lc/d/a/g/a/c;", "Lc/d/a/g/a/e;", "Le/a/s0/b;", "disposable", "Lg/t1;", "o", "(Le/a/s0/b;)V", "p", "k", "()V", "c", "()Lc/d/a/g/a/e;", "g", "m", "f", "h", "j", "d", "l", "b", "Le/a/s0/a;", "Le/a/s0/a;", "uiCompositeDisposable", "Lc/d/a/g/a/d;", "t", "()Lc/d/a/g/a/d;", "view", "a", "presenterCompositeDisposable", "", "<set-?>", "e", "Z", "r", "()Z", "uiIsResumed", "q", "uiIsCreated", "s", "uiIsStarted", "<init>", "(Lc/d/a/g/a/d;)V", "quickmvp_release"}, k = 1, mv = {1, 4, 0})
public class BasePresenter<V extends PresenterView> implements BasePresenter2, LifecycleCallback {

    @NotNull
    private final V view;
    private final CompositeDisposable uiCompositeDisposable;
    private CompositeDisposable presenterCompositeDisposable;

    private boolean uiIsResumed;
    private boolean uiIsCreated;
    private boolean uiIsStarted;

    public BasePresenter(@NotNull V v) {
        Intrinsics.checkParameterIsNotNull(v, "view");
        this.view = v;
        this.uiCompositeDisposable = new CompositeDisposable();
        this.presenterCompositeDisposable = new CompositeDisposable();
    }


    @Override
    @NotNull
    public LifecycleCallback getLifecycle() {
        return this;
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onCreatePresenter() {
        uiIsCreated = true;
        presenterCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        uiCompositeDisposable.dispose();
    }

    @Override
    public void onDestroyPresenter() {
        uiIsCreated = false;
        presenterCompositeDisposable.dispose();
    }

    @Override
    public void onPause() {
        uiIsResumed = false;
    }

    @Override
    public void onResume() {
        uiIsResumed = true;
    }

    @Override
    public void onStart() {
        uiIsStarted = true;
    }

    @Override
    public void onStop() {
        uiIsStarted = false;
    }

    public final void addUiDisposable(@NotNull Disposable bVar) {
        Intrinsics.checkParameterIsNotNull(bVar, "disposable");
        this.uiCompositeDisposable.add(bVar);
    }

    public final void addPresenterDisposable(@NotNull Disposable bVar) {
        Intrinsics.checkParameterIsNotNull(bVar, "disposable");
        this.presenterCompositeDisposable.add(bVar);
    }

    /**
     * @return 是否调用了{@link #onCreatePresenter()}且UI未调用{@link #onDestroyPresenter()}
     */
    public final boolean isUiCreated() {
        return uiIsCreated;
    }

    /**
     * @return 是否调用了{@link #onResume()}且UI未调用{@link #onPause()}
     */
    public final boolean isUiResumed() {
        return uiIsResumed;
    }

    /**
     * @return 是否调用了{@link #onStart()}且UI未调用{@link #onStop()}
     */
    public final boolean isUiStarted() {
        return uiIsStarted;
    }


    @NotNull
    public final V getView() {
        return view;
    }
}
