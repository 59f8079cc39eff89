package com.bratador.analysis;

import android.content.Context;

/**
 * Sends a crash (the event's stack trace goes as ck=) to the collector.
 */
class CrashReporter {
    private final Context context;

    CrashReporter(Context context) {
        this.context = context;
    }

    void report(EventBean eventBean) {
        new EventUploader(context).uploadEvent(eventBean);
    }
}
