package com.raldetec.jrws.model;

/**
 * A collected business (name and phone), stored as JSON in SharedPreferences; isSelect marks it
 * in the multi-select list.
 */
public class CollectionModel {

    public boolean isSelect;
    private String name;
    private String phone;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
