/*
 * Declares the user-profile contract. Its seven presenter requests cover profile fields, the
 * avatar icon, personal home data, addresses, WX binding, the balance and paged balances. Each
 * request is matched on the View by its own success callback and its own error callback that takes
 * a message string.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.BalanceModel;
import com.raldetec.jrws.model.BalancesModel;
import com.raldetec.jrws.model.BindWxModel;
import com.raldetec.jrws.model.MyAddressModel;
import com.raldetec.jrws.model.PersonalHomeModel;
import com.raldetec.jrws.model.UpdateUserMaterialModel;

public interface UpdateUserMaterialContract {


    interface View extends BaseContract.BaseView {
        void setUpdateUserMaterialSuccess(UpdateUserMaterialModel model);
        void setUpdateUserMaterialError(String errorMsg);

        /**
         * Icon updates report the same UpdateUserMaterialModel as field updates, but through their
         * own pair of callbacks, so the view can tell the two apart.
         */
        void setUpdateUserIconSuccess(UpdateUserMaterialModel model);
        void setUpdateUserIconError(String errorMsg);

        void setPersonalHomeSuccess(PersonalHomeModel model);
        void setPersonalHomeError(String errorMsg);

        void setInquireAddressSuccess(MyAddressModel model);
        void setInquireAddressError(String errorMsg);

        void setBindWxSuccess(BindWxModel model);
        void setBindWxError(String errorMsg);

        void setBalanceSuccess(BalanceModel model);
        void setBalanceError(String errorMsg);

        void setBalancesSuccess(BalancesModel model);
        void setBalancesError(String errorMsg);
    }

    interface Presenter extends BaseContract.BasePresenter<UpdateUserMaterialContract.View> {
        /**
         * type selects which profile field content is meant for; both are plain strings, and no
         * allowed values are fixed here.
         */
        void setUpdateUserMaterial(Context context,String type, String content);
        void setUpdateUserIcon(Context context,String icon);
        void setPersonalHome(Context context);
        void setInquireAddress(Context context);
        void setBindWx(Context context, String openid, String nickname, String headimgurl, String unionid, String sex, String city, String province);
        void setBalance(Context context);
        /**
         * page is passed as a String; its base and format are left to the implementation.
         */
        void setBalances(Context context,String page);
    }

}
