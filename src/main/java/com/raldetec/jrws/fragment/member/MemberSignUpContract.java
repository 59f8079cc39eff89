/*
 * Pairs the view and presenter interfaces for the member sign-up screen. The presenter runs each
 * request and reports back through the matching success or error method on View.
 */
package com.raldetec.jrws.fragment.member;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.QnTokenModel;
import com.raldetec.jrws.model.UpdateUserMaterialModel;

import java.io.File;

public class MemberSignUpContract {

    /**
     * Each request has one success method, which takes its model, and one error method, which
     * takes a message string.
     */
    interface View extends BaseContract.BaseView {
        void setUpdateUserIconSuccess(UpdateUserMaterialModel model);
        void setUpdateUserIconError(String meg);

        void setQnTokenSuccess(QnTokenModel model);
        void setQnTokenError(String meg);

        void setMemberSignUpAddSuccess(MemberSignUpAddModel model);
        void setMemberSignUpAddError(String meg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void setUpdateUserIcon(Context context, String path);
        void setQnToken(Context context, String r);

        /**
         * Every argument before the file is a positional String, so callers must keep this exact
         * order; the File comes last.
         */
        void setMemberSignUpAdd(Context context, String origin, String activity_id,
                                String join_name, String join_phone,
                                String company_name, String post_title,
                                String wechat, String business, String demand, File file);
    }

}
