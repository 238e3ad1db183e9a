/*
 * Daily push response. value holds the message's id, title, link and push time.
 */
package com.jalsania.wenta.network.entity;

/**
 * 每日推送
 */
public class DailyMsgBean extends BTBean {
    public DailyMsg value;

    public static class DailyMsg {
        public String id;
        public String title;
        public String linkUrl;
        public long pushTime;
    }
}
