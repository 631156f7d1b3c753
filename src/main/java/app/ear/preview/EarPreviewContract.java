package app.ear.preview;

import app.device.picture.PictureData;
import app.mvp.presenter.BasePresenter2;
import app.mvp.presenter.PresenterView;

import org.jetbrains.annotations.NotNull;

/** The ear camera's live preview: what its view shows and what its presenter is built from. */
public interface EarPreviewContract {

    interface EarPreviewView extends PresenterView {
        /** Shows a picture just received from the ear camera (main thread). */
        void showPicture(@NotNull PictureData pictureData);
    }

    /** What the preview component binds: the view its presenter serves. */
    final class EarPreviewArgs {
        @NotNull
        private final EarPreviewView view;

        public EarPreviewArgs(@NotNull EarPreviewView view) {
            this.view = view;
        }

        @NotNull
        public EarPreviewView getView() {
            return view;
        }
    }

    interface EarPreviewPresenterContract extends BasePresenter2 {
    }
}
