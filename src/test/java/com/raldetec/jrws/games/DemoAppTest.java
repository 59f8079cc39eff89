package com.raldetec.jrws.games;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.raldetec.jrws.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** actPZ-47: the app's start asks the device's id service for the OAID and keeps it. */
@RunWith(RobolectricTestRunner.class)
public class DemoAppTest {

    @Test
    public void theStartKeepsTheDevicesOaid() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, DemoApp.getApp());
        String oaid = (String) SharedPreferencesUtils.get(app, "oaid", "");
        assertTrue(oaid, oaid.matches("[0-9a-f-]{36}"));
    }
}
