package com.jalsania.wenta.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Search by keyword and type (0 questions, 1 answers, 2 all) over data "questions", paged by
 * start/count, and one question by id.
 */
class SearchRoutes {
    static void register(Map<String, ApiServer.Route> routes) {
        routes.put("/api/search", (p, body) -> {
            String keyword = p.getOrDefault("keyword", "");
            int type = Integer.parseInt(p.getOrDefault("type", "2"));
            JsonArray found = new JsonArray();
            ApiServer.data.getAsJsonArray("questions").asList().stream().map(JsonElement::getAsJsonObject)
                    .filter(q -> q.get("content").getAsString().contains(keyword) && (type == 2 || q.get("type").getAsInt() == type))
                    .skip(Integer.parseInt(p.getOrDefault("start", "0")))
                    .limit(Integer.parseInt(p.getOrDefault("count", "10")))
                    .forEach(q -> {
                        JsonObject result = q.deepCopy();
                        result.remove("answer");
                        result.add("qId", result.remove("id"));
                        found.add(result);
                    });
            JsonObject value = new JsonObject();
            value.add("searchRes", found);
            return value;
        });
        routes.put("/api/question/detail", (p, body) -> {
            for (JsonElement q : ApiServer.data.getAsJsonArray("questions")) {
                if (q.getAsJsonObject().get("id").getAsString().equals(p.get("qId"))) return q;
            }
            throw new ApiServer.Refused("没有这个问题");
        });
    }
}
