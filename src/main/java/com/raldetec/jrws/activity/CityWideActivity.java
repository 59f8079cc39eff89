/*
 * Walks the user through operator, city, head, segment and count, keeping each choice in a field
 * and fetching the lists the next picker needs through the presenter. Choosing an operator clears
 * the head and segment and asks for that operator's heads. Setting either city or head calls
 * loadSegments, which clears the segment and asks for segments once both are set. generate checks
 * the choices in a fixed order, then asks for the numbers. The success callback merges them into
 * the stored JSON map and opens the management screen.
 */
package com.raldetec.jrws.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.local.CitywideContract;
import com.raldetec.jrws.activity.local.CitywideImpl;
import com.raldetec.jrws.activity.local.CitywidePresenter;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.listener.ProvinceWheelPickerPopupWindow;
import com.raldetec.jrws.model.CollectionModel;
import com.raldetec.jrws.model.PhoneHeadInfoModel;
import com.raldetec.jrws.model.PhoneSegmentCreateInfoModel;
import com.raldetec.jrws.model.PhoneSegmentInfoModel;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.StringChangeMap;
import com.raldetec.jrws.utils.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 同城采集: numbers of one city made from a number segment. The user picks the operator (its
 * number heads come from api/data/phoneHeader), the city, the head, a segment of that head in
 * that city (api/data/phoneSegment), an optional 靓号 filter, how many, in order or at random;
 * api/data/createPhone makes them. They are kept under "同城采集" (keyed by segment, as the other
 * collections are by keyword) and shown in CollectionManagementActivity.
 */
