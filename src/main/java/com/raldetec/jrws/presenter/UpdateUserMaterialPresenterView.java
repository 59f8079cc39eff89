/*
 * Declares two parameterless hooks, one for the avatar upload and one for the profile edit.
 */
package com.raldetec.jrws.presenter;

public interface UpdateUserMaterialPresenterView {
    //修改用户头像
    void getUpdateUserIcon();
    //编辑个人资料
    void getUpdateUserMaterial();
}
