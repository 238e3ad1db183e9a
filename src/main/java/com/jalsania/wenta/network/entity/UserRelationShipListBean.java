package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * One page of the users the current user follows.
 */
public class UserRelationShipListBean extends BTBean {
    public Value value;

    public class Value {
        /**
         * Null when the JSON carries no userRelationShips list.
         */
        public List<UserRelationShip> userRelationShips;
    }
}
