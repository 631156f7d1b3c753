package app.mvp.presenter;

/**
 * The view a presenter drives.
 */
public interface PresenterView {
}
