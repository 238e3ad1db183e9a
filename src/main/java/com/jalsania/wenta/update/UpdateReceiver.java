/*
 * Forwards a broadcast's "url" and "isForceUpdate" extras unchanged to UpdateService through
 * startService. A missing flag becomes false and a missing url is passed on as null.
 */
package com.jalsania.wenta.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isForceUpdate = intent.getBooleanExtra("isForceUpdate", false);
        String updateUrl = intent.getStringExtra("url");

        Intent serviceIntent = new Intent(context, UpdateService.class);
        serviceIntent.putExtra("url", updateUrl);
        serviceIntent.putExtra("isForceUpdate", isForceUpdate);
        context.startService(serviceIntent);
    }
}
