/*
 * Stand-in for JPush (cn.jpush.android, not served here), a push service: the service class that
 * an app extends and declares (jgpush.PushService) so that JPush's core can run in the app's
 * process. There is no JPush core here, so it does nothing; the broadcasts that JPush sends to
 * jgpush.JGReceiver (the registration id, messages, a tapped notification) come from whoever
 * plays JPush (the tests).
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
