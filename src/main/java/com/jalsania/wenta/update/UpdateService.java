/*
 * Downloads the file named by the url extra into the external cache on a worker thread. Progress
 * goes to the UpdateManager that was current at start. On success the file is handed to an install
 * intent on the main thread. Each start stops itself by its own startId once its thread ends,
 * whether the download worked or not.
 */
package com.jalsania.wenta.update;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.jalsania.wenta.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.ProgressInputStream;
import unnamed.UpdateManager;

/**
 * Downloads the package at the extra url on a background thread, reports progress, finish and
 * errors to the running UpdateManager, and on finish asks Android to install the file.
 */
public class UpdateService extends Service {
    /**
     * Bound to the main looper, so starting the installer and stopSelf run on the main thread, not
     * on the worker.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent.getStringExtra("url");
        final File apk = new File(getExternalCacheDir(), "wenta.apk");
        // Read once at start; if none is current, the download still runs but nothing is told.
        final UpdateManager manager = UpdateManager.getCurrent();
        new Thread(() -> {
            try {
                download(url, apk, manager);
                if (manager != null) manager.onFinish();
                handler.post(() -> startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
            } catch (IOException e) {
                if (manager != null) manager.onError(new Exception(getString(R.string.text_update_download_failed), e));
            }
            // Runs after success and after an IOException alike; stopSelf(startId) stops the
            // service only if no later start has arrived.
            handler.post(() -> stopSelf(startId));
        }).start();
        return START_NOT_STICKY;
    }

    private static void download(String url, File apk, UpdateManager manager) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200 fails the download before anything is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // The length is -1 when the server reports none.
            ProgressInputStream in = new ProgressInputStream(connection.getInputStream(), connection.getContentLength());
            in.setListener(manager);
            try (InputStream input = in; OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                // Copies until read returns -1 at end of stream; try-with-resources closes both
                // streams before the connection is disconnected.
                for (int n; (n = input.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
    }
}
