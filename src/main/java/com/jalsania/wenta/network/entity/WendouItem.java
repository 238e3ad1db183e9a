package com.jalsania.wenta.network.entity;

/**
 * A wendou item; its type id indexes ITEM_TYPE_NAMES (3 bubbles, 4 props, 5 phone and 6 QB top-up cards).
 */
public class WendouItem {
    /**
     * Indices 0 to 2 are blank. A type id below 0 or above 6 throws when indexed.
     */
    public static final String[] ITEM_TYPE_NAMES = {"", "", "", "炫彩气泡", "特权道具", "充值卡", "Q币卡"};
    public int itemId;
    public int itemTypeId;
    public String itemName;

    public int getItemTypeId() {
        return itemTypeId;
    }

    public int getItemId() {
        return itemId;
    }
}
