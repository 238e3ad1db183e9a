package com.jalsania.wenta.network.entity;

/**
 * 问题: type 0 is a question bank question, 1 a user's (userId, userName).
 */
public class Question {
    public String id;
    public int type;
    public String content;
    /**
     * userId and userName belong to type 1 only; type 0 leaves them unset.
     */
    public String userId;
    public String userName;
}
