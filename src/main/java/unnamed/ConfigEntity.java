/*
 * One key and value pair, read from the configuration JSON by Gson.
 */
package unnamed;

/**
 * 一条配置
 */
public class ConfigEntity {
    public String key;
    public String value;
}
