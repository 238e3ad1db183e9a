/*
 * Parses a raw JSON resource once at init into a string map, and turns the invitedCodeRewardNums
 * entry into an int on a typed Config. Callers read both through the single instance that init
 * sets.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.jalsania.wenta.R;
import com.jalsania.wenta.network.entity.ConfigEntityBean;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 配置管理: reads res/raw/config.json (ConfigEntityBean's shape) once at init.
 */
public class ConfigManager {
    /**
     * Stays null until init runs, so getInstance returns null before then.
     */
    private static ConfigManager instance;

    private final Map<String, String> values = new HashMap<String, String>();
    private final Config config = new Config();

    public static class Config {
        public int invitedCodeRewardNums;
    }

    /** Loads the configuration; an existing one is kept unless reload is true. */
    public static synchronized void init(Context context, boolean reload) {
        // With reload true a fresh manager replaces the old one. Any code still holding the old
        // instance keeps the old values.
        if (instance == null || reload) {
            instance = new ConfigManager(context);
        }
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    private ConfigManager(Context context) {
        InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.config));
        ConfigEntityBean bean = new Gson().fromJson(reader, ConfigEntityBean.class);
        // A key that appears twice keeps its last value, because put overwrites.
        for (ConfigEntity entity : bean.value.entitys) {
            values.put(entity.key, entity.value);
        }
        String reward = values.get("invitedCodeRewardNums");
        // A missing key gives 0. A value that is not an integer makes parseInt throw
        // NumberFormatException, so init fails.
        config.invitedCodeRewardNums = reward == null ? 0 : Integer.parseInt(reward);
    }

    public String getValue(String key) {
        return values.get(key);
    }

    public Config getConfig() {
        return config;
    }
}
