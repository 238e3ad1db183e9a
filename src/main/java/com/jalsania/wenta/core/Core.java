package com.jalsania.wenta.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.jalsania.wenta.account.RegisterActivity;
import com.jalsania.wenta.daily.DailyBroadcastReceiver;
import com.jalsania.wenta.network.entity.Ad;
import com.jalsania.wenta.network.entity.User;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import unnamed.ConfigManager;
import unnamed.PrefsManager;
import unnamed.UpdateManager;

/**
 * The Application: the current user and session (kept in prefs; a guest User while logged out)
 * and the event hub whose observers hear every posted event.
 */
public class Core extends Application {
    private static Core instance;
    private static User user;
    private UpdateManager updateManager;
    private static List<Ad> storeAds;
    /**
     * Observable ignores notifyObservers unless changed is set. Setting it first means every
     * posted event is delivered.
     */
    private static final Observable hub = new Observable() {
        @Override
        public void notifyObservers(Object event) {
            setChanged();
            super.notifyObservers(event);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance and getContext return null until this line runs.
        instance = this;
        user = null;
        storeAds = null;
        hub.deleteObservers();
        ConfigManager.init(this, true);
        DailyBroadcastReceiver.scheduleDailyCheck(this);
    }

    public static Core getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /** The manager handed over to the update progress screen. */
    public UpdateManager getUpdateManager() {
        return updateManager;
    }

    public void setUpdateManager(UpdateManager manager) {
        updateManager = manager;
    }

    /** Named getUserInfo: Context already has a getUser() and a getUserId(). */
    public static User getUserInfo() {
        // Loaded lazily from prefs. With nothing saved, a fresh User stands in as the guest.
        if (user == null) {
            String json = PrefsManager.getInstance().getString("key_user", null);
            user = json == null ? new User() : new Gson().fromJson(json, User.class);
        }
        return user;
    }

    public static String getSession() {
        return PrefsManager.getInstance().getString("key_session", "");
    }

    /**
     * Logged in means a non-empty saved session, whatever user is held in memory.
     */
    public static boolean isLoggedIn() {
        return getSession().length() > 0;
    }

    /** Keeps the user and session of a login, and tells the observers. */
    public static void login(User loggedIn, String session) {
        // Prefs are written before memory, and observers are told last, so they already read the
        // new state.
        PrefsManager.getInstance().putString("key_session", session);
        PrefsManager.getInstance().putString("key_user", new Gson().toJson(loggedIn));
        user = loggedIn;
        postEvent(loggedIn);
    }

    public static void logout() {
        PrefsManager.getInstance().putString("key_session", "");
        PrefsManager.getInstance().putString("key_user", null);
        // Clearing the field makes getUserInfo reload from prefs, and observers receive that
        // reloaded value.
        user = null;
        postEvent(getUserInfo());
    }

    public static void startLogin() {
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the Application, not
        // from an Activity.
        instance.startActivity(new Intent(instance, RegisterActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The store banner ads fetched in this run, or null. */
    public static List<Ad> getStoreAds() {
        return storeAds;
    }

    public static void setStoreAds(List<Ad> ads) {
        storeAds = ads;
    }

    public static void addObserver(Observer observer) {
        // Observers stay registered until deleteObserver and are notified on the posting thread.
        hub.addObserver(observer);
    }

    public static void deleteObserver(Observer observer) {
        hub.deleteObserver(observer);
    }

    public static void postEvent(Object event) {
        // Every post reaches every observer, even when the event repeats the previous one.
        hub.notifyObservers(event);
    }
}
