/*
 * Builds the flat map of device, app and network parameters sent with a request. buildParams reads
 * most values from the shared DeviceInfo instance and derives others itself: orientation, screen
 * density, carrier codes, IMEI, network type and subtype, and a Wi-Fi MAC and SSID pair. Every
 * value goes through putParam, so null or empty values are left out rather than sent blank. It
 * returns the inherited params map itself, so repeated calls on one instance refill and overwrite
 * the same map.
 */
package app.dict.request;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.youdao.sdk.app.other.DeviceInfo;

import app.dict.device.AppChannel;
import app.dict.device.DeviceInfoBase;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Map;
import java.util.logging.Level;

public class DeviceParams extends DeviceInfoBase {
    public DeviceParams(Context context) {
        super(context);
    }

    public Map<String, String> buildParams() {
        // appKey is not assigned in this class, so it is sent only if a caller set it before
        // building.
        putParam("appKey", appKey);
        // Passing null means putParam stores nothing for q.
        putParam("q", null);

        DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
        putParam("sdkversion", deviceInfo.sdkVersion);
        putParam("version", deviceInfo.version);
        // device name parts joined with ","
        String[] deviceNameParts = {deviceInfo.deviceManufacturer, deviceInfo.deviceModel, deviceInfo.deviceProduct};
        StringBuilder deviceName = new StringBuilder();
        // Joins manufacturer, model and product with commas, e.g. parts A, B and C give "A,B,C"; a
        // null part appends the text "null".
        for (int i = 0; i < 2; i++) {
            deviceName.append(deviceNameParts[i]);
            deviceName.append(",");
        }
        putParam("dn", deviceName.append(deviceNameParts[2]).toString());
        putParam("udid", deviceInfo.udid);
        putParam("auid", deviceInfo.auid);
        putParam("z", AppChannel.getChannel());

        final android.content.res.Configuration config = deviceInfo.context.getResources().getConfiguration();
        // Stays "u" for any orientation value not matched below.
        String orientation = "u";
        switch (config.orientation) {
            case android.content.res.Configuration.ORIENTATION_PORTRAIT:
                orientation = "p";
                break;
            case android.content.res.Configuration.ORIENTATION_LANDSCAPE:
                orientation = "l";
                break;
            case android.content.res.Configuration.ORIENTATION_SQUARE:
                orientation = "s";
                break;
        }
        putParam("o", orientation);
        float density = deviceInfo.context.getResources().getDisplayMetrics().density;
        // Density is sent as Float text, e.g. 2.0 becomes "2.0".
        putParam("sc_a", density + "");
        // The operator string's first three characters become mcc and the rest mnc, e.g. "46001"
        // gives mcc "460" and mnc "01"; a null operator gives empty strings, which putParam skips.
        putParam("mcc", deviceInfo.networkOperator == null ? "" : deviceInfo.networkOperator.substring(0, Math.min(3, deviceInfo.networkOperator.length())));
        putParam("mnc", deviceInfo.networkOperator == null ? "" : deviceInfo.networkOperator.substring(Math.min(3, deviceInfo.networkOperator.length())));
        String imei;
        try {
            // A missing service or a SecurityException leaves imei empty so it is not sent; a null
            // from getDeviceId is skipped by putParam as well.
            TelephonyManager tm = (TelephonyManager) deviceInfo.context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imei = tm.getDeviceId();
            } else {
                imei = "";
            }
        } catch (SecurityException e) {
            imei = "";
        }
        putParam("imei", imei);
        putParam("iso", deviceInfo.isoCountryCode);
        putParam("cn", deviceInfo.networkOperatorName);
        int networkType;
        NetworkInfo activeNetworkInfo;
        // Without the permission or an active network, the type is -1.
        if (deviceInfo.context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED
                && (activeNetworkInfo = deviceInfo.connectivityManager.getActiveNetworkInfo()) != null) {
            networkType = activeNetworkInfo.getType();
        } else {
            networkType = -1;
        }
        // The -1 fallback is also passed through fromAndroidNetworkType, whose mapping decides the
        // ct text.
        putParam("ct", DeviceInfo.NetworkType.fromAndroidNetworkType(networkType).toString());
        // mobile network subtype, -1 when not on a mobile network
        int mobileSubtype = -1;
        // The active network is queried again, and its subtype is read only when the type maps to
        // MOBILE.
        if (deviceInfo.context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
            NetworkInfo networkInfo = deviceInfo.connectivityManager.getActiveNetworkInfo();
            if (DeviceInfo.NetworkType.fromAndroidNetworkType(networkInfo != null ? networkInfo.getType() : -1) == DeviceInfo.NetworkType.MOBILE) {
                mobileSubtype = networkInfo.getSubtype();
            }
        }
        putParam("dct", String.valueOf(mobileSubtype));
        putParam("av", deviceInfo.appVersion);
        putParam("pkn", deviceInfo.packageName);
        putParam("osType", "Android");

        // The wifi value is the MAC, a comma, then the SSID; it is omitted entirely when the
        // service or connection info is missing.
        if (wifiManager != null) {
            WifiInfo wifiInfo = null;
            try {
                // A failure here is logged and leaves wifiInfo null, which skips the wifi
                // parameter.
                wifiInfo = wifiManager.getConnectionInfo();
            } catch (Exception e) {
                Logger.LOGGER.log(Level.CONFIG, "Unable to fectch connection wifi info", e);
            }

            if (wifiInfo != null) {
                StringBuilder wifi = new StringBuilder("");
                String mac = wifiInfo.getMacAddress();
                // When the reported MAC is null, empty or the fixed value 02:00:00:00:00:00, the
                // address is read from the eth1 interface, else wlan0, and that fixed value is
                // used if neither exists, neither has a hardware address, or lookup throws.
                if (TextUtils.isEmpty(mac) || "02:00:00:00:00:00".equals(mac)) {
                    StringBuffer macSb = new StringBuffer();
                    try {
                        NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
                        if (networkInterface == null) {
                            networkInterface = NetworkInterface.getByName("wlan0");
                        }
                        if (null != networkInterface) {
                            byte[] addr = networkInterface.getHardwareAddress();
                            if (addr == null || addr.length == 0) {
                                mac = "02:00:00:00:00:00";
                            } else {
                                for (byte b : addr) {
                                    // Each byte becomes two uppercase hex digits and a colon, e.g.
                                    // bytes 0A and 1B give "0A:1B:", and the trailing colon is
                                    // removed next.
                                    macSb.append(String.format("%02X:", b));
                                }
                                if (macSb.length() > 0) {
                                    macSb.deleteCharAt(macSb.length() - 1);
                                }
                                mac = macSb.toString();
                            }
                        } else {
                            mac = "02:00:00:00:00:00";
                        }
                    } catch (SocketException ex) {
                        Logger.logError("Exception encounted", ex);
                        mac = "02:00:00:00:00:00";
                    }

                }
                // mac is non-null here because every empty or null value was replaced above; a
                // null SSID leaves the part after the comma empty.
                wifi.append(mac).append(",").append(wifiInfo.getSSID() != null ? wifiInfo.getSSID() : "");
                putParam("wifi", wifi.toString());
            }
        }
        putParam("screen", deviceInfo.screen);
        // This is the live map, not a copy.
        return params;
    }
}
