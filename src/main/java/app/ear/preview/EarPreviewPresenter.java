package app.ear.preview;

import app.device.picture.PictureData;
import app.ear.preview.EarPreviewContract.EarPreviewArgs;
import app.ear.preview.EarPreviewContract.EarPreviewPresenterContract;
import app.ear.preview.EarPreviewContract.EarPreviewView;
import app.mvp.presenter.BasePresenter;

import com.evvezo.alk.enums.DeviceType;

import io.reactivex.android.schedulers.AndroidSchedulers;

import lib.common.base.tool.RxBus;

import org.jetbrains.annotations.NotNull;

/** Hands the pictures the ear camera posts on the bus to the view, on the main thread. */
public final class EarPreviewPresenter extends BasePresenter<EarPreviewView> implements EarPreviewPresenterContract {

    public EarPreviewPresenter(@NotNull EarPreviewArgs args) {
        super(args.getView());
    }

    @Override
    public void onCreatePresenter() {
        super.onCreatePresenter();
        addPresenterDisposable(RxBus.Companion.withTag(DeviceType.EAR.name())
                .toObservable(PictureData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(picture -> getView().showPicture(picture)));
    }

    /** The fragment's onDestroy ends this presenter and its subscriptions. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        onDestroyPresenter();
    }
}
