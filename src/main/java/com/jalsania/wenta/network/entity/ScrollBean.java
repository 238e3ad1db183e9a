/*
 * Home-page scrolling messages response. Each Msg has a type, the asker and answerer names, and
 * grade and course numbers.
 */
package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * 首页滚动消息
 */
public class ScrollBean extends BTBean {
    public Value value;

    public static class Value {
        public List<Msg> msgs;
    }

    public static class Msg {
        /** 1 question, 2 answer, 3 good answer */
        public int type;
        public String qUserName;
        public String aUserName;
        public int qGrade;
        public int qCourse;
    }
}
