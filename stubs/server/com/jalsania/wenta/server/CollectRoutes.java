package com.jalsania.wenta.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The session user's marks (ids from data "collect.marks", of "questions" or "collect.questions",
 * which the question route also answers) by start/count, unmarking, and its followings 15 a page.
 */
class CollectRoutes {
    private static final Map<String, List<String>> marks = new HashMap<String, List<String>>();

    static void register(Map<String, ApiServer.Route> routes) {
        ApiServer.Route detail = routes.get("/api/question/detail");
        routes.put("/api/question/detail", (p, body) -> find(p.get("qId")) != null ? find(p.get("qId")) : detail.answer(p, body));
        routes.put("/api/mark/list", (p, body) -> value("wenTis", marks(ApiServer.user(p)).stream()
                .skip(Long.parseLong(p.get("start"))).limit(Long.parseLong(p.get("count"))).map(CollectRoutes::find)));
        routes.put("/api/mark/toggle", (p, body) -> {
            List<String> ids = marks(ApiServer.user(p));
            ids.remove(p.get("qId"));
            if ("1".equals(p.get("mark"))) ids.add(0, p.get("qId"));
            return null;
        });
        routes.put("/api/user/followings", (p, body) -> {
            JsonElement all = collect().getAsJsonObject("followings").get(ApiServer.user(p).get("uId").getAsString());
            return value("userRelationShips", all == null ? Stream.empty()
                    : all.getAsJsonArray().asList().stream().skip(15L * Integer.parseInt(p.get("page"))).limit(15));
        });
    }

    private static JsonObject collect() {
        return ApiServer.data.getAsJsonObject("collect");
    }

    private static JsonElement find(String id) {
        return Stream.concat(ApiServer.data.getAsJsonArray("questions").asList().stream(), collect().getAsJsonArray("questions").asList().stream())
                .filter(q -> q.getAsJsonObject().get("id").getAsString().equals(id)).findFirst().orElse(null);
    }

    private static JsonObject value(String key, Stream<JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        JsonObject value = new JsonObject();
        value.add(key, array);
        return value;
    }

    private static synchronized List<String> marks(JsonObject user) {
        return marks.computeIfAbsent(user.get("uId").getAsString(), uId -> {
            List<String> ids = new ArrayList<String>();
            JsonElement given = collect().getAsJsonObject("marks").get(uId);
            if (given != null) given.getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
            return ids;
        });
    }
}
