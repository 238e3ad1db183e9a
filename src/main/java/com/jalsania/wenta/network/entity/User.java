/*
 * User profile mapped by Gson. Core stores it in prefs as JSON, and a freshly built User with
 * default fields stands for a logged-out guest.
 */
package com.jalsania.wenta.network.entity;

/**
 * 用户
 */
public class User {
    public String uId;
    public String uName;
    public String upicUrl;
    public String duoduoId;
    public String phoneNumber;
    public int level;
    public int exp;
    public String title;
    public int wendou;
    public int wenbei;
    public boolean isInvited;
    public int adoptedDaAnNum;
    public int zanNum;
    public int wenTiNums;
    public int daAnNums;
    public int collectNum;
    public int eChatNum;
    /** 达人类型 this week and next week, 0 for none */
    public int starType;
    public int starTypeNW;
}
