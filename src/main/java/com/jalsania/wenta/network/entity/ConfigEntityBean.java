/*
 * Response bean whose value holds a config version number and a list of config entities.
 */
package com.jalsania.wenta.network.entity;

import java.util.List;

import unnamed.ConfigEntity;

public class ConfigEntityBean extends BTBean {
    public AndroidEntities value;

    public static class AndroidEntities {
        public int version;
        public List<ConfigEntity> entitys;
    }
}
