/*
 * Defines the contract between the SMS template list screen and its presenter. The presenter loads
 * the user's templates by token or deletes one by id. It reports each outcome back through a
 * matching success or error callback on the view.
 */
package com.raldetec.jrws.activity.message.list;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.CommonModel;
import com.raldetec.jrws.model.CommonTemplateModel;

public interface MsgTemplateContract {

    interface View extends BaseContract.BaseView {
        //用户真实短信模板列表 成功
        void msgTemplateSuccess(CommonTemplateModel msg);

        //用户真实短信模板列表 错误信息
        void msgTemplateError(String errorMsg);

        //用户删除短信模板列表 成功
        void deleteTemplateSuccess(CommonModel msg);
        //用户删除短信模板列表 错误信息
        void deleteTemplateError(String errorMsg);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        //用户真实短信模板列表
        void getMessageTemplateInfo(Context mContext, String token);

        //用户删除短信模板列表
        void deleteMessageTemplateInfo(Context mContext, int id);
    }
}
