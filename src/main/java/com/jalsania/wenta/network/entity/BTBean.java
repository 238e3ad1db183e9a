package com.jalsania.wenta.network.entity;

/**
 * Base class of every response bean.
 */
public class BTBean {
}
