/*
 * Base for device-parameter builders that keeps the caller's Context, the Wi-Fi service looked up
 * from it, and an app key callers may set.
 */
package app.dict.device;

import android.content.Context;
import android.net.wifi.WifiManager;

public abstract class DeviceInfoBase extends ParamsBase {
    public String appKey;
    public Context context;
    public WifiManager wifiManager;

    public DeviceInfoBase(Context context) {
        this.context = context;

        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }
}
