// Part of the backend stand-in: vehicles arriving and departing, bags on cars, closed matings, and
// the air and trunk-short operations by status code.
package com.talnelin.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps vehicle, mating, air-operation and on-car state in collections local to register, so each
 * server reset builds fresh ones from the seed. Each handler checks one request against that
 * state, changes it, and answers either with the success envelope or with refuse. Handlers run one
 * at a time under the server's lock, so plain sets and maps are enough.
 */
class CarsModule implements BackendServer.Module {

    @Override
    public void register(BackendServer server, JsonObject seed) {
        Set<String> vehicles = new HashSet<>();
        // The seed must hold the vehicles array, the statusNames object and the onCars array; if
        // one is missing, register throws and so does the server's reset.
        seed.getAsJsonArray("vehicles").forEach(e -> vehicles.add(e.getAsString()));
        Set<String> arrived = new HashSet<>();
        Set<String> departed = new HashSet<>();
        Set<String> closed = new HashSet<>();
        Map<String, String> statusNames = new HashMap<>();
        seed.getAsJsonObject("statusNames").entrySet().forEach(e -> statusNames.put(e.getKey(), e.getValue().getAsString()));
        // The key joins status code and sigtag, e.g. "10|B1", so one sigtag can pass several air
        // statuses but each only once.
        Map<String, String> airDone = new HashMap<>(); // statusCode|sigtag -> air waybill
        Map<String, String> onCars = new LinkedHashMap<>(); // bag or waybill -> vehicle
        for (JsonElement e : seed.getAsJsonArray("onCars")) {
            onCars.put(e.getAsJsonObject().get("sigtag").getAsString(), e.getAsJsonObject().get("vehicle").getAsString());
        }
        String p = "ytg-operate-backend/";
        server.on(p + "astern/astern", r -> {
            String v = r.param("vehicle");
            if (!vehicles.contains(v)) return refuse("车辆不存在");
            // Arriving clears a departure and departing clears an arrival, so no vehicle is in
            // both sets.
            if (!arrived.add(v)) return refuse("车辆已到车");
            departed.remove(v);
            return BackendServer.ok(null);
        });
        server.on(p + "depatch/add", r -> {
            String v = r.param("vehicle");
            if (!vehicles.contains(v)) return refuse("车辆不存在");
            if (!departed.add(v)) return refuse("车辆已发车");
            arrived.remove(v);
            return BackendServer.ok(null);
        });
        // Cancelling a departure does not mark the vehicle as arrived again.
        server.on(p + "depatch/cancelData", r -> departed.remove(r.param("vehicle")) ? BackendServer.ok(null) : refuse("车辆未发车"));
        server.on(p + "handover/add", r -> closed.add(r.param("sigtag")) ? BackendServer.ok(null) : refuse("已关闭配载"));
        server.on(p + "handover/cancelData", r -> closed.remove(r.param("sigtag")) ? BackendServer.ok(null) : refuse("未关闭配载"));
        server.on(p + "airDelivery/add", r -> {
            String code = r.field("statusCode");
            String name = r.field("statusName");
            if (!statusNames.containsKey(code)) return refuse("单据状态码错误");
            // An empty status name skips this check; only a name that is given must match the
            // seeded one.
            if (!name.isEmpty() && !name.equals(statusNames.get(code))) return refuse("单据状态名称不符");
            String key = code + "|" + r.field("sigtag");
            if (airDone.containsKey(key)) return refuse("重复操作");
            airDone.put(key, r.field("airMainNumber"));
            return BackendServer.ok(null);
        });
        server.on(p + "airDelivery/cancelData", r -> airDone.remove(r.field("statusCode") + "|" + r.field("sigtag")) != null
                ? BackendServer.ok(null) : refuse("无此操作记录"));
        // Loading needs a known vehicle that has not departed; arrival is not checked, and a
        // sigtag already on any car is refused.
        server.on(p + "depatch/onboardScanAdd", r -> {
            // Reads the JSON body, while the cancel below reads query or form fields.
            String v = r.field("vehicle");
            if (!vehicles.contains(v)) return refuse("车辆不存在");
            if (departed.contains(v)) return refuse("车辆已发车");
            if (onCars.containsKey(r.field("sigtag"))) return refuse("已上车");
            onCars.put(r.field("sigtag"), v);
            return BackendServer.ok(null);
        });
        server.on(p + "depatch/onboardScanCancel", r -> onCars.remove(r.param("sigtag")) != null ? BackendServer.ok(null) : refuse("未上车"));
        // Lists every sigtag on a car in insertion order, seeded ones first, and ignores the
        // request's fields.
        server.on(p + "depatch/queryDepartDataList", r -> {
            List<Map<String, String>> list = new ArrayList<>();
            onCars.forEach((sigtag, vehicle) -> {
                Map<String, String> item = new HashMap<>();
                item.put("sigtag", sigtag);
                item.put("vehicle", vehicle);
                list.add(item);
            });
            return BackendServer.ok(list);
        });
    }

    /**
     * Refusals go out as HTTP 200 with envelope status 1 and the message.
     */
    private static Object refuse(String message) {
        return BackendServer.fail(1, message);
    }
}
