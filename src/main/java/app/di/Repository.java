package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvezo.alk.enums.DeviceType;

/**
 * The app's stored settings; one instance for the whole app.
 */
public final class Repository {
    private final DevicePreferences devicePreferences;

    public Repository(Context context) {
        this.devicePreferences = new DevicePreferences(context.getSharedPreferences("device", Context.MODE_PRIVATE));
    }

    public DevicePreferences getDevicePreferences() {
        return devicePreferences;
    }

    /**
     * The device the user chose, kept across starts.
     */
    public static final class DevicePreferences {
        private static final String KEY_DEVICE = "device_type";
        private final SharedPreferences preferences;

        DevicePreferences(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public void saveDevice(DeviceType deviceType) {
            preferences.edit().putString(KEY_DEVICE, deviceType.name()).apply();
        }

        /**
         * @return the saved device, or null when none was chosen yet
         */
        public DeviceType getDevice() {
            String name = preferences.getString(KEY_DEVICE, null);
            return name == null ? null : DeviceType.valueOf(name);
        }
    }
}
