/*
 * Lets the user pick a city from a province wheel popup and type a keyword, runs a Baidu POI
 * search for that keyword in that city, and lists the results. Tapping a result returns its
 * latitude, longitude and name to the caller through setResult and closes the screen. After a
 * successful search the current city and keyword are saved in SharedPreferences. On the next start
 * they are restored and searched at once. The search listener is registered in initView before any
 * searchInCity call, and the PoiSearch instance is released in onDestroy.
 */
package com.raldetec.jrws.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.AddressSelectAdapter;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.listener.ProvinceWheelPickerPopupWindow;
import com.raldetec.jrws.listener.onProvinceWheelConfirmListener;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.List;

/**
 * 地址选择界面
 */

public class AddressSelectActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener, AddressSelectAdapter.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.lin_address)
    LinearLayout linAddress;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.lin_condition)
    LinearLayout linCondition;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.lin_poi)
    LinearLayout linPoi;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * City passed to the POI search; set from the wheel picker (city part only) or restored from
     * preferences.
     */
    private String cityAddress;

    private PoiSearch mPoiSearch;

    private LinearLayoutManager mLinearLayoutManager = null;
    private AddressSelectAdapter mAddressSelectAdapter = null;
    private int posLocation;
    /**
     * Keyword passed to the POI search; updated by the text watcher only when the field is
     * non-empty, so clearing the field keeps the previous keyword.
     */
    private String address;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_address_select;
    }

    @Override
    protected void initView() {
        //百度地图服务
        mPoiSearch = PoiSearch.newInstance();
        // Only onGetPoiResult does anything; the detail and indoor callbacks are left empty.
        OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {

            @Override
            public void onGetPoiResult(PoiResult poiResult) {

                Log.i("tttt","ttttt  ");

                // A null result or RESULT_NOT_FOUND shows a toast; any other error code besides
                // NO_ERROR falls through both checks and is silently ignored.
                if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    ToastUtil.showLong("未找到结果");
                    return;
                }
                if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {

                    // Saves the field values as they are when the reply arrives, and only if both
                    // are non-empty, so the next launch can restore and re-run this search.
                    if(!TextUtils.isEmpty(address)&&!TextUtils.isEmpty(cityAddress)){
                        SharedPreferencesUtils.put(AddressSelectActivity.this, "cityAddress", cityAddress);
                        SharedPreferencesUtils.put(AddressSelectActivity.this, "address", address);
                    }

                    if (poiResult != null) {
                        List<PoiInfo> poiInfoList = poiResult.getAllPoi();
                        // Each successful reply builds a fresh adapter and layout manager,
                        // replacing whatever list was shown before rather than appending to it.
                        mAddressSelectAdapter = new AddressSelectAdapter(AddressSelectActivity.this, poiInfoList);
                        mLinearLayoutManager = new LinearLayoutManager(AddressSelectActivity.this);
                        recyclerView.setLayoutManager(mLinearLayoutManager);
                        if (mAddressSelectAdapter != null) {
                            mAddressSelectAdapter.notifyDataSetChanged();
                        }
                        recyclerView.setAdapter(mAddressSelectAdapter);
                        mAddressSelectAdapter.setOnItemClickListener(AddressSelectActivity.this);
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            }


        };
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);

        etContent.setOnFocusChangeListener(this);

        // Both keys must be present (get returns the null default otherwise) before anything is
        // restored or searched.
        if(SharedPreferencesUtils.get(AddressSelectActivity.this, "cityAddress", null)!=null&&
                SharedPreferencesUtils.get(AddressSelectActivity.this, "address", null)!=null){
            cityAddress= (String) SharedPreferencesUtils.get(AddressSelectActivity.this, "cityAddress", null);
            address= (String) SharedPreferencesUtils.get(AddressSelectActivity.this, "address", null);
            tvAddressName.setText(cityAddress);
            // The text is set before the TextWatcher is attached below, so restoring it does not
            // fire the watcher; the explicit searchAddress call that follows runs the single
            // search.
            etContent.setText(address);
            //百度地图检索
            searchAddress();
        }

        //启用状态栏浸入式沉浸
        StatusBarUtil.setStatusBarLayoutStyle2(this, true);
        StatusBarUtil.setStatusBar2(this);
        tvTitle.setText("选择地址");

        llBack.setOnClickListener(this);
        linAddress.setOnClickListener(this);



        /**
         * input输入监听
         */
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // An empty field, such as after the focus handler clears it, never starts a
                // search.
                if (length != 0) {
                    address = s.toString();
                    //百度地图检索
                    searchAddress();
                }
            }
        });
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }



    /**
     * 请求百度地图检索服务，在方法onGetPoiResult（）回调
     */
    public void searchAddress() {
        Log.i("ccccc","cccc   ");
        Log.i("dddd",String.valueOf(cityAddress));
        Log.i("eeee",String.valueOf(address));

        // Searches within cityAddress for the keyword, asking for up to 100 results per page;
        // results arrive asynchronously in onGetPoiResult.
        mPoiSearch.searchInCity((new PoiCitySearchOption())
                .city(cityAddress)
                .keyword(address)
                .pageCapacity(100));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_content:
                // Clearing on focus fires the TextWatcher with length 0, which skips the search,
                // so the old list stays visible until new text is typed.
                if (hasFocus) {
                    etContent.setText("");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.lin_address:
                // The keyboard is hidden so it does not cover the wheel popup that is opened just
                // before.
                initViewAddress();
                hintKbTwo();
                break;
        }
    }

    /**
     * 滚轮弹窗
     */
    private void initViewAddress() {
        ProvinceWheelPickerPopupWindow wheelPickerPopupWindow = new ProvinceWheelPickerPopupWindow(AddressSelectActivity.this);
        wheelPickerPopupWindow.setListener(new onProvinceWheelConfirmListener() {
            @Override
            public void onSelected(String Province, String City, String PostCode) {
                Log.i("0000000---", City);
                // Only the city is used for searching, while the label shows province plus city;
                // choosing a city does not search by itself, so the next keyword edit uses it.
                cityAddress = City;
                tvAddressName.setText(Province + City);
            }
        });
        wheelPickerPopupWindow.show();
    }

    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists, avoiding a null token.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPoiSearch.destroy();
    }

    @Override
    public void onItemClickListener(int pos, List<PoiInfo> myLiveList) {
        Log.i("aaaaaa",String.valueOf(myLiveList.get(pos).location.latitude));
        Log.i("bbbbbb",String.valueOf(myLiveList.get(pos).location.longitude));

        Intent intent = new Intent();
        intent.putExtra("latitude", String.valueOf(myLiveList.get(pos).location.latitude));
        intent.putExtra("longitude", String.valueOf(myLiveList.get(pos).location.longitude));
        intent.putExtra("address", String.valueOf(myLiveList.get(pos).name));
        setResult(RESULT_OK, intent);
        finish();
    }
}
