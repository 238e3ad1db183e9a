package com.jalsania.wenta.network.entity;

/**
 * 搜索结果: a question bank question (type 0) or a user's question (type 1, with its asker).
 */
public class SearchResult {
    public int type;
    public String qId;
    /**
     * userId and userName are set only for type 1 results.
     */
    public String userId;
    public String userName;
    public String content;
}
