/*
 * Reads device and SIM identity for the game. Per-slot subscriber ids come from hidden telephony
 * services reached by reflection through ServiceManager and the IPhoneSubInfo stub. isDualMode,
 * isChinaMobileCard and getIMSI are built on these ids, and getOperator(Context) passes the chosen
 * id to the string classifier. SIM states are read from system properties, also by reflection, and
 * mapped to TelephonyManager constants. The methods are static and keep no state, and most
 * failures come back as null, "0", an empty string or SIM_STATE_UNKNOWN rather than as exceptions.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Method;

public final class TelephonyMgr {

    /**
     * Private so the class is used only through its static helpers.
     */
    private TelephonyMgr() { }

    /**
     * Result codes of getOperator; NONE is returned for an empty id or one matching no listed
     * code.
     */
    public static final class Operator {
        public static final int NONE = 0;
        public static final int CMCC = 1;
        public static final int CUCC = 2;
        public static final int CTCC = 3;
        public static final int OTHER = 4;
    }

    /**
     * Returned by getIMEI in place of a null or empty device id.
     */
    public static final String DEFAULT_DEVICE_ID = "@@@@@@@@@";

    /**
     * True only when both slots give a non-empty id; getSubscriberId already turns its own errors
     * into null.
     */
    public static boolean isDualMode() {
        try {
            String subscriberId0 = getSubscriberId(0);
            String subscriberId1 = getSubscriberId(1);
            return (!TextUtils.isEmpty(subscriberId0) && !TextUtils.isEmpty(subscriberId1));
        } catch (Exception e) {
            return false;
        }
    }

    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        if (TextUtils.isEmpty(imei)) {
            imei = DEFAULT_DEVICE_ID;
        }
        return imei;
    }

    /**
     * In dual mode the slot whose id matches the CMCC codes wins, slot 0 first, and imsi stays
     * null if neither matches. Single mode reads slot 0. Next comes the public TelephonyManager
     * value, then "0", so the result is never null or empty. Example: dual mode with a non-CMCC
     * card in slot 0 and a CMCC card in slot 1 returns the slot 1 id.
     */
    public static String getIMSI(Context context) {
        String imsi = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (isDualMode()) {
            if (isChinaMobileCard(0)) {
                imsi = getSubscriberId(0);
            } else if (isChinaMobileCard(1)) {
                imsi = getSubscriberId(1);
            }
        } else {
            imsi = getSubscriberId(0);
        }
        if (TextUtils.isEmpty(imsi)) {
            imsi = tm.getSubscriberId();
        }
        if (TextUtils.isEmpty(imsi)) {
            imsi = "0";
        }
        return imsi;
    }

    /**
     * Whatever value WifiInfo reports is passed through unchanged.
     */
    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    public static String getUA(Context context) {
        // A throwaway WebView is built only to read its default user-agent string, and a WebView
        // has to be created on the app's main thread.
        WebSettings settings = new WebView(context).getSettings();
        return settings.getUserAgentString();
    }

    /**
     * Slot 1 asks for "iphonesubinfo2" and falls back to "iphonesubinfo1"; every other slot uses
     * "iphonesubinfo". A missing service, a missing hidden class or a failed remote call all give
     * null.
     */
    public static String getSubscriberId(int slotId) {
        String serviceName;
        if (slotId == 1) {
            serviceName = "iphonesubinfo2";
        }else {
            serviceName = "iphonesubinfo";
        }
        try {
            Class<?> mServiceManagerClass = Class.forName("android.os.ServiceManager");
            Method mGetServiceMethod = mServiceManagerClass.getDeclaredMethod("getService", String.class);
            mGetServiceMethod.setAccessible(true);
            Object object = mGetServiceMethod.invoke(null, serviceName);
            if (object == null && slotId == 1) {
                object = mGetServiceMethod.invoke(null, "iphonesubinfo1");
            }
            if (object == null) {
                return null;
            }

            Class<?> mStubClass = Class.forName("com.android.internal.telephony.IPhoneSubInfo$Stub");
            Method mAsInterfaceMethod = mStubClass.getDeclaredMethod("asInterface", IBinder.class);
            mAsInterfaceMethod.setAccessible(true);
            // asInterface wraps the raw IBinder in a proxy object that implements the hidden
            // interface.
            Object mPhoneSubInfo = mAsInterfaceMethod.invoke(null, object);

            Class<?> mPhoneSubInfoClass = mPhoneSubInfo.getClass();
            // getMethod on the proxy's runtime class finds the public interface method
            // getSubscriberId.
            Method getSubscriberIdMethod = mPhoneSubInfoClass.getMethod("getSubscriberId");
            return (String) getSubscriberIdMethod.invoke(mPhoneSubInfo);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getFirstSimState() {
        return getSimState("gsm.sim.state");
    }

    /**
     * Reads "gsm.sim.state_2" first and retries "gsm.sim.state_1" only when that gives UNKNOWN.
     */
    public static int getSecondSimState() {
        int simState = getSimState("gsm.sim.state_2");
        if (simState == TelephonyManager.SIM_STATE_UNKNOWN) {
            simState = getSimState("gsm.sim.state_1");
        }
        return simState;
    }

    /**
     * The match is by substring, not by prefix, and the groups are tested in CMCC, CUCC, CTCC
     * order. Example: "460011234" lacks every CMCC code, contains "46001", and so returns CUCC.
     */
    public static int getOperator(String simCode) {
        int operator = Operator.NONE;

        if (!TextUtils.isEmpty(simCode)) {
            if (simCode.contains("46000") || simCode.contains("46002") || simCode.contains("46007")) {
                operator = Operator.CMCC;
            } else if (simCode.contains("46001") || simCode.contains("46006")) {
                operator = Operator.CUCC;
            } else if (simCode.contains("46003") || simCode.contains("46005")) {
                operator = Operator.CTCC;
            }
        }
        return operator;
    }

    /**
     * getIMSI never returns empty, so an unresolved id arrives as "0" and gives NONE.
     */
    public static int getOperator(Context context) {
        String simCode = getIMSI(context);
        return getOperator(simCode);
    }

    /**
     * Returns the CDMA network id or the GSM location area code as decimal text. The result is
     * empty when there is no operator, when the operator string has four characters or fewer, when
     * the location is null or of another type, or when a SecurityException is thrown.
     */
    public static String getCellLac(Context context) {
        String ret = "";
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (null != mTelephonyManager) {
                String networkOperator = mTelephonyManager.getNetworkOperator();
                if (null == networkOperator) {
                    return ret;
                }
                if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() > 4) {
                    // The cell location's own class tells a CDMA network from a GSM one.
                    CellLocation cellLocation = mTelephonyManager.getCellLocation();
                    if (cellLocation instanceof CdmaCellLocation) {
                        ret = ((CdmaCellLocation) cellLocation).getNetworkId() + "";
                    } else if (cellLocation instanceof GsmCellLocation) {
                        ret = ((GsmCellLocation) cellLocation).getLac() + "";
                    }
                }
            }
        } catch (SecurityException e) {
        }
        return ret;
    }

    /**
     * Calls the hidden SystemProperties.get and keeps only the first comma-separated field, so
     * "READY,ABSENT" gives READY. Unlisted values and reflection failures leave SIM_STATE_UNKNOWN.
     */
    private static int getSimState(String property) {
        int state = TelephonyManager.SIM_STATE_UNKNOWN;
        try {
            Class<?> mSystemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method mGetMethod = mSystemPropertiesClass.getDeclaredMethod("get", String.class);
            mGetMethod.setAccessible(true);
            String simValue = (String) mGetMethod.invoke(null, property);
            if (simValue != null) {
                simValue = simValue.split(",")[0];
            }
            if ("ABSENT".equals(simValue)) {
                state = TelephonyManager.SIM_STATE_ABSENT;
            } else if ("PIN_REQUIRED".equals(simValue)) {
                state = TelephonyManager.SIM_STATE_PIN_REQUIRED;
            } else if ("PUK_REQUIRED".equals(simValue)) {
                state = TelephonyManager.SIM_STATE_PUK_REQUIRED;
            } else if ("NETWORK_LOCKED".equals(simValue)) {
                state = TelephonyManager.SIM_STATE_NETWORK_LOCKED;
            } else if ("READY".equals(simValue)) {
                state = TelephonyManager.SIM_STATE_READY;
            }
        } catch (Exception e) {
        }
        return state;
    }

    /**
     * Only READY counts as valid; ABSENT, locked states and UNKNOWN all give false.
     */
    public static boolean isFirstSimValid() {
        return getFirstSimState() == TelephonyManager.SIM_STATE_READY;
    }


    public static boolean isSecondSimValid() {
        return getSecondSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Uses the same code set as the CMCC branch of getOperator, matched by substring; a null or
     * empty id gives false.
     */
    public static boolean isChinaMobileCard(int slotId) {
        String imsi = getSubscriberId(slotId);
        return !TextUtils.isEmpty(imsi) && (imsi.contains("46000") || imsi.contains("46002") || imsi.contains("46007"));
    }


}
