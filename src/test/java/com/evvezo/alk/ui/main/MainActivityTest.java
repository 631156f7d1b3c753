package com.evvezo.alk.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvezo.alk.R;
import com.evvezo.alk.app.MyApplication;
import com.evvezo.alk.enums.MainSlideMenu;
import com.evvezo.alk.service.wifi.DeviceConnectManager;
import com.lanlelix.quickmvp.mvp.ui.CommonActivity;

import app.ui.help.HelpFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startInjectsAndShowsMenuAndStartsSearch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(MyApplication.Companion.getInstance().getRepository());
        assertNotNull(activity.getPresenter());
        assertSame(activity.getPresenter(), activity.getLifecycleCallback());
        assertSame(activity, DeviceConnectManager.Companion.getInstance().getPermissionRequester());

        LinearLayout menu = activity.findViewById(R.id.slide_menu);
        assertEquals(MainSlideMenu.values().length, menu.getChildCount());
        assertEquals(activity.getString(R.string.menu_use_help), ((TextView) menu.getChildAt(3)).getText().toString());

        menu.getChildAt(3).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HelpFragment.class, next.getSerializableExtra("clazz"));

        controller.destroy();
        assertTrue(DeviceConnectManager.Companion.getInstance().getPermissionRequester() == null);
    }
}
