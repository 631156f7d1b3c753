/*
 * Feeds the main view from a saved device choice and from four event types on the shared RxBus. On
 * create it shows any saved device, then subscribes to choice, connection, device-info and
 * unknown-device events, each delivered on the main thread. Connection and info events both go
 * through setDeviceInfo, which keeps the latest info so the view can read it back through
 * getDeviceInfo.
 */
package app.ui.main.di;

import app.di.Repository;
import app.mvp.presenter.BasePresenter;
import app.network.WifiDeviceResolver;

import com.evvezo.alk.entities.rxbus.OnDeviceChose;
import com.evvezo.alk.entities.rxbus.OnDeviceConnectStateChanged;
import com.evvezo.alk.entities.rxbus.OnDeviceInfoChanged;
import com.evvezo.alk.entities.rxbus.OnUnknownDeviceChange;
import com.evvezo.alk.enums.DeviceType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import lib.common.base.tool.RxBus;

/**
 * Keeps the main page on the chosen and the connected device.
 */
public final class PresenterImpl extends BasePresenter<MainContract.View2> implements MainContract.Presenter {
    private final Repository repository;
    private WifiDeviceResolver.DeviceInfo deviceInfo;

    public PresenterImpl(MainContract.View2 view, Repository repository) {
        super(view);
        this.repository = repository;
    }

    @Override
    public void onCreatePresenter() {
        super.onCreatePresenter();
        // A null saved device leaves the preview as it is until an OnDeviceChose event arrives.
        DeviceType saved = repository.getDevicePreferences().getDevice();
        if (saved != null) {
            getView().showDevice(saved);
        }
        RxBus bus = RxBus.getDefault();
        addPresenterDisposable(bus.toObservable(OnDeviceChose.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> getView().showDevice(event.getDeviceType())));
        // Info is kept only when the event says connected and carries a connection. For example,
        // connected true with a null connection, or any disconnect, stores and shows null.
        addPresenterDisposable(bus.toObservable(OnDeviceConnectStateChanged.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> setDeviceInfo(event.getConnected() && event.getDeviceConnection() != null
                        ? event.getDeviceConnection().getDeviceConnectInfo() : null)));
        addPresenterDisposable(bus.toObservable(OnDeviceInfoChanged.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> setDeviceInfo(event.getDeviceInfo())));
        addPresenterDisposable(bus.toObservable(OnUnknownDeviceChange.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> getView().showUnknownDevice(event.getUnknown())));
    }

    /**
     * Stores before showing, so a view that calls getDeviceInfo while handling showConnectedDevice
     * reads this same value.
     */
    private void setDeviceInfo(WifiDeviceResolver.DeviceInfo info) {
        deviceInfo = info;
        getView().showConnectedDevice(info);
    }

    @Override
    public WifiDeviceResolver.DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}
