/*
 * Activity that shows its layout and logs three values from the ConfigManager singleton, then logs
 * the name value again after passing it through a ValueFilter built on this activity's context.
 */
package com.example.configmanager;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.jalsania.wenta.R;

import unnamed.ConfigManager;
import unnamed.ContextValueFilter;
import unnamed.ValueFilter;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity);

		ConfigManager configManager = ConfigManager.getInstance();
		Log.e("", "new: " + configManager.getValue("new"));
		Log.e("", "name: " + configManager.getValue("name"));
		Log.e("", "home: " + configManager.getValue("home"));
		
		ValueFilter valueFilter = new ContextValueFilter(this);
		Log.e("", "处理之后的name: " + (valueFilter == null ? null : valueFilter.filter(configManager.getValue("name"))));
	}

}
