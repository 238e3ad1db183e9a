package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * The Weibo friends who have Wenta accounts, among those asked about.
 */
public class BindingRelationShipBean extends BTBean {
    public Value value;

    public static class Value {
        /**
         * Null when the JSON carries no bindingRelationShips list.
         */
        public List<WeiboFriendInWenta> bindingRelationShips;
    }
}
