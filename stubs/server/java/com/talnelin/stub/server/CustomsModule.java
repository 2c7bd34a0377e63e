// Part of the backend stand-in: the customs calls (scans under menu codes, pass cancels, error
// reports) and warehouse loading, answered in the old warehouse envelope. Payloads arrive as the
// form field "content", AES-encrypted with the key of the setting pda.aes.key (as the app's AESUtils).
package com.talnelin.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts each request's content field into a JSON object and checks it against the seeded bags
 * and outbound orders and against state local to register. It answers in the old envelope: code
 * "0" on success, else "1" with the first refusal found. Customs scans are kept as four-field
 * records that the pass cancel can remove. Loading ties each waybill of an order to one of its
 * plates until that plate is finished, and the count and list calls read those records.
 */
class CustomsModule implements BackendServer.Module {

    /** The default of the app's AESUtils.DEFAULT_KEY, for when the setting is not given. */
    static final String DEFAULT_KEY = "TalnelinCustoms!";

    @Override
    public void register(BackendServer server, JsonObject seed) {
        // Maps each bag number to an array of its waybill numbers, and each order number to an
        // object with waybills and plates arrays.
        JsonObject bags = seed.getAsJsonObject("bags");
        JsonObject orders = seed.getAsJsonObject("warehouseOrders");
        List<Map<String, String>> scans = new ArrayList<>();
        List<JsonObject> reports = new ArrayList<>();
        Map<String, Map<String, String>> loaded = new HashMap<>(); // order -> waybill -> plate
        Set<String> finished = new HashSet<>(); // order|plate
        server.on("customs-app/customs/scan", request -> {
            JsonObject c = content(request);
            String code = text(c, "userMenuCode");
            // An empty menu code is refused before the bag is checked.
            String refusal = code.isEmpty() ? "菜单编码不能为空" : checkBag(bags, c);
            Map<String, String> scan = new HashMap<>();
            // A scan is identified by these four fields, with absent ones as "". The same bag
            // under another menu code is a new scan, while an exact repeat is refused.
            for (String key : new String[]{"userMenuCode", "userMenu", "bagNo", "waybillNo"}) {
                scan.put(key, text(c, key));
            }
            if (refusal == null && scans.contains(scan)) {
                refusal = "重复扫描";
            }
            if (refusal != null) {
                return BackendServer.old("1", refusal, null);
            }
            scans.add(scan);
            return BackendServer.old("0", "success", null);
        });
        server.on("customs-app/customs/cancelPass", request -> {
            String bag = text(content(request), "bagNo");
            // Removes every scan of the bag whose menu code starts with PASS_, whatever its
            // waybill; the call is refused only when there was none.
            boolean removed = scans.removeIf(s -> s.get("bagNo").equals(bag) && s.get("userMenuCode").startsWith("PASS_"));
            return removed ? BackendServer.old("0", "success", null) : BackendServer.old("1", "该包未核放", null);
        });
        server.on("customs-app/customs/errorReasons", request -> BackendServer.old("0", "success", seed.get("errorReasons")));
        server.on("customs-app/customs/uploadError", request -> {
            JsonObject c = content(request);
            String refusal = checkBag(bags, c);
            boolean known = false;
            // A reason is known when its dataCode equals the request's reasonCode; a bag refusal
            // still wins over an unknown reason.
            for (JsonElement reason : seed.getAsJsonArray("errorReasons")) {
                known |= text(reason.getAsJsonObject(), "dataCode").equals(text(c, "reasonCode"));
            }
            if (refusal == null && !known) {
                refusal = "异常原因不存在";
            }
            if (refusal != null) {
                return BackendServer.old("1", refusal, null);
            }
            reports.add(c);
            return BackendServer.old("0", "success", null);
        });
        server.on("customs-app/outWarehouse/carNos", request -> {
            String no = text(content(request), "outWarehouseNumber");
            JsonObject order = orders.getAsJsonObject(no);
            if (order == null) {
                return BackendServer.old("1", "出库单不存在", null);
            }
            Map<String, Object> body = new LinkedHashMap<>();
            // scanned counts waybills loaded on any plate of the order: with 5 waybills of which 2
            // are loaded, the body gives total 5 and scanned 2.
            body.put("total", order.getAsJsonArray("waybills").size());
            body.put("scanned", loaded.getOrDefault(no, new HashMap<>()).size());
            body.put("carNos", order.get("plates"));
            return BackendServer.old("0", "success", body);
        });
        server.on("customs-app/outWarehouse/loading", request -> {
            JsonObject c = content(request);
            String no = text(c, "outWarehouseNumber");
            String plate = text(c, "cardNumber");
            String waybill = text(c, "pointsWaybillNumber");
            String refusal = checkPlate(orders, finished, no, plate);
            Map<String, String> orderLoaded = loaded.computeIfAbsent(no, k -> new HashMap<>());
            // This is reached only after checkPlate passed, so the order exists here.
            if (refusal == null && !contains(orders.getAsJsonObject(no).get("waybills"), waybill)) {
                refusal = "运单不在此出库单内";
            } else if (refusal == null && orderLoaded.containsKey(waybill)) {
                refusal = "运单已装车";
            }
            if (refusal != null) {
                return BackendServer.old("1", refusal, null);
            }
            orderLoaded.put(waybill, plate);
            return BackendServer.old("0", "success", null);
        });
        server.on("customs-app/outWarehouse/finished", request -> {
            JsonObject c = content(request);
            String no = text(c, "outWarehouseNumber");
            String refusal = checkPlate(orders, finished, no, text(c, "cardNumber"));
            if (refusal != null) {
                return BackendServer.old("1", refusal, null);
            }
            // Only this plate is closed: later loading or finishing on it is refused, while the
            // order's other plates go on.
            finished.add(no + "|" + text(c, "cardNumber"));
            return BackendServer.old("0", "success", null);
        });
        server.on("customs-app/outWarehouse/list", request -> {
            JsonObject c = content(request);
            String no = text(c, "outWarehouseNumber");
            JsonObject order = orders.getAsJsonObject(no);
            if (order == null) {
                return BackendServer.old("1", "出库单不存在", null);
            }
            // scanningState must be present, else the call answers 500. A value of 1 lists loaded
            // waybills with their plates; any other value lists the unloaded ones, whose
            // cardNumber is null.
            boolean scanned = c.get("scanningState").getAsInt() == 1;
            Map<String, String> orderLoaded = loaded.getOrDefault(no, new HashMap<>());
            List<Map<String, String>> rows = new ArrayList<>();
            for (JsonElement waybill : order.getAsJsonArray("waybills")) {
                if (orderLoaded.containsKey(waybill.getAsString()) == scanned) {
                    Map<String, String> row = new HashMap<>();
                    row.put("pointsWaybillNumber", waybill.getAsString());
                    row.put("cardNumber", orderLoaded.get(waybill.getAsString()));
                    rows.add(row);
                }
            }
            return BackendServer.old("0", "success", rows);
        });
    }

