package com.raldetec.jrws.presenter;

/**
 * Requests handled by verificationCodeImpl: the SMS code for a phone, and the registration.
 */
public interface VerificationCodePresenter {

    void getVerificationCode(String mobile);

    void getRegister(String jpush_id, String mobile, String password, String code, String invite_code, String open_id,
                     String union_id, String nickname, String headimgurl, String city, String province, String country);
}
