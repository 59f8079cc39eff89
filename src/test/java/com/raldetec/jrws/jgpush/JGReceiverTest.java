/*
 * Sends JPush-style broadcasts to the app's own receiver and checks what the app does with them.
 * push limits the intent to the app's package, adds the package as a category and idles the main
 * looper so the receiver has run before the asserts. One test checks that a registration id that
 * arrives before sign-up is sent with the registration, and the other checks the toast shown for
 * an opened notification.
 */
package com.raldetec.jrws.jgpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** actPZ-45: the broadcasts that JPush sends to the app's receiver. */
@RunWith(RobolectricTestRunner.class)
public class JGReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void push(Intent intent) {
        // An intent only matches filters that list all of its categories, so the package category
        // has to be one the receiver's filter declares.
        app.sendBroadcast(intent.setPackage(app.getPackageName()).addCategory(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRegistrationIdIsKeptAndSentWhenRegistering() throws Exception {
        // The id arrives before the backend starts, so the app has to keep it until registration.
        push(new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "1a0018970a8d6e1c"));
        BackendServer backend = TestApp.startBackend();
        try {
            TestApp.register(Robolectric.buildActivity(MainActivity.class).setup().get(), backend, "13900000002");
            // The backend stores the pushed id on the user registered with that mobile number.
            assertEquals("1a0018970a8d6e1c", backend.users.byMobile("13900000002").jpushId);
        } finally {
            // This class has no @After, so the finally block stops the backend even when an assert
            // fails.
            backend.stop();
        }
    }

    @Test
    public void aTappedNotificationIsAnnounced() {
        push(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        assertEquals("用户点击打开了通知", ShadowToast.getTextOfLatestToast());
    }
}
