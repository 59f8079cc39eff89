package com.raldetec.jrws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.raldetec.jrws.activity.ReleaseListActivity;
import com.raldetec.jrws.activity.race.RaceDetailsActivity;
import com.raldetec.jrws.fragment.RegisteredFragment;
import com.raldetec.jrws.home.HomeActivity;
import com.raldetec.jrws.httputil.HttpConfig;
import com.raldetec.jrws.httputil.HttpService;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What the tests share: the backend stand-in, started on a free port with the app pointed at it,
 * and waiting for the app's HTTP calls, whose callbacks come back on the main looper.
 */
public final class TestApp {

    private TestApp() {
    }

    public static BackendServer startBackend() throws IOException {
        BackendServer server = BackendServer.start(0);
        System.setProperty(HttpConfig.SERVER_PROPERTY, server.url());
        return server;
    }

    /** Approves (state 2) or refuses (3) an account's application of a kind as the backend's staff do, over its route admin/review. */
    public static void review(String phone, String kind, String state) throws IOException {
        FormBody form = new FormBody.Builder().add("phone", phone).add("kind", kind).add("state", state).build();
        Request post = new Request.Builder().url(System.getProperty(HttpConfig.SERVER_PROPERTY) + "admin/review").post(form).build();
        try (Response reply = new OkHttpClient().newCall(post).execute()) {
            String body = reply.body().string();
            assertTrue(body, body.contains("\"status_code\":200"));
        }
    }

    /** Applies for real-name certification (李四, with two card pictures) through the app's HttpService. */
    public static void applyRealName(Context context) throws IOException {
        HttpService service = ServiceFactory.getService(context);
        Map<String, Object> form = new HashMap<>();
        form.put("real_name", "李四");
        form.put("card_id", "110105194912310021");
        for (String side : new String[] {"card_positive", "card_side"}) {
            RequestBody image = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("images", side + ".jpg", RequestBody.create(MediaType.parse("image/jpg"), side)).build();
            form.put(side, service.getUserPositiveReal(image).execute().body().getData());
        }
        service.getUserReal(form).execute();
    }

    /** Applies for enterprise certification through the app's HttpService. */
    public static void applyEnterprise(Context context) throws IOException {
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("business_name", "杭州网事科技有限公司").addFormDataPart("business_code", "91330100MA2XXXXX0X")
                .addFormDataPart("img_business", "licence.jpg", RequestBody.create(MediaType.parse("image/jpg"), new byte[]{1, 2, 3}))
                .build();
        ServiceFactory.getService(context).getEnterpriseCertification(form).execute();
    }

    /** Shows a fragment that no screen of the app hosts, alone in an activity. */
    public static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Logs the seeded user in through the app's HttpService and keeps the token as the app does. */
    public static String login(Context context) throws IOException {
        Map<String, Object> form = new HashMap<>();
        form.put("mobile", "13800000001");
        form.put("password", "123456");
        String token = ServiceFactory.getService(context).getLogin(form).execute().body().getData().getToken();
        SharedPreferencesUtils.put(context, "token", token);
        return token;
    }

    /** A finger dragged down (dy > 0) or up (dy < 0) across the middle of a view, then lifted. */
    public static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Pulls up for more on the refresh layout with the server out of reach, waits until the failure is told, then pulls again with the backend back. */
    public static void loseALoadMoreThenPullAgain(View refresh, BackendServer backend) {
        int toasts = ShadowToast.shownToastCount();
        System.setProperty(HttpConfig.SERVER_PROPERTY, "http://127.0.0.1:1/");
        drag(refresh, -400);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        System.setProperty(HttpConfig.SERVER_PROPERTY, backend.url());
        drag(refresh, -400);
    }

