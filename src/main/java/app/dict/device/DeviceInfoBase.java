package app.dict.device;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public abstract class DeviceInfoBase extends ParamsBase {
    public String appId;
    public Context context;
    public WifiManager wifiManager;

    /**
     * The context must be non-null. wifiManager stays null if the service is unavailable, and
     * DeviceParams checks for that.
     */
    public DeviceInfoBase(Context context) {
        this.context = context;

        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }
}
