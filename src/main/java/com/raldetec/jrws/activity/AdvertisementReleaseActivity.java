/*
 * Form for publishing an advertisement with a title, URL, one album image, a view count and a
 * click count, each paid either in EMB or in cash. On start it shows a progress dialog and asks
 * the presenter for the EMB pricing. The success callback stores per-view and per-click EMB prices
 * and derives their cash equivalents. Text edits and radio changes recompute the cost labels from
 * those prices. Submit runs checkingStatus, then sends the fields, the two deduction type codes
 * and the image path to the presenter. Its success callback shows the server message and closes
 * the screen.
 */
package com.raldetec.jrws.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.AdvertisementReleaseModel;
import com.raldetec.jrws.model.EMBProportionModel;
import com.raldetec.jrws.presenter.AdvertisementReleaseContract;
import com.raldetec.jrws.presenter.AdvertisementReleasePresenter;
import com.raldetec.jrws.utils.GlideEngine;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 广告发布
 */
public class AdvertisementReleaseActivity extends BaseActivity<AdvertisementReleasePresenter> implements AdvertisementReleaseContract.View,
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_url)
    EditText et_url;
    @BindView(R.id.et_browse)
    EditText et_browse;
    @BindView(R.id.et_click)
    EditText et_click;

    @BindView(R.id.tv_browse_spend)
    TextView tv_browse_spend;
    @BindView(R.id.tv_click_spend)
    TextView tv_click_spend;

    @BindView(R.id.group_browse)
    RadioGroup group_browse;

    @BindView(R.id.radio_browse_cash)
    RadioButton radio_browse_cash;

    @BindView(R.id.radio_browse_emb)
    RadioButton radio_browse_emb;

    @BindView(R.id.group_click)
    RadioGroup group_click;
    @BindView(R.id.radio_click_cash)
    RadioButton radio_click_cash;

    @BindView(R.id.radio_click_emb)
    RadioButton radio_click_emb;

    @BindView(R.id.lin_submit)
    LinearLayout lin_submit;

    @BindView(R.id.image_add)
    ImageView image_add;

    @BindView(R.id.lin_add_image)
    LinearLayout lin_add_image;
    @BindView(R.id.lin_add)
    LinearLayout lin_add;

    /**
     * Deduction type for views: 0 until a radio is checked, 1 for the EMB radio, 2 for the cash
     * radio; the same coding applies to click.
     */
    private int browse;
    private int click;

    /**
     * Divisor that turns EMB prices into cash prices; set only in setEMBProportionSuccess.
     */
    private double cash_ratio;
    /**
     * EMB price per view; pv, uv, pvNum and uvNum stay 0 until pricing arrives, so costs computed
     * earlier display as 0.00.
     */
    private double pv;

    private double uv;

    /**
     * Cash price per view and per click, derived as pv / cash_ratio and uv / cash_ratio.
     */
    private double pvNum;
    private double uvNum;
    private Uri uri;


    /**
     * Holds whichever cost, view or click, was computed last; both calculators overwrite it.
     */
    private double sum=0.00;
    /**
     * Local path of the chosen image; empty until the album returns one, and checkingStatus
     * refuses to submit while it is empty.
     */
    private String path="";

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_advertisement_release;
    }

    @Override
    protected void initView() {
        title.setText("广告发布");

        //启用状态栏浸入式沉浸
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        initListenForEvents();

        // The dialog shown here is dismissed by both setEMBProportionSuccess and
        // setEMBProportionError.
        NetProgressBar.showProgressDialog(mContext);
        mPresenter.getEMBProportion(mContext);
    }

    @Override
    protected AdvertisementReleasePresenter initPresenter() {
        return new AdvertisementReleasePresenter();
    }

    /**
     * 点击监听
     */
    private void initListenForEvents() {
        back.setOnClickListener(this);
        group_browse.setOnCheckedChangeListener(this);
        group_click.setOnCheckedChangeListener(this);
        lin_submit.setOnClickListener(this);
        lin_add_image.setOnClickListener(this);

        et_browse.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if(browse==0){
                    ToastUtil.showLong("请选择扣除浏览量的类型");
                    return;
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                calculationBrowseCost();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        et_click.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                if(click==0){
                    ToastUtil.showLong("请选择扣除浏览量的类型");
                    return;
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                calculationClickCost();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_back:
                finish();
                break;

            case R.id.lin_submit:

                if(checkingStatus()){
                    //发布之前验证拍好了值
                    NetProgressBar.showProgressDialog(mContext);
                    // Argument order is title, URL, click type, view type, click count, view
                    // count, image path; the type codes go as strings such as "1" or "2".
                    mPresenter.getArticleDetailsComment(mContext,et_title.getText().toString().trim(),et_url.getText().toString().trim(),
                            String.valueOf(click),String.valueOf(browse),et_click.getText().toString().trim(),et_browse.getText().toString().trim(),path);

                }


                break;

            case R.id.lin_add_image:
                // Opens the album limited to one photo, with the puzzle and clean menus off;
                // request code 101 is matched in onActivityResult.
                EasyPhotos.createAlbum(AdvertisementReleaseActivity.this, false,  GlideEngine.getInstance())
                        .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                        .setCount(1)
                        .setPuzzleMenu(false)
                        .setCleanMenu(false)
                        .start(101);
                break;
        }
    }



    /**
     * 发布前验证条件齐不齐
     */
    private boolean checkingStatus() {


        // Checks run in screen order and stop at the first failure, so only one toast appears per
        // tap.
        if(TextUtils.isEmpty(path)){
            ToastUtil.showLong("请选择图片");
            return false;
        }

        if(TextUtils.isEmpty(et_title.getText().toString().trim())){
            ToastUtil.showLong("请输入标题");
            return false;
        }

        if(TextUtils.isEmpty(et_url.getText().toString().trim())){
            ToastUtil.showLong("请输入URL");
            return false;
        }

        if(TextUtils.isEmpty(et_browse.getText().toString().trim())){
            ToastUtil.showLong("请输入浏览量");
            return false;
        }

        if(browse==0){
            ToastUtil.showLong("请选择浏览量扣除方式");
            return false;
        }

        if(TextUtils.isEmpty(et_click.getText().toString().trim())){
            ToastUtil.showLong("请输入点击量");
            return false;
        }

        if(click==0){
            ToastUtil.showLong("请选择点击量扣除方式");
            return false;
        }

        return true;

    }


    /**
     * 选择方式回调
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (radioGroup.getId()) {
            case R.id.group_browse:
                if (i == radio_browse_emb.getId()) {
                    browse = 1;
                    calculationBrowseCost();
                }
                if (i == radio_browse_cash.getId()) {
                    browse = 2;
                    calculationBrowseCost();
                }
                break;

            case R.id.group_click:
                if (i == radio_click_emb.getId()) {
                    click = 1;
                    calculationClickCost();
                }
                if (i == radio_click_cash.getId()) {
                    click = 2;
                    calculationClickCost();
                }
                break;
        }
    }


    /**
     * 相册返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code besides OK and CANCELED is ignored.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 101:
                    //返回对象集合
                    final ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(
                            "keyOfEasyPhotosResult");
                    // With setCount(1) at most one photo comes back; the loop would keep the last
                    // one, swapping the placeholder for the image preview.
                    for (int i = 0; i < resultPhotos.size(); i++) {
                        path=resultPhotos.get(i).path;
                        uri=resultPhotos.get(i).uri;
                        lin_add.setVisibility(View.GONE);
                        image_add.setVisibility(View.VISIBLE);
                        Glide.with(this).load(uri).into(image_add);
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(this, "取消了选择图片", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 计算金额
     */
    private void calculationBrowseCost() {
        // An empty field blanks the label and returns before Integer.parseInt is reached.
        if (TextUtils.isEmpty(et_browse.getText().toString().trim())) {
            ToastUtil.showLong("输入数量不能为空");
            tv_browse_spend.setText("");
            return;
        }
        if(browse==1){
            // Example with EMB: 200 views at pv 0.5 gives sum 100.0, shown as "100.00EMB".
            int num= Integer.parseInt(et_browse.getText().toString().trim());
            // A count of 0 shows a cost of 0.00.
            if(num != 0){
                sum=  num * pv;
                tv_browse_spend.setText(getCommaDots(String.valueOf(sum)) + "EMB");
            } else {
                tv_browse_spend.setText(getCommaDots("0") + "EMB");
            }
        }

        // Example with cash: pv 0.5 and cash_ratio 10 give pvNum 0.05, so 200 views cost 10.0,
        // shown as "10.00元".
        if(browse==2){
            int num= Integer.parseInt(et_browse.getText().toString().trim());
            if(num != 0){
                sum= num * pvNum;
                tv_browse_spend.setText(getCommaDots(String.valueOf(sum)) + "元");
            } else {
                tv_browse_spend.setText(getCommaDots("0") + "元");
            }
        }

    }


    /**
     * 计算金额
     *
     */
    private void calculationClickCost() {

        if (TextUtils.isEmpty(et_click.getText().toString().trim())) {
            ToastUtil.showLong("输入数量不能为空");
            tv_click_spend.setText("");
            return;
        }

        // Same calculation as for views, using uv for EMB and uvNum for cash; with no type chosen
        // (click 0) neither branch runs and the label is left unchanged.
        if(click==1){
            int num= Integer.parseInt(et_click.getText().toString().trim());
            if(num != 0){
                sum=  num * uv;
                tv_click_spend.setText(getCommaDots(String.valueOf(sum)) + "EMB");
            } else {
                tv_click_spend.setText(getCommaDots("0") + "EMB");
            }
        }

        if(click==2){
            int num= Integer.parseInt(et_click.getText().toString().trim());
            if(num != 0){
                sum= num * uvNum;
                tv_click_spend.setText(getCommaDots(String.valueOf(sum)) + "元");
            } else {
                tv_click_spend.setText(getCommaDots("0") + "元");
            }
        }
    }

    /**
     * 数字逗号分隔
     */
    public String getCommaDots(String price) {
        // The pattern ",##0.00" groups thousands with commas and always shows two decimals, so
        // 1234.5 becomes "1,234.50". String.valueOf gives "1.0E7" for ten million, which
        // Double.parseDouble still reads, producing "10,000,000.00".
        DecimalFormat myformat = new DecimalFormat();
        myformat.applyPattern(",##0.00");
        return (myformat.format(Double.parseDouble(price)));
    }


    @Override
    public void setArticleDetailsCommentSuccess(AdvertisementReleaseModel model) {
        NetProgressBar.cancelProgressDialog();
        // The server's data string is shown as the success message before the form closes.
        ToastUtil.showLong(model.getData());
        finish();
    }

    @Override
    public void setArticleDetailsCommentError(String mge) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(mge);
    }

    @Override
    public void setEMBProportionSuccess(EMBProportionModel model) {
        NetProgressBar.cancelProgressDialog();
        cash_ratio=model.getData().getCash_ratio();
        pv=model.getData().getPv();
        uv=model.getData().getUv();

        // Derives the cash prices used by the type-2 branches; costs already shown are not
        // recomputed here, only on the next edit or radio change.
        pvNum=pv/cash_ratio;
        uvNum=uv/cash_ratio;
    }

    @Override
    public void setEMBProportionError(String mge) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(mge);
    }

}
