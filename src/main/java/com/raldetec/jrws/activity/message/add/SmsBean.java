package com.raldetec.jrws.activity.message.add;

import org.litepal.crud.LitePalSupport;

/**
 * One group SMS as sent from MessageSendActivity: the numbers as shown there and the text. Kept
 * with LitePal (assets/litepal.xml) and listed by HistorySendActivity.
 */
public class SmsBean extends LitePalSupport {

    private long id;
    private String phone;
    private String content;

    public long getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
