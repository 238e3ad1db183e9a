/*
 * Stores the running Application in a static field and initializes ConfigManager with it when the
 * process starts.
 */
package com.example.configmanager;

import android.app.Application;

import unnamed.ConfigManager;

public class Core extends Application {
	
	private static Core instance;
	
	@Override
	public void onCreate() {
		instance = this;
		
		ConfigManager.init(this, true);
	}
}
