package com.bratador.analysis;

/**
 * The host's user, bound with SjkAgent.bindUserInfo and sent with every report (keys ap..aw).
 */
public class UserBean {
    private String userId;
    private String userRegisterChannel;
    private String userSex;
    private String userAge;
    private String userType;
    private String userLevel;
    private String userProvince;
    private String userCity;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserRegisterChannel() {
        return userRegisterChannel;
    }

    public void setUserRegisterChannel(String userRegisterChannel) {
        this.userRegisterChannel = userRegisterChannel;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserProvince() {
        return userProvince;
    }

    public void setUserProvince(String userProvince) {
        this.userProvince = userProvince;
    }

    public String getUserCity() {
        return userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }
}
