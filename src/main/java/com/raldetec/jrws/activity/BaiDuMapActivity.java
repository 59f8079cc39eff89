/*
 * Searches Baidu, Amap and Tencent in turn for places matching a keyword in a chosen region, keeps
 * those that have a phone number, marks them on the matching map and stores them per keyword. A
 * tap on the collect button clears all three maps and the shared counters, then starts Baidu at
 * page 0. Each provider's callback requests its next page until its last one; the end of the Baidu
 * pages starts Amap, and the end of the Amap pages starts Tencent. All three callbacks add to
 * list, list1, index and their own counter, and setSharedPreferencesData merges list into the
 * stored keyword map, removing from list any name already saved. A background thread parses the
 * province data for the three-level region picker, and the handler sets isLoaded once parsing
 * finishes.
 */
package com.raldetec.jrws.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiSearch;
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
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.CollectionResultRecyclerAdapter;
import com.raldetec.jrws.model.CollectionModel;
import com.raldetec.jrws.model.bean.GetJsonDataUtil;
import com.raldetec.jrws.model.bean.JsonBean;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.StringChangeMap;
import com.raldetec.jrws.utils.ToastUtil;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 全图采集界面：在百度、高德、腾讯地图中检索并采集带电话的POI
 */

public class BaiDuMapActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
        , View.OnFocusChangeListener, PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {
    // 腾讯地图
    private com.tencent.tencentmap.mapsdk.maps.MapView mMapView;
    private com.tencent.tencentmap.mapsdk.maps.MapView tencentMapView;
    /**
     * Controller of the Tencent view held in mMapView; Tencent result markers go here and are
     * cleared when a new collection starts.
     */
    private TencentMap tencentMap;

    /**
     * Zero-based count of Tencent pages already requested; each request asks for page tencentIndex
     * + 1, and a new collection resets it to 0.
     */
    private int tencentIndex = 0;
    /**
     * Holds the Tencent page count computed from the result total, not a page number; it is
     * compared with tencentIndex + 1 to decide whether to request more.
     */
    private int currentPageNumber = 1;// 当前页码数
    /**
     * Start at 0 and are overwritten by every Baidu POI processed, with or without phone; they are
     * not reset when a new collection starts.
     */
    private double latitude = 0;
    private double longitude = 0;
    // 百度地图
    private MapView baiduMapView;
    /**
     * Obtained from baiduMapView in initView; gets one marker per Baidu POI with a phone, each
     * carrying its PoiInfo under "info" in the marker's extra bundle.
     */
    private BaiduMap baiduMap;
    /**
     * One Baidu search instance serves every page request; all its results arrive at poiListener,
     * and it is destroyed in onDestroy.
     */
    private com.baidu.mapapi.search.poi.PoiSearch mPoiSearch;

    // 高德地图
    private com.amap.api.maps.MapView mapView;
    private com.amap.api.maps.AMap aMap; // 地图对象
    /**
     * Rebuilt for each kept Amap POI in addMarkersToMap, so only the latest options are held here.
     */
    private com.amap.api.maps.model.MarkerOptions markerOption;
    /**
     * Replaced by a new instance on every GeocodeSearch call, so only the latest request's
     * geocoder is held.
     */
    private GeocodeSearch geocodeSearch;

    private LinearLayout ll_back;
    private TextView tv_title;
    private LinearLayout ll_more;
    private TextView tv_number;
    private LinearLayout lin_address;
    private TextView tv_address_name;
    private EditText et_content;
    private LinearLayout lin_collection;
    private TextView tv_num;
    private RelativeLayout rl_map;
    private Switch switch_map;
    private RelativeLayout rl_list;
    private RecyclerView recycler_view;
    private LinearLayout lin_open_member;
    private LinearLayout lin_member;
    private LinearLayout lin_bai_du;
    private LinearLayout lin_gao_de;
    private LinearLayout lin_select_map;
    private TextView tv_bai_du;
    private TextView tv_gao_de;
    private RelativeLayout rl_gaode_map;
    /**
     * Recreated over list2 when a collection starts and over list1 when the Baidu stage ends.
     */
    private CollectionResultRecyclerAdapter resultAdapter;
    /**
     * One tab-separated name, phone and address line per Baidu POI, including POIs without a
     * phone; cleared when a collection starts.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Scratch reference reassigned for every kept POI by all three result handlers.
     */
    private CollectionModel collectionModel;
    /**
     * Pending results passed to setSharedPreferencesData; that method removes entries whose names
     * are already stored, so list shrinks after each save while list1 keeps everything.
     */
    private List<CollectionModel> list = new ArrayList<>();
    /**
     * Display list for the result adapter; it keeps every POI with a phone from all three
     * providers for the current collection.
     */
    private List<CollectionModel> list1 = new ArrayList<>();
    /**
     * Nothing in this class adds to list2, so binding it shows an empty list while a new search
     * runs.
     */
    private List<CollectionModel> list2 = new ArrayList<>();

    /**
     * In-memory map from keyword to JSON array, written to preferences only when the stored map
     * comes back null or empty; it starts empty for each activity instance.
     */
    private Map<String, String> listMap = new HashMap<>();

    /**
     * Raw value last read from preferences under the collection key.
     */
    private String listMapString = "";
    /**
     * Running total of kept POIs across the three providers in the current collection; shown in
     * both tv_num and tv_number.
     */
    private int index = 0;
    private StringChangeMap changeMap = new StringChangeMap();
    /**
     * Stored keyword map read on each save; when it has entries, it is the map that gets updated
     * and written back instead of listMap.
     */
    private Map<String, Object> sharedPreferencesMap = new HashMap<>();
    // 三级联动视图
    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * Per province, its city names in picker order; filled by initJsonData on the loader thread.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Per province and city, the district names with "全部" at index 0, so picking the first
     * district selects the whole city.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Loader thread; once set it is never replaced, so MSG_LOAD_DATA parses the province data at
     * most once per instance.
     */
    private Thread thread;

    /**
     * Handler message codes: 1 starts the loader thread, 2 marks the picker data ready, 3 reports
     * a parse failure.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    /**
     * Gate checked by showPickerView; false until a MSG_LOAD_SUCCESS message is handled.
     */
    private static boolean isLoaded = false;
    /**
     * Created with no Looper argument while the activity is constructed on the main thread, so
     * messages sent from the loader thread are handled on the main thread.
     */
    private Handler mHandler = new Handler() {

        @Override

        public void handleMessage(Message msg) {


            switch (msg.what) {

                case MSG_LOAD_DATA:

                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        // Cleared before the thread starts, so the picker refuses to open while
                        // parsing is in progress.
                        isLoaded = false;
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

                    // isLoaded is static; each instance resets it when its own parsing starts.
                    isLoaded = true;

                    break;

                case MSG_LOAD_FAILED:

                    // Posted by parseData when the province JSON cannot be parsed.
                    Toast.makeText(BaiDuMapActivity.this, "Parse Failed", Toast.LENGTH_SHORT).show();

                    break;

            }

        }

    };

    /**
     * Region passed to the Baidu city search; it holds either the city name or the full province,
     * city and district text, depending on the picker choice.
     */
    private String addressName;
    /**
     * City plus district text, used by the Tencent search when tencentCity is empty.
     */
    private String tencentArea;
    /**
     * City name for the Tencent search; emptied when a specific district is chosen, so tencentArea
     * is used instead.
     */
    private String tencentCity;
    /**
     * City name passed to the Amap POI query and to the geocoder.
     */
    private String city;
    /**
     * Per-provider counts of kept POIs, each shown in brackets beside its map tab and reset when a
     * collection starts.
     */
    private int bai_du_num = 0;
    private int gao_de_num = 0;
    private int teng_xun_num = 0;
    /**
     * Shared Gson used to serialize and parse the CollectionModel lists in
     * setSharedPreferencesData.
     */
    private Gson gson = new Gson();
    private TextView tv_baidu_num;
    private TextView tv_gaode_num;
    private LinearLayout lin_teng_xun;
    private TextView tv_teng_xun;
    private RelativeLayout rl_tengxun_map;
    private TextView tv_tencent_num;
    /**
     * Membership level read from preferences; only the value "0" shows the member panel.
     */
    private String level;
    /**
     * Time of the last isNormalClick call; static, so every instance and every caller share it.
     */
    private static long lastTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the Baidu map view in the layout is created after the SDK
        // is set up.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_bai_du_map);
        StatusBarUtil.setStatusBarLayoutStyle2(this, true);
        StatusBarUtil.setStatusBar2(this);
        // Requests fine location when it is not granted; the answer returns to
        // onRequestPermissionsResult with code 200.
        checkSelfPermission();
        mapView = findViewById(R.id.gaodeMapView);//获取地图控件引用
        // Passes the saved state to the Amap view; of its lifecycle calls, only onCreate and
        // onDestroy are forwarded by this class.
        mapView.onCreate(savedInstanceState);// 创建地图
        if (aMap == null) {
            aMap = mapView.getMap();// 初始化地图控制器对象

        }

        // Must follow setContentView, since initView looks up every view by id and reads the saved
        // region from preferences.
        initView();
        // Starts province parsing through the handler; the picker stays locked until parsing
        // reports success.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }


    /**
     * Binds views and listeners, creates the Baidu search with poiListener, and restores
     * addressName, city, tencentCity and tencentArea from preferences, so a collection can run
     * without reopening the picker.
     */
    private void initView() {
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        ll_more = findViewById(R.id.ll_more);
        tv_number = findViewById(R.id.tv_number);
        // 百度地图
        baiduMapView = findViewById(R.id.baiduMapView);
        lin_address = findViewById(R.id.lin_address);
        tv_address_name = findViewById(R.id.tv_address_name);
        et_content = findViewById(R.id.et_content);
        lin_collection = findViewById(R.id.lin_collection);
        tv_num = findViewById(R.id.tv_num);
        rl_map = findViewById(R.id.rl_map);
        switch_map = findViewById(R.id.switch_map);
        rl_list = findViewById(R.id.rl_list);
        recycler_view = findViewById(R.id.recycler_view);
        lin_open_member = findViewById(R.id.lin_open_member);
        lin_member = findViewById(R.id.lin_member);
        lin_bai_du = findViewById(R.id.lin_bai_du);// 百度地图
        lin_gao_de = findViewById(R.id.lin_gao_de);// 高德地图
        lin_teng_xun = findViewById(R.id.lin_teng_xun);//腾讯地图
        rl_gaode_map = findViewById(R.id.rl_gaode_map);
        lin_select_map = findViewById(R.id.lin_select_map);// 箭头图
        tv_bai_du = findViewById(R.id.tv_bai_du);// 百度地图
        tv_gao_de = findViewById(R.id.tv_gao_de);// 高德地图
        tv_teng_xun = findViewById(R.id.tv_teng_xun);//腾讯地图
        rl_tengxun_map = findViewById(R.id.rl_tengxun_map);
        mMapView = findViewById(R.id.tencentMapView);
        tv_baidu_num = findViewById(R.id.tv_baidu_num);//百度地图数据条数
        tv_gaode_num = findViewById(R.id.tv_gaode_num);//高德地图数据条数
        tv_tencent_num = findViewById(R.id.tv_tencent_num);//腾讯地图数据条数

        tv_title.setText("全图采集");// “全图采集”

        lin_address.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        ll_more.setOnClickListener(this);
        lin_collection.setOnClickListener(this);// 采集

        switch_map.setOnCheckedChangeListener(this);

        lin_open_member.setOnClickListener(this);
        lin_bai_du.setOnClickListener(this);
        lin_gao_de.setOnClickListener(this);// 切换高德地图
        lin_teng_xun.setOnClickListener(this);// 切换腾讯地图

        baiduMap = baiduMapView.getMap();// 初始化百度地图控制器对象
        mPoiSearch = com.baidu.mapapi.search.poi.PoiSearch.newInstance();// 初始化百度地图检索信息对象
        // Every Baidu page, including pages requested from inside poiListener, reports to that
        // listener.
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);// 设置POI检索监听者

        tencentMap = mMapView.getMap();// 初始化腾讯地图
        tencentMap.setMapType(1000);

        recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // A missing level yields the empty default, which hides the member panel.
        level = (String) SharedPreferencesUtils.get(this, "level", "");
        if ("0".equals(level)) {

            lin_member.setVisibility(View.VISIBLE);
        } else {
            lin_member.setVisibility(View.GONE);
        }
        addressName = (String) SharedPreferencesUtils.get(this, "addressName", "");
        city = (String) SharedPreferencesUtils.get(this, "city", "");
        tencentCity = (String) SharedPreferencesUtils.get(this, "tencentCity", "");
        tencentArea = (String) SharedPreferencesUtils.get(this, "tencentArea", "");
        // The label is set only for a non-empty saved name; otherwise it keeps its current text,
        // which the collect button compares against.
        if (!TextUtils.isEmpty(addressName)) {
            tv_address_name.setText(addressName);
        }

        // Focus on the keyword box empties it; see onFocusChange.
        et_content.setOnFocusChangeListener(this);
    }

    /**
     * 条件选择器
     */
    private void showPickerView() {// 弹出选择器
        // Opening is refused until MSG_LOAD_SUCCESS has been handled, since the option lists are
        // filled off the main thread.
        if (!isLoaded) {
            ToastUtil.showShort("正在加载地址数据");
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.size() > 0
                        ? options1Items.get(options1).getPickerViewText() : "";//省份

                // Each level falls back to an empty string when its list is empty, so a province
                // with no cities gives just the province name.
                String opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";//城市

                String opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "";//区县
                String tx;

                // Index 0 of every district list is "全部", added in initJsonData. Example:
                // 广东省/广州市/全部 sets the label to 广东省广州市, sets addressName, tencentCity and city to
                // 广州市, and leaves tencentArea unchanged.
                if ("全部".equals(opt3tx)) {
                    tx = opt1tx + opt2tx;
                    tv_address_name.setText(tx);
                    addressName = opt2tx;
                    tencentCity = opt2tx;
                    city = opt2tx;
                } else {
                    // Example: 广东省/广州市/天河区 gives addressName 广东省广州市天河区, city 广州市 and tencentArea
                    // 广州市天河区; tencentCity becomes empty, so tencentSearchPoi searches the district
                    // region.
                    tx = opt1tx + opt2tx + opt3tx;
                    tv_address_name.setText(tx);
                    addressName = tx;
                    city = opt2tx;// 查询地址
                    tencentArea = opt2tx + opt3tx;// 腾讯地图
                    tencentCity = "";
                    SharedPreferencesUtils.put(BaiDuMapActivity.this, "tencentArea", tencentArea);
                }
                // The saved addressName is always the full label text tx, while the field may hold
                // only the city; after a restart, initView loads the label text into addressName.
                SharedPreferencesUtils.put(BaiDuMapActivity.this, "addressName", tx);
                SharedPreferencesUtils.put(BaiDuMapActivity.this, "city", city);
                SharedPreferencesUtils.put(BaiDuMapActivity.this, "tencentCity", tencentCity);
            }
        })

                .setTitleText("城市选择")
                .setSubCalSize(14)
                .setTitleSize(16)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.parseColor("#4A549B"))
                .setCancelColor(Color.parseColor("#4A549B"))
                .setTextColorCenter(Color.BLACK)
                .build();

        // The three lists are index-aligned: options2Items.get(p) and options3Items.get(p).get(c)
        // belong to province p and city c.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    /**
     * 隐藏键盘
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when an input method is active and a focused view with a window
        // token exists; otherwise it does nothing.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Handles every Baidu result page. The next page is requested from inside this callback, and
     * the last page or an empty result hands over to the Amap search.
     */
    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {// 百度地图设置POI检索监听者
        @Override
        public void onGetPoiResult(PoiResult result) {
            //获取POI检索结果
            if (result != null && result.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                // Only NO_ERROR pages are processed; an error code other than RESULT_NOT_FOUND
                // reaches the return below without starting Amap.
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (result != null) {
                        for (PoiInfo poiInfo : result.getAllPoi()) {//遍历搜索结果
                            mList.add(poiInfo.getName() + "\t" + poiInfo.getPhoneNum() + "\t" + poiInfo.getAddress());
                            // Only POIs with a phone are kept and counted; the rest appear in
                            // mList alone.
                            if (!TextUtils.isEmpty(poiInfo.getPhoneNum())) {
                                collectionModel = new CollectionModel();
                                collectionModel.setName(poiInfo.getName());// 名字
                                // A field with several numbers keeps only the part before the
                                // first comma, e.g. "A,B" stores "A".
                                String[] splitAddress = poiInfo.getPhoneNum().split(",");
                                collectionModel.setPhone(splitAddress[0].toString());// 电话
                                list.add(collectionModel);
                                list1.add(collectionModel);
                                // The shared total and the Baidu count rise together, and both
                                // labels update on each kept POI.
                                index++;
                                bai_du_num++;
                                tv_baidu_num.setText("(" + bai_du_num + ")");
                                tv_num.setText(index + "");
                                tv_number.setText(index + "");
                            }
                        }
                        // Markers are added for every page received, the last one too. latitude
                        // and longitude end up holding the last POI's position, which centers the
                        // map on the last page.
                        for (PoiInfo poiInfo : result.getAllPoi()) {
                            LatLng point = new LatLng(poiInfo.location.latitude, poiInfo.location.longitude);
                            latitude = poiInfo.location.latitude;
                            longitude = poiInfo.location.longitude;

                            if (!TextUtils.isEmpty(poiInfo.getPhoneNum())) {
                                BitmapDescriptor bitmap = BitmapDescriptorFactory
                                        .fromResource(R.mipmap.callout);

                                // Markers are placed only for POIs with a phone, matching what was
                                // kept above.
                                OverlayOptions option = new MarkerOptions()
                                        .position(point)
                                        .icon(bitmap);

                                Bundle bundle = new Bundle();
                                // The whole PoiInfo travels with the marker as extra info under
                                // "info".
                                bundle.putParcelable("info", poiInfo);
                                baiduMap.addOverlay(option).setExtraInfo(bundle);

                            }
                        }
                        // Baidu page numbers are zero-based. With 3 total pages, pages 0 and 1
                        // request the next page and page 2 finishes the stage.
                        if (result.getCurrentPageNum() < result.getTotalPageNum() - 1) {
                            /**
                             * 检索下一页，并为本页有电话的poi添加标注
                             */
                            mPoiSearch.searchInCity(new PoiCitySearchOption()
                                    .city(addressName)
                                    .keyword(et_content.getText().toString().trim())
                                    .pageNum(result.getCurrentPageNum() + 1));
                        } else if (result.getCurrentPageNum() == result.getTotalPageNum() - 1) {
                            LocationClient mLocationClient = new LocationClient(BaiDuMapActivity.this);
                            LocationClientOption option = new LocationClientOption();
                            option.setScanSpan(30000);
                            mLocationClient.setLocOption(option);
                            // Centers at zoom 15 on the last POI of the final page.
                            LatLng cenpt = new LatLng(latitude, longitude);

                            //定义地图状态
                            MapStatus mMapStatus = new MapStatus.Builder()
                                    .target(cenpt)
                                    .zoom(15)
                                    .build();
                            //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
                            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                            //改变地图状态
                            baiduMap.setMapStatus(mMapStatusUpdate);
                            // Saves the Baidu results; this trims list down to names not yet
                            // stored under the keyword.
                            setSharedPreferencesData(list);


                            // The adapter switches from the empty list2 to list1, which later Amap
                            // and Tencent results also fill.
                            resultAdapter = new CollectionResultRecyclerAdapter(BaiDuMapActivity.this, list1);
                            recycler_view.setAdapter(resultAdapter);
                            initAnim();

                            // Starts the Amap stage only after every Baidu page has been
                            // processed.
                            gaoDeQueryPOI();
                        }

                    }
                }
                return;
            } else {
                // A null or not-found result still shows a zero count and moves on to Amap, so a
                // provider with no hits does not stop the chain.
                tv_baidu_num.setText("(0)");
                resultAdapter = new CollectionResultRecyclerAdapter(BaiDuMapActivity.this, list1);
                recycler_view.setAdapter(resultAdapter);
                gaoDeQueryPOI();
            }
        }

        //获取POI详情搜索结果，得到searchPoiDetail返回的搜索结果
        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_address://选择地址

                showPickerView();//选择地址
                hintKbTwo();// 隐藏键盘
                break;
            case R.id.ll_back://返回

                finish();
                break;
            case R.id.ll_more://采集管理界面
                // A tap within 500 ms of the previous isNormalClick call is ignored, so a double
                // tap opens the management screen once.
                if (isNormalClick(500)) {
                    Intent intent = new Intent(this, CollectionManagementActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.lin_collection:// 采集

                // Collecting needs a chosen region and a non-blank keyword; the region check
                // compares the label text, not addressName.
                if ("请选择地址".equals(tv_address_name.getText().toString().trim())) {

                    ToastUtil.showLong("请选择具体查询地址");
                    return;
                } else if ("".equals(et_content.getText().toString().trim())) {
                    ToastUtil.showLong("请选择具体查询信息");
                    return;
                } else {
                    //清空百度地图标注
                    baiduMap.clear();
                    //清除高德地图标注点
                    aMap.clear();
                    // 清除腾讯地图标注点
                    tencentMap.clearAllOverlays();
                    // 采集数量
                    tv_num.setText("0");
                    tv_number.setText("0");
                    // Every list, counter and page index shared by the three result callbacks
                    // restarts here, so results from an earlier collection are not kept in memory.
                    mList.clear();//百度地图数据
                    list.clear();
                    list1.clear();
                    index = 0;
                    bai_du_num = 0;//百度地图数据数量
                    gao_de_num = 0;//高德地图数据数量
                    teng_xun_num = 0;//腾讯地图数据数量
                    gaoDeIndex = 1;//高德地图页码
                    tencentIndex = 0;//腾讯地图页码
                    // Binds list2, which stays empty, so old results disappear while the new
                    // search runs.
                    resultAdapter = new CollectionResultRecyclerAdapter(this, list2);
                    recycler_view.setAdapter(resultAdapter);
                    resultAdapter.notifyDataSetChanged();
                    // Starts the chain at Baidu page 0; Amap and Tencent follow from the result
                    // callbacks.
                    mPoiSearch.searchInCity(new PoiCitySearchOption()// 百度地图
                            .city(addressName)
                            .keyword(et_content.getText().toString().trim())
                            .pageNum(0));

                }
                break;
            case R.id.lin_open_member://开通会员
                Intent intent = new Intent(this, OpenMemberActivity.class);
                startActivity(intent);
                break;
            case R.id.lin_bai_du:// 链接百度地图
                // Each tab highlights itself, dims the other two tabs and shows only its own map
                // container.
                lin_bai_du.setBackgroundResource(R.mipmap.selected_map);
                tv_bai_du.setTextColor(Color.parseColor("#F5F4F9"));
                tv_baidu_num.setTextColor(Color.parseColor("#F5F4F9"));

                lin_gao_de.setBackgroundResource(R.mipmap.not_map);
                tv_gao_de.setTextColor(Color.parseColor("#000000"));
                tv_gaode_num.setTextColor(Color.parseColor("#000000"));

                lin_teng_xun.setBackgroundResource(R.mipmap.not_map);
                tv_teng_xun.setTextColor(Color.parseColor("#000000"));
                tv_tencent_num.setTextColor(Color.parseColor("#000000"));

                rl_gaode_map.setVisibility(View.GONE);
                rl_tengxun_map.setVisibility(View.GONE);
                rl_map.setVisibility(View.VISIBLE);
                break;
            case R.id.lin_gao_de:// 链接高德地图
                lin_gao_de.setBackgroundResource(R.mipmap.selected_map);
                tv_gao_de.setTextColor(Color.parseColor("#F5F4F9"));
                tv_gaode_num.setTextColor(Color.parseColor("#F5F4F9"));

                lin_bai_du.setBackgroundResource(R.mipmap.not_map);
                tv_bai_du.setTextColor(Color.parseColor("#000000"));
                tv_baidu_num.setTextColor(Color.parseColor("#000000"));

                lin_teng_xun.setBackgroundResource(R.mipmap.not_map);
                tv_teng_xun.setTextColor(Color.parseColor("#000000"));
                tv_tencent_num.setTextColor(Color.parseColor("#000000"));


                rl_gaode_map.setVisibility(View.VISIBLE);
                rl_map.setVisibility(View.GONE);
                rl_tengxun_map.setVisibility(View.GONE);

                break;
            case R.id.lin_teng_xun: //链接腾讯地图
                lin_teng_xun.setBackgroundResource(R.mipmap.selected_map);
                tv_teng_xun.setTextColor(Color.parseColor("#F5F4F9"));
                tv_tencent_num.setTextColor(Color.parseColor("#F5F4F9"));

                lin_gao_de.setBackgroundResource(R.mipmap.not_map);
                tv_gao_de.setTextColor(Color.parseColor("#000000"));
                tv_gaode_num.setTextColor(Color.parseColor("#000000"));

                lin_bai_du.setBackgroundResource(R.mipmap.not_map);
                tv_bai_du.setTextColor(Color.parseColor("#000000"));
                tv_baidu_num.setTextColor(Color.parseColor("#000000"));

                rl_tengxun_map.setVisibility(View.VISIBLE);
                rl_gaode_map.setVisibility(View.GONE);
                rl_map.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching on shows the result list alone and hides the map tab bar.
        if (isChecked) {// 打开
            rl_list.setVisibility(View.VISIBLE);
            rl_gaode_map.setVisibility(View.GONE);
            rl_map.setVisibility(View.GONE);
            rl_tengxun_map.setVisibility(View.GONE);
            lin_select_map.setVisibility(View.GONE);// 箭头布局
        } else {

            // Switching off restores the Amap tab highlight, but makes both rl_map and
            // rl_gaode_map visible while the Tencent container stays hidden.
            lin_gao_de.setBackgroundResource(R.mipmap.selected_map);
            tv_gao_de.setTextColor(Color.parseColor("#F5F4F9"));
            lin_bai_du.setBackgroundResource(R.mipmap.not_map);
            tv_bai_du.setTextColor(Color.parseColor("#000000"));
            lin_teng_xun.setBackgroundResource(R.mipmap.not_map);
            tv_teng_xun.setTextColor(Color.parseColor("#000000"));

            rl_list.setVisibility(View.GONE);
            rl_tengxun_map.setVisibility(View.GONE);// 腾讯地图
            rl_map.setVisibility(View.VISIBLE);// 百度地图
            rl_gaode_map.setVisibility(View.VISIBLE);
            lin_select_map.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Merges the given list into a JSON object stored under the preference key "全图采集", keyed by
     * the trimmed keyword. When the stored map is null or empty, listMap is merged and written;
     * otherwise the stored map is merged and written. In both cases, entries whose names are
     * already stored under the keyword are removed from the passed list itself, and only the rest
     * is appended.
     */
    private void setSharedPreferencesData(List<CollectionModel> list) {

        // Serialized before any removal, so a keyword with no stored entry receives the whole
        // list.
        String jsonList = gson.toJson(list);
        listMapString = (String) SharedPreferencesUtils.get(BaiDuMapActivity.this, "全图采集", "");
        sharedPreferencesMap = StringChangeMap.json2map(listMapString);
        // A null or empty result from json2map selects the in-memory listMap path.
        if (sharedPreferencesMap == null || sharedPreferencesMap.size() == 0) {
            if (listMap.size() != 0) {// 有数据

                List<CollectionModel> gsonList = new ArrayList<>();
                // Gson returns null for a null value, so gsonList is used only after the emptiness
                // check below.
                String value = listMap.get(et_content.getText().toString().trim());
                gsonList = gson.fromJson(value, new TypeToken<List<CollectionModel>>() {
                }.getType());

                if (!TextUtils.isEmpty(value)) {// 有数据
                    for (int i = 0; i < gsonList.size(); i++) {
                        if (list.size() != 0) {

                            // Example: stored [A, B] and list [A, C, A]. Both A entries are
                            // removed, the j-- re-checking the item that shifted into the freed
                            // slot, and list ends as [C].
                            for (int j = 0; j < list.size(); j++) {
                                // Names are the only duplicate key; phone numbers are not
                                // compared. Each stored entry removes every item of its name from
                                // the list (the three maps find the same places).
                                if (gsonList.get(i).getName().equals(list.get(j).getName())) {
                                    list.remove(j--);
                                }
                            }
                        }
                    }
                    if (list.size() != 0) {
                        List<CollectionModel> gsonList1 = new ArrayList<>();
                        String value1 = listMap.get(et_content.getText().toString().trim());
                        gsonList1 = gson.fromJson(value1, new TypeToken<List<CollectionModel>>() {
                        }.getType());
                        // The stored array is parsed again and the remaining names appended, e.g.
                        // [A, B] plus [C] becomes [A, B, C].
                        gsonList1.addAll(list);
                        String jsonList1 = gson.toJson(gsonList1);
                        // Only this keyword's entry changes; other keywords in listMap keep their
                        // arrays.
                        listMap.put(et_content.getText().toString().trim(), jsonList1);
                    }
                } else {
                    listMap.put(et_content.getText().toString().trim(), jsonList);
                }
            } else {// 无数据

                listMap.put(et_content.getText().toString().trim(), jsonList);
            }
            // The whole map, not just this keyword, is written back.
            JSONObject json = new JSONObject(listMap);
            SharedPreferencesUtils.put(this, "全图采集", json);
        } else {
            if (sharedPreferencesMap.size() != 0) {// 有数据
                List<CollectionModel> gsonList = new ArrayList<>();
                // String.valueOf turns a missing key into the text "null", which the check below
                // treats as no entry.
                String value = String.valueOf(sharedPreferencesMap.get(et_content.getText().toString().trim()));
                gsonList = gson.fromJson(value, new TypeToken<List<CollectionModel>>() {
                }.getType());

                if (!TextUtils.isEmpty(value) && !"null".equals(value)) {// 记录是否重复-----去重
                    for (int i = 0; i < gsonList.size(); i++) {
                        if (list.size() != 0) {
                            for (int j = 0; j < list.size(); j++) {
                                if (gsonList.get(i).getName().equals(list.get(j).getName())) {
                                    list.remove(j--);
                                }
                            }
                        }
                    }
                    if (list.size() != 0) {// 有新数据
                        List<CollectionModel> gsonList1 = new ArrayList<>();
                        String value1 = String.valueOf(sharedPreferencesMap.get(et_content.getText().toString().trim()));
                        gsonList1 = gson.fromJson(value1, new TypeToken<List<CollectionModel>>() {
                        }.getType());
                        gsonList1.addAll(list);
                        String jsonList1 = gson.toJson(gsonList1);
                        sharedPreferencesMap.put(et_content.getText().toString().trim(), jsonList1);
                    }
                } else {// 没有数据
                    sharedPreferencesMap.put(et_content.getText().toString().trim(), jsonList);
                }
            } else {// 无数据
                sharedPreferencesMap.put(et_content.getText().toString().trim(), jsonList);
            }
            // Writing back the full map keeps every other keyword's stored array.
            JSONObject json = new JSONObject(sharedPreferencesMap);
            SharedPreferencesUtils.put(this, "全图采集", json);
        }

    }

    /**
     * 高德地图調的方法
     */
    private void gaoDeQueryPOI() {

//      keyWord表示搜索字符串，
//      cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串表示全国范围内搜索
        PoiSearch.Query query = new PoiSearch.Query(et_content.getText().toString().trim(), "", city);
        // Amap pages hold 30 items and are numbered from 1; gaoDeIndex follows the same numbering
        // for later pages.
        query.setPageSize(30);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();//异步搜索
        // Geocodes the city alongside the POI search, so the Amap camera centers on the city at
        // zoom 12 whatever the POI results are.
        GeocodeSearch(city);
    }
    /**
     * Last Amap page requested, one-based; reset to 1 when a collection starts.
     */
    private int gaoDeIndex = 1;

    @Override
    public void onPoiSearched(com.amap.api.services.poisearch.PoiResult poiResult, int i) {
        // The rCode and page count are logged on every Amap callback.
        Log.e("poiResult", "=========" + i);
        Log.e("PoiResult", "=========" + (poiResult != null ? poiResult.getPageCount() : 0));
        collectionModel = new CollectionModel();
        // rCode=1000为成功
        if (i == 1000) {
            if (poiResult != null) {
                List<PoiItem> poiItems = poiResult.getPois();
                // Each kept item adds a marker and, through addMarkersToMap, starts another city
                // geocode.
                for (int j = 0; j < poiItems.size(); j++) {
                    if (!TextUtils.isEmpty(poiItems.get(j).getTel())) {
                        collectionModel = new CollectionModel();
                        collectionModel.setName(poiItems.get(j).getTitle());
                        String[] splitAddress = poiItems.get(j).getTel().split(",");
                        collectionModel.setPhone(splitAddress[0].toString());
                        list.add(collectionModel);
                        list1.add(collectionModel);
                        addMarkersToMap(poiItems.get(j).getLatLonPoint().getLatitude(), poiItems.get(j).getLatLonPoint().getLongitude(), city);

                        index++;
                        gao_de_num++;
                        tv_gaode_num.setText("(" + gao_de_num + ")");
                        tv_num.setText(index + "");
                        tv_number.setText(index + "");
                    }
                }
            } else {
                tv_gaode_num.setText("(0)");
            }

            // Example with 3 pages: after page 1, gaoDeIndex becomes 2 and page 2 is requested,
            // then page 3. Once gaoDeIndex equals the count, the list is saved and Tencent starts.
            if (gaoDeIndex < poiResult.getPageCount()) {
                gaoDeIndex++;
                PoiSearch.Query query = new PoiSearch.Query(et_content.getText().toString().trim(), "", city);
                query.setPageSize(30);
                query.setPageNum(gaoDeIndex);
                PoiSearch poiSearch = new PoiSearch(this, query);
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIAsyn();

            } else {
                // The last Amap page saves the list and starts the Tencent search.
                setSharedPreferencesData(list);
                tencentSearchPoi();
            }
        } else {

            // An rCode other than 1000 shows an error and ends the chain; Tencent is not searched.
            ToastUtil.showShort("错误");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 往地图上添加marker
     */
    private void addMarkersToMap(double latitude, double longitude, String city) {
        // Uses the same callout icon as the other maps; the city argument only feeds the geocode
        // call.
        markerOption = new com.amap.api.maps.model.MarkerOptions()
                .icon(com.amap.api.maps.model.BitmapDescriptorFactory
                        .fromResource(R.mipmap.callout))
                .position(new com.amap.api.maps.model.LatLng(latitude, longitude))
                .draggable(true);
        aMap.addMarker(markerOption);
        GeocodeSearch(city);
    }

    /**
     * 根据城市名从高德搜索坐标
     */
    public void GeocodeSearch(String city) {
        // A new geocoder is created on each call, and each result moves the Amap camera in
        // onGeocodeSearched.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // name表示地址，第二个参数表示查找城市，中文或者中文全拼，citycode、adcode
        GeocodeQuery query = new GeocodeQuery(city, city);
        geocodeSearch.getFromLocationNameAsyn(query);


    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // 1000 marks success. Only the first geocode match is used, at zoom 12, and an empty match
        // list leaves the camera where it is.
        if (i == 1000) {

            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {

                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                LatLonPoint latLongPoint = address.getLatLonPoint();

                aMap.moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps.model.LatLng(latLongPoint.getLatitude(), latLongPoint.getLongitude()), 12));

            }

        }

    }

    /*POI搜索*/
    protected void tencentSearchPoi() {
        // Requests one 20-item Tencent page at index tencentIndex + 1 and calls itself from the
        // callback for later pages.
        TencentSearch tencentSearch = new TencentSearch(this);
        // 搜索关键字
        String keyWord = et_content.getText().toString().trim();
        //搜索条件对象
        SearchParam searchParam = new SearchParam();

        // A non-empty tencentCity limits the search to the city; otherwise the city-plus-district
        // text in tencentArea is the region. autoExtend is disabled in both cases.
        if (!TextUtils.isEmpty(tencentCity)) {// 城市
            SearchParam.Region region = new SearchParam.Region(tencentCity).autoExtend(false);
            searchParam.keyword(keyWord).boundary(region).pageIndex(tencentIndex + 1).pageSize(20);
        } else {// 区级
            SearchParam.Region region = new SearchParam.Region(tencentArea).autoExtend(false);
            searchParam.keyword(keyWord).boundary(region).pageIndex(tencentIndex + 1).pageSize(20);
        }
        tencentSearch.search(searchParam, new HttpResponseListener<BaseObject>() {
            @Override
            public void onSuccess(int statusCode, BaseObject baseObject) {
                // A null body or null data shows a zero count and ends the Tencent paging without
                // saving the list.
                if (baseObject == null) {
                    tv_tencent_num.setText("(0)");
                    return;
                } else {
                    SearchResultObject obj = (SearchResultObject) baseObject;
                    if (obj.data == null) {
                        tv_tencent_num.setText("(0)");
                        return;
                    }
                    com.tencent.tencentmap.mapsdk.maps.model.LatLng latLng = null;
                    for (SearchResultObject.SearchResultData data : obj.data) {
                        // latLng is taken from every item, kept or not, so the camera later moves
                        // to the last item of the page.
                        latLng = data.latLng;
                        if (!TextUtils.isEmpty(data.tel)) {
                            collectionModel = new CollectionModel();
                            collectionModel.setName(data.title);// 名字
                            String[] splitAddress = data.tel.split(",");
                            collectionModel.setPhone(splitAddress[0].toString());// 电话
                            list.add(collectionModel);
                            list1.add(collectionModel);
                            index++;
                            teng_xun_num++;
                            tv_tencent_num.setText("(" + teng_xun_num + ")");
                            tv_num.setText(index + "");
                            tv_number.setText(index + "");
                            com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor bitmap = com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
                                    .fromResource(R.mipmap.callout);
                            tencentMap.addMarker(new com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions()
                                    .icon(bitmap)
                                    .position(data.latLng)
                                    .title(data.title)
                                    .snippet(data.address));
                        }
                    }
                    // Zoom 10 with no tilt or rotation.
                    tencentMap.moveCamera(com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory.newCameraPosition(
                            new CameraPosition(latLng, 10, 0, 0)));

                    // Page count from the total, 20 per page: count 45 gives ceil(2.25) = 3. Then
                    // index 0 asks for page 1, 1 for page 2 and 2 for page 3; at 3 > 3 the check
                    // fails and the list is saved.
                    currentPageNumber = (int) Math.ceil((double) obj.count / (double) 20);

                    // tencentIndex starts at 0 and page requests use tencentIndex + 1. Requests
                    // repeat until tencentIndex + 1 reaches the page count, and only then
                    // is the accumulated list persisted.
                    if (currentPageNumber > tencentIndex + 1) {
                        tencentIndex++;
                        tencentSearchPoi();
                    } else {
                        // Final Tencent page: the names not yet stored are saved under the
                        // keyword.
                        setSharedPreferencesData(list);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String s, Throwable e) {
                // A failed request still saves what the earlier stages gathered before showing the
                // error.
                setSharedPreferencesData(list);
                ToastUtil.showShort("错误");
            }
        });

    }

    /**
     * 重复点击时间验证
     *
     * @param ms 时间范围毫秒
     * @return true不重复 false重复
     */
    public static boolean isNormalClick(long ms) {
        // Example with ms = 500: taps at t, t+300 and t+700 return true, false, false, because
        // each call moves lastTime forward whether accepted or not.
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime > ms) {
            flag = true;
        }
        lastTime = currentTime;
        return flag;
    }

    /**
     * Applies the animate resource to each list row in order, each starting 0.3 of the animation's
     * duration after the previous one.
     */
    private void initAnim() {
        //列表动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.animate);
        //加载动画
        LayoutAnimationController lac = new LayoutAnimationController(animation);
        //创建LayoutAnimationController
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        //设置动画顺序
        lac.setDelay(0.3f);
        //设置延迟
        recycler_view.setLayoutAnimation(lac);
        //设置播放列表动画
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The Baidu and Tencent views get pause and resume; only the Tencent view also gets start,
        // stop and restart.
        baiduMapView.onPause();

        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        baiduMapView.onResume();

        mMapView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMapView.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mMapView.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mMapView.onStart();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // All three map views and the Baidu search are released, and pending handler messages are
        // dropped, so a late loader message is not handled after destruction.
        baiduMapView.onDestroy();
        mMapView.onDestroy();
        mapView.onDestroy();
        mPoiSearch.destroy();
        baiduMapView = null;

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus empties the keyword box, so each edit starts blank.
        if (hasFocus) {
            et_content.setText("");
        }
    }

    private void checkSelfPermission() {
        //检查权限
        int check = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        //已授权返回PackageManager.PERMISSION_GRANTED
        if (check != PackageManager.PERMISSION_GRANTED) {
            //没有授权就请求授权
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // Only a denial shows the toast; a grant or an empty result array does nothing.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Runs on the loader thread: reads province.json, builds the three aligned option lists and
     * posts MSG_LOAD_SUCCESS. Because parseData returns what it parsed before an error, a failure
     * posts MSG_LOAD_FAILED and is still followed by MSG_LOAD_SUCCESS with a partial list.
     */
    private void initJsonData() {

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");// 获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**

         * 添加省份数据

         *

         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，

         * PickerView会通过getPickerViewText方法获取字符串显示出来。

         */
        options1Items = jsonBean;

        // Example: a province with cities X and Y adds [X, Y] to options2Items and [[全部, X's
        // districts], [全部, Y's districts]] to options3Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份

            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）

            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）


            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市

                String cityName = jsonBean.get(i).getCityList().get(c).getName();

                cityList.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表


                //每个城市的地区列表首项为“全部”

                city_AreaList.add("全部");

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

        // Sent after every list is filled, so the handler unlocks the picker only once the lists
        // are complete.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Parses a JSON array one object at a time into JsonBean; on any exception it posts
     * MSG_LOAD_FAILED and returns the entries parsed so far.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析

        ArrayList<JsonBean> detail = new ArrayList<>();

        try {

            // Input that is not a JSON array throws here, so the returned list is empty.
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


}
