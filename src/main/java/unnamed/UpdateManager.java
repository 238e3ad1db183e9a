/*
 * Runs the version check and relays the update download's progress. check sends a version request
 * with this object as callback. onRequestSuccess filters the answer, stores it in the static
 * version field, registers this manager with Core and opens UpdateActivity. startDownload records
 * this instance as current and broadcasts the download URL. Progress then arrives through the
 * UpdateProgressListener methods, each reposted to the main looper for whatever listener is set
 * when it runs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.BTBean;
import com.jalsania.wenta.network.entity.BTVersion;
import com.jalsania.wenta.network.entity.VersionBean;
import com.jalsania.wenta.update.UpdateActivity;

/**
 * Asks the server for the current version and prompts for one above the installed version that was
 * not prompted before, or a forced one. Its download (UpdateService) reports here, and this passes
 * each report on to the progress listener on the main looper.
 */
public class UpdateManager implements RequestCallback, UpdateProgressListener {
    public static final String ACTION_DOWNLOAD = "com.jalsania.wenta.action.UPDATE_DOWNLOAD";
    /**
     * Static, so isForceUpdate and getVersion work without a manager reference; null until a check
     * passes the filter.
     */
    private static BTVersion version;
    /**
     * Once set, every later answer is skipped until setPromptPending(false) clears it.
     */
    private static boolean promptPending;
    private static UpdateManager current;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because it is set from outside and read inside the posted runnables; while null,
     * reports are dropped.
     */
    private volatile UpdateProgressListener progressListener;

    public UpdateManager(Context context) {
        // Keeps the application context, which is why the prompt's start needs
        // FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
    }

    public static boolean isForceUpdate() {
        return version != null && version.forceUpdate;
    }

    public static BTVersion getVersion() {
        return version;
    }

    public static void setPromptPending(boolean pending) {
        promptPending = pending;
    }

    /** The manager whose download runs. */
    public static UpdateManager getCurrent() {
        return current;
    }

    public void check() {
        CookieProvider.requestVersion(new XNetTag("NET_UPDATE_VERSION"), this);
    }

    @Override
    public void onRequestSuccess(XNetTag tag, String data, BTBean bean) {
        BTVersion latest = ((VersionBean) bean).value;
        // Skips a null answer, a pending prompt, or a version not above the installed code. An
        // optional update also needs to be above the last prompted version. Example: installed 12,
        // last prompted 13, server 13 optional is skipped; server 13 forced is prompted.
        if (latest == null || promptPending || latest.version <= installedVersion()
                || (!latest.forceUpdate && latest.version <= UpdatePreferences.getVersion())) {
            return;
        }
        version = latest;
        promptPending = true;
        Core.getInstance().setUpdateManager(this);
        context.startActivity(new Intent(context, UpdateActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private int installedVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package counts as version 0, so any positive server version is newer.
            return 0;
        }
    }

    /** Sends the broadcast that UpdateReceiver turns into a start of UpdateService. */
    public void startDownload() {
        // Set before the broadcast goes out, so getCurrent already returns this manager when the
        // broadcast is handled.
        current = this;
        // setPackage limits delivery to this app's receivers. version must be non-null, so a check
        // must have passed the filter first.
        context.sendBroadcast(new Intent(ACTION_DOWNLOAD).setPackage(context.getPackageName())
                .putExtra("url", version.url).putExtra("isForceUpdate", version.forceUpdate));
    }

    public void setProgressListener(UpdateProgressListener listener) {
        progressListener = listener;
    }

    @Override
    public void onProgress(final float progress) {
        // The listener is read when the runnable runs on the main looper, not when the report
        // arrives, so one set in between receives it.
        handler.post(() -> {
            if (progressListener != null) progressListener.onProgress(progress);
        });
    }

    @Override
    public void onFinish() {
        handler.post(() -> {
            if (progressListener != null) progressListener.onFinish();
        });
    }

    @Override
    public void onError(final Exception error) {
        handler.post(() -> {
            if (progressListener != null) progressListener.onError(error);
        });
    }
}
