package com.jalsania.wenta.network.entity;

/**
 * 问题详情: one question and its answer, as the server gives it by id.
 */
public class QuestionDetailBean extends BTBean {
    public Detail value;

    public static class Detail {
        public String id;
        public int type;
        public String content;
        /**
         * Null when unanswered; AnswerActivity then shows the content alone.
         */
        public String answer;
        public String userId;
        public String userName;
    }
}
