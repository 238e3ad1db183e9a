package com.jalsania.wenta.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The current user (myinfo), Weibo logins, bindings and invitations, and under /tencent/api/ the
 * Tencent Weibo open API the SDK stand-ins call: mutual friends by page, and posts, kept in posts.
 */
class WeiboRoutes {
    private static List<JsonObject> users;
    static final List<JsonObject> invites = Collections.synchronizedList(new ArrayList<JsonObject>());
    static final List<JsonObject> posts = Collections.synchronizedList(new ArrayList<JsonObject>());

    static void register(Map<String, ApiServer.Route> routes) {
        routes.put("/api/user/myinfo", (p, body) -> ApiServer.user(p));
        routes.put("/api/weibo/login", (p, body) -> login(p.get("openid"), p.get("token"), p.get("nick")));
        routes.put("/api/weibo/bindings", (p, body) -> {
            ApiServer.user(p);
            return bindings(split(p.get("openids")));
        });
        routes.put("/api/weibo/invite", (p, body) -> invite(ApiServer.user(p), split(p.get("openids")), p.get("type")));
        routes.put("/tencent/api/friends/mutual_list", (p, body) -> {
            openid(p);
            return mutualList(p.get("fopenid"), Integer.parseInt(p.get("startindex")), Integer.parseInt(p.get("reqnum")));
        });
        routes.put("/tencent/api/t/re_add", (p, body) -> post(openid(p), p.get("content"), null));
        routes.put("/tencent/api/t/add_pic", (p, body) -> post(openid(p), p.get("content"), p.get("pic")));
    }

    private static synchronized List<JsonObject> users() {
        if (users == null) {
            users = new ArrayList<JsonObject>();
            for (JsonElement user : ApiServer.data.getAsJsonObject("weibo").getAsJsonArray("users")) users.add(user.getAsJsonObject());
        }
        return users;
    }

    private static JsonObject find(String openid) {
        for (JsonObject user : users()) {
            if (user.get("openid").getAsString().equals(openid)) return user;
        }
        return null;
    }

    private static List<String> split(String list) {
        List<String> items = new ArrayList<String>();
        if (list != null) {
            for (String item : list.split(",")) if (!item.isEmpty()) items.add(item);
        }
        return items;
    }

    private static synchronized JsonObject login(String openid, String token, String nick) throws ApiServer.Refused {
        if (openid == null || openid.isEmpty() || token == null || token.isEmpty()) throw new ApiServer.Refused("微博授权无效");
        JsonObject user = find(openid);
        if (user == null) {
            user = ApiServer.data.getAsJsonObject("weibo").getAsJsonObject("newUser").deepCopy();
            user.addProperty("openid", openid);
            user.addProperty("uId", "qw" + (users().size() + 1));
            user.addProperty("uName", nick == null || nick.isEmpty() ? openid : nick);
            users().add(user);
        }
        return ApiServer.login(user);
    }

    private static synchronized JsonObject bindings(List<String> openids) {
        JsonArray found = new JsonArray();
        for (String openid : openids) {
            JsonObject user = find(openid);
            if (user == null) continue;
            JsonObject binding = new JsonObject();
            binding.addProperty("openid", openid);
            binding.add("uId", user.get("uId"));
            binding.add("uName", user.get("uName"));
            found.add(binding);
        }
        JsonObject answer = new JsonObject();
        answer.add("bindingRelationShips", found);
        return answer;
    }

    private static JsonObject invite(JsonObject user, List<String> openids, String type) throws ApiServer.Refused {
        if (openids.isEmpty()) throw new ApiServer.Refused("请选择要邀请的好友");
        JsonObject invite = new JsonObject();
        invite.add("from", user.get("uId"));
        invite.addProperty("type", type);
        invite.addProperty("openids", String.join(",", openids));
        invites.add(invite);
        JsonObject answer = new JsonObject();
        answer.addProperty("count", openids.size());
        return answer;
    }

    /** The caller's openid; a call without a token is refused. */
    private static String openid(Map<String, String> params) throws ApiServer.Refused {
        String token = params.get("access_token");
        if (token == null || token.isEmpty()) throw new ApiServer.Refused("access_token is missing");
        return params.get("openid");
    }

    /** QQMutualFriend's shape: data.hasnext (0: more follow, 1: none) and data.info. */
    private static JsonObject mutualList(String fopenid, int start, int count) {
        JsonObject all = ApiServer.data.getAsJsonObject("weibo").getAsJsonObject("mutualFriends");
        JsonArray friends = fopenid != null && all.has(fopenid) ? all.getAsJsonArray(fopenid) : new JsonArray();
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(friends.size(), start + count); i++) page.add(friends.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("hasnext", start + count < friends.size() ? 0 : 1);
        data.add("info", page);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static synchronized JsonObject post(String openid, String content, String pic) throws ApiServer.Refused {
        if (content == null || content.isEmpty()) throw new ApiServer.Refused("content is empty");
        JsonObject post = new JsonObject();
        post.addProperty("id", String.valueOf(posts.size() + 1));
        post.addProperty("openid", openid);
        post.addProperty("content", content);
        post.addProperty("picBytes", pic == null ? 0 : pic.length() * 3 / 4);
        posts.add(post);
        return post;
    }
}
