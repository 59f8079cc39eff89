/*
 * Screen for labelling a captured click element. It shows the stored screenshot and lets the user
 * choose a scope (this page or all pages) and a match mode (element, position or type). For the
 * chosen combination it shows a click bar chart and saves the label through SjkAgent.postMark.
 * Each combination maps to a key made of the scope digit followed by one of the bean's tag,
 * segmentTag or pageTag. That key selects cached chart JSON and any previously saved label. A
 * "login_mark_receiver" broadcast repeats a chart refresh or a save once login completes.
 */
package com.bratador.analysis;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.text.util.helper.StringHelper;
import com.raldetec.jrws.R;

/**
 * 标记页面，进行设置采集
 */
public class MarkActivity extends Activity {

    BarChart barChart;
    private EditText contentEditText;
    private TextView tabLeft;
    private TextView tabRight;

    private ImageView tabIconOne;
    private ImageView tabIconTwo;
    private ImageView tabIconThree;

    private TextView typeTextOne;
    private TextView typeTextTwo;
    private TextView typeTextThree;
    private TextView hintText;
    private ImageView mapImageView;

    /**
     * The clicked element passed in through the intent. refreshStats and saveMark overwrite its
     * url, tagName, tagType and isCrossPage, so whatever is posted carries the current selections.
     */
    private ClickInfo markBean;

