/*
 * Cordova plugin that lets the web layer open native screens from a name, a type and an extras
 * object. Type 0 starts the Activity class named in full, with the extras as a bundle. Type 1 maps
 * a fragment name to a tab index and opens TabActivity on that tab. Type 2 starts login.
 */
package org.apache.cordova.wenta.switcher;

import android.content.Intent;
import android.os.Handler;

import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.discover.DiscoverFragment;
import com.jalsania.wenta.entrance.EntranceFragment;
import com.jalsania.wenta.main.MainFragment;
import com.jalsania.wenta.tab.TabActivity;
import com.jalsania.wenta.user.UserFragment;
import com.jalsania.wenta.user.messagebox.MessageBoxFragment;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppHelper;
import unnamed.BusEvent;

public class Switcher extends CordovaPlugin {

	public static final int SWITCHER_TYPE_ACTIVITY = 0;
	public static final int SWITCHER_TYPE_FRAGMENT = 1;
	public static final int SWITCHER_TYPE_LOGIN = 1 << 1;

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		System.out.println(action);
		String name = args.getString(0);
		int type = args.getInt(1);
		JSONObject extras = args.getJSONObject(2);
		// -1 means no fragment matched. Matches give tab indexes 0 to 4.
		int where = -1;

		switch (type) {
		case SWITCHER_TYPE_ACTIVITY:
			try {
				// An unknown class name makes Class.forName throw, and the message goes to the
				// error callback.
				Intent intent = new Intent(Core.getInstance(), Class.forName(name));
				// Starting an activity from a non-activity context requires this flag.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtras(AppHelper.toBundle(extras));
				Core.getInstance().startActivity(intent);
				callbackContext.success();
			} catch (Exception e) {
				e.printStackTrace();
				callbackContext.error(e.getMessage());
			}
			break;
		case SWITCHER_TYPE_FRAGMENT:
			// A match means the fragment's full class name contains the given text, so a simple or
			// full name both work. Checks run in order and the first hit wins. An empty name is
			// contained in every name and selects MainFragment, tab 1.
			if (MainFragment.class.getName().contains(name)) {
				where = 1;
			} else if (UserFragment.class.getName().contains(name)) {
				where = 4;
			} else if (DiscoverFragment.class.getName().contains(name)) {
				where = 2;
			} else if (EntranceFragment.class.getName().contains(name)) {
				where = 0;
			} else if (MessageBoxFragment.class.getName().contains(name)) {
				where = 3;
			}

			if (where != -1) {
				final Intent intent = new Intent(Core.getInstance(), TabActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("WHERE", where);
				// The event is posted first and the start is delayed 100 ms. success is reported
				// right away, before the tab activity opens.
				Core.postEvent(new BusEvent(23, 1));
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						Core.getInstance().startActivity(intent);
					}
				}, 100);
				callbackContext.success();
			} else {
				callbackContext.error("没找到跳转页面");
			}
			break;
		// No break here, so control falls into default, which does nothing more.
		case SWITCHER_TYPE_LOGIN:
			Core.startLogin();
			callbackContext.success();
		default:
			break;
		}

		// Always true, even for an unknown type, which never calls success or error.
		return true;
	}

}
