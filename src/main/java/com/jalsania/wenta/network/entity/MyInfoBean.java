package com.jalsania.wenta.network.entity;

/**
 * The current user as the server has it.
 */
public class MyInfoBean extends BTBean {
    /**
     * The same User shape that Core keeps for the logged-in user.
     */
    public User value;
}
