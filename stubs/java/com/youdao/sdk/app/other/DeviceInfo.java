/*
 * Stand-in for the device-information holder inside the Youdao SDK (the SDK is not on Maven
 * Central): what the SDK's requests report about the device, the network operator and the app.
 */
package com.youdao.sdk.app.other;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class DeviceInfo {
    private static volatile DeviceInfo instance;

    /** mcc followed by mnc, e.g. "46000". */
    public String networkOperator;
    public String isoCountryCode;
    public String networkOperatorName;
    public String udid;
    public String auid;
    /** width x height in pixels, e.g. "1080x1920". */
    public String screen;
    public String deviceManufacturer = Build.MANUFACTURER;
    public String deviceModel = Build.MODEL;
    public String deviceProduct = Build.PRODUCT;
    public String sdkVersion = Build.VERSION.RELEASE;
    public String version = "1.0";
    public String appVersion;
    public Context context;
    public ConnectivityManager connectivityManager;
    public String packageName;

    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private DeviceInfo(Context context) {
        this.context = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            networkOperator = tm.getNetworkOperator();
            isoCountryCode = tm.getNetworkCountryIso();
            networkOperatorName = tm.getNetworkOperatorName();
        }
        udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        auid = udid;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screen = metrics.widthPixels + "x" + metrics.heightPixels;
        packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            appVersion = info.versionName;
        } catch (Exception e) {
            appVersion = null;
        }
    }

    /**
     * The network kinds the SDK reports; toString() gives the number that is sent.
     */
    public enum NetworkType {
        UNKNOWN(0), ETHERNET(1), WIFI(2), MOBILE(3);

        private final int id;

        NetworkType(int id) {
            this.id = id;
        }

        public static NetworkType fromAndroidNetworkType(int type) {
            switch (type) {
                case ConnectivityManager.TYPE_ETHERNET:
                    return ETHERNET;
                case ConnectivityManager.TYPE_WIFI:
                    return WIFI;
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                    return MOBILE;
                default:
                    return UNKNOWN;
            }
        }

        @Override
        public String toString() {
            return Integer.toString(id);
        }
    }
}
