package com.raldetec.jrws.games;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

/**
 * Asks the device's id service (the MSA SDK, after JLibrary.InitEntry) for the OAID and hands it
 * to the updater, if the device supports it.
 */
public class MiitHelper implements IIdentifierListener {

    private final AppIdsUpdater updater;

    public MiitHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        int code = MdidSdkHelper.InitSdk(context, true, this);
        Log.i("json", "MdidSdkHelper.InitSdk = " + code);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (isSupport && supplier != null) {
            updater.OnIdsAvalid(supplier.getOAID());
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);
    }
}
