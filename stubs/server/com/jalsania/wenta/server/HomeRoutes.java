package com.jalsania.wenta.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The home page: scroll messages handed out in turn, a page of 5 at a time; the login-experience
 * notice of the session's user; the current activity.
 */
class HomeRoutes {
    private static int next;

    static void register(Map<String, ApiServer.Route> routes) {
        routes.put("/api/home/scroll_msgs", (p, body) -> {
            JsonArray all = ApiServer.data.getAsJsonArray("scrollMsgs");
            JsonArray page = new JsonArray();
            synchronized (HomeRoutes.class) {
                for (int i = 0; i < 5; i++, next++) page.add(all.get(next % all.size()));
            }
            JsonObject value = new JsonObject();
            value.add("msgs", page);
            return value;
        });
        routes.put("/api/home/login_experience", (p, body) -> "欢迎回来，" + ApiServer.user(p).get("uName").getAsString()
                + "！今日登录获得 " + ApiServer.data.get("loginExp").getAsInt() + " 经验");
        routes.put("/api/home/activity", (p, body) -> ApiServer.data.get("activity"));
    }
}
