package com.jalsania.wenta.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Registration: creates the account in memory and logs it in. */
class RegisterRoutes {
    private static List<JsonObject> accounts;
    private static final Map<String, String> passwords = new HashMap<String, String>();

    static void register(Map<String, ApiServer.Route> routes) {
        routes.put("/api/account/register", (p, body) -> register(p.get("type"), p.get("account"), p.get("password")));
    }

    private static synchronized JsonObject register(String type, String account, String password) throws ApiServer.Refused {
        JsonObject data = ApiServer.data.getAsJsonObject("register");
        if (accounts == null) {
            accounts = new ArrayList<JsonObject>();
            for (JsonElement user : data.getAsJsonArray("accounts")) accounts.add(user.getAsJsonObject());
        }
        String key = "phone".equals(type) ? "phoneNumber" : "duoduo".equals(type) ? "duoduoId" : null;
        if (key == null) throw new ApiServer.Refused("未知的注册方式");
        if (account == null || account.trim().isEmpty() || password == null || password.isEmpty()) {
            throw new ApiServer.Refused("请填写账号和密码");
        }
        for (JsonObject user : accounts) {
            if (user.has(key) && account.equals(user.get(key).getAsString())) {
                throw new ApiServer.Refused("phone".equals(type) ? "该手机号已注册" : "该多多号已注册");
            }
        }
        JsonObject user = data.getAsJsonObject("newUser").deepCopy();
        user.addProperty("uId", "u" + (accounts.size() + 1));
        user.addProperty("uName", account);
        user.addProperty(key, account);
        accounts.add(user);
        passwords.put(user.get("uId").getAsString(), password);
        return ApiServer.login(user);
    }
}
