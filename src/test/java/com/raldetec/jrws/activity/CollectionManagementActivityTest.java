/*
 * Runs the collection management screen over lists that keep() writes straight into
 * SharedPreferences, in the form the collection screens use. setUp starts a fresh backend, logs in
 * and grants the contacts and SMS permissions. Each test seeds its data before calling open(), and
 * calls open() again after changing stored data or the member level. chooseList() picks a channel
 * and then one of its keywords. The exports depend on the member level: TestApp.storeLevel stores
 * the level, and backend.ytk.makeMember changes what the backend reports.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.pick;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.model.CollectionModel;
import com.raldetec.jrws.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import jxl.Sheet;
import jxl.Workbook;

/** actAD-21..25 采集管理: browse, select and delete; the member-only exports to contacts, to .xls, to group SMS. */
@RunWith(RobolectricTestRunner.class)
public class CollectionManagementActivityTest {

    /**
     * The message each of the three export buttons gives to a user who is not a member.
     */
    private static final String MEMBERS_ONLY = "温馨提示：尊敬的用户您好，本服务为会员专享，请先开通会员再来使用此服务吧";

    private BackendServer backend;
    private CollectionManagementActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.login(RuntimeEnvironment.getApplication());
        // With these permissions granted, the contacts and SMS paths run without asking for a
        // permission. The last test denies one of them itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.SEND_SMS);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Keeps entries under a channel and keyword as the collection screens keep them. */
    private static void keep(String channel, String keyword, String... namesAndPhones) {
        List<CollectionModel> list = new ArrayList<>();
        // The arguments alternate name and phone, so ("惠民超市", "020-83100000") makes one
        // CollectionModel. An odd number of arguments would throw ArrayIndexOutOfBoundsException
        // on i + 1.
        for (int i = 0; i < namesAndPhones.length; i += 2) {
            CollectionModel model = new CollectionModel();
            model.setName(namesAndPhones[i]);
            model.setPhone(namesAndPhones[i + 1]);
            list.add(model);
        }
        Map<String, Object> map = new LinkedHashMap<>();
        // The value is the list as a JSON string, not a nested array. A reader has to parse the
        // outer object first and then parse this string.
        map.put(keyword, new Gson().toJson(list));
        // The JSONObject stored for the channel holds only this one keyword.
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), channel, new JSONObject(map));
    }

    private void open() {
        // Each call builds a new activity, so it reads whatever is stored at that moment.
        screen = Robolectric.buildActivity(CollectionManagementActivity.class, TestApp.yunTuoKeTile(R.id.lin_guan_li)).setup().get();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.recyclerview);
    }

    private void chooseList(String channel, String keyword) {
        screen.findViewById(R.id.lin_collection).performClick();
        pick("确定", channel);
        screen.findViewById(R.id.lin_type).performClick();
        Dialog types = TestApp.dialogWith(R.id.recyclerView);
        // The keywords fill into the type dialog after it opens, and the rows fill in after the
        // pick, so the helper waits for both.
        waitUntil(() -> TestApp.find(types.getWindow().getDecorView(), keyword) != null);
        TestApp.find(types.getWindow().getDecorView(), keyword).performClick();
        waitUntil(() -> list().getChildCount() > 0);
    }

    private void selectRow(int position) {
        list().getChildAt(position).performClick();
    }

    @Test
    public void browsesAChannelSelectsAndDeletes() {
        keep("全图采集", "超市", "惠民超市", "020-83100000");
        keep("分类采集", "桶装水", "珠江桶装水配送站", "020-38880202", "天河山泉桶装水", "13600136002", "福田桶装水站", "0755-83330104");
        open();
        // Before any choice, the count is 1, which matches the one entry kept under 全图采集.
        assertEquals("1", text(R.id.tv_num));
        chooseList("分类采集", "桶装水");
        assertEquals("桶装水", text(R.id.tv_type_name));
        assertEquals("3", text(R.id.tv_num));

        screen.findViewById(R.id.ll_edit).performClick();
        assertEquals("取消", text(R.id.tv_edit));
        // Edit mode shows the selection bar and turns the edit label into 取消.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_mycollection_bottom_dialog1).getVisibility());
        selectRow(1);
        assertEquals("1", text(R.id.tv_select_num1));
        screen.findViewById(R.id.select_all1).performClick();
        assertEquals("取消全选", text(R.id.select_all1));
        assertEquals("3", text(R.id.tv_selected_num));
        // After 全选 all three rows are selected. Tapping row 0 deselects it, which leaves 2 and
        // sets the button back to 全选.
        selectRow(0);
        assertEquals("全选", text(R.id.select_all1));
        screen.findViewById(R.id.btn_delete1).performClick();
        Dialog confirm = TestApp.dialogWith(R.id.btn_sure);
        // The confirmation names the number of selected rows, 2 here.
        assertEquals("是否清空列表中选中的2个数据？", ((TextView) confirm.findViewById(R.id.tv_msg)).getText().toString());
        confirm.findViewById(R.id.btn_sure).performClick();
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("1", text(R.id.tv_num));
        assertEquals("0", text(R.id.tv_selected_num));

        // A fresh screen still shows 1 entry, so the deletion was written back to storage.
        open();
        chooseList("分类采集", "桶装水");
        assertEquals("1", text(R.id.tv_num));
    }

    @Test
    public void aNonMemberGetsTheMembersOnlyMessageAndAnEmptyListNothing() throws Exception {
        keep("全图采集", "超市", "惠民超市", "020-83100000");
        open();
        // The level is not known yet (the 我的 tab fetches it): no export.
        screen.findViewById(R.id.lin_tabulation).performClick();
        assertEquals(MEMBERS_ONLY, ShadowToast.getTextOfLatestToast());
        // Removing the only channel leaves nothing to show. storeLevel then stores the level the
        // backend reports for this user, who is not a member yet.
        SharedPreferencesUtils.remove(RuntimeEnvironment.getApplication(), "全图采集");
        TestApp.storeLevel(RuntimeEnvironment.getApplication());
        open();
        screen.findViewById(R.id.ll_edit).performClick();
        assertEquals("没有数据可编辑", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_opne).getVisibility());
        // Each button is checked after its own toast reset, so every one must give the
        // members-only message itself.
        for (int button : new int[]{R.id.lin_address_book, R.id.lin_tabulation, R.id.lin_texting_sms}) {
            ShadowToast.reset();
            screen.findViewById(button).performClick();
            assertEquals(MEMBERS_ONLY, ShadowToast.getTextOfLatestToast());
        }
        screen.findViewById(R.id.lin_open_member).performClick();
        assertEquals(OpenMemberActivity.class.getName(), TestApp.started());

        // Once the user is a member and the level is stored again, the exports pass the member
        // check. They then stop at the empty list, and the group SMS asks for a selection made in
        // edit mode.
        backend.ytk.makeMember("13800000001");
        TestApp.storeLevel(RuntimeEnvironment.getApplication());
        open();
        screen.findViewById(R.id.lin_address_book).performClick();
        assertEquals("没有数据可导出通讯录!", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.lin_tabulation).performClick();
        assertEquals("没有数据可导出Excel!", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.lin_texting_sms).performClick();
        assertEquals("请点击编辑选择需要群发的商家", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMemberExportsToContactsAndExcelAndHandsNumbersToGroupSms() throws Exception {
        backend.ytk.makeMember("13800000001");
        TestApp.storeLevel(RuntimeEnvironment.getApplication());
        keep("范围采集", "超市", "惠民超市", "020-83100000", "佳乐超市", "020-83100137");
        open();
        chooseList("范围采集", "超市");
        assertEquals("020-83100000", ((TextView) list().getChildAt(0).findViewById(R.id.tv_phone)).getText().toString());

        screen.findViewById(R.id.lin_address_book).performClick();
        ShadowContentResolver contacts = shadowOf(screen.getContentResolver());
        // The two entries lead to 6 inserts. Only the rows with the phone MIME type are kept
        // below, and they must hold both numbers in list order.
        waitUntil(() -> contacts.getInsertStatements().size() == 6);
        List<String> numbers = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement insert : contacts.getInsertStatements()) {
            if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(insert.getContentValues().getAsString(ContactsContract.Data.MIMETYPE))) {
                numbers.add(insert.getContentValues().getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
        }
        assertEquals(List.of("020-83100000", "020-83100137"), numbers);

        screen.findViewById(R.id.lin_tabulation).performClick();
        File xls = new File(Environment.getExternalStorageDirectory(), "AndroidExcel/AndroidExcel1.xls");
        // The success message begins with 导出Excel成功, and only that beginning is matched.
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("导出Excel成功"));
        Workbook book = Workbook.getWorkbook(xls);
        Sheet sheet = book.getSheet(0);
        assertEquals("《今日网事APP》云拓客大数据", sheet.getName());
        // Row 0 is the header, so the second entry, 佳乐超市, is in row 2, and the sheet has 3 rows in
        // all.
        assertEquals("公司名称", sheet.getCell(0, 0).getContents());
        assertEquals("佳乐超市", sheet.getCell(0, 2).getContents());
        assertEquals("020-83100137", sheet.getCell(1, 2).getContents());
        assertEquals(3, sheet.getRows());
        book.close();

        screen.findViewById(R.id.ll_edit).performClick();
        screen.findViewById(R.id.select_all1).performClick();
        screen.findViewById(R.id.lin_texting_sms).performClick();
        // The group SMS sends no message here. It sets the RESPONSE_PHONE result with the selected
        // numbers joined by 、 and finishes the screen.
        assertEquals(CollectionManagementActivity.RESPONSE_PHONE, shadowOf(screen).getResultCode());
        assertEquals("020-83100000、020-83100137", shadowOf(screen).getResultIntent().getStringExtra("phoneStr"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDeniedPermissionAsksToOpenTheSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_CONTACTS);
        open();
        // The callback is called directly, with -1 (PackageManager.PERMISSION_DENIED) for
        // WRITE_CONTACTS.
        screen.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_CONTACTS}, new int[]{-1});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestApp.find(dialog.getWindow().getDecorView(), "当前应用缺少必要权限！请点击设置-权限-打开所需权限") != null);
    }
}
