/*
 * Reads the stored log text as JSON, appends one event (id, label, current time) to its events
 * array and writes the whole object back under the ums_logs preference.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计: appends each event to the local log that SendLogReceiver uploads.
 */
public class StatsUtil {
    /**
     * Synchronized so two events can't both read the same log and lose one of the appends.
     */
    public static synchronized void onEvent(Context context, String eventId, String label) {
        try {
            String text = AppHelper.readLogs(context);
            JSONObject log = text.length() == 0 ? new JSONObject() : new JSONObject(text);
            log.append("events", new JSONObject().put("id", eventId).put("label", label)
                    .put("time", System.currentTimeMillis()));
            PrefsManager.getInstance().putString("ums_logs", log.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
