package com.bratador.analysis;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The default uncaught-exception handler that SjkAgent.init sets: it reports the crash as a
 * "crash" event with its stack trace, then hands the exception to the handler that was there.
 */
class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private Context context;
    private Thread.UncaughtExceptionHandler previous;

    static CrashHandler getInstance() {
        return instance;
    }

    void init(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previous = current;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        EventBean eventBean = new EventBean();
        eventBean.eventType = "crash";
        eventBean.exceptionInfo = trace.toString();
        SjkAgent.postCrashInfo(context, eventBean);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
