/*
 * Store ads response whose value is a list of Ad.
 */
package com.jalsania.wenta.network.entity;

import java.util.List;

public class StoreAdsBean extends BTBean {
    public List<Ad> value;
}
