package com.jalsania.wenta.network.entity;

/**
 * Base class of every response bean: code 0 is success, otherwise msg tells why.
 */
public class BTBean {
    /**
     * Missing from the JSON, code stays 0, which XNetClient treats as success.
     */
    public int code;
    public String msg;
}
