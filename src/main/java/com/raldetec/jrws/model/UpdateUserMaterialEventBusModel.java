package com.raldetec.jrws.model;

/**
 * EventBus event telling the screens that profile values changed: name, email, QQ, signature and
 * EMB, in that order.
 */
public class UpdateUserMaterialEventBusModel {

    private String name;
    private String email;
    private String qq;
    private String signature;
    private String EMB;

    public UpdateUserMaterialEventBusModel(String name, String email, String qq, String signature,
            String EMB) {
        this.name = name;
        this.email = email;
        this.qq = qq;
        this.signature = signature;
        this.EMB = EMB;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getQq() {
        return qq;
    }

    public String getSignature() {
        return signature;
    }

    public String getEMB() {
        return EMB;
    }
}
