package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.MyAddressModel;
import com.raldetec.jrws.model.SubmitPurchasingMemberModel;
import com.raldetec.jrws.model.WXTopUpModel;
import com.raldetec.jrws.model.WalletModel;

/**
 * Ties the member purchase screen's requests to their view callbacks. Each request has one Success
 * method that takes the parsed model and one Error method that takes a message string.
 */
public interface SubmitPurchasingMemberContract {

    /**
     * Identifiers, quantity, password and type are all passed as Strings. No numeric conversion
     * happens at this level.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 查询地址
         * @param context
         */
        void setInquireAddress(Context context);

        /**
         * 提交购买会员
         * @param context
         * @param product_id
         * @param quantity
         * @param user_id
         * @param address_id
         */
        void setSubmitPurchasingMember(Context context, String product_id, String quantity, String user_id, String address_id);

        /**
         * 钱包支付
         * @param context
         * @param user_id
         * @param order_id
         * @param password
         * @param type
         */
        void setWallet(Context context, String user_id, String order_id, String password, String type);

        /**
         * 微信充值
         * @param context
         * @param user_id
         * @param order_id
         * @param openid
         * @param type
         */
        void setWXTopUp(Context context, String user_id, String order_id, String openid, String type);

    }

    /**
     * Callbacks mirror the presenter methods one to one: setInquireAddress pairs with
     * setInquireAddressSuccess and setInquireAddressError, and likewise for the other three
     * requests.
     */
    interface View extends BaseContract.BaseView {
        /**
         * 查询地址成功
         * @param myAddressModel
         */
        void setInquireAddressSuccess(MyAddressModel myAddressModel);

        /**
         * 查询地址失败
         * @param message
         */
        void setInquireAddressError(String message);

        /**
         * 提交购买会员成功
         * @param submitPurchasingMemberModel
         */
        void setSubmitPurchasingMemberSuccess(SubmitPurchasingMemberModel submitPurchasingMemberModel);

        /**
         * 提交购买会员失败
         * @param message
         */
        void setSubmitPurchasingMemberError(String message);

        /**
         * 钱包支付成功
         * @param walletModel
         */
        void setWalletSuccess(WalletModel walletModel);

        /**
         * 钱包支付失败
         * @param message
         */
        void setWalletError(String message);

        /**
         * 微信充值成功
         * @param wXTopUpDetailsModel
         */
        void setWXTopUpSuccess(WXTopUpModel wXTopUpDetailsModel);

        /**
         * 微信充值失败
         * @param message
         */
        void setWXTopUpError(String message);

    }
}