    /**
     * Sent as the bean's url: the current activity page for scope "0", or the app package name for
     * scope "1".
     */
    private String markSessionId;
    private String selectionType = "1";//1=元素，2=位置，3=类型
    private String scopeType = "0";// 0=标记页，1=全部页面
    /**
     * Previously saved labels keyed like the chart keys, for example "0" + tag. It is filled once
     * in onCreate and used to prefill the name field.
     */
    private HashMap<String, ClickInfo> markBeanCache = new HashMap<>();
    /**
     * Registered in onCreate and unregistered in onDestroy; the null check there covers a failure
     * before registration.
     */
    private MarkReceiver receiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_activity_mark);

        receiver = new MarkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_mark_receiver");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later the receiver is registered as not exported, so other apps
            // cannot deliver the login broadcast to it.
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

        // Required extra: the rest of this screen dereferences markBean without a null check.
        markBean = (ClickInfo) getIntent().getSerializableExtra("click_mark_view_bean");
        barChart = (BarChart) findViewById(R.id.sdk_mark_chart);
        contentEditText = (EditText) findViewById(R.id.sdk_mark_name);
        tabLeft = (TextView) findViewById(R.id.sdk_mark_this_page);
        tabRight = (TextView) findViewById(R.id.sdk_mark_all_pages);

        // "This page" scope: the url becomes the current activity page and scopeType becomes "0".
        // The tab styles are swapped before the chart and prefill are refreshed.
        tabLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markSessionId = AnalysisUtil.getCurrentActivityPage();
                scopeType = "0";
                tabLeft.setBackgroundResource(com.bratador.analysis.R.drawable.sdk_tab_on);
                tabRight.setBackgroundResource(com.bratador.analysis.R.drawable.sdk_tab_off);
                tabLeft.setTextColor(Color.parseColor("#ffffff"));
                tabRight.setTextColor(Color.parseColor("#447ed9"));
                refreshStats();
            }
        });

        // "All pages" scope: the url becomes the package name, so the mark is not tied to one
        // page.
        tabRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markSessionId = AnalysisUtil.getAppPackageName();
                scopeType = "1";
                tabLeft.setBackgroundResource(com.bratador.analysis.R.drawable.sdk_tab_off);
                tabRight.setBackgroundResource(com.bratador.analysis.R.drawable.sdk_tab_on);
                tabLeft.setTextColor(Color.parseColor("#447ed9"));
                tabRight.setTextColor(Color.parseColor("#ffffff"));
                refreshStats();
            }
        });

        tabIconOne = (ImageView) findViewById(R.id.sdk_mark_icon_element);
        tabIconTwo = (ImageView) findViewById(R.id.sdk_mark_icon_position);
        tabIconThree = (ImageView) findViewById(R.id.sdk_mark_icon_type);

        typeTextOne = (TextView) findViewById(R.id.sdk_mark_label_element);
        typeTextTwo = (TextView) findViewById(R.id.sdk_mark_label_position);
        typeTextThree = (TextView) findViewById(R.id.sdk_mark_label_type);
        hintText = (TextView) findViewById(R.id.sdk_mark_hint);
        // The three rows act as a radio group. Each one highlights its own icon and label, greys
        // the other two, sets selectionType to 1, 2 or 3, and refreshes.
        findViewById(R.id.sdk_mark_row_element).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabIconOne.setBackgroundResource(R.drawable.sdk_radio_on);
                tabIconTwo.setBackgroundResource(R.drawable.sdk_radio_off);
                tabIconThree.setBackgroundResource(R.drawable.sdk_radio_off);
                typeTextOne.setTextColor(Color.parseColor("#447ed9"));
                typeTextTwo.setTextColor(Color.parseColor("#666666"));
                typeTextThree.setTextColor(Color.parseColor("#666666"));
                selectionType = "1";
                refreshStats();
            }
        });

        findViewById(R.id.sdk_mark_row_position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabIconTwo.setBackgroundResource(R.drawable.sdk_radio_on);
                tabIconOne.setBackgroundResource(R.drawable.sdk_radio_off);
                tabIconThree.setBackgroundResource(R.drawable.sdk_radio_off);
                typeTextTwo.setTextColor(Color.parseColor("#447ed9"));
                typeTextOne.setTextColor(Color.parseColor("#666666"));
                typeTextThree.setTextColor(Color.parseColor("#666666"));
                selectionType = "2";
                refreshStats();

            }
        });
        findViewById(R.id.sdk_mark_row_type).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                tabIconThree.setBackgroundResource(R.drawable.sdk_radio_on);
                tabIconOne.setBackgroundResource(R.drawable.sdk_radio_off);
                tabIconTwo.setBackgroundResource(R.drawable.sdk_radio_off);
                typeTextThree.setTextColor(Color.parseColor("#447ed9"));
                typeTextOne.setTextColor(Color.parseColor("#666666"));
                typeTextTwo.setTextColor(Color.parseColor("#666666"));
                selectionType = "3";
                refreshStats();
            }
        });
        mapImageView = (ImageView) findViewById(R.id.sdk_mark_screenshot);

        // The screenshot is stored as Base64 text in prefs. Any decode failure is swallowed, and
        // the image view then keeps its layout default.
        String jsonString = PrefsStore.getInstance().getString(PrefsStore.PrefKey.CLICK_BITMAP_DATA);
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(jsonString, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bitmapArray));
        } catch (Exception e) {

        }

        if (bitmap != null) {
            mapImageView.setImageBitmap(bitmap);
        }

        findViewById(R.id.sdk_mark_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveMark();
            }
        });

        findViewById(R.id.sdk_mark_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Copies any saved label for each of the six keys (scope "1" or "0" combined with tag,
        // segmentTag or pageTag) into markBeanCache. For example, tag "btn" yields the keys "1btn"
        // and "0btn".
        HashMap<String, ClickInfo> allMarkDataMap = SjkUtils.parseMarkData();
        if (allMarkDataMap.containsKey(StringHelper.newBuilder("1").append(markBean.tag).toString())) {
            markBeanCache.put(StringHelper.newBuilder("1").append(markBean.tag).toString()
                    , allMarkDataMap.get(StringHelper.newBuilder("1").append(markBean.tag).toString()));
        }

        if (allMarkDataMap.containsKey(StringHelper.newBuilder("1").append(markBean.segmentTag).toString())) {
            markBeanCache.put(StringHelper.newBuilder("1").append(markBean.segmentTag).toString()
                    , allMarkDataMap.get(StringHelper.newBuilder("1").append(markBean.segmentTag).toString()));
        }

        if (allMarkDataMap.containsKey(StringHelper.newBuilder("1").append(markBean.pageTag).toString())) {
            markBeanCache.put(StringHelper.newBuilder("1").append(markBean.pageTag).toString()
                    , allMarkDataMap.get(StringHelper.newBuilder("1").append(markBean.pageTag).toString()));
        }

        if (allMarkDataMap.containsKey(StringHelper.newBuilder("0").append(markBean.tag).toString())) {
            markBeanCache.put(StringHelper.newBuilder("0").append(markBean.tag).toString()
                    , allMarkDataMap.get(StringHelper.newBuilder("0").append(markBean.tag).toString()));
        }

        if (allMarkDataMap.containsKey(StringHelper.newBuilder("0").append(markBean.segmentTag).toString())) {
            markBeanCache.put(StringHelper.newBuilder("0").append(markBean.segmentTag).toString()
                    , allMarkDataMap.get(StringHelper.newBuilder("0").append(markBean.segmentTag).toString()));
        }

        if (allMarkDataMap.containsKey(StringHelper.newBuilder("0").append(markBean.pageTag).toString())) {
            markBeanCache.put(StringHelper.newBuilder("0").append(markBean.pageTag).toString()
                    , allMarkDataMap.get(StringHelper.newBuilder("0").append(markBean.pageTag).toString()));
        }
        // Sets the initial state to match the defaults of "this page" and "element". No refresh is
        // needed here because onResume, which always follows onCreate, calls refreshStats.
        markSessionId = AnalysisUtil.getCurrentActivityPage();
        scopeType = "0";
        selectionType = "1";
    }

    /**
     * Requires network. It writes the current name and selections onto markBean itself, since bean
     * is the same object rather than a copy, and then posts the mark. Of the two callback
     * branches, only onFailure closes the screen.
     */
    private void saveMark() {
        if (AnalysisUtil.isNetworkAvailable(MarkActivity.this)) {
            ClickInfo bean = markBean;
            bean.url = markSessionId;
            bean.tagName = contentEditText.getText().toString();
            bean.tagType = selectionType;
            bean.isCrossPage = scopeType;
            SjkAgent.postMark(bean, new ResultDispatcher() {
                @Override
                public void onSuccess(RecordInfo info) {
                    ToastManager.getInstance().showShortToast2(info.getName());
                }

                @Override
                public void onFailure(RecordInfo info) {
                    ToastManager.getInstance().showShortToast2("保存成功!");
                    finish();
                }
            });
        } else {
            ToastManager.getInstance().showShortToast2("网络不可用，请检查网络并重试!");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != receiver) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Chart JSON text keyed by the same scope-plus-tag keys. A hit in refreshStats draws the chart
     * without a network request.
     */
    HashMap<String, String> jsonCache = new HashMap<>();

    /**
     * Rebuilds the view for the current scope and mode. The key is the scope digit followed by the
     * tag chosen by the mode; for example, scope "1" with mode "2" gives "1" + segmentTag. Any
     * other values leave the key null. The method resets the name field, sets the hint, draws the
     * chart from the cache or requests it, and then prefills a saved label.
     */
    private void refreshStats() {
        contentEditText.setText("");
        contentEditText.setTextColor(Color.BLACK);
        String key = null;
        if (scopeType.equals("0")) {//当前页面
            if (selectionType.equals("1")) {
                key = StringHelper.newBuilder("0").append(markBean.tag).toString();
            } else if (selectionType.equals("2")) {
                key = StringHelper.newBuilder("0").append(markBean.segmentTag).toString();
            } else if (selectionType.equals("3")) {
                key = StringHelper.newBuilder("0").append(markBean.pageTag).toString();
            }
        } else if (scopeType.equals("1")) {//全部页面
            if (selectionType.equals("1")) {
                key = StringHelper.newBuilder("1").append(markBean.tag).toString();
            } else if (selectionType.equals("2")) {
                key = StringHelper.newBuilder("1").append(markBean.segmentTag).toString();
            } else if (selectionType.equals("3")) {
                key = StringHelper.newBuilder("1").append(markBean.pageTag).toString();
            }
        }
        if (selectionType.equals("1")) {
            // Element mode distinguishes content: with no content, the hint says any element
            // counts; otherwise the hint quotes the content that must match.
            if (markBean.getContent().isEmpty()) {
                hintText.setText("统计当前元素，与元素内容无关。");
            } else {
                hintText.setText(StringHelper.newBuilder("统计当前内容为（").append(markBean.getContent()).append("）的元素，内容不同将不统计。").toString());

            }
        } else if (selectionType.equals("2")) {
            hintText.setText("统计当前位置，例如广告位，出现的图片经常变化，此时统计出现在该广告位的所有图片的数据。");
        } else if (selectionType.equals("3")) {
            hintText.setText("统计同类元素，例如资讯列表页面中出现多条资讯，此时统计出现在该列表中的所有资讯。");
        }

        StringHelper.logConcat("key = ", key, MarkActivity.class);
        // The bean is updated before any chart request, so the request uses the current url, mode
        // and scope.
        markBean.url = markSessionId;
        markBean.tagName = contentEditText.getText().toString();
        markBean.tagType = selectionType;
        markBean.isCrossPage = scopeType;
        if (jsonCache.containsKey(key)) {//如果已有缓存直接给其赋值
            String jsonString = jsonCache.get(key);
            try {
                // Expects an array of objects with access_time as the bar label and click as a
                // numeric string. For example, [{"access_time":"d1","click":"5"}] gives values {5}
                // and tabs {"d1"}.
                JSONArray jsonArray = new JSONArray(jsonString);
                int[] values = new int[jsonArray.length()];
                String[] tabs = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String value = jsonObject.getString("access_time");
                    int click = Integer.parseInt(jsonObject.getString("click"));
                    values[i] = click;
                    tabs[i] = value;
                }
                barChart.setData(values, tabs);
                barChart.playAnimation(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {//网络请求
            if (AnalysisUtil.isNetworkAvailable(this)) {
                // The chart is cleared and animated empty before the request. MarkDataCallback
                // receives the key, so the reply can be matched to this combination.
                barChart.setData(null, null);
                barChart.playAnimation(true);
                SjkAgent.postMarkBarChart(markBean, new MarkDataCallback(this, key));
            } else {
                ToastManager.getInstance().showShortToast2("网络不可用，请检查网络并重试!");
            }
        }
        // A null or empty key means there is no combination to prefill.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (markBeanCache.containsKey(key)) {
            ClickInfo markDataInfo = markBeanCache.get(key);
            if (markDataInfo == null) {
                return;
            }
            // A saved label is shown in blue so it stands apart from typed text, which the start
            // of this method reset to black.
            contentEditText.setTextColor(Color.parseColor("#63a5ff"));
            contentEditText.setText(markDataInfo.tagName);
        }
    }

    /**
     * Reacts to the login broadcast by LoginType position: the first constant refreshes the chart
     * and the second retries the save. A missing extra or any other constant is ignored, so
     * reordering LoginType changes which action runs.
     */
    class MarkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LoginActivity.LoginType loginType = (LoginActivity.LoginType) intent.getSerializableExtra("login_type");
            SjkUtils.logDebug(MarkActivity.class, "MarkReceiver  onReceive() = " + String.valueOf(loginType));
            if (loginType == null) {
                return;
            }
            // 第一个登录类型刷新统计，第二个保存标记
            int ordinal = loginType.ordinal();
            if (ordinal == 0) {
                refreshStats();
            } else if (ordinal == 1) {
                saveMark();
            }
        }
    }

    /**
     * Refreshes each time the screen returns to the foreground, for example after the login screen
     * closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshStats();
    }
}