    /** A refusal of an unknown bag or a waybill not in it, else null. */
    private static String checkBag(JsonObject bags, JsonObject c) {
        JsonElement waybills = bags.get(text(c, "bagNo"));
        if (waybills == null) {
            return "包号不存在";
        }
        String waybill = text(c, "waybillNo");
        // An empty waybill passes, so a call about a whole bag needs only a known bag.
        return waybill.isEmpty() || contains(waybills, waybill) ? null : "运单不在此包内";
    }

    /** A refusal of an unknown order, a plate not on it or a plate already finished, else null. */
    private static String checkPlate(JsonObject orders, Set<String> finished, String no, String plate) {
        JsonObject order = orders.getAsJsonObject(no);
        if (order == null) {
            return "出库单不存在";
        }
        if (!contains(order.get("plates"), plate)) {
            return "车牌不属于此出库单";
        }
        return finished.contains(no + "|" + plate) ? "该车已结束装车" : null;
    }

    /**
     * Expects an array of strings; a missing array or any other element throws, and the call
     * answers 500.
     */
    private static boolean contains(JsonElement array, String value) {
        for (JsonElement element : array.getAsJsonArray()) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String text(JsonObject json, String name) {
        JsonElement element = json.get(name);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    /** The decrypted "content" field. */
    private static JsonObject content(BackendServer.Request request) throws Exception {
        // Decrypts the Base64 text with AES/ECB/PKCS5Padding, reading the key from pda.aes.key on
        // each call; a wrong key or malformed text throws, and the server answers 500.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(
                System.getProperty("pda.aes.key", DEFAULT_KEY).getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] json = cipher.doFinal(Base64.getDecoder().decode(request.param("content")));
        return BackendServer.GSON.fromJson(new String(json, StandardCharsets.UTF_8), JsonObject.class);
    }
}
