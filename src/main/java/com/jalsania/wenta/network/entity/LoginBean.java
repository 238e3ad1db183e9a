package com.jalsania.wenta.network.entity;

/**
 * A login or registration answer: the user and the session.
 */
public class LoginBean extends BTBean {
    public Value value;

    public static class Value {
        public User user;
        /**
         * Core.login stores this session, and a non-empty one means logged in.
         */
        public String session;
    }
}
