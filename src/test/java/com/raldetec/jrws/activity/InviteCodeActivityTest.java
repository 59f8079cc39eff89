/*
 * Tests the invite code screen, reached from the My tab through the profile settings, and how it
 * looks with no code. For the logged-in user it shows the code with a QR bitmap 200 pixels wide,
 * the share button opens a sheet, and back finishes the screen. Opened directly with an empty
 * invite_code extra, it shows the no-code text.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** actEO-17 my invite code and its QR picture (from the profile settings' 我的邀请码), and its share. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void showsTheCodeAndItsQrPictureAndShares() throws Exception {
        // Login happens here rather than in setUp, because the no-code test builds the screen from
        // an intent alone.
        TestApp.login(RuntimeEnvironment.getApplication());
        TestApp.myTab().findViewById(R.id.lin_update_data).performClick();
        next(UpdateUserMaterialActivity.class).findViewById(R.id.lin_code).performClick();
        InviteCodeActivity code = next(InviteCodeActivity.class);
        assertEquals("100001", ((TextView) code.findViewById(R.id.tv_code)).getText().toString());
        // The QR is read back as a BitmapDrawable; any other drawable type would throw
        // ClassCastException.
        Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.image_qr_code)).getDrawable()).getBitmap();
        assertEquals(200, qr.getWidth());

        code.findViewById(R.id.image_share).performClick();
        // dialogWith only finds the share sheet; nothing in it is tapped.
        TestApp.dialogWith(R.id.lin_weixin);
        code.findViewById(R.id.lin_back).performClick();
        assertTrue(code.isFinishing());
    }

    @Test
    public void withoutACodeItSaysSo() {
        InviteCodeActivity code = Robolectric.buildActivity(InviteCodeActivity.class,
                new android.content.Intent().putExtra("invite_code", "")).setup().get();
        assertEquals("暂无邀请码", ((TextView) code.findViewById(R.id.tv_code)).getText().toString());
    }
}
