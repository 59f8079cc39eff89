package com.raldetec.jrws.fragment.myfragment;

/**
 * Requests the "my" screen can start; MyFragmentImpl implements them and reports through
 * MyFragmentContract.
 */
public interface MyFragmentPresenter {
    void getMemberList();
    void getUserInfo();
    void getSignIn();
    void getBindWx(String open_id, String union_id, String nickname, String headimgurl, String city, String province, String country);
    void appVersion(String type);
}
