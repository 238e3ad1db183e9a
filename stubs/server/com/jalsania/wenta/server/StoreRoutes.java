package com.jalsania.wenta.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The store: its shop items (wendou items of types 3 to 6 and wenbei cards) and banner ads.
 */
class StoreRoutes {
    static void register(Map<String, ApiServer.Route> routes) {
        routes.put("/api/store/shopItems", (p, body) -> {
            JsonObject store = ApiServer.data.getAsJsonObject("store");
            JsonObject answer = new JsonObject();
            answer.add("wenDouItemMMs", store.get("wenDouItemMMs"));
            answer.add("wenBeiItemMMs", store.get("wenBeiItemMMs"));
            return answer;
        });
        routes.put("/api/ad/storeBanner", (p, body) -> ApiServer.data.getAsJsonObject("store").get("ads"));
    }
}
