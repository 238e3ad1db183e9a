package com.jalsania.wenta.network.entity;

/**
 * A gold question card sold for wenbei.
 */
public class WenbeiItem {
    public int goodsId;
    public String name;
    /**
     * The price is in wenbei, as a whole number.
     */
    public int price;
}
