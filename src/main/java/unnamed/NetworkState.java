/*
 * Reports whether the active network is Wi-Fi. Also reads and writes the last send time in the
 * app's shared preferences through PrefsManager.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkState {
    public static boolean isWifi(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static long getLastSendTime(Context context) {
        // 0 means no time has been stored yet.
        return PrefsManager.getInstance().getLong("ums_last_send_time", 0L);
    }

    public static void setLastSendTime(Context context, long time) {
        PrefsManager.getInstance().putLong("ums_last_send_time", time);
    }
}
