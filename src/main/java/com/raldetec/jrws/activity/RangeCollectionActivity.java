/*
 * Screen that collects phone-bearing places near a chosen point: it shows the user's position on a
 * map, lets them pick an address, a search radius and a keyword, then runs a paged nearby place
 * search and lists the results. Location fixes, map drags and the address picker all feed the
 * shared field latLng, which is the centre for every search and for the radius circle. Each result
 * page adds its phone-bearing places to two lists, updates the counters and asks for the next
 * page. After the last page the results are merged into the keyword-keyed store in shared
 * preferences and shown in the list.
 */
package com.raldetec.jrws.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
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

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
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
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.CollectionResultRecyclerAdapter;
import com.raldetec.jrws.model.CollectionModel;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.StringChangeMap;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 范围采集界面
 */

public class RangeCollectionActivity extends AppCompatActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener {

    /**
     * View references are bound once in initView; the click, switch and focus handlers all read
     * them afterwards, so initView must run before any of those handlers can fire.
     */
    private LinearLayout ll_back, lin_address, lin_collection, ll_more, lin_open_member, lin_member, lin_range;  //返回、查询地址、采集、更多、开通会员
    private TextView tv_title, tv_address_name, tv_number, tv_num, tv_range_name;  //标题、查询地址、采集次数、结果数量、半径
    private MapView baiduMapView;  //地图
    private BaiduMap baiduMap;  //百度地图
    private RelativeLayout rl_map, rl_list;  //地图列表
    private RecyclerView recycler_view;  //列表
    private Switch switch_map;  //切换地图和列表
    private LocationClient mLocationClient;   //定位服务的客户端
    private EditText et_content;  //搜索类容
    private Polyline mPolyline;
    private PoiSearch mPoiSearch;

    private double latitude = 0, longitude = 0;  //纬度、经度

    /**
     * Search and circle centre. It is null until the first location fix or the first finished map
     * drag, so searches started before then pass a null location.
     */
    private LatLng latLng;
    private String addressName;  //查询地址名称
    /**
     * Collects one tab-separated name, phone and address row for every place returned, including
     * places with no phone number.
     */
    private List<String> mList = new ArrayList<>();
    private CollectionModel collectionModel;
    /**
     * Results handed to setSharedPreferencesData, which removes entries from this list while
     * merging; list1 holds the same models untouched so the visible list still shows every result.
     */
    private List<CollectionModel> list = new ArrayList<>();
    private List<CollectionModel> list1 = new ArrayList<>();
    /**
     * Always empty here; it lets the adapter show a blank list while a new search is running.
     */
    private List<CollectionModel> list2 = new ArrayList<>();
    private CollectionResultRecyclerAdapter resultAdapter;
    /**
     * In-memory keyword-to-JSON map, used instead of the stored map when the stored value parses
     * to nothing.
     */
    private Map<String, String> listMap = new HashMap<>();   //存放本地保存的中间变量map类型
    private String listMapString = "";   //存放本地保存的数据
    /**
     * Number of phone-bearing results in the current search; it is reset to 0 on each new search
     * and shown in both counters.
     */
    private int index = 0;

