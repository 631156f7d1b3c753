package app.ui.main.di;

import app.mvp.presenter.BasePresenter2;
import app.mvp.presenter.PresenterView;
import app.network.WifiDeviceResolver;

import com.evvezo.alk.enums.DeviceType;

public interface MainContract {

    interface View2 extends PresenterView {
        /** Shows the preview of the chosen device. */
        void showDevice(DeviceType deviceType);

        /** Shows the connected device, or that none is connected (null). */
        void showConnectedDevice(WifiDeviceResolver.DeviceInfo deviceInfo);

        /** Shows whether the Wi-Fi the phone joined is a device the app does not know. */
        void showUnknownDevice(boolean unknown);
    }

    interface Presenter extends BasePresenter2 {
        /** The connected device's info, or null when none is connected. */
        WifiDeviceResolver.DeviceInfo getDeviceInfo();
    }
}
