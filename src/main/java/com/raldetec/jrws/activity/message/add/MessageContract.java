/*
 * View callbacks for adding and updating a message template: the CommonModel body on success, a
 * message on error.
 */
package com.raldetec.jrws.activity.message.add;

import com.raldetec.jrws.model.CommonModel;

public interface MessageContract {

    void addTemplateSuccess(CommonModel commonModel);

    void addTemplateError(String msg);

    void updateTemplateSuccess(CommonModel commonModel);

    void updateTemplateError(String msg);

}
