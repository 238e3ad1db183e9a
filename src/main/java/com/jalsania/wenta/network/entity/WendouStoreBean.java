/*
 * Store response: wendou and wenbei counts, the item list for each, and a flag for further wenbei
 * items.
 */
package com.jalsania.wenta.network.entity;

import java.util.List;

public class WendouStoreBean extends BTBean {
    public Value value;

    public class Value {
        public int wenDouCount;
        public int wenBeiCount;
        public List<WendouStoreItem> wenDouItemMMs;
        public List<WenbeiItem> wenBeiItemMMs;
        public boolean moreWenBeiItems;
    }
}