    /** Taps the button until a tap no longer shows that loading message: for a screen that reads its data on a thread as it opens. */
    public static void tapUntilLoaded(View button, String loading) {
        waitUntil(() -> {
            ShadowToast.reset();
            button.performClick();
            return !loading.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** Taps a link to url in the page: gives whether the page's client kept the WebView from following it. */
    public static boolean tapLink(WebView web, String url) {
        WebResourceRequest tap = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, tap);
    }

    /** Waits for a shown dialog holding a view with that id (not the loading dialog), and gives it. */
    public static Dialog dialogWith(int id) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Runs the main looper for 1.5 s, for a reply that shows nothing to wait for. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** The class name of the activity the app started last, or null. */
    public static String started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Runs the main looper (its clock 10 ms a turn, so that layout passes run) until the condition holds, for at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first TextView (or button) under a view with that text, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts (or hints) of the TextViews, buttons and inputs on screen under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Answers the album (the EasyPhotos stand-in) that the activity opened last, as a user does:
     * taps the files with these names, then 完成 if the album takes several; with no names it
     * goes back. The album's result goes back to the activity.
     */
    public static void answerAlbum(Activity activity, String... names) {
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        EasyPhotosActivity album = Robolectric.buildActivity(EasyPhotosActivity.class, opened.intent).setup().get();
        View root = album.getWindow().getDecorView();
        for (String name : names) {
            waitUntil(() -> find(root, name) != null);
            ((View) find(root, name).getParent()).performClick();
        }
        if (names.length == 0) {
            album.onBackPressed();
        } else if (!album.isFinishing()) {
            find(root, "完成(" + names.length + "/" + opened.intent.getIntExtra(EasyPhotosActivity.EXTRA_COUNT, 1) + ")").performClick();
        }
        shadowOf(activity).receiveResult(opened.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
    }

    /** Puts files with these names (each holding its name) into dir and points the album at it. */
    public static void photos(File dir, String... names) throws IOException {
        for (String name : names) {
            Files.write(new File(dir, name).toPath(), name.getBytes(StandardCharsets.UTF_8));
        }
        System.setProperty(EasyPhotosActivity.DIR_PROPERTY, dir.getPath());
    }

    /** Registers a new account (with no addresses, orders or invoice titles) and keeps its token as the app does. */
    public static void newAccount(Context context, BackendServer backend) throws IOException {
        Map<String, Object> form = new HashMap<>();
        form.put("mobile", "13900000002");
        ServiceFactory.getService(context).getVerificationCode(form).execute();
        form.put("code", backend.users.code("13900000002", "1"));
        form.put("password", "123456");
        SharedPreferencesUtils.put(context, "token", ServiceFactory.getService(context).getRegister(form).execute().body().getData().getToken());
    }

    /** The row at an adapter position of a list, scrolled to and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Chooses 河北省 唐山市 路南区 on the region wheels that a tap on the view opens, by tapping the items below the current ones. */
    public static void chooseRegion(View trigger) {
        trigger.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitUntil(popup::isShowing);
        ViewGroup province = popup.getContentView().findViewById(R.id.wheel_province);
        province.getChildAt(3).performClick();
        province.getChildAt(3).performClick();
        ((ViewGroup) popup.getContentView().findViewById(R.id.wheel_city)).getChildAt(3).performClick();
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
    }

    /** Adds a delivery address in 江苏省南京市玄武区 for the logged-in account through the app's HttpService. */
    public static void addAddress(Context context, String contacts, String isDefault) throws IOException {
        Map<String, Object> form = new HashMap<>();
        form.put("contacts", contacts);
        form.put("phone", "13912345678");
        form.put("province", "江苏省");
        form.put("city", "南京市");
        form.put("county", "玄武区");
        form.put("detail_address", "中山路1号");
        form.put("is_default", isDefault);
        ServiceFactory.getService(context).getAddAddress(form).execute();
    }

    /** Adds a bank card of the logged-in user through the app's HttpService. */
    public static void addBankCard(Context context, String number, String bank) throws IOException {
        Map<String, Object> form = new HashMap<>();
        form.put("user_name", "张三");
        form.put("card_number", number);
        form.put("bank_name", bank);
        form.put("sub_bank_name", bank + "杭州西湖支行");
        form.put("bank_phone", "13800000001");
        form.put("card_type", "DC");
        ServiceFactory.getService(context).getAddUserBankCard(form).execute();
    }

    /** Builds and shows the activity of that class that the app started last. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** From the 活动 tab of the main screen, opens the contest at that position of the list. */
    public static RaceDetailsActivity openContest(int position) {
        tapContest(position);
        return next(RaceDetailsActivity.class);
    }

    /** On the 活动 tab of a new main screen, taps the contest at that position of the list. */
    public static void tapContest(int position) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_race).performClick();
        String tag = String.valueOf(R.id.rb_race);
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        RecyclerView list = home.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image_icon).performClick();
    }

