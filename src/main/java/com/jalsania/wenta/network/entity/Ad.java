package com.jalsania.wenta.network.entity;

/**
 * A store banner ad.
 */
public class Ad {
    /**
     * Gson keeps only the fields declared here and drops the rest.
     */
    public String title;
}
