/*
 * Tests the invitee list opened from the My tab, and the tab's own invite share button, with a
 * backend and a login for each test. With no invitees the empty picture shows and share still
 * opens a sheet. Registering a new account with invite code 100001 through the app's HttpService
 * makes that account the one row listed. The tab's share button opens a sheet that closes from
 * lin_close.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.next;
import static com.raldetec.jrws.TestApp.row;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.httputil.HttpService;
import com.raldetec.jrws.httputil.ServiceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/** actEO-18 my invitees (from the 我的 tab's 邀请好友), and frag1-20 the invite share. */
@RunWith(RobolectricTestRunner.class)
public class InviteListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.login(app);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Goes only through the My tab and takes the started screen with next, so it needs no instance
     * state.
     */
    private static InviteListActivity open() {
        TestApp.myTab().findViewById(R.id.lin_invite).performClick();
        return next(InviteListActivity.class);
    }

    @Test
    public void noInviteeShowsTheEmptyPictureAndTheShareStillWorks() {
        InviteListActivity invites = open();
        // image_air is the empty-state picture; isShown is true only when it and all its parents
        // are visible.
        waitUntil(() -> invites.findViewById(R.id.image_air).isShown());
        invites.findViewById(R.id.tv_share).performClick();
        TestApp.dialogWith(R.id.lin_weixin);
        invites.findViewById(R.id.image).performClick();
        assertTrue(invites.isFinishing());
    }

    @Test
    public void anAccountRegisteredWithMyCodeIsListed() throws Exception {
        HttpService service = ServiceFactory.getService(app);
        Map<String, Object> form = new HashMap<>();
        form.put("mobile", "13900000002");
        // A code is requested first, then read from backend.users for that number, so the
        // registration passes its code check.
        service.getVerificationCode(form).execute();
        form.put("code", backend.users.code("13900000002", "1"));
        form.put("password", "123456");
        // 100001 is the logged-in user's code, as the invite code test shows, which ties the new
        // account to that user.
        form.put("invite_code", "100001");
        service.getRegister(form).execute();

        InviteListActivity invites = open();
        RecyclerView list = invites.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        View invitee = row(list, 0);
        assertEquals("13900000002", ((TextView) invitee.findViewById(R.id.tv_user_phone)).getText().toString());
        // The time is only checked for being non-empty, since it depends on when the account
        // registered.
        assertTrue(((TextView) invitee.findViewById(R.id.tv_time)).getText().length() > 0);
    }

    @Test
    public void theTabsShareButtonSharesTheInviteLink() {
        // lin_invite_b opens the share sheet straight from the tab, without going through the list
        // screen.
        TestApp.myTab().findViewById(R.id.lin_invite_b).performClick();
        Dialog share = TestApp.dialogWith(R.id.lin_pengyou);
        share.findViewById(R.id.lin_close).performClick();
        assertFalse(share.isShowing());
    }
}
