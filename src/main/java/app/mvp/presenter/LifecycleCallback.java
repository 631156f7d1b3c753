package app.mvp.presenter;

/**
 * The page events an activity or fragment hands on; each one is optional.
 */
public interface LifecycleCallback {
    default void onCreate() {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroyView() {
    }

    default void onDestroy() {
    }

    default void onDetach() {
    }

    /**
     * The page is gone for good.
     */
    default void release() {
    }

    default void onShow() {
    }

    default void onHide() {
    }
}
