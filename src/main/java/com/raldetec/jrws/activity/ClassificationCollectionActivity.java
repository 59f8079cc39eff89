/*
 * Lets a user pick a province, city and district plus either a business type from a fixed list or
 * a typed keyword, then pages through a Baidu POI city search, marking every hit on the map and
 * listing the hits that carry a phone number. onCreate builds the views and the type list, and
 * initView posts MSG_LOAD_DATA so that mHandler starts one background thread that parses
 * province.json into the three picker lists. Tapping the collect row resets the counters and lists
 * and asks for page 0. poiListener then requests each following page itself until the last one,
 * where it centres the map, calls setSharedPreferencesData and shows list1. The keyword field and
 * the type label are kept apart: focusing the field resets the type, and choosing a type clears
 * the field.
 */
package com.raldetec.jrws.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.CollectionRecyclerAdapter;
import com.raldetec.jrws.adapter.CollectionResultRecyclerAdapter;
import com.raldetec.jrws.listener.CollectionClickListener;
import com.raldetec.jrws.model.CollectionModel;
import com.raldetec.jrws.model.TypeModel;
import com.raldetec.jrws.model.bean.GetJsonDataUtil;
import com.raldetec.jrws.model.bean.JsonBean;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.StringChangeMap;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the six tappable rows and as the focus listener for
 * et_content. Screen state lives in instance fields shared by onClick, mHandler and poiListener.
 * The parsing thread writes options1Items to options3Items, and showPickerView reads them only
 * once that thread is no longer alive.
 */
public class ClassificationCollectionActivity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener {
    private LinearLayout ll_back, ll_more, lin_collection, lin_address, lin_type, lin_open_member;
    private TextView tv_title, tv_number, tv_address_name, tv_type_name, tv_num;
    private RelativeLayout rl_map, rl_list;
    private RecyclerView recycler_view;
    private MapView baiduMapView;
    private LinearLayout lin_member;
    private EditText et_content;

    private BaiduMap baiduMap; // 地图
    private PoiSearch mPoiSearch;//poi检索实例
    private int position;
    private CollectionRecyclerAdapter collectionAdapter;
    /**
     * Filled by initTypeData and handed to the adapter inside the type dialog; the order of this
     * list is the order shown.
     */
    private List<TypeModel> collectionList = new ArrayList<>();
    /**
     * A new Dialog is built on every tap of the type row, so this field always points at the most
     * recently built one, which the item click listener dismisses.
     */
    private Dialog dialog;
    private View inflate;

    private CollectionResultRecyclerAdapter resultAdapter;
    /**
     * Scratch holder in the result loop; a fresh CollectionModel is created for each POI with a
     * phone, so the same object is added to both list and list1.
     */
    private CollectionModel collectionModel;
    /**
     * latitude and longitude stay 0.0 until the first marker is drawn, then hold the position of
     * the last POI drawn on any page.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;

    /**
     * Null until mHandler handles MSG_LOAD_DATA. Because it is created once and never replaced,
     * showPickerView also uses it as the readiness signal for the address lists.
     */
    private Thread thread;

    /**
     * Static, so once any instance reaches MSG_LOAD_SUCCESS the flag stays true for every later
     * instance in the same process.
     */
    private static boolean isLoaded = false;//解析数据是否成功的标志
    /**
     * Message codes for mHandler: start parsing, parsing finished, parsing failed.
     */
    private static final int MSG_LOAD_DATA = 0X0001;
    private static final int MSG_LOAD_SUCCESS = 0X0002;
    private static final int MSG_LOAD_FAILED = 0X0003;

    /**
     * Used as the city argument of every searchInCity call; set by the picker and restored from
     * preferences at start.
     */
    private String addressName;
    /**
     * Gets one tab-separated line of name, phone and address for every POI on every page, whether
     * or not it has a phone.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * POIs that have a phone, gathered over all pages of one search. setSharedPreferencesData
     * later removes from it every name already saved under the same key.
     */
    private List<CollectionModel> list = new ArrayList<>();
    /**
     * Holds the same models as list but is never trimmed, so the list shown after the last page
     * has every POI with a phone.
     */
    private List<CollectionModel> list1 = new ArrayList<>();
    /**
     * Nothing is ever added to this list in this class; it is set as the adapter data while a
     * search runs so the previous results disappear from the screen.
     */
    private List<CollectionModel> list2 = new ArrayList<>();


    /**
     * In-memory map from keyword or type name to a JSON array string. It starts empty for each
     * activity instance and is only used when nothing is stored yet under the preference key
     * "分类采集".
     */
    private Map<String, String> listMap = new HashMap<>();
    /**
     * Raw string read back from the preference key "分类采集" before it is turned into a map.
     */
    private String listMapString = "";
    private StringChangeMap changeMap = new StringChangeMap();
    /**
     * Map rebuilt from that stored string on every save. Values are turned to strings with
     * String.valueOf before Gson parses them as a list.
     */
    private Map<String, Object> sharedPreferencesMap = new HashMap<>();

    private String url = "", name = "", qq = "", introduction = "", email = "", sex = "";

