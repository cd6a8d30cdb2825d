// Stand-in for the Daqu billing SDK (a billing service, not rebuilt). Payments answer unpaid unless
// a test sets paid; the server's config can't be had, so it holds what a caller puts in.
package com.daqu.sdk.control;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import com.daqu.sdk.control.data.ConfigEntity;
import com.daqu.sdk.control.data.PopupEntity;

public class SDKControl {

    public static boolean paid = false;
    private static ISDKResultCallBack callback;
    private static final ConfigEntity config = new ConfigEntity();
    private static final SparseArray<PopupEntity> popups = new SparseArray<>();

    public static void initSDK(Context context, ISDKResultCallBack resultCallBack) {
        callback = resultCallBack;
        callback.doConfigSuccess();
    }

    public static void pay(String key, String extra) {
        if (paid) {
            callback.doSuccess(key);
        } else {
            callback.doFail(key, "not paid");
        }
    }

    public static int getNetOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        switch (String.valueOf(tm.getSimOperator())) {
            case "46000": case "46002": case "46007":
                return 1;
            case "46001": case "46006":
                return 2;
            case "46003": case "46005":
                return 3;
            default:
                return 0;
        }
    }

    public static ConfigEntity getConfigEntity() {
        return config;
    }

    public static PopupEntity getPopupEntity(int id) {
        return popups.get(id);
    }

    public static void putPopupEntity(int id, PopupEntity entity) {
        popups.put(id, entity);
    }
}
