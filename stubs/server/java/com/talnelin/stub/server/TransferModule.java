// Part of the backend stand-in: transfer scans (income, send, cancel send), shelves and the old order query.
// Scans write the shared waybill records (incomeTime, weight, sendTime, bag) the home part's records read;
// a send lights the station's light (of BackendServer.lights) that points to the batch's next station.
package com.talnelin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.talnelin.stub.server.BackendServer.fail;
import static com.talnelin.stub.server.BackendServer.now;
import static com.talnelin.stub.server.BackendServer.ok;
import static com.talnelin.stub.server.BackendServer.old;

/**
 * Handles transfer scans against the shared records in server.waybills, which are seeded first,
 * and reads bags, batches, cancel reasons and shelf positions from the seed. An income scan needs
 * a positive weight in KG or LB and stamps incomeTime, storing an LB weight as kg to two decimals
 * (10 LB becomes 4.54). A send finds the batch's next station and rejects any waybill already sent
 * or, unless notVerifyIncome is set, not income-scanned; only then does it stamp sendTime and bag
 * on all of them. Cancelling removes sendTime, and shelving tracks each code's position in a map
 * kept for each server. The old order query checks an MD5 hex sign header before it returns the
 * transport mode and destination.
 */
class TransferModule implements BackendServer.Module {

    private static final String OP = "ytg-operate-backend/";
    private static final String WMS = "ytg-wms-backend/packageController/";

    @Override
    public void register(BackendServer server, JsonObject seed) {
        Map<String, JsonObject> waybills = server.waybills;
        server.seedWaybills(seed.getAsJsonArray("waybills"));
        JsonObject bags = seed.getAsJsonObject("bags");
        JsonArray batches = seed.getAsJsonArray("batches");
        JsonArray batchList = batches.deepCopy(); // as the app gets them: without their next station
        batchList.forEach(b -> b.getAsJsonObject().remove("nextNode"));
        JsonArray reasons = seed.getAsJsonArray("cancelReasons");
        JsonArray positions = seed.getAsJsonArray("positions");
        Map<String, String> shelf = new HashMap<>();  // waybill or bag -> location, "" once taken down

        server.on(OP + "incomeScan/saveData", r -> {
            JsonObject w = waybills.get(r.field("waybillNo"));
            if (w == null) return fail(1, "运单号不存在：" + r.field("waybillNo"));
            if (!validWeight(r.field("weight"), r.field("unit"))) return fail(1, "重量或单位无效");
            w.addProperty("incomeTime", now());
            String weight = r.field("weight"); // kept in kg
            w.addProperty("weight", "LB".equals(r.field("unit")) ? String.valueOf(Math.round(Double.parseDouble(weight) * 45.36) / 100.0) : weight);
            return ok(equipment(null));
        });
        server.on(OP + "incomeScan/saveWholeBagData", r -> {
            String bag = r.field("bagNo");
            if (!bags.has(bag)) return fail(1, "包号不存在：" + bag);
            if (!validWeight(r.field("newBagWeight"), r.field("unit"))) return fail(1, "重量或单位无效");
            for (String waybill : list(bags.getAsJsonArray(bag))) waybills.get(waybill).addProperty("incomeTime", now());
            return ok(equipment(null));
        });
        server.on(OP + "issueScan/batchNumber", r -> ok(Collections.singletonMap("batchList", batchList)));
        server.on(OP + "issueScan/cancelOptions", r -> ok(Collections.singletonMap("cancelList", reasons)));
        server.on(OP + "btManage/checkBtLight", r -> ok(LightModule.ofStation(server.lights, r).size()));
        server.on(OP + "issueScan/saveData", r -> {
            String waybill = r.field("waybillNo");
            if (!waybills.containsKey(waybill)) return fail(1, "运单号不存在：" + waybill);
            if (r.field("sigtag").isEmpty()) return fail(1, "包号不能为空");
            return send(server, r, Collections.singletonList(waybill), batches);
        });
        server.on(OP + "issueScan/saveWholeBagData", r -> {
            String bag = r.field("waybillNo");
            if (!bags.has(bag)) return fail(1, "整包号不存在：" + bag);
            return send(server, r, list(bags.getAsJsonArray(bag)), batches);
        });
        server.on(OP + "issueScan/saveCancelIssue", r -> {
            String code = r.field("waybillNo");
            List<String> codes = bags.has(code) ? list(bags.getAsJsonArray(code)) : Collections.singletonList(code);
            if (!bags.has(code) && !waybills.containsKey(code)) return fail(1, "运单号不存在：" + code);
            if (!hasValue(reasons, "dataName", r.field("cancelReason"))) return fail(1, "撤销原因无效");
            for (String waybill : codes) {
                if (!waybills.get(waybill).has("sendTime")) return fail(1, waybill + " 未发出，无需撤销");
            }
            codes.forEach(waybill -> waybills.get(waybill).remove("sendTime"));
            return ok(null);
        });

        server.on(WMS + "packageShelve", r -> {
            String code = r.field("transportCode");
            String position = r.field("positionCode");
            if (!hasValue(positions, null, position)) return fail(1, "货位不存在：" + position);
            if (!waybills.containsKey(code) && !bags.has(code)) return fail(1, "运单号或包号不存在：" + code);
            if (!shelf.getOrDefault(code, "").isEmpty()) return fail(1, code + " 已上架于 " + shelf.get(code));
            shelf.put(code, position);
            return report(waybills, r, code);
        });
        server.on(WMS + "packageUnShelve", r -> {
            String code = r.field("transportCode");
            if (shelf.getOrDefault(code, "").isEmpty()) return fail(1, code + " 未上架");
            shelf.put(code, "");
            return report(waybills, r, code);
        });
        server.on(WMS + "cancelPackageShelve", r -> {
            String code = r.field("transportCode");
            if (!shelf.containsKey(code)) return fail(1, code + " 未上架");
            if (shelf.get(code).isEmpty()) return fail(1, code + " 已下架，不能撤销上架");
            shelf.remove(code);
            return report(waybills, r, code);
        });

        // the old dwapp form: header "sign" is the MD5 of "orderCode=..&timestamp=.."
        server.on("dwapp/appOrderInfoQuery", r -> {
            String code = r.param("orderCode");
            if (code.isEmpty() || r.param("timestamp").isEmpty()) return old("1", "参数错误", null);
            List<String> sign = r.headers.get("sign");
            if (sign == null || !sign.get(0).equals(md5("orderCode=" + code + "&timestamp=" + r.param("timestamp")))) {
                return old("10000000", "签名错误", null);
            }
            JsonObject w = waybills.get(code), order = new JsonObject();
            if (w == null || !w.has("transportModeName")) return old("20030039", "订单不存在", null);
            for (String key : new String[]{"transportModeName", "destinationName"}) order.add(key, w.get(key));
            return old("0", "success", order);
        });
    }

