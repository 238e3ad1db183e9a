/*
 * Response bean for a user's star status, holding a current star type, next week's type, medal
 * counts, an expiry time and a list of Star entries. The accessors read through value and
 * value.starInfoMm, so calling them while either is null throws a NullPointerException. Both type
 * getters pass the raw number through getType before returning it.
 */
package com.jalsania.wenta.network.entity;

import java.util.List;

public class StarInfo extends BTBean {
    /** 返回数值 */
    public Value value;

    /** 是否是斯塔 */
    public boolean isStar() {
        return value.starInfoMm.isStar;
    }

    /** 转换类型，未知类型为0 */
    private int getType(int type) {
        // Only 1, 2 and 3 pass through unchanged; any other value, such as 5 or -1, yields 0.
        int starType = 0;
        switch (type) {
            case 1:
                starType = 1;
                break;
            case 2:
                starType = 2;
                break;
            case 3:
                starType = 3;
                break;
            default:
                break;
        }
        return starType;
    }

    /** 下周类型 */
    public int getNextWeekType() {
        return getType(value.starInfoMm.starTypeNW);
    }

    /** 当前类型 */
    public int getCurrentType() {
        // Reads Value.starType, not a field of starInfoMm as the other getters do.
        return getType(value.starType);
    }

    /** 获取铜牌数量 */
    public int getBronzeMedalNum() {
        return value.starInfoMm.copperNum;
    }

    /** 获取银牌数量 */
    public int getSilverMedalNum() {
        return value.starInfoMm.silverNum;
    }

    /** 获取金牌数量 */
    public int getGoldMedalNum() {
        return value.starInfoMm.goldNum;
    }

    /** 获取过期时间 */
    public long getExpireTime() {
        return value.starInfoMm.expireTime;
    }

    /** 获取斯塔状况列表 */
    public List<Star> getStars() {
        return value.starInfoMm.star;
    }

    public class Value {
        /** 斯塔信息 */
        public StarInfoMM starInfoMm;
        /** 斯塔类型 */
        public int starType;
    }

    public class StarInfoMM {
        /** 是否是斯塔 */
        public boolean isStar;

        /** 下周的斯塔类型 */
        public int starTypeNW;

        /** 铜牌数量 */
        public int copperNum;

        /** 银牌数量 */
        public int silverNum;

        /** 金牌数量 */
        public int goldNum;

        /** 过期时间 */
        public long expireTime;

        /** 斯塔状况列表 */
        public List<Star> star;
    }

    /**
     * 斯塔信息返回的元素
     */
    public class Star implements Comparable<Star> {
        public int id;
        public int value;

        public int getId() {
            return id;
        }

        public int getValue() {
            return value;
        }

        @Override
        public int compareTo(Star another) {
            // Orders by id alone in ascending order, so sorting gives ids 1, 4, 7 regardless of
            // value, and equal ids compare as 0.
            return getId() > another.getId() ? 1 : getId() < another.getId() ? -1 : 0;
        }
    }
}
