/*
 * Base presenter that tracks UI lifecycle flags and owns two RxJava disposable groups with
 * different lifetimes. The view is fixed at construction. The lifecycle callbacks set the created,
 * started and resumed flags, and subclasses read them through the isUi getters. Disposables added
 * with addUiDisposable are disposed in onDestroy, while those added with addPresenterDisposable
 * last until onDestroyPresenter.
 */
package app.mvp.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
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
public class BasePresenter<V extends PresenterView> implements BasePresenter2, LifecycleCallback {

    @NotNull
    private final V view;
    private final CompositeDisposable uiCompositeDisposable;
    /**
     * Not final because a disposed CompositeDisposable also disposes anything added later, so
     * onCreatePresenter swaps in a new one once onDestroyPresenter has run.
     */
    private CompositeDisposable presenterCompositeDisposable;

    private boolean uiIsResumed;
    private boolean uiIsCreated;
    private boolean uiIsStarted;

    public BasePresenter(@NotNull V view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        this.uiCompositeDisposable = new CompositeDisposable();
        this.presenterCompositeDisposable = new CompositeDisposable();
    }


    @Override
    @NotNull
    public LifecycleCallback getLifecycle() {
        // The presenter is its own lifecycle callback, so whoever registers the returned object
        // drives the flags and the disposals below.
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
        // Only a disposed group is replaced, so calling create twice without a destroy keeps the
        // disposables already added.
        if (presenterCompositeDisposable.isDisposed()) {
            presenterCompositeDisposable = new CompositeDisposable();
        }
    }

    @Override
    public void onDestroy() {
        // This group is never replaced, so after this call any disposable passed to
        // addUiDisposable is disposed at once.
        uiCompositeDisposable.dispose();
    }

    @Override
    public void onDestroyPresenter() {
        uiIsCreated = false;
        // Disposes every presenter disposable; the next onCreatePresenter supplies an empty group.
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

    public final void addUiDisposable(@NotNull Disposable disposable) {
        Intrinsics.checkParameterIsNotNull(disposable, "disposable");
        this.uiCompositeDisposable.add(disposable);
    }

    public final void addPresenterDisposable(@NotNull Disposable disposable) {
        Intrinsics.checkParameterIsNotNull(disposable, "disposable");
        this.presenterCompositeDisposable.add(disposable);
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