    private StringChangeMap changeMap = new StringChangeMap();
    private Map<String, Object> sharedPreferencesMap = new HashMap<>();
    private String url = "", name = "", qq = "", introduction = "", email = "", sex = "";
    private String level;  //用户身份
    private List<String> options1Items = new ArrayList<>();
    /**
     * Radius in metres, set from the picker choices in options1Items, which are in kilometres, for
     * example "5" becomes 5000. zoom is set together with it so the whole circle fits on screen.
     */
    private float radius = 1000;  //半径
    private float zoom = 16.0f;
    /**
     * Lets the listener act on the first fix only, so the continuous fixes that follow do not pull
     * the camera back after the user has panned.
     */
    private boolean isFirstLoc = true;  //是否首次定位
    public BDLocationListener myListener = new MyLocationListener();
    private double distance;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK has to be initialised before setContentView, because the layout inflates the
        // MapView.
        SDKInitializer.initialize(getApplicationContext());  //在使用 SDK 各组间之前初始化 context 信息，传入 ApplicationContext
        setContentView(R.layout.activity_range_collection);
        StatusBarUtil.setStatusBarLayoutStyle2(this, true);
        StatusBarUtil.setStatusBar2(this);
        // 开启定位权限
        checkSelfPermission();
        // 初始化UI界面
        options1Items.add("1");
        options1Items.add("2");
        options1Items.add("3");
        options1Items.add("5");
        options1Items.add("10");
        options1Items.add("15");
        options1Items.add("20");
        options1Items.add("30");
        // The radius choices must be filled before the picker opens; the permission request above
        // does not block, so the map and location client start even before permission is granted.
        initView();
    }

    private void initView() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_more = (LinearLayout) findViewById(R.id.ll_more);
        tv_number = (TextView) findViewById(R.id.tv_number);

        baiduMapView = (MapView) findViewById(R.id.baiduMapView);
        lin_address = (LinearLayout) findViewById(R.id.lin_address);
        tv_address_name = (TextView) findViewById(R.id.tv_address_name);
        et_content = (EditText) findViewById(R.id.et_content);
        lin_collection = (LinearLayout) findViewById(R.id.lin_collection);
        tv_num = (TextView) findViewById(R.id.tv_num);

        rl_map = (RelativeLayout) findViewById(R.id.rl_map);
        switch_map = (Switch) findViewById(R.id.switch_map);
        rl_list = (RelativeLayout) findViewById(R.id.rl_list);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        lin_open_member = (LinearLayout) findViewById(R.id.lin_open_member);
        lin_member = (LinearLayout) findViewById(R.id.lin_member);
        lin_range = (LinearLayout) findViewById(R.id.lin_range);
        tv_range_name = (TextView) findViewById(R.id.tv_range_name);

        tv_title.setText("范围采集");
        lin_address.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        ll_more.setOnClickListener(this);
        lin_collection.setOnClickListener(this);
        switch_map.setOnCheckedChangeListener(this);
        lin_open_member.setOnClickListener(this);
        lin_range.setOnClickListener(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        // A stored level of "0" marks a non-member and shows the membership banner; any other
        // value, including an empty default, hides it.
        level = (String) SharedPreferencesUtils.get(this, "level", "");  //0表示非会员
        if ("0".equals(level)) {
            lin_member.setVisibility(View.VISIBLE);
        } else {
            lin_member.setVisibility(View.GONE);
        }
        et_content.setOnFocusChangeListener(this);
        initMap();

    }


    /**
     * 初始化地图
     */
    private void initMap() {
        // Turning on the my-location layer is what lets addMapCircle draw its circle through
        // setMyLocationData.
        baiduMap = baiduMapView.getMap();  //获得百度地图实例
        baiduMap.setMyLocationEnabled(true);  //设置是否显示我的位置图层
        mLocationClient = new LocationClient(getApplicationContext());  //定位初始化
        initLocation();  //设置定位条件
        //通过LocationClient发起定位
        mLocationClient.registerLocationListener(myListener);

        // The client is started with repeated requests every 1000 ms; only the first fix is used,
        // through isFirstLoc.
        mLocationClient.start();
        mLocationClient.requestLocation();  //发起定位请求


        // While the map is dragged the overlays are cleared and a single marker follows the
        // centre. When the drag ends, that centre becomes latLng, so the next search runs around
        // wherever the map was left.
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                // Clearing on every frame also removes the result markers from an earlier search.
                baiduMap.clear();
                addMarker(mapStatus.target.latitude, mapStatus.target.longitude);

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Only the finished position is stored, so the moving positions seen during a drag
                // never become the search centre.
                latLng = mapStatus.target;  //设置中心点
                addMapCircle(mapStatus.target.latitude, mapStatus.target.longitude,radius);
            }
        });

        // The listener is attached before any search can be started from the collect button.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        // 1000 ms is the smallest interval at which the client repeats fixes; anything lower gives
        // a single fix.
        int span = 1000;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setOpenGps(true);//可选，默认false，设置是否开启Gps定位
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤gps仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }

    // 添加标记、范围图层、移动定位点
    private void addMapStatus() {

        // Needs latLng to be set, which the location listener does just before calling this.
        addMarker(latLng.latitude, latLng.longitude);

        addMapCircle(latLng.latitude, latLng.longitude,radius);

        addMapLocation(latLng.latitude, latLng.longitude);
    }
    /**
     * 定义定位图标
     */
    private void addMarker(double lat, double lng) {
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.callout);
        //定义Marker坐标点
        LatLng point = new LatLng(lat, lng);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
    }

    /**
     * 获取范围定位数据
     */
    private void addMapCircle(double lat, double lng, float radius) {

        // The circle is drawn as the accuracy ring of the my-location layer, so its size equals
        // radius in metres, for example 3000 draws a 3 km ring. The direction of 100 only turns
        // the location arrow.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(radius)
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(lat)
                .longitude(lng).build();

        baiduMap.setMyLocationData(locData);

    }

    /**
     * 移动定位点
     */
    private void addMapLocation(double lat, double lng) {
        // The zoom comes from the last radius choice; 16 is used until the user picks one.
        LatLng cenpt = new LatLng(lat, lng);
        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .zoom(zoom)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        baiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * 动态获取定位权限
     */
    private void checkSelfPermission() {
        // Request code 200 is the code that onRequestPermissionsResult checks for.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        }
    }

    /**
     * 权限回调
     *
     * @param requestCode  请求码
     * @param permissions  权限集合
     * @param grantResults 授权结果集
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission in the results is checked, because only fine location was
        // requested.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // initMap has already run from onCreate. On grant it runs again, creating another
                // LocationClient and PoiSearch instance, so the earlier ones are released first.
                mLocationClient.stop();
                mPoiSearch.destroy();
                initMap();
            } else {
                Toast.makeText(this, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 定位监听
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Later fixes are ignored. The first one sets the search centre, draws the marker and
            // circle, and moves the camera to it.
            if (isFirstLoc) {
                isFirstLoc = false;
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
                addMapStatus();
            }
        }

    }
    /**
     * POI检索监听事件
     */
    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            // A missing result or a not-found result ends the search and closes the progress
            // dialog; earlier pages already collected stay in the lists but are not saved on this
            // path.
            if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                NetProgressBar.cancelProgressDialog();
                ToastUtil.showLong("未找到结果");
                return;
            }
            // Pages arrive one by one: each successful page adds its places and then either asks
            // for the next page or, on the last page, saves and shows everything.
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (result != null) {
                    //获取POI检索结果
                    for (PoiInfo poiInfo : result.getAllPoi()) {
                        // Every place is recorded here first; only places with a phone number go
                        // on to the result lists below.
                        mList.add(poiInfo.getName() + "\t" + poiInfo.getPhoneNum() + "\t" + poiInfo.getAddress());

                        //只保留有电话号码的数据
                        if (!TextUtils.isEmpty(poiInfo.getPhoneNum())) {
                            collectionModel = new CollectionModel();
                            collectionModel.setName(poiInfo.getName());
                            // When a place has several numbers joined by commas, only the first is
                            // kept, for example "123,456" becomes "123".
                            String[] splitAddress = poiInfo.getPhoneNum().split(",");
                            collectionModel.setPhone(splitAddress[0].toString());
                            list.add(collectionModel);
                            list1.add(collectionModel);

                            //设置数量
                            index += 1;
                            // The counters are updated once for each place kept, so they rise
                            // while the pages are still loading.
                            tv_num.setText("" + index);
                            tv_number.setText("" + index);
                        }
                    }
                    // Page numbers start at 0, so with 3 pages in total, pages 0 and 1 ask for the
                    // next page and page 2 takes the save branch. The next request reads the
                    // keyword and centre again, so they must not change mid-search.
                    if (result.getCurrentPageNum() < result.getTotalPageNum() - 1) {
                        //调用下一页方法
                        mPoiSearch.searchNearby(new PoiNearbySearchOption()
                                .keyword(et_content.getText().toString().trim())
                                .location(latLng)
                                .radius((int) radius)
                                .pageNum(result.getCurrentPageNum() + 1));

                    } else if (result.getCurrentPageNum() == result.getTotalPageNum() - 1) {
                        //最后一页保存数据并取消进度条
                        setSharedPreferencesData(list);
                        resultAdapter = new CollectionResultRecyclerAdapter(RangeCollectionActivity.this, list1);
                        recycler_view.setAdapter(resultAdapter);
                        initAnim();
                        NetProgressBar.cancelProgressDialog();
                    }
                }
                // Markers are added for every place on this page, including places without a phone
                // number.
                for (final PoiInfo poiInfo : result.getAllPoi()) {
                    addMarker(poiInfo.location.latitude, poiInfo.location.longitude);
                }
            } else {
                // Any other error code ends paging: results gathered so far are saved if there are
                // any, and are shown in the list.
                if (!list.isEmpty()) {
                    setSharedPreferencesData(list);
                }
                resultAdapter = new CollectionResultRecyclerAdapter(RangeCollectionActivity.this, list1);
                recycler_view.setAdapter(resultAdapter);
                NetProgressBar.cancelProgressDialog();
            }
        }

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
        // Address selection starts with request code 1, which onActivityResult expects to return
        // the address and its coordinates.
        switch (v.getId()) {
            case R.id.ll_back:  //返回
                finish();
                break;
            case R.id.lin_address:  //选择地址
                Intent addressIntent = new Intent(this, AddressSelectActivity.class);
                startActivityForResult(addressIntent, 1);
                break;
            case R.id.lin_collection:  //搜索信息

                //判断地址、关键字是否选择、赋值
                if ("请选择地址".equals(tv_address_name.getText().toString().trim())) {
                    ToastUtil.showLong("请选择具体查询地址");
                    return;
                } else if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    ToastUtil.showLong("请输入具体关键字");
                    return;
                }
                // Validation has passed; all previous results, counters and markers are cleared
                // before page 0 is requested, so results from different searches never mix.
                NetProgressBar.showProgressDialog(this);
                baiduMap.clear();
                tv_num.setText("0");
                tv_number.setText("0");
                mList.clear();
                list.clear();
                list1.clear();
                index = 0;
                // An adapter on the empty list2 blanks the visible list until the last page builds
                // a new adapter on list1.
                resultAdapter = new CollectionResultRecyclerAdapter(this, list2);
                recycler_view.setAdapter(resultAdapter);
                resultAdapter.notifyDataSetChanged();
                // The float radius is cut to whole metres for the search, and the trimmed keyword
                // becomes the key under which the results are later stored.
                mPoiSearch.searchNearby(new PoiNearbySearchOption()
                        .keyword(et_content.getText().toString().trim())
                        .location(latLng)
                        .radius((int) radius)
                        .pageNum(0));
                break;
            case R.id.ll_more:  //跳转采集管理界面
                // 防止两次点击进入两次 采集明细
                if (isNormalClick(500)) {
                    // Runs only when more than 500 ms have passed since the last click on this
                    // button.
                    Intent intent = new Intent(this, CollectionManagementActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lin_open_member:  //跳转开通会员
                Intent intent1 = new Intent(this, OpenMemberActivity.class);
                startActivity(intent1);
                break;
            case R.id.lin_range:
                // The keyboard is hidden so it does not cover the picker.
                optionsPickerView();
                hintKbTwo();
                break;

        }
    }

    /**
     * 隐藏虚拟键盘
     */
    private void hintKbTwo() {
        // getCurrentFocus is checked because the keyboard can only be hidden through the window
        // token of a focused view.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 打开下滑框
     */
    private void optionsPickerView() {
        // The chosen index selects a string in options1Items, which is then mapped to a radius in
        // metres and a zoom level. An unmatched string would keep the previous values.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String str = options1Items.get(options1);
                // Larger radii get lower zoom levels so the circle stays on screen, for example
                // "10" gives 10000 m at zoom 13.
                if ("1".equals(str)) {
                    radius = 1000;
                    zoom = 16f;
                } else if ("2".equals(str)) {
                    radius = 2000;
                    zoom = 15.1f;
                } else if ("3".equals(str)) {
                    radius = 3000;
                    zoom = 14.5f;
                } else if ("5".equals(str)) {
                    radius = 5000;
                    zoom = 14f;
                } else if ("10".equals(str)) {
                    radius = 10000;
                    zoom = 13f;
                } else if ("15".equals(str)) {
                    radius = 15000;
                    zoom = 12.5f;
                } else if ("20".equals(str)) {
                    radius = 20000;
                    zoom = 12f;
                } else if ("30".equals(str)) {
                    radius = 30000;
                    zoom = 11.5f;
                }
                // Without a centre there is nothing to redraw, but the new radius is still kept
                // for the next search.
                if (latLng != null) {
                    addMapCircle(latLng.latitude, latLng.longitude, radius);
                    addMapLocation(latLng.latitude, latLng.longitude);
                }
                tv_range_name.setText(str);
            }
        })
                .setTitleText("选择半径")
                .setSubCalSize(14)
                .setTitleSize(16)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.parseColor("#4A549B"))
                .setCancelColor(Color.parseColor("#4A549B"))
                .setTextColorCenter(Color.BLACK)
                .build();
        // Only the first column of the picker is used, filled with the radius strings in
        // kilometres.
        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When checked, the list is shown and the map is hidden; when unchecked, the reverse.
        if (isChecked) {
            rl_map.setVisibility(View.GONE);
            rl_list.setVisibility(View.VISIBLE);
        } else {
            rl_list.setVisibility(View.GONE);
            rl_map.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus always clears the keyword, so every search starts from an empty field.
        if (hasFocus) {
            et_content.setText("");
        }
    }

    /**
     * One Gson instance is reused both to write the result lists and to read back the stored
     * lists.
     */
    private Gson gson = new Gson();

    /**
     * Merges the given results into a map from keyword to a JSON array of models, then writes the
     * whole map back under the same preferences key. Names already stored for this keyword are
     * removed from the argument list itself, and what is left is appended. Example: stored [A, B]
     * and new [B, C] leave the list as [C] and store [A, B, C].
     */
    private void setSharedPreferencesData(List<CollectionModel> list) {
        String json = gson.toJson(list);
        // The stored value is a JSON object whose keys are search keywords and whose values are
        // JSON arrays of CollectionModel.
        listMapString = (String) SharedPreferencesUtils.get(this, "范围采集", "");

        // A null or empty result here means nothing is stored yet, so the in-memory listMap is
        // used instead.
        sharedPreferencesMap = StringChangeMap.json2map(listMapString);
        if (sharedPreferencesMap == null || sharedPreferencesMap.size() == 0) {
            // An empty listMap has no earlier results for any keyword, so the full list is stored
            // directly.
            if (listMap.size() != 0) {
                List<CollectionModel> gsonList = new ArrayList<>();
                // The key is the trimmed keyword field, so it matches the keyword the search used
                // only if the field has not been changed since.
                String name = listMap.get(et_content.getText().toString().trim());
                gsonList = gson.fromJson(name,
                        new TypeToken<List<CollectionModel>>() {
                        }.getType());

                if (!TextUtils.isEmpty(name)) {  //key值是否为空、是否存在
                    //去掉已保存过的同名数据

                    for (int i = 0; i < gsonList.size(); i++) {
                        // Names are compared exactly. Each match is removed and k is stepped back
                        // so the element that slides into that index is still checked.
                        if (list.size() != 0) {
                            for (int k = 0; k < list.size(); k++) {
                                if (gsonList.get(i).getName().equals(list.get(k).getName())) {
                                    list.remove(k);
                                    k--;
                                }
                            }
                        }
                    }
                    // If every new name was already stored, the map entry is left as it was.
                    if (list.size() != 0) {
                        List<CollectionModel> gsonList3 = new ArrayList<>();
                        String name1 = listMap.get(et_content.getText().toString().trim());
                        gsonList3 = gson.fromJson(name1,
                                new TypeToken<List<CollectionModel>>() {
                                }.getType());
                        gsonList3.addAll(list);
                        json = gson.toJson(gsonList3);
                        listMap.put(et_content.getText().toString().trim(), json);
                    }
                } else {
                    // No entry exists for this keyword, so the JSON of the whole list, taken
                    // before any removal, becomes its value.
                    listMap.put(et_content.getText().toString().trim(), json);
                }
            } else {
                listMap.put(et_content.getText().toString().trim(), json);
            }
            // The whole map, not only this keyword's entry, is written back, so entries for other
            // keywords are kept.
            JSONObject jsonObject = new JSONObject(listMap);
            SharedPreferencesUtils.put(this, "范围采集", jsonObject);
        } else {
            if (sharedPreferencesMap.size() != 0) {
                List<CollectionModel> gsonList2 = new ArrayList<>();
                // String.valueOf turns a missing key into the text "null", which the check below
                // treats as no entry.
                String nick = String.valueOf(sharedPreferencesMap.get(et_content.getText().toString().trim()));
                gsonList2 = gson.fromJson(nick,
                        new TypeToken<List<CollectionModel>>() {
                        }.getType());

                // Same duplicate removal as in the first branch, but checked against the lists
                // already in preferences.
                if (!TextUtils.isEmpty(nick) && !"null".equals(nick)) {  //key值是否为空、是否存在
                    //去掉已保存过的同名数据

                    for (int i = 0; i < gsonList2.size(); i++) {
                        if (list.size() != 0) {
                            for (int k = 0; k < list.size(); k++) {
                                if (gsonList2.get(i).getName().equals(list.get(k).getName())) {
                                    list.remove(k);
                                    k--;
                                }
                            }
                        }
                    }
                    // The stored list is parsed again and the remaining new models are appended
                    // after it, keeping the older entries first.
                    if (list.size() != 0) {
                        List<CollectionModel> gsonList4 = new ArrayList<>();
                        String nick1 = String.valueOf(sharedPreferencesMap.get(et_content.getText().toString().trim()));
                        gsonList4 = gson.fromJson(nick1,
                                new TypeToken<List<CollectionModel>>() {
                                }.getType());
                        gsonList4.addAll(list);
                        json = gson.toJson(gsonList4);
                        sharedPreferencesMap.put(et_content.getText().toString().trim(), json);
                    }
                } else {
                    // The first results for a keyword are stored as they are, alongside the
                    // keywords already stored.
                    sharedPreferencesMap.put(et_content.getText().toString().trim(), json);
                }
            } else {
                sharedPreferencesMap.put(et_content.getText().toString().trim(), json);
            }
            // Every keyword loaded from preferences is written back along with the updated one.
            JSONObject jsonObject = new JSONObject(sharedPreferencesMap);
            SharedPreferencesUtils.put(this, "范围采集", jsonObject);
        }
    }

    //防止快速点击
    private static long lastTime;  //按钮点击时间

    /**
     * lastTime is static, so the gap is measured across all instances of this screen. It starts at
     * 0, so the first click always passes.
     */
    public static boolean isNormalClick(long time) {
        boolean success = false;

        // Example with time 500: clicks at 1000 ms and 1300 ms differ by 300, so the second click
        // is refused.
        long curTime = System.currentTimeMillis();
        //两次点击时间 > time 则return true
        if ((curTime - lastTime) > time) {
            success = true;
        }
        // The time is recorded even for a refused click, so clicking steadily faster than the
        // limit keeps every later click refused.
        lastTime = curTime;
        return success;
    }

    /**
     * 设置RecyclerView的列表动画
     */
    private void initAnim() {
        // The controller plays the animation on each list row in turn when the adapter is set.
        LayoutAnimationController lac = null;
        Animation animation = null;
        animation = AnimationUtils.loadAnimation(this, R.anim.animate);
        lac = new LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);//设置控件显示的顺序
        // The delay is a fraction of the animation's length, so each row starts 0.3 of a run after
        // the one before it.
        lac.setDelay(0.3f);//设置控件显示间的时间间隔

        recycler_view.setLayoutAnimation(lac);
    }

    @Override
    protected void onPause() {
        // The map view has to follow the activity lifecycle, so its pause and resume are passed on
        // here.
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
        // Location updates and the search object are released before the map view is destroyed;
        // the map view reference is then cleared.
        mLocationClient.stop();
        mPoiSearch.destroy();
        baiduMap.setMyLocationEnabled(false);
        baiduMapView.onDestroy();
        baiduMapView = null;
        super.onDestroy();

    }

    /**
     * 页面间通信的方法
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return is handled. The latitude and longitude come back as strings and
        // are parsed here, so a missing or non-numeric value would throw.
        if (resultCode == Activity.RESULT_OK) {
            // Extras "address", "latitude" and "longitude" are read from the returned intent.
            String address = data.getExtras().getString("address");//得到新Activity 关闭后返回的数据
            double lat = Double.parseDouble(data.getExtras().getString("latitude"));
            double lng = Double.parseDouble(data.getExtras().getString("longitude"));
            tv_address_name.setText(address);
            // latLng is not set here; it follows from the map-status listener once the camera move
            // made by addMapLocation ends.
            addMapCircle(lat, lng,radius);
            addMarker(lat, lng);
            addMapLocation(lat, lng);

            Log.e("RESULT_OK111", "RESULT_OK======================" + address + "==" + lat + "==" + lng);
        }
    }
}
