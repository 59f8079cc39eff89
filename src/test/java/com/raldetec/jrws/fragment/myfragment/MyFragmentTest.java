/*
 * Drives the 我的 tab of the home screen under Robolectric against a local backend that each test
 * starts in setUp and stops in tearDown, so backend state such as a user's cash or the reported
 * app version can be changed between taps. Tests log in through TestApp, open the tab, then tap
 * its views and read back what the tap left behind: the next activity intent the application
 * recorded, a dialog, a toast, or the tab's own texts. Answers from the backend arrive
 * asynchronously, so results that depend on them are polled with waitUntil instead of being read
 * straight after a click.
 */
package com.raldetec.jrws.fragment.myfragment;

import static com.raldetec.jrws.TestApp.dialogWith;
import static com.raldetec.jrws.TestApp.started;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.activity.BalanceActivity;
import com.raldetec.jrws.activity.CashCouponsActivity;
import com.raldetec.jrws.activity.DiscountCouponActivity;
import com.raldetec.jrws.activity.EMBActivity;
import com.raldetec.jrws.activity.EnterpriseCertificationActivity;
import com.raldetec.jrws.activity.EnterpriseCertificationSuccessActivity;
import com.raldetec.jrws.activity.InformationListActivity;
import com.raldetec.jrws.activity.InviteListActivity;
import com.raldetec.jrws.activity.MyCertificationActivity;
import com.raldetec.jrws.activity.MyOrderActivity;
import com.raldetec.jrws.activity.OpenMemberActivity;
import com.raldetec.jrws.activity.PlantingTreesWebViewActivity;
import com.raldetec.jrws.activity.ReleaseListActivity;
import com.raldetec.jrws.activity.SetUpActivity;
import com.raldetec.jrws.activity.UpdateUserMaterialActivity;
import com.raldetec.jrws.activity.WDFSActivity;
import com.raldetec.jrws.activity.WDGZActivity;
import com.raldetec.jrws.activity.WDKCActivity;
import com.raldetec.jrws.activity.WDWdActivity;
import com.raldetec.jrws.home.HomeActivity;
import com.raldetec.jrws.model.UpdateUserMaterialEventBusModel;
import com.raldetec.jrws.model.WebViewClickEventModel;
import com.raldetec.jrws.utils.EventBusUtils;
import com.raldetec.jrws.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The 我的 tab of the main screen: frag1-16 the profile, 17 the version check, 18 the daily
 * sign-in, 19 the service call, 20..26 the tiles and the banner (15 the floating button), 28 the
 * EventBus receivers.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * Fresh for each test; its public fields, such as users and my.version, are edited directly to
     * shape what the app receives on its next request.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Started before every test so that no backend state from one test reaches the next.
        backend = TestApp.startBackend();
    }

    @After
    public void tearDown() {
        // Runs after each test, failed ones included, so the next setUp can start its own backend.
        backend.stop();
    }

    /**
     * Reads a TextView's current text by id; an id naming another kind of view throws
     * ClassCastException, and an id absent from that tree throws NullPointerException.
     */
    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view and returns the next activity intent the application recorded, or null if
     * none is queued; getNextStartedActivity removes the intent it returns, so consecutive taps
     * each see their own start.
     */
    private static Intent tap(View tab, int id) {
        tab.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Compares the class name of the intent's component, so a null intent or one without a
     * component fails with NullPointerException rather than an assertion message.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void profileLoadsWhenTheMainScreenStartsAndOnEveryResume() throws Exception {
        // Logged in before the activity is built, so the profile request made while the screen
        // starts already carries the session.
        TestApp.login(RuntimeEnvironment.getApplication());
        // setup() runs create, start and resume; the controller is kept so the test can replay
        // pause and resume later.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The other tabs read the level and the invite code that the 我的 tab caches.
        waitUntil(() -> "100001".equals(SharedPreferencesUtils.get(home, "invite_code", "")));
        // The level is read only after the wait, once the same profile load has stored the invite
        // code.
        assertEquals("0", SharedPreferencesUtils.get(home, "level", ""));

        // Switching tabs creates the fragment, which the fragment manager holds under the button
        // id turned into a string, the tag used on the next line.
        home.findViewById(R.id.rb_my).performClick();
        View tab = home.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_my)).getView();
        // Waits until the fragment's view is attached and shown before any of its texts are read.
        waitUntil(tab::isShown);
        assertEquals("我的", text(tab, R.id.tv_title));
        assertEquals("演示用户", text(tab, R.id.tv_user_name));
        assertEquals("暂无个性签名", text(tab, R.id.tv_signature));
        assertEquals("0.00", text(tab, R.id.tv_emb));
        assertEquals("500.00", text(tab, R.id.tv_balance_num));
        // Checks the resource the level image was created from rather than its pixels; with the
        // cached level 0 this is the pukapuka mipmap.
        assertEquals(R.mipmap.pukapuka, shadowOf(((ImageView) tab.findViewById(R.id.user_level_image)).getDrawable()).getCreatedFromResId());
        // For this user the unnamed and not-certified badges show and the certified badge stays
        // hidden.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.image_unnamed).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.image_not_certification).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.image_certification).getVisibility());
        // The installed version is the newest: no update dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // The tab asks twice as it starts (initView, onResume): a late answer to that would show the old balance.
        TestApp.settle();

        // Changes the balance on the backend only; the tab still shows 500.00 until it asks again,
        // and BigDecimal 80.5 is expected to be shown as 80.50 with two decimals.
        backend.users.byMobile("13800000001").cash = new java.math.BigDecimal("80.5");
        // Pausing and resuming the same activity is what makes the tab request the profile again.
        controller.pause().resume();
        waitUntil(() -> "80.50".equals(text(tab, R.id.tv_balance_num)));
    }

    @Test
    public void loggedOutTheTabAsksToLogInAndSoDoItsTiles() {
        // No login here, so the tab opens without a session.
        View tab = TestApp.myTab();
        assertEquals("登录", text(tab, R.id.tv_user_name));
        // This toast comes from opening the tab, before any tile is tapped.
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        // Each tile here needs an account: tapped while logged out, each one opens MainActivity
        // and repeats the login toast.
        int[] gated = {R.id.lin_balance, R.id.lin_cash, R.id.lin_emb, R.id.lin_enterprise, R.id.lin_invite, R.id.lin_my_order,
                R.id.lin_pending_payment, R.id.lin_to_be_delivered, R.id.lin_to_be_received, R.id.lin_be_evaluated,
                R.id.lin_original, R.id.lin_release_list, R.id.lin_service, R.id.lin_sign_in, R.id.lin_wdgz, R.id.lin_wdfs,
                R.id.lin_wdkc, R.id.lin_wdwd, R.id.ll_more1};
        for (int id : gated) {
            // Cleared for every tile so the toast check below proves this tap raised it rather
            // than an earlier one.
            ShadowToast.reset();
            assertOpens(MainActivity.class, tap(tab, id));
            assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        // The profile editor entry and the avatar also open MainActivity, but without the toast,
        // which the null check after both taps confirms.
        assertOpens(MainActivity.class, tap(tab, R.id.lin_update_data));
        assertOpens(MainActivity.class, tap(tab, R.id.user_icon));
        assertNull(ShadowToast.getTextOfLatestToast());
        // Discount coupons, settings and membership have no gate.
        assertOpens(DiscountCouponActivity.class, tap(tab, R.id.lin_discount));
        assertOpens(SetUpActivity.class, tap(tab, R.id.lin_set_up));
        assertOpens(OpenMemberActivity.class, tap(tab, R.id.lin_open_member));
    }

    @Test
    public void aNewerVersionOffersTheInstalledAppStore() {
        // The backend now reports a version above the installed one, so opening the tab shows the
        // update dialog instead of nothing.
        backend.my.version = "2";
        View tab = TestApp.myTab();
        Dialog update = dialogWith(R.id.lin_determine);
        // With no app-store package installed, confirming only shows a toast and starts nothing.
        update.findViewById(R.id.lin_determine).performClick();
        assertEquals("手机没有安装应用宝，请先安装应用宝", ShadowToast.getTextOfLatestToast());

        // Registering a package of that name in the shadow package manager is enough for the app
        // to treat the store as installed and aim its intent there.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.tencent.android.qqdownloader";
        shadowOf(tab.getContext().getPackageManager()).installPackage(store);
        update.findViewById(R.id.lin_determine).performClick();
        // The intent targets that store's link activity and carries a market details link for the
        // app's own package id.
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.pangu.link.LinkProxyActivity", market.getComponent().getClassName());
        assertEquals("market://details?id=com.raldetec.jrws", market.getDataString());
    }

    @Test
    public void signingInOnceADayEarnsTheStreaksReward() throws Exception {
        // Logged in so the sign-in tile opens its dialog instead of the login screen.
        TestApp.login(RuntimeEnvironment.getApplication());
        View tab = TestApp.myTab();
        tab.findViewById(R.id.lin_sign_in).performClick();
        Dialog sign = dialogWith(R.id.sigin);
        // Before any sign-in the streak reads 0 days and the button still offers to sign in.
        assertEquals("已连续签到0天", text(sign.getWindow().getDecorView(), R.id.tv_days));
        assertEquals("立即签到", text(sign.getWindow().getDecorView(), R.id.tv_is_sign));
        ViewGroup days = sign.findViewById(R.id.sigin);
        // The day row holds eight children; the child at index 1 carries the +1.5 label and the
        // one at index 0 is not selected while the streak is 0.
        assertEquals(8, days.getChildCount());
        assertEquals("+1.5", ((TextView) days.getChildAt(1)).getText().toString());
        assertFalse(days.getChildAt(0).isSelected());

        // The rule dialog leads back to signing in while the day is not signed.
        sign.findViewById(R.id.tv_rule).performClick();
        Dialog rule = dialogWith(R.id.image_sign_in);
        assertEquals(View.VISIBLE, rule.findViewById(R.id.image_sign_in).getVisibility());
        // The rule dialog's sign-in image closes it, and the sign dialog is looked up again since
        // the rule dialog was the latest one shown.
        rule.findViewById(R.id.image_sign_in).performClick();
        assertFalse(rule.isShowing());
        sign = dialogWith(R.id.sigin);

        // Signing in shows a success dialog with the reward of 1 EMB, and the tab's EMB figure
        // changes from 0.00 to 1.00 once its reload answers.
        sign.findViewById(R.id.lin_sign_in).performClick();
        Dialog success = dialogWith(R.id.tv_emb);
        assertEquals("1EMB", text(success.getWindow().getDecorView(), R.id.tv_emb));
        waitUntil(() -> "1.00".equals(text(tab, R.id.tv_emb)));
        success.findViewById(R.id.lin_close).performClick();

        // Reopened after the success dialog is closed: the streak reads 1 day, the first day is
        // selected and the second is not.
        tab.findViewById(R.id.lin_sign_in).performClick();
        Dialog again = dialogWith(R.id.sigin);
        assertEquals("已连续签到1天", text(again.getWindow().getDecorView(), R.id.tv_days));
        assertEquals("已签到", text(again.getWindow().getDecorView(), R.id.tv_is_sign));
        days = again.findViewById(R.id.sigin);
        assertTrue(days.getChildAt(0).isSelected());
        assertFalse(days.getChildAt(1).isSelected());
        // A second sign-in on the same day is refused with a toast and leaves the EMB figure at
        // 1.00.
        again.findViewById(R.id.lin_sign_in).performClick();
        waitUntil(() -> "今日已签到！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1.00", text(tab, R.id.tv_emb));

        // Once the day is signed, the rule dialog shows the already-signed image and hides the
        // sign-in one.
        again.findViewById(R.id.tv_rule).performClick();
        rule = dialogWith(R.id.image_already_sign_in);
        assertEquals(View.VISIBLE, rule.findViewById(R.id.image_already_sign_in).getVisibility());
        assertEquals(View.GONE, rule.findViewById(R.id.image_sign_in).getVisibility());
    }

    @Test
    public void theServiceCallAsksForThePhonePermissionThenDials() throws Exception {
        TestApp.login(RuntimeEnvironment.getApplication());
        View tab = TestApp.myTab();
        // The tab's context is the home activity, which both sends the permission request and
        // receives its result.
        HomeActivity home = (HomeActivity) tab.getContext();
        tab.findViewById(R.id.lin_service).performClick();
        Dialog call = dialogWith(R.id.dialog_show_call_cancel);
        // Cancel just closes the dialog, with no permission request.
        call.findViewById(R.id.dialog_show_call_cancel).performClick();
        assertFalse(call.isShowing());

        tab.findViewById(R.id.lin_service).performClick();
        call = dialogWith(R.id.dialog_show_call_submit);
        call.findViewById(R.id.dialog_show_call_submit).performClick();
        // Submitting without the permission requests CALL_PHONE with request code 120; Robolectric
        // does not answer such requests, so the test delivers results by hand below.
        assertEquals(120, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Drains any intent recorded so far, so the null check after the denial concerns only what
        // the denial caused.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String[] phone = {Manifest.permission.CALL_PHONE};
        // A denied result starts no activity.
        home.onRequestPermissionsResult(120, phone, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(started());

        // Granted both in the shadow application and in the delivered result, so the permission
        // state the app can query agrees with the result it receives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.onRequestPermissionsResult(120, phone, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The grant dials the service number with ACTION_CALL.
        assertEquals("tel:400-000-0000", dial.getDataString());

        // Once granted, the call goes out at once and the dialog closes.
        call.findViewById(R.id.dialog_show_call_submit).performClick();
        // With the permission already held, submitting dials at once without a new request.
        assertEquals("tel:400-000-0000", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertFalse(call.isShowing());
    }

    @Test
    public void eachTileOpensItsScreenWithTheProfile() throws Exception {
        // The token returned by login is kept to build the expected web page URLs.
        String token = TestApp.login(RuntimeEnvironment.getApplication());
        View tab = TestApp.myTab();

        // The balance tile passes the shown balance 500.00 as the cash extra; its target screen is
        // not checked here.
        assertEquals("500.00", tap(tab, R.id.lin_balance).getStringExtra("cash"));
        Intent intent = tap(tab, R.id.lin_cash);
        assertOpens(CashCouponsActivity.class, intent);
        assertEquals("0", intent.getStringExtra("cash_coupons"));
        assertEquals("0", tap(tab, R.id.lin_discount).getStringExtra("discount_coupon"));
        intent = tap(tab, R.id.lin_emb);
        assertOpens(EMBActivity.class, intent);
        assertEquals("0.00", intent.getStringExtra("emb"));
        int[] orders = {R.id.lin_my_order, R.id.lin_pending_payment, R.id.lin_to_be_delivered, R.id.lin_to_be_received, R.id.lin_be_evaluated};
        // The five order tiles open one screen and differ only in the int extra id, which equals
        // each tile's index in the array, 0 for all orders through 4 for the last; -1 as default
        // makes a missing extra fail.
        for (int i = 0; i < orders.length; i++) {
            intent = tap(tab, orders[i]);
            assertOpens(MyOrderActivity.class, intent);
            assertEquals(i, intent.getIntExtra("id", -1));
        }
        intent = tap(tab, R.id.lin_original);
        assertOpens(MyCertificationActivity.class, intent);
        // This user is not really certified: is_user_real is 0 and author_status is -1.
        assertEquals("0", intent.getStringExtra("is_user_real"));
        assertEquals("-1", intent.getStringExtra("author_status"));
        assertOpens(ReleaseListActivity.class, tap(tab, R.id.lin_release_list));
        assertOpens(InformationListActivity.class, tap(tab, R.id.ll_more1));
        assertOpens(OpenMemberActivity.class, tap(tab, R.id.lin_open_member));
        intent = tap(tab, R.id.lin_invite);
        assertOpens(InviteListActivity.class, intent);
        assertEquals("100001", intent.getStringExtra("invite_code"));
        assertEquals("演示用户", intent.getStringExtra("name"));
        // Only the prefix is checked: invite_url is an inline base64 PNG data URL whose content is
        // not compared.
        assertTrue(intent.getStringExtra("invite_url").startsWith("data:image/png;base64,"));
        intent = tap(tab, R.id.lin_set_up);
        assertOpens(SetUpActivity.class, intent);
        assertEquals("演示用户", intent.getStringExtra("name"));
        assertEquals("0", intent.getStringExtra("index"));
        // The edit-profile tile and the avatar open the same screen with the same three extras.
        for (int id : new int[]{R.id.lin_update_data, R.id.user_icon}) {
            intent = tap(tab, id);
            assertOpens(UpdateUserMaterialActivity.class, intent);
            assertEquals("演示用户", intent.getStringExtra("name"));
            assertEquals("0", intent.getStringExtra("is_user_real"));
            assertEquals("100001", intent.getStringExtra("invite_code"));
        }
        // The floating button passes only the invite code to its web page screen.
        intent = tap(tab, R.id.float_drag_view);
        assertOpens(PlantingTreesWebViewActivity.class, intent);
        assertEquals("100001", intent.getStringExtra("invite_code"));

        // My follows, fans, courses and shop: their web pages, with the token.
        int[] pages = {R.id.lin_wdgz, R.id.lin_wdfs, R.id.lin_wdkc, R.id.lin_wdwd};
        Class<?>[] screens = {WDGZActivity.class, WDFSActivity.class, WDKCActivity.class, WDWdActivity.class};
        String[] keys = {"我的关注", "我的粉丝", "我的课程", "我的网店"};
        String[] urls = {"https://h5.videoapp.example/attention?token=" + token + "&type=2",
                "https://h5.videoapp.example/attention?token=" + token + "&type=1",
                "https://h5.app.example/mycourses?token=" + token + "&type=1", "https://h5.app.example/myshop?token=" + token + "&type=1"};
        // Each page tile is checked twice: the intent it builds, then the activity built from that
        // intent, whose title and loaded URL are read back.
        for (int i = 0; i < pages.length; i++) {
            intent = tap(tab, pages[i]);
            assertOpens(screens[i], intent);
            // The extra's key is the page's title text and its value is 0.00 for this user.
            assertEquals("0.00", intent.getStringExtra(keys[i]));
            @SuppressWarnings("unchecked")
            android.app.Activity page = Robolectric.buildActivity((Class<android.app.Activity>) screens[i], intent).setup().get();
            assertEquals(keys[i], ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(urls[i], shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }

    @Test
    public void bannerSlidesOpenMembershipAndTheEnterpriseCertification() throws Exception {
        TestApp.login(RuntimeEnvironment.getApplication());
        View tab = TestApp.myTab();
        // The banner widget keeps a ViewPager among its children; the loop keeps the last one
        // found, and slides stays null if there is none.
        ViewGroup banner = tab.findViewById(R.id.home_banner);
        ViewPager slides = null;
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                slides = (ViewPager) banner.getChildAt(i);
            }
        }
        // Three slides, checked in order below.
        assertEquals(3, slides.getAdapter().getCount());
        Intent intent = tapSlide(slides, 0);
        assertOpens(OpenMemberActivity.class, intent);
        assertEquals("1", intent.getStringExtra("url"));
        // The middle slide starts no activity.
        assertNull(tapSlide(slides, 1));
        intent = tapSlide(slides, 2);
        assertOpens(EnterpriseCertificationActivity.class, intent);
        assertEquals("0", intent.getStringExtra("is_business_real"));
    }

    /**
     * instantiateItem gives the slide's view without scrolling the pager; clicking it and draining
     * the next started intent returns null when the slide opens nothing.
     */
    private static Intent tapSlide(ViewPager slides, int position) {
        ((View) slides.getAdapter().instantiateItem(slides, position)).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eventsUpdateTheEmbAndReloadTheProfile() throws Exception {
        TestApp.login(RuntimeEnvironment.getApplication());
        View tab = TestApp.myTab();
        // The fifth field of the event sets the EMB figure at once; an event with that field
        // empty, as below, leaves the earlier 8.50 in place.
        EventBusUtils.post(new UpdateUserMaterialEventBusModel("", "", "", "", "8.50"));
        assertEquals("8.50", text(tab, R.id.tv_emb));
        EventBusUtils.post(new UpdateUserMaterialEventBusModel("新名字", "", "", "", ""));
        assertEquals("8.50", text(tab, R.id.tv_emb));

        // Enterprise certification submitted elsewhere: the reload request brings its state.
        TestApp.applyEnterprise(tab.getContext());
        // The reload also replaces the 8.50 set by the event with the backend's 0.00, and the
        // under-review badge appears once its answer lands.
        EventBusUtils.post(new WebViewClickEventModel("1"));
        waitUntil(() -> tab.findViewById(R.id.image_under_review).getVisibility() == View.VISIBLE);
        assertEquals("0.00", text(tab, R.id.tv_emb));
        // With certification under review, the enterprise tile opens the success screen, while the
        // banner slide above opened the certification form for an uncertified user.
        assertOpens(EnterpriseCertificationSuccessActivity.class, tap(tab, R.id.lin_enterprise));
    }
}
