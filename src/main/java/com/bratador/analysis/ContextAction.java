package com.bratador.analysis;

import android.content.Context;

/**
 * The start report: a "startapp" event sent once per launch, at init.
 */
class ContextAction {
    private final Context context;

    ContextAction(Context context) {
        this.context = context;
    }

    void execute() {
        EventBean eventBean = new EventBean();
        eventBean.eventType = "startapp";
        new EventUploader(context).uploadEvent(eventBean);
    }
}
