/*
 * Version-check response; value holds the server's current BTVersion.
 */
package com.jalsania.wenta.network.entity;

public class VersionBean extends BTBean {
    public BTVersion value;
}
