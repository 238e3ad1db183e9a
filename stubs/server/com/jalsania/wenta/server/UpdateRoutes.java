package com.jalsania.wenta.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The current version, and its package: size bytes made up here from the version.
 */
class UpdateRoutes {
    static void register(Map<String, ApiServer.Route> routes) {
        routes.put("/api/update/version", (p, body) -> ApiServer.data.get("update"));
        routes.put("/api/update/download", (p, body) -> {
            JsonObject update = ApiServer.data.getAsJsonObject("update");
            byte[] bytes = new byte[update.get("size").getAsInt()];
            for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31 + update.get("version").getAsInt());
            return bytes;
        });
    }
}
