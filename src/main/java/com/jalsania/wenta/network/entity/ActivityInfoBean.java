package com.jalsania.wenta.network.entity;

/**
 * The current activity, or a null value when there is none.
 */
public class ActivityInfoBean extends BTBean {
    /**
     * Null means no activity is current, so check it before use.
     */
    public Info value;

    public static class Info {
        public String id;
        public String title;
        public String linkUrl;
    }
}
