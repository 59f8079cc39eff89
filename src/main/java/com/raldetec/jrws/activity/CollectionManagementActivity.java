/*
 * Shows business entries collected into SharedPreferences and lets the user browse them by channel
 * and type, select and delete them, and hand them on as contacts, an Excel file or a phone list
 * for group messaging. Each of four channel keys holds a JSON object whose keys are type names and
 * whose values are JSON lists of CollectionModel. Picking a channel in a picker fills that
 * channel's type list. Picking a type in a dialog parses its list into mList and builds a fresh
 * MineRadioAdapter for the RecyclerView. In edit mode, row taps and select-all change the
 * selection that index counts, and delete writes the remaining rows back under the same channel
 * and type. Contact export, Excel export and group sending are refused while the stored level is
 * "0". Contact and SMS permissions are requested on start and on each resume until a request comes
 * back denied.
 */
package com.raldetec.jrws.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.CollectionRecyclerAdapter;
import com.raldetec.jrws.adapter.MineRadioAdapter;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.listener.CollectionClickListener;
import com.raldetec.jrws.model.CollectionModel;
import com.raldetec.jrws.model.TypeModel;
import com.raldetec.jrws.utils.ContentUtil;
import com.raldetec.jrws.utils.DividerItemDecoration;
import com.raldetec.jrws.utils.ExcelUtil;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.StringChangeMap;
import com.raldetec.jrws.utils.StringUtils;
import com.raldetec.jrws.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the row-tap listener of every MineRadioAdapter it creates, and as the click listener of
 * each control registered in initListener, which onClick tells apart by view id.
 */
