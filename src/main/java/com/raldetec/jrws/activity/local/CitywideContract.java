/*
 * View callbacks for three phone-number lookups (heads, segments, generated numbers); CitywideImpl
 * calls the success method with the parsed model or the error method with a message for each
 * request.
 */
package com.raldetec.jrws.activity.local;

import com.raldetec.jrws.model.PhoneHeadInfoModel;
import com.raldetec.jrws.model.PhoneSegmentCreateInfoModel;
import com.raldetec.jrws.model.PhoneSegmentInfoModel;

public interface CitywideContract {

    void phoneHeadInfoSuccess(PhoneHeadInfoModel phoneHeadInfoModel);

    void phoneHeadInfoError(String msg);

    void phoneSegmentInfoSuccess(PhoneSegmentInfoModel phoneSegmentInfoModel);

    void phoneSegmentInfoError(String msg);

    void phoneNumberInfoSuccess(PhoneSegmentCreateInfoModel phoneSegmentCreateInfoModel);

    void phoneNumberInfoError(String msg);
}