    /** Sends the waybills in the request's batch and bag; names, when asked, the station's light for the batch's next station. */
    private static Object send(BackendServer server, BackendServer.Request r, List<String> codes, JsonArray batches) {
        String node = null;
        for (JsonElement batch : batches) {
            if (str(batch, "batchNumber").equals(r.field("batchNumber")) && str(batch, "channelCode").equals(r.field("channelCode"))) node = str(batch, "nextNode");
        }
        if (node == null) return fail(1, "请选择有效的批次号");
        boolean notVerifyIncome = r.json().has("notVerifyIncome") && r.json().get("notVerifyIncome").getAsBoolean();
        for (String waybill : codes) {
            JsonObject w = server.waybills.get(waybill);
            if (w.has("sendTime")) return fail(1, waybill + " 已发出，不能重复发出");
            if (!notVerifyIncome && !w.has("incomeTime")) return fail(1, waybill + " 未做收入扫描，已拦截");
        }
        for (String waybill : codes) {
            server.waybills.get(waybill).addProperty("sendTime", now());
            server.waybills.get(waybill).addProperty("bag", r.field("sigtag"));
        }
        String device = null;
        if ("true".equals(r.field("pilotLamp"))) {
            for (JsonObject light : LightModule.ofStation(server.lights, r)) {
                if (hasValue(light.getAsJsonArray("nextNodes"), "code", node)) device = str(light, "deviceNo");
            }
        }
        return ok(equipment(device));
    }

    /** Keeps a shelf call's problem switch (reportType) on the code's record (a bag gets one too). */
    private static Object report(Map<String, JsonObject> waybills, BackendServer.Request r, String code) {
        waybills.computeIfAbsent(code, c -> new JsonObject()).add("shelfReportType", r.json().get("reportType"));
        return ok(null);
    }

    private static Map<String, Object> equipment(String code) {
        Map<String, Object> bean = new HashMap<>();
        bean.put("equipmentCode", code);
        return bean;
    }

    private static boolean validWeight(String weight, String unit) {
        try {
            return Double.parseDouble(weight) > 0 && (unit.equals("KG") || unit.equals("LB"));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean hasValue(JsonArray array, String member, String value) {
        for (JsonElement element : array) {
            if ((member == null ? element.getAsString() : str(element, member)).equals(value)) return true;
        }
        return false;
    }

    private static List<String> list(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement element : array) list.add(element.getAsString());
        return list;
    }

    private static String str(JsonElement object, String member) {
        return object.getAsJsonObject().get(member).getAsString();
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