public class CollectionManagementActivity extends BaseActivity implements MineRadioAdapter.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.select_all1)
    TextView mSelectAll;
    @BindView(R.id.btn_delete1)
    Button mBtnDelete;
    @BindView(R.id.ll_mycollection_bottom_dialog1)
    RelativeLayout mLlMycollectionBottomDialog;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_type_name)
    TextView tv_type_name;
    @BindView(R.id.tv_selected_num)
    TextView tv_selected_num;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_collection_name)
    TextView tv_collection_name;
    @BindView(R.id.lin_collection)
    LinearLayout lin_collection;
    @BindView(R.id.lin_type)
    LinearLayout lin_type;
    @BindView(R.id.lin_address_book)
    LinearLayout lin_address_book;
    @BindView(R.id.lin_communication)
    LinearLayout lin_communication;
    @BindView(R.id.lin_call)
    LinearLayout lin_call;
    @BindView(R.id.lin_phone)
    LinearLayout lin_phone;
    @BindView(R.id.lin_sms)
    LinearLayout lin_sms;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_sms)
    TextView tv_sms;
    @BindView(R.id.tv_communication)
    TextView tv_communication;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.lin_tabulation)
    LinearLayout lin_tabulation;
    @BindView(R.id.lin_texting_sms)
    LinearLayout lin_texting_sms;
    @BindView(R.id.lin_open_member)
    LinearLayout lin_open_member;
    @BindView(R.id.lin_opne)
    LinearLayout lin_opne;
    @BindView(R.id.tv_select_num1)
    TextView mTvSelectNum;
    @BindView(R.id.lin_export)
    LinearLayout lin_export;


    /**
     * Null until a stored list has been loaded, and each load replaces it with a new adapter. The
     * methods that touch it either check for null or run only once a list exists.
     */
    private MineRadioAdapter mRadioAdapter = null;
    /**
     * The rows on screen, replaced by Gson on each load. It is handed to the adapter and read by
     * contact export, Excel export and group sending. Every assignment in this class is followed
     * by creating a new adapter, so a non-empty mList means mRadioAdapter is set.
     */
    private List<CollectionModel> mList = new ArrayList<>();
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;
    /**
     * Either MYLIVE_MODE_CHECK or MYLIVE_MODE_EDIT. updataEditMode flips it and passes it to the
     * adapter, and a newly loaded list's adapter receives the same value.
     */
    private int mEditMode = MYLIVE_MODE_CHECK;
    /**
     * True only after every row has been selected, either by select-all or by tapping the last
     * unselected row. It decides whether the next select-all tap selects or clears, and which
     * label that control shows.
     */
    private boolean isSelectAll = false;
    /**
     * Set together with mEditMode entering edit mode and cleared when it leaves; while false, row
     * taps change nothing.
     */
    private boolean editorStatus = false;
    /**
     * Count of selected rows, kept in step by row taps, select-all, clearAll and delete. It drives
     * both selected counters, the delete button and the delete confirmation text.
     */
    private int index = 0;
    /**
     * View inflated for the type dialog, made anew on each showTypeDataDialog call.
     */
    private View inflate;
    /**
     * Replaced by each showTypeDataDialog call. onClick shows it right after it is built, and a
     * type tap dismisses it.
     */
    private Dialog dialog;
    private CollectionRecyclerAdapter collectionAdapter;
    /**
     * The four pairs of stored text and parsed map hold the last value read for a channel. Each
     * read overwrites them, and every use in this class follows a fresh read.
     */
    private String listMap = "";
    private Map<String, Object> map = new HashMap<>();
    private List<CollectionModel> list = new ArrayList<CollectionModel>();
    private String listMap1 = "";
    private String fanWeilistMap = "";
    private Map<String, Object> fanWeiMap = new HashMap<>();
    private Map<String, Object> cityMap = new HashMap<>();
    private Map<String, Object> map1 = new HashMap<>();
    private List<CollectionModel> list1 = new ArrayList<CollectionModel>();
    /**
     * Instance through which json2map is called in the dialog and channel code; citywide, allMap
     * and the delete handler call it through the class name.
     */
    private StringChangeMap changeMap = new StringChangeMap();
    private String citylistMap = "";
    private Gson gson = new Gson();
    private boolean phone = true;
    private boolean sms = true;
    private boolean communication = true;
    private boolean call = true;
    /**
     * Membership level read in initView. The value "0" puts the contact export, Excel export and
     * group send behind a notice, and keeps the membership entry visible outside edit mode.
     */
    private String level;
    private LinearLayoutManager mLinearLayoutManager;


    @Override
    protected int getActivityLayoutID() {
        // Supplies the layout resource the bound views come from.
        return R.layout.activity_collection_management;
    }

    @Override
    protected void initView() {
        tv_title.setText("采集管理");
        // A level not yet fetched (MyFragment stores it) counts as the non-member version "0".
        level = (String) SharedPreferencesUtils.get(mContext, "level", "0");
        // Asks for any contact or SMS permission still missing; onResume repeats this while
        // isNeedCheck is true.
        checkPermissions(needPermissions);
        //设置状态栏样式
        StatusBarUtil.setStatusBarLayoutStyle2(this, true);
        StatusBarUtil.setStatusBar2(this);
        // Binding must come before initListener and the loaders below, which all use the bound
        // views.
        ButterKnife.bind(this);
        // Order matters: the picker returns a position, which onOptionsSelect looks up in this
        // list. These four names must also stay identical to the storage keys and to the names
        // compared in onClick, checkingSharedPreferences and showTypeDataDialog.
        options1Items.add("全图采集");
        options1Items.add("分类采集");
        options1Items.add("范围采集");
        options1Items.add("同城采集");
        initListener();
        //根据权限显示隐藏开通会员按钮
        if ("0".equals(level)) {
            lin_opne.setVisibility(View.VISIBLE);
        } else {
            lin_opne.setVisibility(View.GONE);
        }
        //获取传过来的intent值
        if (getIntent().getStringExtra("phone_segment") != null) {
            String phone_segment = getIntent().getStringExtra("phone_segment");
            tv_type_name.setText(phone_segment);
            collection_name = "同城采集";
            tv_collection_name.setText("同城采集");
            citywide();
            checkingSharedPreferences("同城采集");

        } else {
            allMap();
        }

    }

    /**
     * 加载同城采集
     */
    private void citywide() {
        // When json2map gives null or an empty map, the method returns before any adapter exists.
        // In that case select-all does nothing and the edit control reports that there is no data.
        listMap = (String) SharedPreferencesUtils.get(this, "同城采集", "");
        Map<String, Object> map = StringChangeMap.json2map(listMap);
        if (map == null || map.size() == 0) {
            return;
        }
        // The list of the segment that CityWideActivity passed.
        String key = getIntent().getStringExtra("phone_segment");
        String value = String.valueOf(map.get(key));
        // Gson turns the entry's text into a List<CollectionModel>; the TypeToken carries the
        // element type, which a plain List class would lose.
        mList = gson.fromJson(value, new TypeToken<List<CollectionModel>>() {
        }.getType());
        // The total counter shows the number of rows just loaded.
        tv_num.setText("" + mList.size());
        mRadioAdapter = new MineRadioAdapter(this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        //设置为垂直布局，这也是默认的
        recyclerview.setLayoutManager(mLinearLayoutManager);
        // citywide and allMap run at most once, from initView, and never both. This unguarded
        // decoration is therefore the only one added before showTypeDataDialog, which adds one
        // only when none exists.
        DividerItemDecoration itemDecorationHeader = new DividerItemDecoration(this, 1);
        itemDecorationHeader.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider_main_bg_height_1));
        recyclerview.addItemDecoration(itemDecorationHeader);
        recyclerview.setAdapter(mRadioAdapter);
        initAnim(recyclerview);
        mRadioAdapter.notifyAdapter(mList, false);
        mRadioAdapter.setOnItemClickListener(this);
    }

    /**
     * 默认加载全图采集
     */
    private void allMap() {
        listMap = (String) SharedPreferencesUtils.get(this, "全图采集", "");
        Map<String, Object> map = StringChangeMap.json2map(listMap);
        if (map == null || map.size() == 0) {
            return;
        }
        // The loop keeps the last key it visits, so the type shown first is whichever entry the
        // parsed map yields last. With keys A and B iterated in that order, B is loaded.
        String key = null;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            key = entry.getKey();
        }
        // Named as the other channels name their list, so a delete is stored back under them.
        collection_name = "全图采集";
        tv_collection_name.setText("全图采集");
        tv_type_name.setText(key);
        String value = String.valueOf(map.get(key));
        mList = gson.fromJson(value, new TypeToken<List<CollectionModel>>() {
        }.getType());
        tv_num.setText("" + mList.size());
        mRadioAdapter = new MineRadioAdapter(this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        //设置为垂直布局，这也是默认的
        recyclerview.setLayoutManager(mLinearLayoutManager);
        DividerItemDecoration itemDecorationHeader = new DividerItemDecoration(this, 1);
        itemDecorationHeader.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider_main_bg_height_1));
        recyclerview.addItemDecoration(itemDecorationHeader);
        recyclerview.setAdapter(mRadioAdapter);
        initAnim(recyclerview);
        mRadioAdapter.notifyAdapter(mList, false);
        mRadioAdapter.setOnItemClickListener(this);
    }


    private void initListener() {
        mBtnDelete.setOnClickListener(this);
        mSelectAll.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        ll_edit.setOnClickListener(this);
        lin_phone.setOnClickListener(this);
        lin_sms.setOnClickListener(this);
        lin_communication.setOnClickListener(this);
        lin_call.setOnClickListener(this);
        lin_collection.setOnClickListener(this);
        lin_type.setOnClickListener(this);
        lin_address_book.setOnClickListener(this);
        lin_tabulation.setOnClickListener(this);
        lin_texting_sms.setOnClickListener(this);
        lin_open_member.setOnClickListener(this);

    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }


    @Override
    public void onItemClickListener(int pos, List<CollectionModel> myLiveList) {
        //点击进入编辑，isSelect=true
        if (editorStatus) {
            // Taps count only in edit mode. Selecting raises index and, when index reaches the
            // list size, marks everything as selected: with three rows, selecting the third brings
            // index to 3 and switches the label. Unselecting always drops the all-selected state
            // and lowers index by one.
            CollectionModel myLive = myLiveList.get(pos);
            if (!myLive.isSelect()) {//如果当前为未选中状态，我们将其变为选中状态
                myLive.setSelect(true);
                index++;
                //将全部选中变成可见
                if (index == myLiveList.size()) {
                    isSelectAll = true;
                    mSelectAll.setText("取消全选");
                }
            } else {//如果当前为选中状态，我们将其变为未选中状态
                myLive.setSelect(false);
                isSelectAll = false;
                index--;
                mSelectAll.setText("全选");
            }
            // The delete button, both counters and the rows are refreshed after either branch so
            // they show the new count.
            setBtnBackground(index);
            //同理，改变数量和按钮背景色
            mTvSelectNum.setText(String.valueOf(index));
            tv_selected_num.setText(String.valueOf(index));
            mRadioAdapter.notifyDataSetChanged();
        }
    }


    private String collection_name;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_all1:
                selectAllMain();
                break;
            case R.id.ll_edit:
                // mList and the adapter are set together, so a non-empty list here also means
                // updataEditMode has an adapter to update.
                if (mList == null || mList.size() == 0) {
                    ToastUtil.showLong("没有数据可编辑");
                    return;
                }
                //进入编辑状态
                updataEditMode();
                break;
            case R.id.btn_delete1:
                //弹出删除框
                deleteVideo();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.lin_collection:
                //弹出选择框,选择不同的采集渠道
                fenLeiList.clear();
                quanTuList.clear();
                fanWeiList.clear();
                cityList.clear();
                optionsPickerView();
                break;
            case R.id.lin_type:
                //弹出对应的采集内容
                if ("请选择采集渠道".equals(tv_collection_name.getText().toString().trim())) {
                    ToastUtil.showLong("请选择采集渠道");
                    return;
                }
                // showTypeDataDialog stores a newly built dialog in the dialog field, so it must
                // run before the show below.
                if ("全图采集".equals(collection_name)) {
                    showTypeDataDialog(quanTuList);
                } else if ("分类采集".equals(collection_name)) {
                    showTypeDataDialog(fenLeiList);
                } else if ("范围采集".equals(collection_name)) {
                    showTypeDataDialog(fanWeiList);
                } else if ("同城采集".equals(collection_name)) {
                    showTypeDataDialog(cityList);
                }
                dialog.show();
                break;
            case R.id.lin_address_book:
                if ("0".equals(level)) {
                    ToastUtil.showLong("温馨提示：尊敬的用户您好，本服务为会员专享，请先开通会员再来使用此服务吧");
                } else {
                    //如果当前列表没有数据就不执行保存并给出相应提示
                    if (mList.size() != 0) {
                        NetProgressBar.showProgressDialog(this);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                util.savePhoneList(CollectionManagementActivity.this, mList);
                                NetProgressBar.cancelProgressDialog();
                            }
                        }, 2000);
                    } else {
                        ToastUtil.showLong("没有数据可导出通讯录!");
                    }
                }
                break;
            case R.id.lin_tabulation:
                //如果当前列表没有数据就不执行导出并给出相应提示
                if ("0".equals(level)) {
                    ToastUtil.showLong("温馨提示：尊敬的用户您好，本服务为会员专享，请先开通会员再来使用此服务吧");
                } else {
                    // Same delayed pattern as the contact export; run picks the file number and
                    // hands it to exportExcel.
                    if (mList.size() != 0) {
                        NetProgressBar.showProgressDialog(this);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The counter is raised before the export and then past any number
                                // whose file already exists, so a new activity instance does not
                                // reuse the names of earlier exports.
                                excelIndex++;
                                // With excelIndex at 0 and AndroidExcel1.xls and AndroidExcel2.xls
                                // already present, the number goes 1, 2, 3, and the export writes
                                // AndroidExcel3.xls.
                                while (new File(filePath + "/AndroidExcel" + excelIndex + ".xls").exists()) {
                                    excelIndex++;
                                }
                                exportExcel(CollectionManagementActivity.this, excelIndex);
                                NetProgressBar.cancelProgressDialog();
                            }
                        }, 2000);
                    } else {
                        ToastUtil.showLong("没有数据可导出Excel!");
                    }
                }
                break;
            case R.id.lin_texting_sms:
                //群发消息,返回上一界面并同时传递电话号码
                if ("0".equals(level)) {
                    ToastUtil.showLong("温馨提示：尊敬的用户您好，本服务为会员专享，请先开通会员再来使用此服务吧");
                } else {
                    // The counter text is checked rather than index. Both read 0 whenever nothing
                    // is selected, so a send needs at least one row chosen in edit mode.
                    String num = tv_selected_num.getText().toString().trim();
                    if ("0".equals(num)) {
                        ToastUtil.showLong("请点击编辑选择需要群发的商家");
                        return;
                    }
                    if (mList.size() != 0) {
                        // The joined phones of the selected rows go back to the calling screen as
                        // the "phoneStr" extra with result code RESPONSE_PHONE, and this screen
                        // then closes.
                        Intent phoneIntent = new Intent();
                        String phoneStr = intentPoneList(mList);
                        phoneIntent.putExtra("phoneStr", phoneStr);
                        setResult(RESPONSE_PHONE, phoneIntent);
                        finish();
                    } else {
                        ToastUtil.showLong("没有数据可群发消息!");
                    }
                }
                break;
            case R.id.lin_open_member:
                //打开开通会员页面
                Intent intent = new Intent(CollectionManagementActivity.this, OpenMemberActivity.class);
                startActivity(intent);
                break;

        }
    }


    //全图采集集合
    private List<TypeModel> quanTuList = new ArrayList<>();
    //分类采集集合
    private List<TypeModel> fenLeiList = new ArrayList<>();
    //范围采集集合
    private List<TypeModel> fanWeiList = new ArrayList<>();

    //同城采集集合
    private List<TypeModel> cityList = new ArrayList<>();

    /**
     * Channel names shown by the picker, filled once in initView. The position chosen in the
     * picker indexes into this list.
     */
    private List<String> options1Items = new ArrayList<>();

    /**
     * 使用选择框
     */
    private void optionsPickerView() {
        //条件选择器初始化
        OptionsPickerView pvOptions = new OptionsPickerBuilder(CollectionManagementActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is a position in options1Items. The chosen name becomes the label, the
                // current channel and the storage key that checkingSharedPreferences reads next.
                String name = options1Items.get(options1);
                tv_collection_name.setText(name);
                collection_name = name;
                //确认后判断是哪一个选项的数据
                checkingSharedPreferences(name);
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setTitleText("选择采集渠道")//标题
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.parseColor("#4A549B"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#4A549B"))//取消按钮文字颜色
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .build();
        //构造完成后通过下面的方法绑定静态数据源
        pvOptions.setPicker(options1Items);
        //最后调用以下方法显示选择器就可以了
        pvOptions.show();

    }

    /**
     * Builds the type dialog for one channel's type list without showing it; the caller shows the
     * dialog field. Tapping a type reloads that channel from storage, so rows deleted earlier stay
     * deleted. The four branches differ only in the storage key and cache fields they use, plus
     * the timing log in the full-map branch.
     */
    public void showTypeDataDialog(List<TypeModel> list) {
        inflate = LayoutInflater.from(this).inflate(R.layout.item_type, null);
        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        collectionAdapter = new CollectionRecyclerAdapter(this, list);
        recyclerView.setAdapter(collectionAdapter);
        collectionAdapter.setClickListener(new CollectionClickListener() {
            @Override
            public void collectionClick(String name) {
                // The progress dialog is shown here and dismissed later in this same call, once
                // the list has been rebuilt.
                NetProgressBar.showProgressDialog(CollectionManagementActivity.this);
                tv_type_name.setText(name);
                //判断当前选中的是哪个采集内容
                if ("全图采集".equals(collection_name)) {
                    Log.i("startTime ===", "" + System.currentTimeMillis());
                    listMap = (String) SharedPreferencesUtils.get(CollectionManagementActivity.this, "全图采集", "");
                    map = changeMap.json2map(listMap);
                    // name is the tapped type, one of the keys that checkingSharedPreferences
                    // listed from this same stored object.
                    String value = String.valueOf(map.get(name));
                    mList = gson.fromJson(value, new TypeToken<List<CollectionModel>>() {
                    }.getType());
                    tv_num.setText("" + mList.size());
                    mRadioAdapter = new MineRadioAdapter(CollectionManagementActivity.this);
                    mLinearLayoutManager = new LinearLayoutManager(CollectionManagementActivity.this);
                    //设置为垂直布局，这也是默认的
                    recyclerview.setLayoutManager(mLinearLayoutManager);
                    DividerItemDecoration itemDecorationHeader = new DividerItemDecoration(CollectionManagementActivity.this, 1);
                    itemDecorationHeader.setDividerDrawable(ContextCompat.getDrawable(CollectionManagementActivity.this, R.drawable.divider_main_bg_height_1));
                    // Adding a decoration only when none exists keeps repeated loads from stacking
                    // dividers.
                    if (recyclerview.getItemDecorationCount() == 0) {
                        recyclerview.addItemDecoration(itemDecorationHeader);
                    }
                    recyclerview.setAdapter(mRadioAdapter);
                    initAnim(recyclerview);
                    mRadioAdapter.notifyAdapter(mList, false);
                    mRadioAdapter.setOnItemClickListener(CollectionManagementActivity.this);
                    dialog.dismiss();
                    NetProgressBar.cancelProgressDialog();
                    Log.i("endAnimTime ===", "" + System.currentTimeMillis());
                } else if ("分类采集".equals(collection_name)) {
                    listMap1 = (String) SharedPreferencesUtils.get(CollectionManagementActivity.this, "分类采集", "");
                    map1 = changeMap.json2map(listMap1);
                    String value = String.valueOf(map1.get(name));
                    mList = gson.fromJson(value, new TypeToken<List<CollectionModel>>() {
                    }.getType());
                    tv_num.setText("" + mList.size());
                    mRadioAdapter = new MineRadioAdapter(CollectionManagementActivity.this);
                    mLinearLayoutManager = new LinearLayoutManager(CollectionManagementActivity.this);
                    //设置为垂直布局，这也是默认的
                    recyclerview.setLayoutManager(mLinearLayoutManager);
                    DividerItemDecoration itemDecorationHeader = new DividerItemDecoration(CollectionManagementActivity.this, 1);
                    itemDecorationHeader.setDividerDrawable(ContextCompat.getDrawable(CollectionManagementActivity.this, R.drawable.divider_main_bg_height_1));
                    if (recyclerview.getItemDecorationCount() == 0) {
                        recyclerview.addItemDecoration(itemDecorationHeader);
                    }
                    recyclerview.setAdapter(mRadioAdapter);
                    initAnim(recyclerview);
                    mRadioAdapter.notifyAdapter(mList, false);
                    mRadioAdapter.setOnItemClickListener(CollectionManagementActivity.this);
                    dialog.dismiss();
                    NetProgressBar.cancelProgressDialog();
                } else if ("范围采集".equals(collection_name)) {
                    fanWeilistMap = (String) SharedPreferencesUtils.get(CollectionManagementActivity.this, "范围采集", "");
                    fanWeiMap = changeMap.json2map(fanWeilistMap);
                    String value = String.valueOf(fanWeiMap.get(name));
                    mList = gson.fromJson(value, new TypeToken<List<CollectionModel>>() {
                    }.getType());
                    tv_num.setText("" + mList.size());
                    mRadioAdapter = new MineRadioAdapter(CollectionManagementActivity.this);
                    mLinearLayoutManager = new LinearLayoutManager(CollectionManagementActivity.this);
                    //设置为垂直布局，这也是默认的
                    recyclerview.setLayoutManager(mLinearLayoutManager);
                    DividerItemDecoration itemDecorationHeader = new DividerItemDecoration(CollectionManagementActivity.this, 1);
                    itemDecorationHeader.setDividerDrawable(ContextCompat.getDrawable(CollectionManagementActivity.this, R.drawable.divider_main_bg_height_1));
                    if (recyclerview.getItemDecorationCount() == 0) {
                        recyclerview.addItemDecoration(itemDecorationHeader);
                    }
                    recyclerview.setAdapter(mRadioAdapter);
                    initAnim(recyclerview);
                    mRadioAdapter.notifyAdapter(mList, false);
                    mRadioAdapter.setOnItemClickListener(CollectionManagementActivity.this);
                    dialog.dismiss();
                    NetProgressBar.cancelProgressDialog();
                } else if ("同城采集".equals(collection_name)) {
                    citylistMap = (String) SharedPreferencesUtils.get(CollectionManagementActivity.this, "同城采集", "");
                    cityMap = changeMap.json2map(citylistMap);
                    String value = String.valueOf(cityMap.get(name));
                    mList = gson.fromJson(value, new TypeToken<List<CollectionModel>>() {
                    }.getType());
                    tv_num.setText("" + mList.size());
                    mRadioAdapter = new MineRadioAdapter(CollectionManagementActivity.this);
                    mLinearLayoutManager = new LinearLayoutManager(CollectionManagementActivity.this);
                    //设置为垂直布局，这也是默认的
                    recyclerview.setLayoutManager(mLinearLayoutManager);
                    DividerItemDecoration itemDecorationHeader = new DividerItemDecoration(CollectionManagementActivity.this, 1);
                    itemDecorationHeader.setDividerDrawable(ContextCompat.getDrawable(CollectionManagementActivity.this, R.drawable.divider_main_bg_height_1));
                    if (recyclerview.getItemDecorationCount() == 0) {
                        recyclerview.addItemDecoration(itemDecorationHeader);
                    }
                    recyclerview.setAdapter(mRadioAdapter);
                    initAnim(recyclerview);
                    mRadioAdapter.notifyAdapter(mList, false);
                    mRadioAdapter.setOnItemClickListener(CollectionManagementActivity.this);
                    dialog.dismiss();
                    NetProgressBar.cancelProgressDialog();
                }
                // A newly loaded list keeps the current mode and starts with nothing selected.
                if (mRadioAdapter != null) {
                    mRadioAdapter.setEditMode(mEditMode);
                }
                clearAll();

            }
        });
        // A new Dialog is made on each call: centred, as wide as the window and moved 20 pixels
        // vertically. The tap handler above dismisses whatever the dialog field holds at tap time.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //垂直偏移
        params.y = 20;
        window.setAttributes(params);
        dialog.setContentView(inflate);
    }


    /**
     * 判断当前选中的是哪个采集内容
     */
    private void checkingSharedPreferences(String name) {
        // Each key of the channel's stored object becomes one TypeModel appended to that channel's
        // list. The list is not cleared here, which is why onClick empties all four lists first.
        // When json2map gives null or an empty map, the list stays empty and the dialog opens with
        // no types.
        if (name.equals("全图采集")) {
            listMap = (String) SharedPreferencesUtils.get(CollectionManagementActivity.this, "全图采集", "");
            Log.i("全图采集listMap ====", listMap);
            //将json格式转换为map格式
            map = changeMap.json2map(listMap);
            if (map == null || map.size() == 0) {
                return;
            }

            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String type_name = entry.getKey();
                Log.i("全图采集key ====", entry.getKey());
                TypeModel typeModel = new TypeModel();
                typeModel.setName(type_name);
                quanTuList.add(typeModel);
            }

        } else if (name.equals("分类采集")) {
            listMap1 = (String) SharedPreferencesUtils.get(CollectionManagementActivity.this, "分类采集", "");
            map1 = changeMap.json2map(listMap1);
            if (map1 == null || map1.size() == 0) {
                return;
            }
            for (Map.Entry<String, Object> entry : map1.entrySet()) {
                String type_name = entry.getKey();
                TypeModel typeModel = new TypeModel();
                typeModel.setName(type_name);
                fenLeiList.add(typeModel);
            }

        } else if (name.equals("范围采集")) {
            fanWeilistMap = (String) SharedPreferencesUtils.get(CollectionManagementActivity.this, "范围采集", "");
            fanWeiMap = changeMap.json2map(fanWeilistMap);
            if (fanWeiMap == null || fanWeiMap.size() == 0) {
                return;
            }
            for (Map.Entry<String, Object> entry : fanWeiMap.entrySet()) {
                String type_name = entry.getKey();
                TypeModel typeModel = new TypeModel();
                typeModel.setName(type_name);
                fanWeiList.add(typeModel);
            }
        } else if (name.equals("同城采集")) {
            fanWeilistMap = (String) SharedPreferencesUtils.get(CollectionManagementActivity.this, "同城采集", "");
            fanWeiMap = changeMap.json2map(fanWeilistMap);
            if (fanWeiMap == null || fanWeiMap.size() == 0) {
                return;
            }
            for (Map.Entry<String, Object> entry : fanWeiMap.entrySet()) {
                String type_name = entry.getKey();
                TypeModel typeModel = new TypeModel();
                typeModel.setName(type_name);
                cityList.add(typeModel);
            }
        }
    }


    /**
     * 全选，全不选
     */
    private void selectAllMain() {
        // Returns while no list has been loaded.
        if (mRadioAdapter == null) {
            return;
        }
        if (!isSelectAll) {
            // Selecting all sets index to the row count, and clearing sets it to 0. With five rows
            // the counters read 5 after one tap and 0 after the next.
            for (int i = 0, j = mRadioAdapter.getMyLiveList().size(); i < j; i++) {
                mRadioAdapter.getMyLiveList().get(i).setSelect(true);
            }
            index = mRadioAdapter.getMyLiveList().size();
            mBtnDelete.setEnabled(true);
            mSelectAll.setText("取消全选");
            isSelectAll = true;
        } else {
            for (int i = 0, j = mRadioAdapter.getMyLiveList().size(); i < j; i++) {
                mRadioAdapter.getMyLiveList().get(i).setSelect(false);
            }
            index = 0;
            mBtnDelete.setEnabled(false);
            mSelectAll.setText("全选");
            isSelectAll = false;
        }
        mRadioAdapter.notifyDataSetChanged();
        //同样，改变删除按钮的背景色和改变数量显示
        setBtnBackground(index);
        mTvSelectNum.setText(String.valueOf(index));
        tv_selected_num.setText(String.valueOf(index));
    }

    /**
     * 更新编辑状态
     * 将按钮隐藏与显示
     */
    private void updataEditMode() {
        // Flips between the two modes. The level branches differ only when leaving edit mode: the
        // membership entry comes back for level "0" and stays hidden otherwise. Leaving edit mode
        // clears every selection before the adapter is told the new mode.
        mEditMode = (mEditMode == MYLIVE_MODE_CHECK) ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        //userLevel为0时（非会员版本）显示开通会员按钮， 否则相反
        if ("0".equals(level)) {
            if (mEditMode == MYLIVE_MODE_EDIT) {
                //我们将按钮显示出来
                tv_edit.setText("取消");
                mLlMycollectionBottomDialog.setVisibility(View.VISIBLE);
                lin_opne.setVisibility(View.GONE);

                editorStatus = true;
            } else {
                //进行恢复
                tv_edit.setText("编辑");
                mLlMycollectionBottomDialog.setVisibility(View.GONE);
                lin_opne.setVisibility(View.VISIBLE);

                editorStatus = false;
                clearAll();
            }
            //通知Adapter更新
            mRadioAdapter.setEditMode(mEditMode);
        } else {
            if (mEditMode == MYLIVE_MODE_EDIT) {
                //我们将按钮显示出来
                tv_edit.setText("取消");
                mLlMycollectionBottomDialog.setVisibility(View.VISIBLE);
                lin_opne.setVisibility(View.GONE);

                editorStatus = true;
            } else {
                //进行恢复
                tv_edit.setText("编辑");
                mLlMycollectionBottomDialog.setVisibility(View.GONE);
                lin_opne.setVisibility(View.GONE);

                editorStatus = false;
                clearAll();
            }
            //通知Adapter更新
            mRadioAdapter.setEditMode(mEditMode);
        }

    }

    /**
     * 结束后进行还原
     */
    private void clearAll() {
        // Unselects every row in the adapter's list and resets index, both counters, the
        // select-all flag and label, and the delete button. With no adapter, only the counters and
        // controls are reset.
        if (mRadioAdapter != null) {
            for (int i = 0, j = mRadioAdapter.getMyLiveList().size(); i < j; i++) {
                mRadioAdapter.getMyLiveList().get(i).setSelect(false);
            }
            mRadioAdapter.notifyDataSetChanged();
        }
        index = 0;
        mTvSelectNum.setText(String.valueOf(0));
        tv_selected_num.setText(String.valueOf(0));
        isSelectAll = false;
        mSelectAll.setText("全选");
        setBtnBackground(0);
    }

    /**
     * 删除指定项
     */
    private void deleteVideo() {

        //利用dialog删除弹窗，二次确认是否删除选项
        if (index == 0) {//按钮处于不可点击状态
            mBtnDelete.setEnabled(false);
            return;
        }
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        //居中弹出
        builder.show();
        if (builder.getWindow() == null) return;
        builder.getWindow().setContentView(R.layout.pop_delete);
        TextView msg = (TextView) builder.findViewById(R.id.tv_msg);
        Button cancle = (Button) builder.findViewById(R.id.btn_cancle);
        Button sure = (Button) builder.findViewById(R.id.btn_sure);
        if (msg == null || cancle == null || sure == null) return;
        //更新删除后显示的数字
        if (index == 1) {
            msg.setText("清空列表中选中的数据，");
        } else {
            msg.setText("是否清空列表中选中的" + index + "个数据？");
        }

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击取消直接终止弹窗
                builder.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除选项数据
                //采用从底部开始，往前遍历删除
                for (int i = mRadioAdapter.getMyLiveList().size(); i > 0; i--) {
                    CollectionModel myLive = mRadioAdapter.getMyLiveList().get(i - 1);
                    if (myLive.isSelect()) {
                        //选中的按钮我们执行删除操作，并将已选中数目减一
                        mRadioAdapter.getMyLiveList().remove(myLive);
                        index--;
                    }
                }
                // What is left is stored back, so the deleted entries stay gone on the next load.
                Map<String, Object> stored = StringChangeMap.json2map((String) SharedPreferencesUtils.get(mContext, collection_name, ""));
                // The stored map for the current channel is read fresh, and only the entry named
                // by the type label is replaced with the remaining rows as JSON text. Other types
                // keep their entries.
                stored.put(tv_type_name.getText().toString(), gson.toJson(mRadioAdapter.getMyLiveList()));
                SharedPreferencesUtils.put(mContext, collection_name, new JSONObject(stored));
                // The total counter follows the shortened list.
                tv_num.setText("" + mRadioAdapter.getMyLiveList().size());
                index = 0;
                mTvSelectNum.setText(String.valueOf(0));
                tv_selected_num.setText(String.valueOf(0));
                //根据剩余数更新删除按钮颜色
                setBtnBackground(index);
                // Once the last row is gone, the bottom bar is hidden.
                if (mRadioAdapter.getMyLiveList().size() == 0) {
                    mLlMycollectionBottomDialog.setVisibility(View.GONE);
                }
                //通知数据集改变
                mRadioAdapter.notifyDataSetChanged();
                builder.dismiss();
            }
        });
    }

    /**
     * 根据已选中的数据，改变删除按钮的背景色，并改变删除按钮的状态
     */
    private void setBtnBackground(int size) {
        // Both branches set the same drawable. A non-zero count enables the button with white
        // text; zero disables it with gray text.
        if (size != 0) {
            mBtnDelete.setBackgroundResource(R.drawable.button_noclickable_shape);
            mBtnDelete.setEnabled(true);
            mBtnDelete.setTextColor(Color.WHITE);
        } else {
            mBtnDelete.setBackgroundResource(R.drawable.button_noclickable_shape);
            mBtnDelete.setEnabled(false);
            mBtnDelete.setTextColor(ContextCompat.getColor(this, R.color.gray));
        }
    }

    /**
     * Wraps the row animation in a layout animation that plays on the children in order, each
     * starting 0.3 of the animation's duration after the previous one.
     */
    private void initAnim(RecyclerView recyclerView) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.animate);
        LayoutAnimationController lac = new LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        lac.setDelay(0.3f);
        recyclerView.setLayoutAnimation(lac);
    }


    /******************************************通讯录************************************/

    protected String[] needPermissions = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.SEND_SMS
    };
    /**
     * Request code used by checkPermissions; onRequestPermissionsResult acts only on results that
     * carry it.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * 判断是否需要检测，防止不停的弹框
     */
    private boolean isNeedCheck = true;

    /**
     * Helper whose savePhoneList receives the current list during the contact export.
     */
    private ContentUtil util = new ContentUtil();

    @Override
    protected void onResume() {
        super.onResume();
        // isNeedCheck turns false after a denied request, so returning from the settings page or
        // the notice does not ask again.
        if (isNeedCheck) {
            checkPermissions(needPermissions);
        }

    }

    //获取权限集合
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<>();
        for (String perm : permissions) {
            // A permission is listed when it is not granted, or when the platform reports that a
            // rationale should be shown for it.
            if (ContextCompat.checkSelfPermission(this, perm) !=
                    PackageManager.PERMISSION_GRANTED || ActivityCompat.
                    shouldShowRequestPermissionRationale(this, perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // True only when every result is granted; an empty result array also passes.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * 检测权限是否获取
     */
    public void checkPermissions(String... permissions) {
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        // When the list is empty nothing is requested, so no system prompt appears.
        if (null != needRequestPermissonList
                && needRequestPermissonList.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]), PERMISSON_REQUESTCODE);
        }

    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, final int[] paramArrayOfInt) {

        if (requestCode == PERMISSON_REQUESTCODE) {
            // Any result that is not granted shows the settings notice and stops further checks on
            // resume.
            if (!verifyPermissions(paramArrayOfInt)) {
                showMissingPermissionDialog();
                isNeedCheck = false;

            }
        }
    }

    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog() {
        // The notice cannot be dismissed by back or by tapping outside. Cancel closes this screen,
        // and the other button opens the app's details page in system settings.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("当前应用缺少必要权限！请点击设置-权限-打开所需权限");
        // 拒绝, 关闭当前页面
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

        builder.setPositiveButton("设置",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI selects this app's own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }


    /**
     * 按下返回键拦截退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and consumes the key, the same as the back control; other keys go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**********************************************导出Excel***********************************************/
    private int excelIndex = 0;
    //文件存储路径
    private String filePath = Environment.getExternalStorageDirectory() + "/AndroidExcel";

    /**
     * Creates the export folder if needed and writes mList into a new file named after the number
     * given, so 3 becomes AndroidExcel3.xls inside filePath. The parameter shadows the field of
     * the same name, and the local index below is the file number, not the selection count.
     */
    private void exportExcel(Context mContext, int excelIndex) {
        // 判断路径是否存在
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        String index = String.valueOf(excelIndex);
        // 文件
        String excelFileName = "/AndroidExcel" + index + ".xls";
        // 生成的Excel表的标题
        String[] title = {"公司名称", "电话"};
        // 生成的Excel表的名称
        String sheetName = "《今日网事APP》云拓客大数据";
        String excelPath = filePath + excelFileName;
        // initExcel sets up the file with the sheet name and the two column titles before the rows
        // are written, and the writer is passed the whole of mList.
        ExcelUtil.initExcel(excelPath, sheetName, title);
        // 写到Excel表中
        ExcelUtil.writeObjListToExcel(mList, excelPath, mContext);
    }


    /**
     * Result code set together with the "phoneStr" extra when the group send returns to the
     * calling screen.
     */
    public static final int RESPONSE_PHONE = 210;

    /**
     * 选中的电话集合
     */
    public String intentPoneList(List<CollectionModel> mList) {
        // Joins the trimmed phones of selected rows with "、" in list order and skips unselected
        // rows, so selected phones 111 and 222 give "111、222". While nothing has been collected
        // yet, a selected phone that trims to empty leaves the text empty, so the next selected
        // phone becomes the first. With no selection the result is an empty string.
        String phoneNumber = "";
        for (CollectionModel collectionModel : mList) {
            if (TextUtils.isEmpty(phoneNumber) && collectionModel.isSelect) {
                phoneNumber = StringUtils.trim(collectionModel.getPhone());
                continue;
            }
            if (!TextUtils.isEmpty(phoneNumber) && collectionModel.isSelect) {
                phoneNumber = phoneNumber + "、" + StringUtils.trim(collectionModel.getPhone());
            }
        }
        return phoneNumber;
    }
}
