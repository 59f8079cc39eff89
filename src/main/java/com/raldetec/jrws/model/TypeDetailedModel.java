/*
 * Serializable record of a name, a phone string and four independent boolean flags, each flag
 * exposed through an isIs…/set pair, with toString printing every field for logs.
 */
package com.raldetec.jrws.model;

import java.io.Serializable;

public class TypeDetailedModel implements Serializable{

    public boolean isIsAddress_book() {
        return isAddress_book;
    }

    public void setIsAddress_book(boolean is_address_book) {
        this.isAddress_book = is_address_book;
    }

    public boolean isIsCall_phone() {
        return isCall_phone;
    }

    public void setIsCall_phone(boolean is_call_phone) {
        this.isCall_phone = is_call_phone;
    }

    public boolean isIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean is_select) {
        this.isSelect = is_select;
    }

    public boolean isIsSmss() {
        return isSmss;
    }

    public void setIsSmss(boolean is_smss) {
        this.isSmss = is_smss;
    }

    /**
     * Unset flags stay false, the Java default, since no constructor assigns them.
     */
    private boolean isAddress_book;
    private boolean isCall_phone;
    private boolean isSelect;
    private boolean isSmss;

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

    /**
     * Both strings are null until set; toString then prints them as null inside the quotes.
     */
    private String name;
    private String phone;

    @Override
    public String toString() {
        // Fields appear in declaration order, e.g. name set to A and the rest unset gives
        // ...isSmss=false, name='A', phone='null'}.
        return "TypeDetailedModel{" +
                "isAddress_book=" + isAddress_book +
                ", isCall_phone=" + isCall_phone +
                ", isSelect=" + isSelect +
                ", isSmss=" + isSmss +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
