/*
 * Adds a bank card across four screens: the add-card entry, the form, the bank picker and the
 * branch picker. The form finishes when it opens a picker, and a picker finishes when a row is
 * tapped, starting the form again with its values in extras. The helpers keep the open form in a
 * field and take each next screen's Intent from the application's started-activity queue to build
 * it. Other tests start the form from hand-built Intents to walk its validation messages in order,
 * a card already on the account, and a number the lookup cannot identify.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.BalanceModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

/**
 * actAD-01 the add-card entry, actAD-02 the card form with its lookup and checks, actPZ-13 the bank
 * picker, actPZ-14 the branch picker.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardActivityTest {

    private BackendServer backend;
    private final Context context = RuntimeEnvironment.getApplication();
    private BankCardActivity form;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.login(context);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The intent that the app started last, which must open that screen. */
    private Intent next(Class<? extends Activity> screen) {
        // The queue belongs to the application, so it sees starts made from any screen; each call
        // takes one entry off it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the card form with that intent and waits for its region list. */
    private void openForm(Intent intent) {
        form = Robolectric.buildActivity(BankCardActivity.class, intent).setup().get();
        // "请选择" on the city spinner marks the region list as loaded.
        waitUntil(() -> "请选择".contentEquals(text(R.id.nice_spinner_city)));
    }

    private String text(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Types a card number and leaves the field, which looks the card up. */
    private void enterCard(String number) {
        // Focus moves into the number field and then out to et_phone, so the field is left after
        // typing.
        form.findViewById(R.id.et_account_number).requestFocus();
        type(R.id.et_account_number, number);
        form.findViewById(R.id.et_phone).requestFocus();
    }

    private void click(int id) {
        form.findViewById(id).performClick();
    }

    private void submitShows(String message) {
        click(R.id.lin_submit);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Picks an entry of the city spinner. */
    private void pickCity(int index) {
        click(R.id.nice_spinner_city);
        // In these tests index 0 is a choice that leaves no region, and 2 is "杭州市：330100".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    /** Opens a picker screen with that intent and taps its row that shows the text. */
    private void pick(Class<? extends Activity> screen, Intent intent, String text) {
        Activity picker = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        waitUntil(() -> TestApp.find(list, text) != null);
        View row = TestApp.find(list, text);
        // The matched text may sit in a nested view; climbing parents to the RecyclerView's direct
        // child reaches the row view, which is the one clicked.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void addsACardThroughTheBankAndBranchPickers() throws Exception {
        AddBankCardActivity entry = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        entry.findViewById(R.id.lin_add_bank).performClick();
        openForm(next(BankCardActivity.class));
        assertEquals(View.GONE, form.findViewById(R.id.lin_select_bank).getVisibility());

        type(R.id.tv_account_name, "张三");
        type(R.id.et_phone, "13800000001");
        enterCard("6222021234567890123");
        // A recognised number reveals the bank, region and branch rows; the test waits on the bank
        // row before checking the other two.
        waitUntil(() -> form.findViewById(R.id.lin_select_bank).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, form.findViewById(R.id.lin_spinner_city).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.lin_select_subbranch).getVisibility());
        submitShows("请选择银行");

        click(R.id.lin_select_bank);
        assertTrue(form.isFinishing());
        Intent banks = next(SelectBankActivity.class);
        assertEquals("张三", banks.getStringExtra("back_user_name"));
        pick(SelectBankActivity.class, banks, "中国工商银行");

        // The picker started a new form, which comes back with the chosen bank and the card number
        // already filled.
        openForm(next(BankCardActivity.class));
        assertEquals("中国工商银行", text(R.id.tv_bank_name));
        assertEquals("6222021234567890123", text(R.id.et_account_number));
        submitShows("请选择支行");
        click(R.id.lin_select_subbranch);
        // The branch picker is refused until a region is chosen.
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        pickCity(2);
        assertEquals("杭州市：330100", text(R.id.nice_spinner_city));
        click(R.id.lin_select_subbranch);
        Intent branches = next(SelectSubbranchActivity.class);
        // The spinner text "杭州市：330100" and the city_id extra carry the same id.
        assertEquals("330100", branches.getStringExtra("city_id"));
        pick(SelectSubbranchActivity.class, branches, "中国工商银行杭州钱江支行");

        openForm(next(BankCardActivity.class));
        assertEquals("中国工商银行杭州钱江支行", text(R.id.tv_sub_branch));
        click(R.id.lin_submit);
        waitUntil(() -> "添加银行卡成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
        List<BalanceModel.DataBean> cards = ServiceFactory.getService(context).getSelectBankCardList().execute().body().getData();
        assertEquals(1, cards.size());
        assertEquals("6222021234567890123", cards.get(0).getCard_number());
        assertEquals("中国工商银行", cards.get(0).getBank_name());
        assertEquals("DC", cards.get(0).getCard_type());
    }

    @Test
    public void formMessagesInTheCodesOrderThenARefusedCard() throws Exception {
        // Bank, branch and bank_info_by_card arrive as extras, so only the typed fields and the
        // region are left to fail.
        openForm(new Intent(context, BankCardActivity.class).putExtra("back_name", "中国工商银行")
                .putExtra("sub_branch", "中国工商银行杭州钱江支行").putExtra("bank_info_by_card", "1"));
        // Leaving an empty number toasts at once, before any submit.
        enterCard("");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        submitShows("请输入用户名");
        type(R.id.tv_account_name, "张三");
        submitShows("请输入预留手机号");
        type(R.id.et_phone, "12000000001");
        // "12000000001" has eleven digits yet fails the phone check; "13800000001" passes.
        submitShows("请输入正确的手机号码");
        type(R.id.et_phone, "13800000001");
        // The number entered through enterCard was empty, so after the phone the submit asks for
        // it.
        submitShows("请输入收款人账号");
        type(R.id.et_account_number, "6222021234567890123");
        pickCity(0);
        submitShows("请选择地区");
        pickCity(2);
        // The same card is added on the backend first, so the form's submit fails as a duplicate.
        TestApp.addBankCard(context, "6222021234567890123", "中国工商银行");
        click(R.id.lin_submit);
        waitUntil(() -> "该银行卡已添加".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unknownCardNumberIsCleared() {
        // The form opens with an empty number extra and no bank details.
        openForm(new Intent(context, BankCardActivity.class).putExtra("number", ""));
        enterCard("9999001234567890");
        waitUntil(() -> "无法识别该银行卡号".equals(ShadowToast.getTextOfLatestToast()));
        // An unrecognised number is wiped from the field and the bank row stays hidden.
        assertEquals("", text(R.id.et_account_number));
        assertEquals(View.GONE, form.findViewById(R.id.lin_select_bank).getVisibility());
    }
}
