/*
 * A store item that adds a wendou price and a special-offer flag to WendouItem.
 */
package com.jalsania.wenta.network.entity;

public class WendouStoreItem extends WendouItem {
    public int wendouPrice;
    public boolean isSpecialOffer;
}
