/*
 * Walks the ad release form opened from the release list, submitting after each field to see every
 * validation toast in order. It checks the live cost shown for the view and click counts under
 * cash and under EMB, then pays and confirms the charge, the stored ad and the new head of the
 * list on the backend. The second test stops the backend before the screen opens to see the
 * fallback toast. The helpers type, text and check all act on the activity field, so
 * TestApp.publish must have set it before they run.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.fragment.advertisinglist.AdvertisingListModel;
import com.raldetec.jrws.httputil.HttpService;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/**
 * actAD-12: publish an ad from 我的 → 我的发布 → 发布 → 广告: the prices of api/ad/embSet, the live
 * cost, each message, the upload; the EMB and cash are taken and back in 我的发布 the ad heads the
 * 广告发布 tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertisementReleaseActivityTest {

    @Rule
    public TemporaryFolder album = new TemporaryFolder();

    private BackendServer backend;
    private ReleaseListActivity list;
    private AdvertisementReleaseActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.photos(album.getRoot(), "ad.png");
        TestApp.login(RuntimeEnvironment.getApplication());
        list = TestApp.releaseList();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void check(int id) {
        ((RadioButton) activity.findViewById(id)).setChecked(true);
    }

    /**
     * Clicks submit and blocks until that exact text is the latest toast, so a toast with other
     * text never satisfies it.
     */
    private void submit(String toast) {
        activity.findViewById(R.id.lin_submit).performClick();
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void publishesAnAdPaidInEmbAndCash() throws Exception {
        // Before publishing, the ad tab's first item is "新店开业全场八折"; the same call at the end
        // expects the new title there.
        TestApp.heads(list, 2, "新店开业全场八折");
        activity = TestApp.publish(list, "广告", AdvertisementReleaseActivity.class);
        // The first submit waits until the latest dialog is no longer showing.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        submit("请选择图片");
        activity.findViewById(R.id.lin_add_image).performClick();
        TestApp.answerAlbum(activity, "ad.png");
        submit("请输入标题");
        type(R.id.et_title, "周末特惠");
        submit("请输入URL");
        type(R.id.et_url, "https://shop.example/sale");
        submit("请输入浏览量");
        type(R.id.et_browse, "5");
        // Entering a view count before a payment type is chosen toasts at once, with no submit.
        assertEquals("请选择扣除浏览量的类型", ShadowToast.getTextOfLatestToast());
        submit("请选择浏览量扣除方式");
        check(R.id.radio_browse_cash);
        // Cost per view: 5 views give 0.05元 in cash, 0.01 each, or 0.50EMB, 0.10 each; the label
        // follows whichever radio is checked.
        assertEquals("0.05元", text(R.id.tv_browse_spend));
        check(R.id.radio_browse_emb);
        assertEquals("0.50EMB", text(R.id.tv_browse_spend));
        type(R.id.et_browse, "");
        // Clearing the count toasts and blanks the cost label rather than showing zero.
        assertEquals("输入数量不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.tv_browse_spend));
        type(R.id.et_browse, "5");
        submit("请输入点击量");
        type(R.id.et_click, "2");
        submit("请选择点击量扣除方式");
        check(R.id.radio_click_cash);
        // 2 clicks paid in cash cost 0.04元, 0.02 each.
        assertEquals("0.04元", text(R.id.tv_click_spend));

        // With views paid in EMB the account falls short of the 0.50 needed; liking article 1
        // through the service is what lets the next submit succeed.
        submit("EMB不足，需要0.50EMB");
        HttpService service = ServiceFactory.getService(activity);
        Map<String, Object> like = new HashMap<>();
        like.put("article_id", 1);
        service.getLikeArticle(like).execute();
        submit("发布成功，请等待审核");
        waitUntil(activity::isFinishing);
        TestApp.backTo(list, activity);
        TestApp.heads(list, 2, "周末特惠");

        UserInfoModel.DataBean user = service.getUserInfo().execute().body().getData();
        assertEquals("0.50", user.getE_value());
        // The cash figure is 0.04 below 500.00, the click cost taken in cash, while the views were
        // charged in EMB.
        assertEquals("499.96", user.getCash());
        Map<String, Object> query = new HashMap<>();
        query.put("type", 3);
        query.put("page", 1);
        // Querying type 3, page 1 gives the ad list, whose first item is the ad just published.
        AdvertisingListModel.DataBean ad = service.getAdvertisingList(query).execute().body().getData().get(0);
        assertEquals("周末特惠", ad.getAd_title());
        assertEquals("0.50", ad.getPv_emb());
        assertEquals("0.04", ad.getUv_cash());
        // The image URL's last path segment names the stored upload; its bytes must read "ad.png",
        // the name passed to TestApp.photos.
        assertEquals("ad.png", new String(backend.file(ad.getImage().substring(ad.getImage().lastIndexOf('/') + 1)), StandardCharsets.UTF_8));
    }

    @Test
    public void unreachedPricesAskToLogInAgain() {
        // With the backend stopped before the screen opens, the price request gets no answer and
        // the screen asks the user to log in again.
        backend.stop();
        activity = TestApp.publish(list, "广告", AdvertisementReleaseActivity.class);
        waitUntil(() -> "请重新登陆!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
