package app.mvp.presenter;

/**
 * A presenter; the page's creation and release start and end the presenter.
 */
public interface BasePresenter2 extends LifecycleCallback {
    LifecycleCallback getLifecycle();

    default LifecycleCallback getLifecycleCallback() {
        return getLifecycle();
    }

    void onAttach();

    void onDetach();

    void onCreatePresenter();

    void onDestroyPresenter();

    @Override
    default void onCreate() {
        onCreatePresenter();
    }

    @Override
    default void release() {
        onDestroyPresenter();
    }
}
