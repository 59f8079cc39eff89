/*
 * Drives the profile settings screen end to end against a local backend. Each test starts the
 * backend, logs in and opens the screen from the 我的 tab, then taps rows and editors and checks
 * both the views and what the server returns afterwards. The profile field is reassigned whenever
 * a test reopens the screen, so the text helper always reads the newest instance. Server state is
 * read through a blocking service call, and asynchronous results are awaited with waitUntil rather
 * than asserted at once. The backend is stopped after every test.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.next;
import static com.raldetec.jrws.TestApp.started;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.home.HomeActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

/**
 * actPZ-26..35 the profile settings (个人设置, from the 我的 tab): the profile, the avatar upload,
 * the user type, each row's screen, and the five editors, whose saves the profile then serves.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserMaterialActivityTest {

    /**
     * Gives each test its own folder for the album pictures, and JUnit deletes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private UpdateUserMaterialActivity profile;

    @Before
    public void setUp() throws Exception {
        // Started first so that the login and the profile screen opened next have a server to
        // reach.
        backend = TestApp.startBackend();
        TestApp.login(app);
        profile = open();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Taps the edit-profile row of the 我的 tab and returns the profile activity that tap started;
     * tests call it again to get a fresh screen after leaving one.
     */
    private static UpdateUserMaterialActivity open() {
        TestApp.myTab().findViewById(R.id.lin_update_data).performClick();
        return next(UpdateUserMaterialActivity.class);
    }

    /**
     * Reads the current text of a TextView on the screen held in the field, so it follows a
     * reopened screen.
     */
    private String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    /** The profile that the server now serves. */
    private UserInfoModel.DataBean served() {
        // Calls the service synchronously through Retrofit's execute and unwraps body().getData();
        // the IOException is rethrown unchecked so this method can be called inside the lambdas
        // passed to waitUntil.
        try {
            return ServiceFactory.getService(app).getUserInfo().execute().body().getData();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void showsTheProfileAndOpensEachRowsScreen() throws Exception {
        // The fresh demo profile shows placeholder texts for its empty fields, and image_unnamed
        // is shown.
        assertEquals("个人设置", text(R.id.tv_title));
        assertEquals("演示用户", text(R.id.tv_user_name));
        assertEquals("QQ", text(R.id.tv_user_qq));
        assertEquals("暂无个性签名", text(R.id.tv_user_signature));
        assertEquals("暂无邮箱", text(R.id.tv_user_email));
        assertEquals("暂无性别", text(R.id.tv_user_six));
        assertEquals("未绑定微信", text(R.id.tv_wx));
        assertTrue(profile.findViewById(R.id.image_unnamed).isShown());
        // The address arrives after the screen opens, so it is awaited instead of asserted
        // directly.
        waitUntil(() -> "浙江省西湖区文三路100号".equals(text(R.id.tv_address)));

        // rows[i] must open editors[i], so the two arrays have to keep the same order and length.
        int[] rows = {R.id.lin_user_name, R.id.lin_user_six, R.id.lin_user_email, R.id.lin_user_qq, R.id.lin_user_signature};
        Class<?>[] editors = {UpdateUserMaterialNameActivity.class, UpdateUserMaterialSixActivity.class,
                UpdateUserMaterialEmailActivity.class, UpdateUserMaterialQQActivity.class, UpdateUserMaterialSignatureActivity.class};
        for (int i = 0; i < rows.length; i++) {
            profile.findViewById(rows[i]).performClick();
            assertEquals(editors[i].getName(), started());
        }
        // The certification and invite-code rows pass profile values as extras, so the intent
        // itself is checked rather than only the started class: the demo user has is_user_real "0"
        // and invite code "100001".
        profile.findViewById(R.id.lin_user_certification).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LdentityVerificationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("0", intent.getStringExtra("is_user_real"));
        profile.findViewById(R.id.lin_code).performClick();
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(InviteCodeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("100001", intent.getStringExtra("invite_code"));
        assertEquals("演示用户", intent.getStringExtra("name"));
        profile.findViewById(R.id.lin_address).performClick();
        assertEquals(MyAddressActivity.class.getName(), started());
        profile.findViewById(R.id.lin_bank).performClick();
        assertEquals(AddBankCardActivity.class.getName(), started());
        // Quitting starts MainActivity and finishes the profile screen.
        profile.findViewById(R.id.lin_quit).performClick();
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(profile.isFinishing());

        // With a card, the bank row lists the cards.
        TestApp.addBankCard(app, "6222021234567890123", "中国工商银行");
        // Reopens so that the new screen loads the profile with the card, and settle lets pending
        // work finish before the bank row is tapped.
        profile = open();
        TestApp.settle();
        profile.findViewById(R.id.lin_bank).performClick();
        assertEquals(BankCardListActivity.class.getName(), started());
    }

    @Test
    public void aPickedPictureBecomesTheAvatar() throws Exception {
        // Puts me.jpg in the album folder; tapping the avatar and answering the album with that
        // file starts the upload.
        TestApp.photos(folder.getRoot(), "me.jpg");
        profile.findViewById(R.id.image_user_icon).performClick();
        TestApp.answerAlbum(profile, "me.jpg");
        // The served avatar stays empty until the upload and the profile save have finished.
        waitUntil(() -> !served().getAvatar().isEmpty());
        // The storage key is the text after the last '/', so a value ending in /a1 gives the key
        // a1; the stored bytes must equal the UTF-8 bytes of "me.jpg".
        String key = served().getAvatar().substring(served().getAvatar().lastIndexOf('/') + 1);
        assertArrayEquals("me.jpg".getBytes(StandardCharsets.UTF_8), backend.file(key));

        // Answering the album with no file counts as a cancel and only shows a toast.
        profile.findViewById(R.id.image_user_icon).performClick();
        TestApp.answerAlbum(profile);
        assertEquals("取消了选择图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUserTypeIsSaved() throws Exception {
        // The type row opens a sheet with a cancel row; picking main_tab_usvip saves the choice,
        // and the server is then expected to report introduction "2".
        profile.findViewById(R.id.lin_my_type).performClick();
        assertTrue(profile.findViewById(R.id.cancel_ll).isShown());
        profile.findViewById(R.id.main_tab_usvip).performClick();
        waitUntil(() -> "2".equals(served().getIntroduction()));
    }

    @Test
    public void theNameEditorSavesOnlyAChange() throws Exception {
        // The editor starts with the current name, and a value that differs only by surrounding
        // spaces is treated as unchanged and is not saved.
        profile.findViewById(R.id.lin_user_name).performClick();
        UpdateUserMaterialNameActivity editor = next(UpdateUserMaterialNameActivity.class);
        EditText name = editor.findViewById(R.id.et_user_name);
        assertEquals("演示用户", name.getText().toString());
        name.setText(" 演示用户 ");
        editor.findViewById(R.id.ll_save).performClick();
        assertEquals("您的昵称没有变化，无需保存！", ShadowToast.getTextOfLatestToast());

        // A real change saves, finishes the editor, and updates both the profile row and the
        // served name without reopening the profile.
        name.setText("小王");
        editor.findViewById(R.id.ll_save).performClick();
        waitUntil(editor::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小王", text(R.id.tv_user_name));
        assertEquals("小王", served().getName());
    }

    @Test
    public void theEmailQqAndSignatureEditorsSave() throws Exception {
        // The three editors are saved in turn, and each is waited on until it finishes before the
        // next row is tapped; afterwards only the last success toast can be checked.
        profile.findViewById(R.id.lin_user_email).performClick();
        UpdateUserMaterialEmailActivity email = next(UpdateUserMaterialEmailActivity.class);
        assertEquals("更改邮箱", ((TextView) email.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) email.findViewById(R.id.et_user_email)).setText("wang@example.com");
        email.findViewById(R.id.ll_save).performClick();
        waitUntil(email::isFinishing);

        profile.findViewById(R.id.lin_user_qq).performClick();
        UpdateUserMaterialQQActivity qq = next(UpdateUserMaterialQQActivity.class);
        ((EditText) qq.findViewById(R.id.et_user_qq)).setText("123456789");
        qq.findViewById(R.id.ll_save).performClick();
        waitUntil(qq::isFinishing);

        profile.findViewById(R.id.lin_user_signature).performClick();
        UpdateUserMaterialSignatureActivity signature = next(UpdateUserMaterialSignatureActivity.class);
        ((EditText) signature.findViewById(R.id.et_user_signature)).setText("天天向上");
        signature.findViewById(R.id.ll_save).performClick();
        waitUntil(signature::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("wang@example.com", text(R.id.tv_user_email));
        assertEquals("123456789", text(R.id.tv_user_qq));
        assertEquals("天天向上", text(R.id.tv_user_signature));
        // The signature is served in the introduction field.
        UserInfoModel.DataBean user = served();
        assertEquals("wang@example.com", user.getEmail());
        assertEquals("123456789", user.getQq());
        assertEquals("天天向上", user.getIntroduction());
    }

    @Test
    public void theSexEditorNeedsAChoiceThenGoesHome() throws Exception {
        profile.findViewById(R.id.lin_user_six).performClick();
        UpdateUserMaterialSixActivity editor = next(UpdateUserMaterialSixActivity.class);
        editor.findViewById(R.id.ll_save).performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());

        ((RadioButton) TestApp.find(editor.findViewById(R.id.radio_six), "男")).setChecked(true);
        editor.findViewById(R.id.ll_save).performClick();
        waitUntil(editor::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), started());
        assertEquals("2", served().getSex());

        // A reopened profile maps the stored value back to 男.
        profile = open();
        assertEquals("男", text(R.id.tv_user_six));
    }
}
