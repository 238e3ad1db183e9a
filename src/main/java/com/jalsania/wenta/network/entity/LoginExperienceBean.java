package com.jalsania.wenta.network.entity;

/**
 * The notice of the experience a day's login brought.
 */
public class LoginExperienceBean extends BTBean {
    /**
     * The notice text itself sits in value, not in a wrapper object.
     */
    public String value;
}