public class CityWideActivity extends BaseActivity implements CitywideContract, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.radioOrder)
    RadioButton radioOrder;
    @BindView(R.id.radioRandom)
    RadioButton radioRandom;
    @BindView(R.id.city_wide_content_layout)
    LinearLayout cityWideContentLayout;
    @BindView(R.id.operator_tv)
    TextView operatorTv;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.phonehead_tv)
    TextView phoneheadTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.good_mobile_et)
    EditText goodMobileEt;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.generate_btn)
    Button generateBtn;
    @BindView(R.id.lin_operator)
    LinearLayout linOperator;
    @BindView(R.id.lin_city)
    LinearLayout linCity;
    @BindView(R.id.lin_phonehead)
    LinearLayout linPhonehead;
    @BindView(R.id.lin_phone)
    LinearLayout linPhone;
    @BindView(R.id.lin_good_mobile)
    LinearLayout linGoodMobile;
    @BindView(R.id.lin_number)
    LinearLayout linNumber;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;

    /** The operators in the order of their type numbers 1, 2, 3. */
    private final List<String> operators = Arrays.asList("中国移动", "中国联通", "中国电信");
    /**
     * Choices offered by the count picker; the chosen string is parsed to an int in the lin_number
     * listener.
     */
    private final List<String> numbers = Arrays.asList("50", "100", "200", "500", "1000");
    private CitywidePresenter presenter;
    /**
     * 0 means no operator chosen yet; otherwise 1, 2 or 3 following the operators list.
     */
    private int operatorType;
    private String city;
    private String phoneHead;
    private String phoneSegment;
    /**
     * 0 means no count chosen; generate refuses to run until it is set.
     */
    private int number;
    /**
     * Replaced whole by phoneHeadInfoSuccess; until that callback arrives the head picker has
     * nothing to show.
     */
    private List<String> phoneHeads = new ArrayList<>();
    /**
     * Replaced, not cleared in place, by clearSegment and phoneSegmentInfoSuccess.
     */
    private List<String> phoneSegments = new ArrayList<>();
    private final Gson gson = new Gson();

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_city_wide;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLayoutStyle2(this, true);
        StatusBarUtil.setStatusBar2(this);
        tvTitle.setText("同城采集");
        tvCheck.setText("");
        // The activity is passed as both arguments; results come back through the CitywideContract
        // methods below.
        presenter = new CitywideImpl(this, this);
        llBack.setOnClickListener(this);
        linOperator.setOnClickListener(this);
        linCity.setOnClickListener(this);
        linPhonehead.setOnClickListener(this);
        linPhone.setOnClickListener(this);
        linNumber.setOnClickListener(this);
        generateBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.lin_operator:
                showPicker("选择运营商", operators, (o1, o2, o3, view) -> {
                    // The picker index is 0-based, so for example picking 中国联通 at index 1 gives
                    // type 2.
                    operatorType = o1 + 1;
                    operatorTv.setText(operators.get(o1));
                    // Heads belong to an operator, so a new operator drops the old head and
                    // segment before fetching new heads.
                    phoneHead = null;
                    phoneheadTv.setText("");
                    clearSegment();
                    presenter.getPhoneHeadInfo(operatorType);
                });
                break;
            case R.id.lin_city:
                showCityPicker();
                break;
            case R.id.lin_phonehead:
                // Without an operator there are no heads to pick from.
                if (operatorType == 0) {
                    ToastUtil.showShort("请先选择运营商");
                    return;
                }
                showPicker("选择号码头", phoneHeads, (o1, o2, o3, view) -> {
                    // Guards against an index beyond the list, for example when the heads request
                    // has not returned yet.
                    if (o1 >= phoneHeads.size()) return;
                    phoneHead = phoneHeads.get(o1);
                    phoneheadTv.setText(phoneHead);
                    loadSegments();
                });
                break;
            case R.id.lin_phone:
                // Segments depend on both city and head, so both must be chosen before the picker
                // opens.
                if (TextUtils.isEmpty(city) || TextUtils.isEmpty(phoneHead)) {
                    ToastUtil.showShort("请先选择城市和号码头");
                    return;
                }
                showPicker("选择号码段", phoneSegments, (o1, o2, o3, view) -> {
                    if (o1 >= phoneSegments.size()) return;
                    phoneSegment = phoneSegments.get(o1);
                    phoneTv.setText(phoneSegment);
                });
                break;
            case R.id.lin_number:
                showPicker("选择生成数量", numbers, (o1, o2, o3, view) -> {
                    // For example "200" becomes 200; the list holds only digit strings, so
                    // parseInt cannot fail here.
                    number = Integer.parseInt(numbers.get(o1));
                    numberTv.setText(numbers.get(o1));
                });
                break;
            case R.id.generate_btn:
                generate();
                break;
        }
    }

    private void generate() {
        // Checks run in the same order as the form, so the first missing choice is the one
        // reported.
        if (operatorType == 0) {
            ToastUtil.showShort("请选择运营商");
        } else if (TextUtils.isEmpty(city)) {
            ToastUtil.showShort("请选择城市");
        } else if (TextUtils.isEmpty(phoneHead)) {
            ToastUtil.showShort("请选择号码头");
        } else if (TextUtils.isEmpty(phoneSegment)) {
            ToastUtil.showShort("请选择号码段");
        } else if (number == 0) {
            ToastUtil.showShort("请选择生成数量");
        } else {
            // Shown here and closed in both phoneNumberInfo callbacks.
            NetProgressBar.showProgressDialog(this);
            // Random order maps to status 2 and in-order to 1; in-order is also used when neither
            // button is checked.
            int status = radioRandom.isChecked() ? 2 : 1;
            // The 靓号 filter is trimmed and may be empty; the request is keyed by the segment
            // alone, not by city or head.
            presenter.getPhoneNumberInfo(status, number, goodMobileEt.getText().toString().trim(), phoneSegment);
        }
    }

    private void showPicker(String title, List<String> items, OnOptionsSelectListener listener) {
        // The listener gets o1 as the index into items; o2 and o3 are unused because only one
        // column is set.
        OptionsPickerView picker = new OptionsPickerBuilder(this, listener)
                .setTitleText(title)
                .setTitleColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .build();
        picker.setPicker(items);
        picker.show();
    }

    /** Province and city from the region data the app ships. */
    private void showCityPicker() {
        ProvinceWheelPickerPopupWindow picker = new ProvinceWheelPickerPopupWindow(this);
        // Only the city is used; province and postCode are ignored.
        picker.setListener((province, chosenCity, postCode) -> {
            city = chosenCity;
            cityTv.setText(city);
            loadSegments();
        });
        picker.show();
    }

    /** The segments of the chosen head in the chosen city, once both are known. */
    private void loadSegments() {
        // Clears first, so a segment from the previous city or head cannot reach generate.
        clearSegment();
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(phoneHead)) {
            presenter.getPhoneSegmentInfo(phoneHead, city);
        }
    }

    private void clearSegment() {
        phoneSegment = null;
        // A fresh list, so the picker shows nothing until the new segment request returns.
        phoneSegments = new ArrayList<>();
        phoneTv.setText("");
    }

    @Override
    public void phoneHeadInfoSuccess(PhoneHeadInfoModel phoneHeadInfoModel) {
        // Overwrites any earlier heads, so a slow reply for an earlier operator would replace the
        // current list.
        phoneHeads = phoneHeadInfoModel.getData();
    }

    @Override
    public void phoneHeadInfoError(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void phoneSegmentInfoSuccess(PhoneSegmentInfoModel phoneSegmentInfoModel) {
        phoneSegments = phoneSegmentInfoModel.getData();
        // The list stays empty, so the segment picker will offer nothing.
        if (phoneSegments.isEmpty()) {
            ToastUtil.showShort("该城市暂无此号码头的号码段");
        }
    }

    @Override
    public void phoneSegmentInfoError(String msg) {
        ToastUtil.showShort(msg);
    }

    /** Adds the new numbers to those kept for the segment and shows them. */
    @Override
    public void phoneNumberInfoSuccess(PhoneSegmentCreateInfoModel phoneSegmentCreateInfoModel) {
        NetProgressBar.cancelProgressDialog();
        List<String> phones = phoneSegmentCreateInfoModel.getData();
        // An empty reply leaves stored data untouched and does not leave this screen.
        if (phones.isEmpty()) {
            ToastUtil.showShort("没有符合条件的号码");
            return;
        }
        // Stored value is a JSON object whose keys are segments and whose values are JSON strings
        // of CollectionModel lists; the default "" stands for nothing stored yet.
        Map<String, Object> map = StringChangeMap.json2map((String) SharedPreferencesUtils.get(this, "同城采集", ""));
        List<CollectionModel> list = new ArrayList<>();
        List<String> kept = new ArrayList<>();
        // An existing list for this segment is parsed back, and its phones are collected to skip
        // duplicates.
        if (map.containsKey(phoneSegment)) {
            list = gson.fromJson(String.valueOf(map.get(phoneSegment)), new TypeToken<List<CollectionModel>>() {
            }.getType());
            for (CollectionModel model : list) {
                kept.add(model.getPhone());
            }
        }
        for (String phone : phones) {
            // Skips numbers already kept; for example 300 returned with 100 already stored adds
            // 200.
            if (!kept.contains(phone)) {
                CollectionModel model = new CollectionModel();
                // Name is city plus operator label, e.g. 杭州 and 中国移动 give 杭州中国移动.
                model.setName(city + operatorTv.getText());
                model.setPhone(phone);
                list.add(model);
            }
        }
        // The list is stored back as a JSON string under the segment key, matching how it was read
        // above.
        map.put(phoneSegment, gson.toJson(list));
        SharedPreferencesUtils.put(this, "同城采集", new JSONObject(map));
        // The count shown is every number returned, including those skipped as already kept.
        ToastUtil.showShort("已生成" + phones.size() + "个号码");
        Intent intent = new Intent(this, CollectionManagementActivity.class);
        // The management screen gets the segment under the extra phone_segment.
        intent.putExtra("phone_segment", phoneSegment);
        startActivity(intent);
    }

    @Override
    public void phoneNumberInfoError(String msg) {
        // The progress dialog must be closed on failure too, or it stays up.
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showShort(msg);
    }
}
