/*
 * Shows one contact-exchange message and lets the user ignore it or ask to exchange a phone number
 * or WeChat ID. initView reads the message id from the intent and asks the presenter for its
 * details; getExchangeDetailSuccess fills the card, stores contact_id and sets each exchange row
 * to active or already done. Row taps send contact_id with a type code through setContactType, and
 * getContactTypeSuccess reads the same type field to mark the matching row as exchanged. Failures
 * from either request are shown as short toasts.
 */
package com.raldetec.jrws.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.info.InformationContentContract;
import com.raldetec.jrws.activity.info.InformationContentModel;
import com.raldetec.jrws.activity.info.InformationContentPresenter;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.fragment.race.member.MemberContractModel;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

//资讯
public class InformationContentActivity extends BaseActivity<InformationContentPresenter> implements InformationContentContract.View, View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.contract_content_pic)
    ImageView contractContentPic;
    @BindView(R.id.contract_content_title)
    TextView contractContentTitle;
    @BindView(R.id.contract_content_post)
    TextView contractContentPost;
    @BindView(R.id.contract_content_company)
    TextView contractContentCompany;
    @BindView(R.id.contract_content_phone)
    TextView contractContentPhone;
    @BindView(R.id.contract_content_wechat)
    TextView contractContentWechat;
    @BindView(R.id.contract_content_reject_layout)
    LinearLayout contractContentRejectLayout;
    @BindView(R.id.contract_content_exchange_phone)
    TextView contractContentExchangePhone;
    @BindView(R.id.contract_content_exchange_phone_layout)
    LinearLayout contractContentExchangePhoneLayout;
    @BindView(R.id.contract_content_exchange_wechat)
    TextView contractContentExchangeWechat;
    @BindView(R.id.contract_content_exchange_wechat_layout)
    LinearLayout contractContentExchangeWechatLayout;
    /**
     * Comes from the "id" extra; getIntExtra leaves it 0 when the extra is missing.
     */
    private int id;//消息ID
    /**
     * Set just before each setContactType call and read again in getContactTypeSuccess, so a
     * response is matched to the most recent tap rather than to the request that produced it.
     */
    private int type;//1针对忽略 2交换手机号 3交换微信
    /**
     * Filled from the detail response; until that arrives it holds its default 0, and that is the
     * value a tap would send.
     */
    private int contact_id;//联系方式对应ID

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_information_content;
    }

    /**
     * Click listeners are attached before the detail request goes out, so taps can happen before
     * contact_id is known.
     */
    @Override
    protected void initView() {
        if(getIntent()!=null){
            id=getIntent().getIntExtra("id",0);
        }
        tvTitle.setText("消息内容");
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        ll_back.setOnClickListener(this);
        contractContentRejectLayout.setOnClickListener(this);
        contractContentExchangePhoneLayout.setOnClickListener(this);
        contractContentExchangeWechatLayout.setOnClickListener(this);
        mPresenter.getExchangeDetail(mContext,id);
    }

    @Override
    protected InformationContentPresenter initPresenter() {
        return new InformationContentPresenter();
    }

    /**
     * Each non-back tap stores its code in type and sends one request; a row disabled with
     * setEnabled(false) no longer delivers clicks here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.contract_content_reject_layout:
                type = 1;
                mPresenter.setContactType(mContext, contact_id, type);
                break;
            case R.id.contract_content_exchange_phone_layout:
                type = 2;
                mPresenter.setContactType(mContext, contact_id, type);
                break;
            case R.id.contract_content_exchange_wechat_layout:
                type = 3;
                mPresenter.setContactType(mContext, contact_id, type);
                break;
            default:
                break;
        }
    }

    /**
     * Text and avatar are only overwritten when the response value is non-empty, so empty fields
     * keep their layout text. The avatar is loaded with Glide and cropped to a circle.
     */
    @Override
    public void getExchangeDetailSuccess(InformationContentModel model) {
        contact_id=model.getData().getContact_id();
        if (!TextUtils.isEmpty(model.getData().getWork_imgs())) {
            Glide.with(mContext).load(model.getData().getWork_imgs()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(contractContentPic);
        }
        if (!TextUtils.isEmpty(model.getData().getJoin_name())) {
            contractContentTitle.setText(model.getData().getJoin_name());
        }
        if (!TextUtils.isEmpty(model.getData().getPosition())) {
            contractContentPost.setText(model.getData().getPosition());
        }
        if (!TextUtils.isEmpty(model.getData().getCompany())) {
            contractContentCompany.setText(model.getData().getCompany());
        }
        if (!TextUtils.isEmpty(model.getData().getCompany())) {
            contractContentCompany.setText(model.getData().getCompany());
        }
        if (!TextUtils.isEmpty(model.getData().getJoin_phone())) {
            contractContentPhone.setText("联系电话：" + model.getData().getJoin_phone());
        }
        if (!TextUtils.isEmpty(model.getData().getWechat())) {
            contractContentWechat.setText("微信号：" + model.getData().getWechat());
        }
        // An is_mobile of 1 gives the row the shape_search_bg background and disables it; any
        // other value restores shape_search_vote and re-enables it. The WeChat row below follows
        // the same rule using is_wechat.
        if (model.getData().getIs_mobile() == 1) {
            contractContentExchangePhone.setText("已交换手机号");
            contractContentExchangePhoneLayout.setBackground(getDrawable(R.drawable.shape_search_bg));
            contractContentExchangePhoneLayout.setEnabled(false);
        } else {
            contractContentExchangePhone.setText("交换手机号");
            contractContentExchangePhoneLayout.setBackground(getDrawable(R.drawable.shape_search_vote));
            contractContentExchangePhoneLayout.setEnabled(true);
        }
        if (model.getData().getIs_wechat() == 1) {
            contractContentExchangeWechat.setText("已交换微信");
            contractContentExchangeWechatLayout.setBackground(getDrawable(R.drawable.shape_search_bg));
            contractContentExchangeWechatLayout.setEnabled(false);
        } else {
            contractContentExchangeWechat.setText("交换微信");
            contractContentExchangeWechatLayout.setBackground(getDrawable(R.drawable.shape_search_vote));
            contractContentExchangeWechatLayout.setEnabled(true);
        }
    }

    @Override
    public void getExchangeDetailError(String msg) {
        ToastUtil.showShort(msg);
    }

    /**
     * Applies the same done state that the detail response uses, to the row matching type; type 1
     * (ignore) changes nothing on screen.
     */
    @Override
    public void getContactTypeSuccess(MemberContractModel model) {
        if (type == 2) {
            contractContentExchangePhone.setText("已交换手机号");
            contractContentExchangePhoneLayout.setBackground(getDrawable(R.drawable.shape_search_bg));
            contractContentExchangePhoneLayout.setEnabled(false);
        }else if(type == 3){
            contractContentExchangeWechat.setText("已交换微信");
            contractContentExchangeWechatLayout.setBackground(getDrawable(R.drawable.shape_search_bg));
            contractContentExchangeWechatLayout.setEnabled(false);
        }
    }

    @Override
    public void getContactTypeError(String msg) {
        ToastUtil.showShort(msg);
    }
}
