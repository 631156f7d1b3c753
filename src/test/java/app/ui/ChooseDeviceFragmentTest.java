/*
 * Opens the device chooser through its launcher, checks a three-column grid holding one device,
 * taps it and checks that EAR is saved in the device preferences, announced on the default bus and
 * that the screen closes.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ResourceIds;
import app.ui.devices.ChooseDeviceFragment;

import com.evvezo.alk.R;
import com.evvezo.alk.app.MyApplication;
import com.evvezo.alk.entities.rxbus.OnDeviceChose;
import com.evvezo.alk.enums.DeviceType;
import com.lanlelix.quickmvp.mvp.ui.CommonActivity;

import io.reactivex.observers.TestObserver;
import lib.common.base.tool.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseDeviceFragmentTest {

    @Test
    public void choosingEarSavesPostsAndCloses() {
        // Subscribed before the screen opens because the bus only delivers events posted after
        // subscription; assertValue later demands exactly one OnDeviceChose.
        TestObserver<OnDeviceChose> events = RxBus.Companion.getDefault().toObservable(OnDeviceChose.class).test();
        CommonActivity activity = ScreenHelper.open(ChooseDeviceFragment.Companion::start);
        RecyclerView list = activity.findViewById(ResourceIds.Id.recyclerView);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // A single item means EAR is the only device offered, so row 0 is the one tapped below.
        assertEquals(1, list.getAdapter().getItemCount());

        ScreenHelper.tapRow(list, 0);
        assertEquals(activity.getString(R.string.device_ear),
                ((TextView) list.getChildAt(0).findViewById(R.id.deviceName)).getText().toString());
        assertEquals(DeviceType.EAR, MyApplication.Companion.getInstance().getRepository().getDevicePreferences().getDevice());
        events.assertValue(new OnDeviceChose(DeviceType.EAR));
        assertTrue(activity.isFinishing());
    }
}
