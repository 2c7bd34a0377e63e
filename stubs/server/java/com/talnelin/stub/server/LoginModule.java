// Part of the backend stand-in: sign-in.
package com.talnelin.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Checks the account and password against the seeded users, maps a random UUID token to the
 * matching user in server.sessions and returns it with user and org fields; otherwise fails.
 */
class LoginModule implements BackendServer.Module {

    @Override
    public void register(BackendServer server, JsonObject seed) {
        server.onOpen("ytg-operate-backend/user/login", request -> {
            for (JsonElement element : seed.getAsJsonArray("users")) {
                JsonObject user = element.getAsJsonObject();
                if (user.get("account").getAsString().equals(request.param("account"))) {
                    if (!user.get("password").getAsString().equals(request.param("password"))) {
                        break;
                    }
                    String token = UUID.randomUUID().toString();
                    server.sessions.put(token, user);
                    return BackendServer.ok(loginBean(token, user));
                }
            }
            return BackendServer.fail(1, "账号或密码错误");
        });
    }

    private static Map<String, Object> loginBean(String token, JsonObject user) {
        Map<String, Object> userBean = new HashMap<>();
        for (String key : new String[]{"stCode", "stName", "ogName", "ogShortcode"}) {
            userBean.put(key, user.get(key).getAsString());
        }
        Map<String, Object> org = new HashMap<>();
        org.put("countryName", user.get("countryName").getAsString());
        org.put("countryEnName", user.get("countryEnName").getAsString());
        Map<String, Object> bean = new HashMap<>();
        bean.put("token", token);
        bean.put("user", userBean);
        bean.put("org", org);
        return bean;
    }
}
