/*
 * Runs a category-collection screen: the user picks an address from a city wheel popup and a
 * category from a dialog list, then starts a collection that fills a result list after a fixed
 * wait. initView first fills two in-memory lists, initData building 20 result entries and saving
 * them as JSON in SharedPreferences and initResultData building 11 category names, then wires the
 * click listeners. The category dialog and the result adapter are rebuilt from these lists on each
 * use, and the more button only reads the saved JSON back and logs how many entries it holds.
 */
package com.raldetec.jrws.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.CollectionRecyclerAdapter;
import com.raldetec.jrws.adapter.CollectionResultRecyclerAdapter;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.listener.CityWheelPickerPopupWindow;
import com.raldetec.jrws.listener.CollectionClickListener;
import com.raldetec.jrws.listener.OnCityWheelComfirmListener;
import com.raldetec.jrws.model.CollectionModel;
import com.raldetec.jrws.model.TypeModel;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HuiRongKeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    //地址
    @BindView(R.id.lin_address)
    LinearLayout lin_address;
    @BindView(R.id.tv_address_name)
    TextView tv_address_name;

    //分类
    @BindView(R.id.lin_type)
    LinearLayout lin_type;
    @BindView(R.id.tv_type_name)
    TextView tv_type_name;
    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.lin_collection)
    LinearLayout lin_collection;

    /**
     * Assigned by showCollectionDialog and read by the category click listener to close itself, so
     * it must be set before any item in the dialog can be tapped.
     */
    private Dialog dialog;
    /**
     * Root view of the category dialog's layout, inflated again on every showCollectionDialog
     * call.
     */
    private View inflate;
    private CollectionRecyclerAdapter collectionAdapter;
    /**
     * Category names shown in the dialog; replaced by initResultData with 11 fixed entries.
     */
    private List<TypeModel> collectionList = new ArrayList<>();
    /**
     * Entries shown after a collection; replaced by initData with 20 fixed entries, which are also
     * the ones saved as JSON.
     */
    private List<CollectionModel> resultList = new ArrayList<>();
    private CollectionResultRecyclerAdapter resultAdapter;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_hui_rong_ke;
    }

    @Override
    protected void initView() {
        tv_title.setText("分类采集");

        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);

        // initData saves the results during startup, so the more button finds stored JSON from the
        // first tap on; initResultData must run before the category dialog is ever built, since
        // the dialog adapter is given collectionList.
        initData();
        initResultData();

        //设置监听
        ll_back.setOnClickListener(this);
        ll_more.setOnClickListener(this);

        // This listener is replaced by the one initViewAddress installs on the first address tap.
        lin_address.setOnClickListener(this);
        lin_type.setOnClickListener(this);
        lin_collection.setOnClickListener(this);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_more:
                //读取保存的采集结果
                SharedPreferences sharedPreferences = getSharedPreferences("resultList", Activity.MODE_PRIVATE);
                String listJson = sharedPreferences.getString("KEY_LIST_DATA", "");
                if (!TextUtils.isEmpty(listJson)) {
                    Gson gson = new Gson();
                    //解析json
                    List<CollectionModel> collectionModelList=gson.fromJson(listJson, new TypeToken<List<CollectionModel>>(){}.getType());
                    Log.e("collectionModelList","读取存储本地SharedPreferences里面的集合数据==================================="+collectionModelList.size());
                }

                break;
            case R.id.lin_address:
                //地址
                initViewAddress();
                break;
            case R.id.lin_type:
                //采集类型
                showCollectionDialog();
                dialog.show();
                break;
            case R.id.lin_collection:
                //开始采集
                if ("请选择地址".equals(tv_address_name.getText().toString().trim())
                        || "请选择类型".equals(tv_type_name.getText().toString().trim())) {
                    // Collection starts only when both labels differ from their initial prompt
                    // texts, compared after trimming; otherwise a long toast asks for both
                    // choices.
                    ToastUtil.showLong("请选择地址或查找类型");
                } else {
                    // The progress dialog stays up for the 1500 ms delay; the Handler is made here
                    // on the UI thread, so the delayed block runs there and may change views
                    // directly.
                    NetProgressBar.showProgressDialog(mContext);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            NetProgressBar.cancelProgressDialog();
                            // A new layout manager and adapter are set on every start, so repeated
                            // taps rebuild the list from resultList rather than adding to it.
                            recycler_view.setLayoutManager(new LinearLayoutManager(HuiRongKeActivity.this, LinearLayoutManager.VERTICAL, false));
                            resultAdapter = new CollectionResultRecyclerAdapter(mContext,resultList);
                            recycler_view.setAdapter(resultAdapter);

                            /**
                             * 创建动画
                             * LayoutAnimationController
                             */
                            initAnim();
                        }
                    }, 1500);
                }

                break;
        }
    }

    /**
     * Builds a new picker popup and replaces lin_address's click listener, so later taps reuse
     * this same popup instead of building another.
     */
    private void initViewAddress() {
        CityWheelPickerPopupWindow wheelPickerPopupWindow = new CityWheelPickerPopupWindow(this);
        wheelPickerPopupWindow.setListener(new OnCityWheelComfirmListener() {
            @Override
            public void onSelected(String Province, String City, String District, String PostCode) {
                // The post code is ignored; the label shows province, city and district joined
                // with no separator, which also moves it off the prompt text the collection check
                // looks for.
                tv_address_name.setText(Province + City + District);
            }
        });
        lin_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides any open soft keyboard before the picker appears.
                hintKbTwo();
                wheelPickerPopupWindow.show();
            }
        });
        // The tap that made the picker opens it too.
        wheelPickerPopupWindow.show();
    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists; otherwise it does nothing.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        if(imm.isActive()&&getCurrentFocus()!=null){
            if (getCurrentFocus().getWindowToken()!=null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Rebuilds the category dialog from collectionList on every call and stores it in the dialog
     * field without showing it; the caller shows it.
     */
    public void showCollectionDialog() {
        inflate = LayoutInflater.from(this).inflate(R.layout.item_type, null);

        // 初始化按钮选择item
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        //设置adapter
        collectionAdapter = new CollectionRecyclerAdapter(mContext, collectionList);
        recyclerView.setAdapter(collectionAdapter);
        collectionAdapter.setClickListener(new CollectionClickListener() {
            @Override
            public void collectionClick(String name) {
                // Picking a category writes its name into the type label, which lets the
                // collection check pass, then closes the dialog.
                tv_type_name.setText(name);
                dialog.dismiss();
            }
        });

        // The listener above reads this field only when an item is tapped, by which time this
        // assignment has already happened.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        Window window = dialog.getWindow();
        //居中在父布局布局
        window.setGravity(Gravity.CENTER);
        // Centered gravity plus y = 20 shifts the window 20 pixels from the center, and the width
        // is stretched to the full screen.
        WindowManager.LayoutParams params = window.getAttributes();
        //设置宽度全屏
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置纵向偏移
        params.y = 20;
        window.setAttributes(params);
        dialog.setContentView(inflate);
    }

    /**
     * Fills resultList, not the category list, with 20 fixed entries, of which the last fifteen
     * carry the same name and phone, and then saves them.
     */
    private void initData() {

        //地址数据
        resultList = new ArrayList<>();

        CollectionModel collectionModel = new CollectionModel();
        collectionModel.setName("高德-意式水果店");
        collectionModel.setPhone("130****0001");
        resultList.add(collectionModel);

        CollectionModel collectionModel1 = new CollectionModel();
        collectionModel1.setName("高德-尚景好生活超市");
        collectionModel1.setPhone("130****0002");
        resultList.add(collectionModel1);

        CollectionModel collectionModel2 = new CollectionModel();
        collectionModel2.setName("高德-新发地菜篮子直营店");
        collectionModel2.setPhone("130****0003");
        resultList.add(collectionModel2);

        CollectionModel collectionModel3 = new CollectionModel();
        collectionModel3.setName("高德-丽美佳果蔬超市");
        collectionModel3.setPhone("130****0004");
        resultList.add(collectionModel3);

        CollectionModel collectionModel4 = new CollectionModel();
        collectionModel4.setName("高德-果士多声线便利超市");
        collectionModel4.setPhone("130****0005");
        resultList.add(collectionModel4);

        CollectionModel collectionModel5 = new CollectionModel();
        collectionModel5.setName("高德-日日生鲜生活超市");
        collectionModel5.setPhone("130****0006");
        resultList.add(collectionModel5);

        CollectionModel collectionModel6 = new CollectionModel();
        collectionModel6.setName("高德-日日生鲜生活超市");
        collectionModel6.setPhone("130****0006");
        resultList.add(collectionModel6);

        CollectionModel collectionModel7 = new CollectionModel();
        collectionModel7.setName("高德-日日生鲜生活超市");
        collectionModel7.setPhone("130****0006");
        resultList.add(collectionModel7);

        CollectionModel collectionModel8 = new CollectionModel();
        collectionModel8.setName("高德-日日生鲜生活超市");
        collectionModel8.setPhone("130****0006");
        resultList.add(collectionModel8);

        CollectionModel collectionModel9 = new CollectionModel();
        collectionModel9.setName("高德-日日生鲜生活超市");
        collectionModel9.setPhone("130****0006");
        resultList.add(collectionModel9);

        CollectionModel collectionModel10 = new CollectionModel();
        collectionModel10.setName("高德-日日生鲜生活超市");
        collectionModel10.setPhone("130****0006");
        resultList.add(collectionModel10);

        CollectionModel collectionModel11 = new CollectionModel();
        collectionModel11.setName("高德-日日生鲜生活超市");
        collectionModel11.setPhone("130****0006");
        resultList.add(collectionModel11);

        CollectionModel collectionModel12 = new CollectionModel();
        collectionModel12.setName("高德-日日生鲜生活超市");
        collectionModel12.setPhone("130****0006");
        resultList.add(collectionModel12);

        CollectionModel collectionModel13 = new CollectionModel();
        collectionModel13.setName("高德-日日生鲜生活超市");
        collectionModel13.setPhone("130****0006");
        resultList.add(collectionModel13);

        CollectionModel collectionModel14 = new CollectionModel();
        collectionModel14.setName("高德-日日生鲜生活超市");
        collectionModel14.setPhone("130****0006");
        resultList.add(collectionModel14);

        CollectionModel collectionModel15 = new CollectionModel();
        collectionModel15.setName("高德-日日生鲜生活超市");
        collectionModel15.setPhone("130****0006");
        resultList.add(collectionModel15);

        CollectionModel collectionModel16 = new CollectionModel();
        collectionModel16.setName("高德-日日生鲜生活超市");
        collectionModel16.setPhone("130****0006");
        resultList.add(collectionModel16);

        CollectionModel collectionModel17 = new CollectionModel();
        collectionModel17.setName("高德-日日生鲜生活超市");
        collectionModel17.setPhone("130****0006");
        resultList.add(collectionModel17);

        CollectionModel collectionMode18 = new CollectionModel();
        collectionMode18.setName("高德-日日生鲜生活超市");
        collectionMode18.setPhone("130****0006");
        resultList.add(collectionMode18);

        CollectionModel collectionModel19 = new CollectionModel();
        collectionModel19.setName("高德-日日生鲜生活超市");
        collectionModel19.setPhone("130****0006");
        resultList.add(collectionModel19);

        //保存
        /**
         * 使用json转换，保存在SharedPreferences中。
         */
        SharedPreferences sp = getSharedPreferences("resultList",
                this.MODE_PRIVATE);
        // 将结果列表转换成Json字符串
        Gson gson = new Gson();
        // All 20 entries become one JSON array string; commit writes synchronously, so the value
        // is stored before initView goes on to initResultData.
        String jsonStr = gson.toJson(resultList);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("KEY_LIST_DATA", jsonStr);
        editor.commit();
    }

    /**
     * Fills collectionList with 11 category names for the type dialog, shown in the order added.
     */
    private void initResultData() {
        //数据集合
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
        typeModel4.setName("美瞳");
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
    }

    /**
     * Called right after the adapter is set, so the children laid out for the new adapter animate
     * in on the next layout pass.
     */
    private void initAnim() {
        /**
         * 创建动画
         * LayoutAnimationController
         */
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.animate);
        LayoutAnimationController lac = new LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // The delay is a fraction of the animation's duration: with ORDER_NORMAL each child starts
        // 0.3 of a duration after the one before it, from first to last.
        lac.setDelay(0.3f);
        // 设置列表动画
        recycler_view.setLayoutAnimation(lac);
    }
}