    /**
     * Opens the 云拓客 tab of a new main screen, taps a tile (past the tab's 500 ms guard against
     * double taps) and gives the intent of the screen it started.
     */
    public static Intent yunTuoKeTile(int tileId) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_yun_tuo_ke).performClick();
        waitUntil(() -> home.findViewById(tileId) != null);
        long end = System.currentTimeMillis() + 600;
        waitUntil(() -> System.currentTimeMillis() > end);
        home.findViewById(tileId).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Stores the logged-in user's membership level from api/user/userInfo, as the 我的 tab does. */
    public static void storeLevel(Context context) throws IOException {
        String level = ServiceFactory.getService(context).getUserInfo().execute().body().getData().getLevel();
        SharedPreferencesUtils.put(context, "level", level);
    }

    /** In the picker shown last, taps each item (one per column) and then the button. */
    public static void pick(String button, String... items) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), items[0]) != null);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String item : items) {
            find(picker, item).performClick();
        }
        find(picker, button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers as the WeChat app does after a request: through the open SDK's channel, marked as
     * WeChat marks its answers, to the app's callback screen (wxapi.WXEntryActivity or
     * WXPayEntryActivity), which is built and shown.
     */
    public static <T extends Activity> T weChatAnswers(Class<T> screen, BaseResp resp) {
        Context app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = screen.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Registers a phone number on the register tab of the main screen, with the SMS code the server issues. */
    public static void register(MainActivity main, BackendServer backend, String phone) {
        main.findViewById(R.id.rb_register).performClick();
        View page = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RegisteredFragment).findFirst().get().getView();
        ((EditText) page.findViewById(R.id.et_user_name)).setText(phone);
        ((EditText) page.findViewById(R.id.et_user_pwd)).setText("123456");
        page.findViewById(R.id.btn_verification).performClick();
        waitUntil(() -> backend.users.code(phone, "1") != null);
        ((EditText) page.findViewById(R.id.et_user_verification)).setText(backend.users.code(phone, "1"));
        ((CheckBox) page.findViewById(R.id.cb_fax)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_agree).performClick();
        page.findViewById(R.id.lin_register).performClick();
        waitUntil(main::isFinishing);
    }

    /**
     * Opens the 我的 tab of a new main screen and gives the tab's view once its profile request has
     * been answered (for a logged-in user, once the name shows).
     */
    public static View myTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_my).performClick();
        View tab = home.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_my)).getView();
        TextView name = tab.findViewById(R.id.tv_user_name);
        boolean loggedIn = !"".equals(SharedPreferencesUtils.get(home, "token", ""));
        if (loggedIn) {
            waitUntil(() -> !"登录".contentEquals(name.getText()));
        } else {
            settle();
        }
        return tab;
    }

    /** From the 我的 tab, opens 我的发布. */
    public static ReleaseListActivity releaseList() {
        myTab().findViewById(R.id.lin_release_list).performClick();
        return next(ReleaseListActivity.class);
    }

    /** Taps 发布 in 我的发布's title bar, then an item of its list (文章, 视频, 广告, 图片), and shows the screen started. */
    public static <T extends Activity> T publish(ReleaseListActivity list, String item, Class<T> screen) {
        list.findViewById(R.id.tv_release).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        waitUntil(() -> find(items, item) != null);
        View row = find(items, item);
        items.performItemClick(row, items.getPositionForView(row), 0);
        return next(screen);
    }

    /** Hands a finished screen's result back to its caller, as Android does when the caller shows again. */
    public static void backTo(Activity caller, Activity screen) {
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Shows a tab of 我的发布 (0 文章, 1 视频, 2 广告) and waits until the first row of its list holds that text. */
    public static void heads(ReleaseListActivity list, int tab, String text) {
        ViewPager pager = list.findViewById(R.id.tab_viewpager);
        pager.setCurrentItem(tab, false);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        waitUntil(() -> page.getView() != null && ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getChildCount() > 0
                && find(((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getChildAt(0), text) != null);
    }
}
