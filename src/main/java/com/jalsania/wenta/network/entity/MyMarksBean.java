/*
 * Response bean whose value wraps the returned list of questions.
 */
package com.jalsania.wenta.network.entity;

import java.util.List;

public class MyMarksBean extends BTBean {
    public Value value;

    /**
     * 返回的数据
     */
    public class Value {
        /** 问题列表 */
        public List<Question> wenTis;
    }
}