    /**
     * Static, so the 500 ms click window in isNormalClick is shared by every instance and every
     * caller.
     */
    private static long lastTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu map SDK has to be initialised before setContentView inflates the layout that
        // contains the MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_classification_collection);
        StatusBarUtil.setStatusBarLayoutStyle2(ClassificationCollectionActivity.this, true);
        StatusBarUtil.setStatusBar2(ClassificationCollectionActivity.this);
        // initView runs first because it finds every view the later steps use. initTypeData only
        // has to finish before the type row is tapped.
        initView();
        initTypeData();
    }

    private void initView() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_more = (LinearLayout) findViewById(R.id.ll_more);
        tv_number = (TextView) findViewById(R.id.tv_number);
        baiduMapView = (MapView) findViewById(R.id.baiduMapView);
        lin_address = (LinearLayout) findViewById(R.id.lin_address);
        tv_address_name = (TextView) findViewById(R.id.tv_address_name);
        lin_type = (LinearLayout) findViewById(R.id.lin_type);
        tv_type_name = (TextView) findViewById(R.id.tv_type_name);
        lin_collection = (LinearLayout) findViewById(R.id.lin_collection);
        tv_num = (TextView) findViewById(R.id.tv_num);
        rl_map = (RelativeLayout) findViewById(R.id.rl_map);
        rl_list = (RelativeLayout) findViewById(R.id.rl_list);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        lin_open_member = (LinearLayout) findViewById(R.id.lin_open_member);
        lin_member = (LinearLayout) findViewById(R.id.lin_member);
        et_content = (EditText) findViewById(R.id.et_content);

        tv_title.setText("分类采集");
        lin_address.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        ll_more.setOnClickListener(this);
        lin_collection.setOnClickListener(this);
        lin_type.setOnClickListener(this);
        lin_open_member.setOnClickListener(this);

        // The single PoiSearch instance gets poiListener here and is destroyed in onDestroy. Every
        // page request in this class goes through it.
        baiduMap = baiduMapView.getMap();
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);

        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Only a stored level of exactly "0" shows the membership panel; any other value,
        // including the empty default, hides it.
        String level = (String) SharedPreferencesUtils.get(this, "level", "");
        if ("0".equals(level)) {
            lin_member.setVisibility(View.VISIBLE);
        } else {
            lin_member.setVisibility(View.GONE);
        }

        // Focusing the keyword field clears it and resets the type label; see onFocusChange.
        et_content.setOnFocusChangeListener(this);

        // Parsing is started through the handler rather than directly, so that the thread is
        // created on the main thread and created only once.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        // If nothing is stored, the label keeps its layout text, which onClick compares with
        // "请选择地址" to refuse a search.
        addressName = (String) SharedPreferencesUtils.get(this, "addressName", "");
        if (!TextUtils.isEmpty(addressName)) {
            tv_address_name.setText(addressName);
        }

    }

    /**
     * Builds a three-level province/city/district picker from the lists filled by initJsonData. It
     * does not check isLoaded. It opens only after the parsing thread has finished filling the
     * lists.
     */
    private void showPickerView() {
        if (thread == null || thread.isAlive()) {
            ToastUtil.showLong("地址数据加载中，请稍候");
            return;
        }
        // The callback turns the three wheel indices back into names. Each level is looked up only
        // when its list is non-empty, so a province with no cities yields empty strings instead of
        // an index error.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String opt1tx = "";
                if (options1Items.size() > 0) {
                    opt1tx = options1Items.get(options1).getPickerViewText();
                }

                String opt2tx = "";
                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {
                    opt2tx = options2Items.get(options1).get(options2);
                }

                String opt3tx = "";
                // The outer guard tests options2Items but then indexes options3Items. Both lists
                // get one entry per province in initJsonData, so their sizes match.
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0) {
                    opt3tx = options3Items.get(options1).get(options2).get(options3);
                }

                String tx = null;
                // Index 0 of every district list is "全部". Picking it joins only province and city;
                // for example province "A" and city "B" with "全部" give "AB", while district "C"
                // gives "ABC".
                if ("全部".equals(opt3tx)) {
                    tx = opt1tx + opt2tx;
                    tv_address_name.setText(tx);
                    addressName = tx;
                } else {
                    tx = opt1tx + opt2tx + opt3tx;
                    tv_address_name.setText(tx);
                    addressName = tx;
                }
                // Stored so that initView restores the same label and search city when the
                // activity is opened again.
                SharedPreferencesUtils.put(ClassificationCollectionActivity.this, "addressName", tx);
            }
        })

                .setTitleText("城市选择")
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.parseColor("#4A549B"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#4A549B"))//取消按钮文字颜色
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .build();

        // The three lists are index-aligned: options2Items.get(i) holds the cities of province i,
        // and options3Items.get(i).get(c) holds the districts of city c with "全部" at index 0.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private void initJsonData() {//解析数据
        // Runs on the worker thread started by mHandler, so reading and parsing the asset file
        // keep the main thread free.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        // parseData returns an empty list if the first element fails. In that case the loops below
        // add nothing and the picker gets empty lists.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         * <p>
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For each province, one city name list and one list of district lists are built in step.
        // Position c in both refers to the same city.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //首项为“全部”，选中时只取省和市
                city_AreaList.add("全部");
                // Because "全部" is prepended, the district at picker index k is the area at index k
                // - 1 in the JSON data.
                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());

                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }

        // Posted to mHandler so that isLoaded is written on the main thread, not on this worker
        // thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Walks the top-level JSON array and lets Gson map each element, through its string form, onto
     * JsonBean. Any exception stops the walk, keeps the entities parsed so far and posts
     * MSG_LOAD_FAILED. An element that is not an object makes optJSONObject return null, which
     * also ends the walk through the catch.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_address:
                // The picker is shown first, then the keyboard is hidden so it does not cover the
                // wheels.
                showPickerView();
                hintKbTwo();
                break;
            case R.id.ll_more: // 采集管理
                // A second tap within 500 ms of the previous one is ignored, so two management
                // screens are not opened.
                if (isNormalClick(500)) {
                    Intent intent = new Intent(ClassificationCollectionActivity.this, CollectionManagementActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lin_collection: // 采集
                // The label still shows its layout placeholder when no address was ever chosen or
                // restored, and then no search is sent.
                if ("请选择地址".equals(tv_address_name.getText().toString().trim())) {
                    ToastUtil.showLong("请选择具体查询地址");
                } else {
                    // The request is refused when the type still shows its placeholder and no
                    // keyword is typed ("搜关键字" is only the field's hint).
                    if ("请选择类型".equals(tv_type_name.getText().toString().trim()) && TextUtils.isEmpty(et_content.getText().toString().trim())) {
                        ToastUtil.showLong("请选择具体查询类型或输入关键字搜索");
                    } else {
                        // Only one search source is used. A non-empty keyword wins; otherwise the
                        // type label text becomes the keyword.
                        String content = et_content.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.showLong("正在采集请稍等...");
                            // The progress dialog stays open until poiListener reaches the last
                            // page, a not-found result or an error.
                            NetProgressBar.showProgressDialog(ClassificationCollectionActivity.this);
                            // Everything poiListener appends across pages is cleared here:
                            // markers, both counters and the three result lists. Without this, a
                            // new search would add onto the previous one.
                            baiduMap.clear();
                            tv_num.setText("0");
                            tv_number.setText("0");
                            mList.clear();
                            list.clear();
                            list1.clear();
                            // A new adapter over the empty list2 blanks the result list while the
                            // pages arrive.
                            resultAdapter = new CollectionResultRecyclerAdapter(ClassificationCollectionActivity.this, list2);
                            recycler_view.setAdapter(resultAdapter);
                            resultAdapter.notifyDataSetChanged();
                            // Only page 0 is requested here. poiListener asks for each later page
                            // with the same city and the same keyword source.
                            mPoiSearch.searchInCity(new PoiCitySearchOption()
                                    .city(addressName)
                                    .keyword(tv_type_name.getText().toString().trim())
                                    .pageNum(0));
                        } else {
                            ToastUtil.showLong("正在采集请稍等...");
                            NetProgressBar.showProgressDialog(ClassificationCollectionActivity.this);
                            baiduMap.clear();
                            tv_num.setText("0");
                            tv_number.setText("0");
                            mList.clear();
                            list.clear();
                            list1.clear();
                            resultAdapter = new CollectionResultRecyclerAdapter(ClassificationCollectionActivity.this, list2);
                            recycler_view.setAdapter(resultAdapter);
                            resultAdapter.notifyDataSetChanged();
                            // Same reset and first-page request as above, but the typed keyword is
                            // sent instead of the type label.
                            mPoiSearch.searchInCity(new PoiCitySearchOption()
                                    .city(addressName)
                                    .keyword(content)
                                    .pageNum(0));
                        }

                    }
                }
                break;
            case R.id.lin_type: // 选择类型
                // showTypeDataDialog builds a fresh dialog and assigns the field, so it must run
                // before dialog.show().
                showTypeDataDialog();
                dialog.show();
                hintKbTwo();
                // Choosing the type row clears the keyword, so the later search falls back to the
                // chosen type.
                et_content.setText("");
                break;
            case R.id.ll_back: // 返回
                finish();
                break;
            case R.id.lin_open_member: // 立即开通
                // Unlike the management row, this row has no double-tap guard.
                Intent intent = new Intent(ClassificationCollectionActivity.this, OpenMemberActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Built with the no-argument Handler on the main thread, so every message, including those
     * posted by the parsing thread, is handled on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The null check allows only one parsing thread per activity instance, even if
                    // MSG_LOAD_DATA is posted again.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    // Shown when parseData catches an exception; the picker then opens with
                    // whatever lists were filled.
                    Toast.makeText(ClassificationCollectionActivity.this, "Parse Failed", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Hides the soft keyboard for whichever view has focus. Without a focused view or window token
     * it does nothing.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Inflates a new list view over collectionList each time it is called. Picking an item writes
     * its name into the type label and dismisses the dialog.
     */
    public void showTypeDataDialog() {
        inflate = LayoutInflater.from(this).inflate(R.layout.item_type, null);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        collectionAdapter = new CollectionRecyclerAdapter(this, collectionList);
        recyclerView.setAdapter(collectionAdapter);
        collectionAdapter.setClickListener(new CollectionClickListener() {
            @Override
            public void collectionClick(String name) {
                tv_type_name.setText(name);
                dialog.dismiss();
            }
        });

        // The dialog is centred and stretched to the full window width. With centre gravity, y =
        // 20 shifts it 20 pixels from the centre.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes(); //获取LayoutParams
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.y = 20;//设置对话框的y位置
        window.setAttributes(params); //设置生效
        dialog.setContentView(inflate);
    }

    /**
     * Receives every page of the search started in onClick. It appends results, draws markers and
     * requests the next page, so the whole chain of pages runs through this one callback.
     */
    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            // A not-found result on any page, including a later one, ends the whole chain. The
            // progress dialog is closed and nothing is saved. Any other error code also ends the
            // chain and closes the dialog.
            if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                ToastUtil.showLong("未找到结果");
                NetProgressBar.cancelProgressDialog();
                return;
            }
            if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                ToastUtil.showLong("采集失败，请重试");
                NetProgressBar.cancelProgressDialog();
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (result != null) {
                    // Counts below track list, so POIs without a phone are drawn on the map but
                    // not counted.
                    List<PoiInfo> allPoi = result.getAllPoi();
                    for (PoiInfo poiInfo : allPoi) {
                        // Tab-separated line kept for every POI, including those with an empty
                        // phone.
                        mList.add(poiInfo.getName() + "\t" + poiInfo.getPhoneNum() + "\t" + poiInfo.getAddress());
                        if (!TextUtils.isEmpty(poiInfo.getPhoneNum())) {
                            collectionModel = new CollectionModel();
                            collectionModel.setName(poiInfo.getName());

                            // A phone field with several numbers is comma-separated, and only the
                            // first is kept; for example "a,b" stores "a", and "a" alone stores
                            // "a".
                            String[] split = poiInfo.getPhoneNum().split(",");
                            collectionModel.setPhone(split[0].toString());

                            list.add(collectionModel);
                            list1.add(collectionModel);
                            // Both counters show the running total across all pages so far,
                            // updated after each add.
                            tv_num.setText("" + list.size());
                            tv_number.setText("" + list.size());
                        }
                    }

                    // Markers are drawn for every page, the last one too. latitude and longitude
                    // end up holding the last POI drawn, and the finishing branch uses that point
                    // as the map centre.
                    for (PoiInfo poiInfo : allPoi) {

                        LatLng point = new LatLng(poiInfo.location.latitude, poiInfo.location.longitude);

                        latitude = poiInfo.location.latitude;
                        longitude = poiInfo.location.longitude;
                        BitmapDescriptor bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.callout);
                        OverlayOptions option = new MarkerOptions()
                                .position(point)
                                .icon(bitmap);
                        //在地图上添加Marker，并显示
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("info", poiInfo);
                        baiduMap.addOverlay(option).setExtraInfo(bundle);
                    }

                    // Pages are numbered from 0. With a total of 3, pages 0 and 1 request the next
                    // page and page 2 (total - 1) runs the finishing branch. The keyword source is
                    // read again here, so editing the field or type during the chain changes later
                    // pages.
                    if (result.getCurrentPageNum() < result.getTotalPageNum() - 1) {

                        String content = et_content.getText().toString().trim();
                        if (!TextUtils.isEmpty(content)) {
                            mPoiSearch.searchInCity((new PoiCitySearchOption())
                                    .city(addressName)
                                    .keyword(content)
                                    .pageNum(result.getCurrentPageNum() + 1));
                        } else {
                            mPoiSearch.searchInCity((new PoiCitySearchOption())
                                    .city(addressName)
                                    .keyword(tv_type_name.getText().toString().trim())
                                    .pageNum(result.getCurrentPageNum() + 1));
                        }

                    } else if (result.getCurrentPageNum() == result.getTotalPageNum() - 1) {
                        // Reached only on the last page, so the progress dialog opened in onClick
                        // is closed exactly once on success.
                        ToastUtil.showLong("采集成功");
                        NetProgressBar.cancelProgressDialog();

                        LocationClient mLocationClient = new LocationClient(ClassificationCollectionActivity.this);
                        LocationClientOption option = new LocationClientOption();
                        //设置发起定位请求的间隔，int类型，单位ms
                        option.setScanSpan(30000);
                        mLocationClient.setLocOption(option);


                        // The map is centred at zoom 15 on the last POI drawn; if every page was
                        // empty this point is whatever latitude and longitude held before.
                        LatLng cenpt = new LatLng(latitude, longitude);

                        //定义地图状态
                        MapStatus mMapStatus = new MapStatus.Builder()
                                .target(cenpt)
                                .zoom(15f)
                                .build();
                        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
                        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                        //改变地图状态
                        baiduMap.setMapStatus(mMapStatusUpdate);

                        // Saving runs before the list is shown. It removes already-saved names
                        // from list only, and list1 is a separate list, so the screen still shows
                        // every POI with a phone.
                        setSharedPreferencesData(list);

                        // A new adapter over list1 replaces the empty list2 adapter, and initAnim
                        // gives the fresh rows their entry animation.
                        resultAdapter = new CollectionResultRecyclerAdapter(ClassificationCollectionActivity.this, list1);
                        recycler_view.setAdapter(resultAdapter);
                        initAnim();
                    }
                }
            }
        }

        // Only searchInCity is called in this class, so detail and indoor results do not arrive;
        // these bodies stay empty to satisfy the listener interface.
        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }


    };

    /**
     * Saves one search's results under a key: the typed keyword if there is one, otherwise the
     * type label. If the key has no saved list, the whole batch is stored. If it has one, names
     * already saved are removed from the batch and the rest are appended to the saved list. Data
     * comes from the stored preference map when it has entries, otherwise from the in-memory
     * listMap. The whole map is written back as a JSONObject under "分类采集".
     */
    private void setSharedPreferencesData(List<CollectionModel> list) {
        String content = et_content.getText().toString().trim();
        // Serialised before any removal, so a first save for a key keeps the full batch,
        // duplicates within the batch included; for example new [B, C, B] is stored as [B, C, B].
        String jsonList = gson.toJson(list);

        listMapString = (String) SharedPreferencesUtils.get(ClassificationCollectionActivity.this, "分类采集", "");
        // json2map of an empty or missing string is treated like an empty map below, which sends
        // control to the listMap branch.
        sharedPreferencesMap = StringChangeMap.json2map(listMapString);
        if (sharedPreferencesMap == null || sharedPreferencesMap.size() == 0) {

            // listMap is empty the first time in each activity instance, so the first save then
            // goes to the simple put below.
            if (listMap.size() != 0) {

                if (!TextUtils.isEmpty(content)) {

                    List<CollectionModel> gsonList = new ArrayList<>();
                    String value = listMap.get(content);
                    gsonList = gson.fromJson(value, new TypeToken<List<CollectionModel>>() {
                    }.getType());

                    if (!TextUtils.isEmpty(value)) {

                        // For each stored entry, every item in list with the same name is
                        // removed. For example, stored [A, B] and new [B, C, B] leave list as [C].
                        for (int i = 0; i < gsonList.size(); i++) {
                            if (list.size() != 0) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (gsonList.get(i).getName().equals(list.get(j).getName())) {
                                        list.remove(j);
                                        j--;
                                    } else {
                                        continue;
                                    }
                                }
                            }
                        }

                        // If every new name was already saved, the batch is now empty and the
                        // stored list for this key is left as it was.
                        if (list.size() != 0) {
                            List<CollectionModel> gsonList1 = new ArrayList<>();
                            // The saved value is parsed again to get a list to append to. Example:
                            // saved [A, B] and trimmed batch [C] give [A, B, C] under the same
                            // key.
                            String value1 = listMap.get(content);
                            gsonList1 = gson.fromJson(value1, new TypeToken<List<CollectionModel>>() {
                            }.getType());

                            gsonList1.addAll(list);

                            String jsonList1 = gson.toJson(gsonList1);

                            listMap.put(content, jsonList1);
                        }
                    } else {
                        // No saved list for this keyword yet, so the untrimmed batch is stored as
                        // is.
                        listMap.put(content, jsonList);
                    }

                } else if (!TextUtils.isEmpty(content)) {

                    List<CollectionModel> gsonList = new ArrayList<>();
                    String value = listMap.get(content);
                    gsonList = gson.fromJson(value, new TypeToken<List<CollectionModel>>() {
                    }.getType());

                    if (!TextUtils.isEmpty(value)) {

                        for (int i = 0; i < gsonList.size(); i++) {
                            if (list.size() != 0) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (gsonList.get(i).getName().equals(list.get(j).getName())) {
                                        list.remove(j);
                                        j--;
                                    } else {
                                        continue;
                                    }
                                }
                            }
                        }

                        if (list.size() != 0) {
                            List<CollectionModel> gsonList1 = new ArrayList<>();
                            String value1 = listMap.get(content);
                            gsonList1 = gson.fromJson(value1, new TypeToken<List<CollectionModel>>() {
                            }.getType());

                            gsonList1.addAll(list);

                            String jsonList1 = gson.toJson(gsonList1);

                            listMap.put(content, jsonList1);
                        }
                    } else {
                        listMap.put(content, jsonList);
                    }

                } else {

                    List<CollectionModel> gsonList = new ArrayList<>();
                    // The type label is the key here, matching the keyword source onClick used
                    // when the field was empty.
                    String value = listMap.get(tv_type_name.getText().toString().trim());
                    gsonList = gson.fromJson(value, new TypeToken<List<CollectionModel>>() {
                    }.getType());

                    if (!TextUtils.isEmpty(value)) {

                        for (int i = 0; i < gsonList.size(); i++) {
                            if (list.size() != 0) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (gsonList.get(i).getName().equals(list.get(j).getName())) {
                                        list.remove(j);
                                        j--;
                                    } else {
                                        continue;
                                    }
                                }
                            }
                        }

                        if (list.size() != 0) {
                            List<CollectionModel> gsonList1 = new ArrayList<>();
                            String value1 = listMap.get(tv_type_name.getText().toString().trim());
                            gsonList1 = gson.fromJson(value1, new TypeToken<List<CollectionModel>>() {
                            }.getType());

                            gsonList1.addAll(list);

                            String jsonList1 = gson.toJson(gsonList1);

                            listMap.put(tv_type_name.getText().toString().trim(), jsonList1);
                        }
                    } else {
                        listMap.put(tv_type_name.getText().toString().trim(), jsonList);
                    }

                }

            } else if (!TextUtils.isEmpty(content)) {
                // listMap still empty: the batch becomes the only entry of the map that is written
                // below.
                listMap.put(content, jsonList);
            } else {
                listMap.put(tv_type_name.getText().toString().trim(), jsonList);
            }

            // listMap is the source of truth on this path, so every entry it holds is written, not
            // just the current key.
            JSONObject json = new JSONObject(listMap);
            SharedPreferencesUtils.put(ClassificationCollectionActivity.this, "分类采集", json);
        } else {

            if (sharedPreferencesMap.size() != 0) {

                if (!TextUtils.isEmpty(content)) {

                    List<CollectionModel> gsonList = new ArrayList<>();
                    // String.valueOf turns a missing key into the text "null", which is why the
                    // check below also rejects "null" and then stores the whole batch.
                    String value = String.valueOf(sharedPreferencesMap.get(content));
                    gsonList = gson.fromJson(value, new TypeToken<List<CollectionModel>>() {
                    }.getType());

                    if (!TextUtils.isEmpty(value) && !"null".equals(value)) {

                        for (int i = 0; i < gsonList.size(); i++) {
                            if (list.size() != 0) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (gsonList.get(i).getName().equals(list.get(j).getName())) {
                                        list.remove(j);
                                        j--;
                                    } else {
                                        continue;
                                    }
                                }
                            }
                        }

                        if (list.size() != 0) {
                            List<CollectionModel> gsonList1 = new ArrayList<>();
                            String value1 = String.valueOf(sharedPreferencesMap.get(content));
                            gsonList1 = gson.fromJson(value1, new TypeToken<List<CollectionModel>>() {
                            }.getType());

                            gsonList1.addAll(list);

                            String jsonList1 = gson.toJson(gsonList1);

                            sharedPreferencesMap.put(content, jsonList1);
                        }
                    } else {
                        sharedPreferencesMap.put(content, jsonList);
                    }

                } else if (!TextUtils.isEmpty(content)) {

                    List<CollectionModel> gsonList = new ArrayList<>();
                    String value = String.valueOf(sharedPreferencesMap.get(content));
                    gsonList = gson.fromJson(value, new TypeToken<List<CollectionModel>>() {
                    }.getType());

                    if (!TextUtils.isEmpty(value) && !"null".equals(value)) {

                        for (int i = 0; i < gsonList.size(); i++) {
                            if (list.size() != 0) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (gsonList.get(i).getName().equals(list.get(j).getName())) {
                                        list.remove(j);
                                        j--;
                                    } else {
                                        continue;
                                    }
                                }
                            }
                        }

                        if (list.size() != 0) {
                            List<CollectionModel> gsonList1 = new ArrayList<>();
                            String value1 = String.valueOf(sharedPreferencesMap.get(content));
                            gsonList1 = gson.fromJson(value1, new TypeToken<List<CollectionModel>>() {
                            }.getType());

                            gsonList1.addAll(list);

                            String jsonList1 = gson.toJson(gsonList1);

                            sharedPreferencesMap.put(content, jsonList1);
                        }
                    } else {
                        sharedPreferencesMap.put(content, jsonList);
                    }

                } else {

                    List<CollectionModel> gsonList = new ArrayList<>();
                    // Same merge as above, keyed by the type label instead of the keyword.
                    String value = String.valueOf(sharedPreferencesMap.get(tv_type_name.getText().toString().trim()));
                    gsonList = gson.fromJson(value, new TypeToken<List<CollectionModel>>() {
                    }.getType());

                    if (!TextUtils.isEmpty(value) && !"null".equals(value)) {

                        for (int i = 0; i < gsonList.size(); i++) {
                            if (list.size() != 0) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (gsonList.get(i).getName().equals(list.get(j).getName())) {
                                        list.remove(j);
                                        j--;
                                    } else {
                                        continue;
                                    }
                                }
                            }
                        }

                        if (list.size() != 0) {
                            List<CollectionModel> gsonList1 = new ArrayList<>();
                            String value1 = String.valueOf(sharedPreferencesMap.get(tv_type_name.getText().toString().trim()));
                            gsonList1 = gson.fromJson(value1, new TypeToken<List<CollectionModel>>() {
                            }.getType());
                            gsonList1.addAll(list);
                            String jsonList1 = gson.toJson(gsonList1);

                            sharedPreferencesMap.put(tv_type_name.getText().toString().trim(), jsonList1);
                        }
                    } else {
                        sharedPreferencesMap.put(tv_type_name.getText().toString().trim(), jsonList);
                    }

                }

            } else if (!TextUtils.isEmpty(content)) {
                sharedPreferencesMap.put(content, jsonList);
            } else {
                sharedPreferencesMap.put(tv_type_name.getText().toString().trim(), jsonList);
            }
            // The map read from preferences, with this key updated, replaces the stored value, so
            // entries under other keys are kept.
            JSONObject json = new JSONObject(sharedPreferencesMap);
            SharedPreferencesUtils.put(ClassificationCollectionActivity.this, "分类采集", json);
        }
    }

    private Gson gson = new Gson();

    /**
     * Returns true only if more than diffTime ms passed since the previous call. lastTime is
     * updated on every call, accepted or not: with lastTime at 1000 and diffTime 500, calls at
     * 1400 and 1800 both return false, and a call at 2400 returns true.
     */
    public static boolean isNormalClick(long diffTime) {
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime > diffTime) {
            flag = true;
        }
        lastTime = currentTime;
        return flag;
    }

    /**
     * Applies a layout animation to the result list so rows animate in one after another in list
     * order. The 0.3 delay is a fraction of the animation's duration between consecutive rows.
     */
    private void initAnim() {
        //获取资源文件中的动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.animate);
        //通过加载器加载动画
        LayoutAnimationController lac = new LayoutAnimationController(animation);
        //设置动画的加载顺序，以下设为正序
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        //设置动画之间的延时
        lac.setDelay(0.3f);
        //为控件设置入侵动画
        recycler_view.setLayoutAnimation(lac);
    }

    /**
     * Builds the fixed list of 113 type names shown in the type dialog. Each name is sent as the
     * search keyword when chosen, and it also becomes the save key in setSharedPreferencesData.
     */
    private void initTypeData() {
        collectionList = new ArrayList<>();

        TypeModel typeModel = new TypeModel();
        typeModel.setName("蔬菜");
        collectionList.add(typeModel);

        TypeModel typeModel1 = new TypeModel();
        typeModel1.setName("假睫毛");
        collectionList.add(typeModel1);

        TypeModel typeModel2 = new TypeModel();
        typeModel2.setName("家纺");
        collectionList.add(typeModel2);

        TypeModel typeModel3 = new TypeModel();
        typeModel3.setName("手机配件");
        collectionList.add(typeModel3);

        TypeModel typeModel4 = new TypeModel();
        typeModel4.setName("美睫");
        collectionList.add(typeModel4);

        TypeModel typeModel5 = new TypeModel();
        typeModel5.setName("桶装水");
        collectionList.add(typeModel5);

        TypeModel typeModel6 = new TypeModel();
        typeModel6.setName("床垫");
        collectionList.add(typeModel6);

        TypeModel typeModel7 = new TypeModel();
        typeModel7.setName("纸箱厂");
        collectionList.add(typeModel7);

        TypeModel typeModel8 = new TypeModel();
        typeModel8.setName("教育");
        collectionList.add(typeModel8);

        TypeModel typeModel9 = new TypeModel();
        typeModel9.setName("装修设计");
        collectionList.add(typeModel9);

        TypeModel typeModel10 = new TypeModel();
        typeModel10.setName("汽车用品");
        collectionList.add(typeModel10);

        TypeModel typeModel11 = new TypeModel();
        typeModel11.setName("汽车维修");
        collectionList.add(typeModel11);

        TypeModel typeModel12 = new TypeModel();
        typeModel12.setName("装修工程");
        collectionList.add(typeModel12);

        TypeModel typeModel13 = new TypeModel();
        typeModel13.setName("土特产");
        collectionList.add(typeModel13);

        TypeModel typeModel14 = new TypeModel();
        typeModel14.setName("木材厂");
        collectionList.add(typeModel14);

        TypeModel typeModel15 = new TypeModel();
        typeModel15.setName("制衣厂");
        collectionList.add(typeModel15);

        TypeModel typeModel16 = new TypeModel();
        typeModel16.setName("养殖厂");
        collectionList.add(typeModel16);

        TypeModel typeModel17 = new TypeModel();
        typeModel17.setName("副食批发");
        collectionList.add(typeModel17);

        TypeModel typeModel18 = new TypeModel();
        typeModel18.setName("食品");
        collectionList.add(typeModel18);

        TypeModel typeModel19 = new TypeModel();
        typeModel19.setName("软装设计");
        collectionList.add(typeModel19);

        TypeModel typeModel20 = new TypeModel();
        typeModel20.setName("软装公司");
        collectionList.add(typeModel20);

        TypeModel typeModel21 = new TypeModel();
        typeModel21.setName("渔具店");
        collectionList.add(typeModel21);

        TypeModel typeModel22 = new TypeModel();
        typeModel22.setName("饮料");
        collectionList.add(typeModel22);

        TypeModel typeModel23 = new TypeModel();
        typeModel23.setName("火锅料");
        collectionList.add(typeModel23);

        TypeModel typeModel24 = new TypeModel();
        typeModel24.setName("通讯");
        collectionList.add(typeModel24);

        TypeModel typeModel25 = new TypeModel();
        typeModel25.setName("多肉");
        collectionList.add(typeModel25);

        TypeModel typeModel26 = new TypeModel();
        typeModel26.setName("琴行教育");
        collectionList.add(typeModel26);

        TypeModel typeModel27 = new TypeModel();
        typeModel27.setName("缝纫机");
        collectionList.add(typeModel27);

        TypeModel typeModel28 = new TypeModel();
        typeModel28.setName("茶具");
        collectionList.add(typeModel28);

        TypeModel typeModel29 = new TypeModel();
        typeModel29.setName("药材");
        collectionList.add(typeModel29);

        TypeModel typeModel30 = new TypeModel();
        typeModel30.setName("干货");
        collectionList.add(typeModel30);

        TypeModel typeModel31 = new TypeModel();
        typeModel31.setName("塑料");
        collectionList.add(typeModel31);

        TypeModel typeModel32 = new TypeModel();
        typeModel32.setName("酒吧");
        collectionList.add(typeModel32);

        TypeModel typeModel33 = new TypeModel();
        typeModel33.setName("理石");
        collectionList.add(typeModel33);

        TypeModel typeModel34 = new TypeModel();
        typeModel34.setName("铁艺");
        collectionList.add(typeModel34);

        TypeModel typeModel35 = new TypeModel();
        typeModel35.setName("白钢");
        collectionList.add(typeModel35);

        TypeModel typeModel36 = new TypeModel();
        typeModel36.setName("彩钢");
        collectionList.add(typeModel36);

        TypeModel typeModel37 = new TypeModel();
        typeModel37.setName("养殖场");
        collectionList.add(typeModel37);

        TypeModel typeModel38 = new TypeModel();
        typeModel38.setName("团餐");
        collectionList.add(typeModel38);

        TypeModel typeModel39 = new TypeModel();
        typeModel39.setName("茶楼");
        collectionList.add(typeModel39);

        TypeModel typeModel40 = new TypeModel();
        typeModel40.setName("润滑油");
        collectionList.add(typeModel40);

        TypeModel typeModel41 = new TypeModel();
        typeModel41.setName("钓鱼场");
        collectionList.add(typeModel41);

        TypeModel typeModel42 = new TypeModel();
        typeModel42.setName("内衣");
        collectionList.add(typeModel42);

        TypeModel typeModel43 = new TypeModel();
        typeModel43.setName("乐器厂");
        collectionList.add(typeModel43);

        TypeModel typeModel44 = new TypeModel();
        typeModel44.setName("木业");
        collectionList.add(typeModel44);

        TypeModel typeModel45 = new TypeModel();
        typeModel45.setName("建筑木方");
        collectionList.add(typeModel45);

        TypeModel typeModel46 = new TypeModel();
        typeModel46.setName("门厂");
        collectionList.add(typeModel46);

        TypeModel typeModel47 = new TypeModel();
        typeModel47.setName("园林景观工程");
        collectionList.add(typeModel47);

        TypeModel typeModel48 = new TypeModel();
        typeModel48.setName("木制包装箱");
        collectionList.add(typeModel48);

        TypeModel typeModel49 = new TypeModel();
        typeModel49.setName("建筑模板");
        collectionList.add(typeModel49);

        TypeModel typeModel50 = new TypeModel();
        typeModel50.setName("建筑工程");
        collectionList.add(typeModel50);

        TypeModel typeModel51 = new TypeModel();
        typeModel51.setName("木材加工厂");
        collectionList.add(typeModel51);

        TypeModel typeModel52 = new TypeModel();
        typeModel52.setName("酒店用品");
        collectionList.add(typeModel52);

        TypeModel typeModel53 = new TypeModel();
        typeModel53.setName("珠宝");
        collectionList.add(typeModel53);

        TypeModel typeModel54 = new TypeModel();
        typeModel54.setName("首饰");
        collectionList.add(typeModel54);

        TypeModel typeModel55 = new TypeModel();
        typeModel55.setName("鲜花");
        collectionList.add(typeModel55);

        TypeModel typeModel56 = new TypeModel();
        typeModel56.setName("儿童自行车");
        collectionList.add(typeModel56);

        TypeModel typeModel57 = new TypeModel();
        typeModel57.setName("玩具用品");
        collectionList.add(typeModel57);

        TypeModel typeModel58 = new TypeModel();
        typeModel58.setName("汽车美容");
        collectionList.add(typeModel58);

        TypeModel typeModel59 = new TypeModel();
        typeModel59.setName("文具用品");
        collectionList.add(typeModel59);

        TypeModel typeModel60 = new TypeModel();
        typeModel60.setName("花卉");
        collectionList.add(typeModel60);

        TypeModel typeModel61 = new TypeModel();
        typeModel61.setName("钟表");
        collectionList.add(typeModel61);

        TypeModel typeModel62 = new TypeModel();
        typeModel62.setName("装饰品");
        collectionList.add(typeModel62);

        TypeModel typeModel63 = new TypeModel();
        typeModel63.setName("母婴");
        collectionList.add(typeModel63);

        TypeModel typeModel64 = new TypeModel();
        typeModel64.setName("床上用品");
        collectionList.add(typeModel64);

        TypeModel typeModel65 = new TypeModel();
        typeModel65.setName("情趣用品");
        collectionList.add(typeModel65);

        TypeModel typeModel66 = new TypeModel();
        typeModel66.setName("渔具");
        collectionList.add(typeModel66);

        TypeModel typeModel67 = new TypeModel();
        typeModel67.setName("净水器");
        collectionList.add(typeModel67);

        TypeModel typeModel68 = new TypeModel();
        typeModel68.setName("电器");
        collectionList.add(typeModel68);

        TypeModel typeModel69 = new TypeModel();
        typeModel69.setName("诊所");
        collectionList.add(typeModel69);

        TypeModel typeModel70 = new TypeModel();
        typeModel70.setName("洗浴中心");
        collectionList.add(typeModel70);

        TypeModel typeModel71 = new TypeModel();
        typeModel71.setName("幼儿园");
        collectionList.add(typeModel71);

        TypeModel typeModel72 = new TypeModel();
        typeModel72.setName("旅行社");
        collectionList.add(typeModel72);

        TypeModel typeModel73 = new TypeModel();
        typeModel73.setName("婚纱摄影");
        collectionList.add(typeModel73);

        TypeModel typeModel74 = new TypeModel();
        typeModel74.setName("儿童摄影");
        collectionList.add(typeModel74);

        TypeModel typeModel75 = new TypeModel();
        typeModel75.setName("早教中心");
        collectionList.add(typeModel75);

        TypeModel typeModel76 = new TypeModel();
        typeModel76.setName("月子中心");
        collectionList.add(typeModel76);

        TypeModel typeModel77 = new TypeModel();
        typeModel77.setName("美容院");
        collectionList.add(typeModel77);

        TypeModel typeModel78 = new TypeModel();
        typeModel78.setName("中医养生馆");
        collectionList.add(typeModel78);

        TypeModel typeModel79 = new TypeModel();
        typeModel79.setName("美发");
        collectionList.add(typeModel79);

        TypeModel typeModel80 = new TypeModel();
        typeModel80.setName("房屋中介");
        collectionList.add(typeModel80);

        TypeModel typeModel81 = new TypeModel();
        typeModel81.setName("女鞋");
        collectionList.add(typeModel81);

        TypeModel typeModel82 = new TypeModel();
        typeModel82.setName("男鞋");
        collectionList.add(typeModel82);

        TypeModel typeModel83 = new TypeModel();
        typeModel83.setName("鞋业");
        collectionList.add(typeModel83);

        TypeModel typeModel84 = new TypeModel();
        typeModel84.setName("餐饮");
        collectionList.add(typeModel84);

        TypeModel typeModel85 = new TypeModel();
        typeModel85.setName("酒楼");
        collectionList.add(typeModel85);

        TypeModel typeModel86 = new TypeModel();
        typeModel86.setName("水果");
        collectionList.add(typeModel86);

        TypeModel typeModel87 = new TypeModel();
        typeModel87.setName("酒水");
        collectionList.add(typeModel87);

        TypeModel typeModel88 = new TypeModel();
        typeModel88.setName("水产");
        collectionList.add(typeModel88);

        TypeModel typeModel89 = new TypeModel();
        typeModel89.setName("粮油");
        collectionList.add(typeModel89);

        TypeModel typeModel90 = new TypeModel();
        typeModel90.setName("冷冻食品");
        collectionList.add(typeModel90);

        TypeModel typeModel91 = new TypeModel();
        typeModel91.setName("寺庙");
        collectionList.add(typeModel91);

        TypeModel typeModel92 = new TypeModel();
        typeModel92.setName("佛具");
        collectionList.add(typeModel92);

        TypeModel typeModel93 = new TypeModel();
        typeModel93.setName("宠物食品");
        collectionList.add(typeModel93);

        TypeModel typeModel94 = new TypeModel();
        typeModel94.setName("宠物用品");
        collectionList.add(typeModel94);

        TypeModel typeModel95 = new TypeModel();
        typeModel95.setName("宠物");
        collectionList.add(typeModel95);

        TypeModel typeModel96 = new TypeModel();
        typeModel96.setName("茶叶包装");
        collectionList.add(typeModel96);

        TypeModel typeModel97 = new TypeModel();
        typeModel97.setName("茶业");
        collectionList.add(typeModel97);

        TypeModel typeModel98 = new TypeModel();
        typeModel98.setName("童装");
        collectionList.add(typeModel98);

        TypeModel typeModel99 = new TypeModel();
        typeModel99.setName("女装");
        collectionList.add(typeModel99);

        TypeModel typeModel100 = new TypeModel();
        typeModel100.setName("男装");
        collectionList.add(typeModel100);

        TypeModel typeModel101 = new TypeModel();
        typeModel101.setName("服饰");
        collectionList.add(typeModel101);

        TypeModel typeModel102 = new TypeModel();
        typeModel102.setName("灯饰");
        collectionList.add(typeModel102);

        TypeModel typeModel103 = new TypeModel();
        typeModel103.setName("地毯");
        collectionList.add(typeModel103);

        TypeModel typeModel104 = new TypeModel();
        typeModel104.setName("窗帘");
        collectionList.add(typeModel104);

        TypeModel typeModel105 = new TypeModel();
        typeModel105.setName("壁纸");
        collectionList.add(typeModel105);

        TypeModel typeModel106 = new TypeModel();
        typeModel106.setName("油漆");
        collectionList.add(typeModel106);

        TypeModel typeModel107 = new TypeModel();
        typeModel107.setName("石材");
        collectionList.add(typeModel107);

        TypeModel typeModel108 = new TypeModel();
        typeModel108.setName("厨卫");
        collectionList.add(typeModel108);

        TypeModel typeModel109 = new TypeModel();
        typeModel109.setName("木地板");
        collectionList.add(typeModel109);

        TypeModel typeModel110 = new TypeModel();
        typeModel110.setName("卫浴");
        collectionList.add(typeModel110);

        TypeModel typeModel111 = new TypeModel();
        typeModel111.setName("门窗");
        collectionList.add(typeModel111);

        TypeModel typeModel112 = new TypeModel();
        typeModel112.setName("家具");
        collectionList.add(typeModel112);
    }

    @Override
    protected void onPause() {
        // The MapView must be told about pause and resume so that it stops and restarts rendering
        // with the activity.
        baiduMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        baiduMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The search instance is destroyed before the map view, so no further page result arrives
        // for a destroyed map.
        mPoiSearch.destroy();
        //在activity执行onDestroy时执行mBaiduMapView.onDestroy()，实现地图生命周期管理
        baiduMapView.onDestroy();
        baiduMapView = null;
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus clears the keyword and resets the type to its placeholder. The user
        // therefore searches either by a freshly typed keyword or by a type chosen afterwards, and
        // onClick refuses the search when both are empty.
        if (hasFocus == true) {
            et_content.setText("");
            tv_type_name.setText("请选择类型");
        }
    }
}
