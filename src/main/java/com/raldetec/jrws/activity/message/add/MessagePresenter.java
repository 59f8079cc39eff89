/*
 * Template add and update requests, implemented by MessageImpl.
 */
package com.raldetec.jrws.activity.message.add;

public interface MessagePresenter {

    void addMessageTemplateInfo(String msg_template, String is_default);

    void updateMessageTemplateInfo(String msg_template, int msg_id);
}
