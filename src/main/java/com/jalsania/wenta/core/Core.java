package com.jalsania.wenta.core;

import android.app.Application;

import unnamed.ConfigManager;

public class Core extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ConfigManager.init(this, true);
    }
}
