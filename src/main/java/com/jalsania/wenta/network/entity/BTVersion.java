package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * The server's current version: its code, name, features, download address and whether the update is forced.
 */
public class BTVersion {
    public int version;
    public String versionName;
    public List<String> features;
    public String url;
    /**
     * When the JSON omits forceUpdate, it stays false.
     */
    public boolean forceUpdate;
}
