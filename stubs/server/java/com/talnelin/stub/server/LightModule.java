// Part of the backend stand-in: the shelf lights of each station (list, delete, add and edit) and
// the next stations a light can point to. The lights are the server's (BackendServer.lights), which
// the transfer part reads.
package com.talnelin.stub.server;

import static com.talnelin.stub.server.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class LightModule implements BackendServer.Module {

    @Override
    public void register(BackendServer server, JsonObject seed) {
        List<JsonObject> lights = server.lights;
        seed.getAsJsonArray("lights").forEach(l -> lights.add(l.getAsJsonObject()));
        JsonObject nextNodes = seed.getAsJsonObject("nextRouteNodes");
        long[] lastId = {0};
        lights.forEach(l -> lastId[0] = Math.max(lastId[0], l.get("deviceId").getAsLong()));
        String p = "ytg-operate-backend/";
        server.on(p + "btManage/queryList", r -> ok(ofStation(lights, r)));
        server.on(p + "btManage/delBtLights", r -> {
            List<String> nos = Arrays.asList(BackendServer.GSON.fromJson(new String(r.body, StandardCharsets.UTF_8), String[].class));
            List<JsonObject> gone = new ArrayList<>();
            for (JsonObject l : ofStation(lights, r)) {
                if (nos.contains(l.get("deviceNo").getAsString())) gone.add(l);
            }
            lights.removeAll(gone);
            return ok(null);
        });
        server.on(p + "btManage/manageBtLight", r -> {
            String no = r.field("deviceNo");
            long id = r.json().get("deviceId").getAsLong();
            JsonArray nodes = new JsonArray();
            for (JsonElement n : r.json().getAsJsonArray("nodes")) {
                JsonObject node = new JsonObject();
                node.add("code", n.getAsJsonObject().get("number"));
                node.add("value", n.getAsJsonObject().get("routeNodeName"));
                nodes.add(node);
            }
            JsonObject light = null;
            for (JsonObject l : lights) {
                if (id != 0 && id == l.get("deviceId").getAsLong() && stCode(r).equals(l.get("stCode").getAsString())) light = l;
            }
            if (light == null) { // a new light: unchecked until its first self-check
                light = new JsonObject();
                light.addProperty("stCode", stCode(r));
                light.addProperty("deviceId", ++lastId[0]);
                light.addProperty("btLightStatus", 0);
                lights.add(light);
            }
            light.addProperty("deviceNo", no);
            light.add("nextNodes", nodes);
            return ok(null);
        });
        server.on(p + "issueScan/getNextRouteNode", r -> ok(nextNodes.has(stCode(r)) ? nextNodes.get(stCode(r)) : new JsonArray()));
    }

    private static String stCode(BackendServer.Request r) {
        return r.user.get("stCode").getAsString();
    }

    /** The lights of the signed-in user's station. */
    static List<JsonObject> ofStation(List<JsonObject> lights, BackendServer.Request r) {
        List<JsonObject> list = new ArrayList<>(lights);
        list.removeIf(l -> !stCode(r).equals(l.get("stCode").getAsString()));
        return list;
    }
}
