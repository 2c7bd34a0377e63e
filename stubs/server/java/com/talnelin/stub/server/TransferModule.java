// Part of the backend stand-in: transfer scans (income, send, cancel send), shelves and the old order query.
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
import static com.talnelin.stub.server.BackendServer.ok;
import static com.talnelin.stub.server.BackendServer.old;

class TransferModule implements BackendServer.Module {

    private static final String OP = "ytg-operate-backend/";
    private static final String WMS = "ytg-wms-backend/packageController/";

    @Override
    public void register(BackendServer server, JsonObject seed) {
        JsonObject waybills = seed.getAsJsonObject("waybills");
        JsonObject bags = seed.getAsJsonObject("bags");
        JsonArray batches = seed.getAsJsonArray("batches");
        JsonArray lights = seed.getAsJsonArray("lights");
        JsonArray reasons = seed.getAsJsonArray("cancelReasons");
        JsonArray positions = seed.getAsJsonArray("positions");
        Map<String, String> income = new HashMap<>(); // waybill -> weight and unit
        Map<String, String> sent = new HashMap<>();   // waybill -> bag it was sent in
        Map<String, String> shelf = new HashMap<>();  // waybill or bag -> location, "" once taken down

        server.on(OP + "incomeScan/saveData", r -> {
            String waybill = r.field("waybillNo");
            if (!waybills.has(waybill)) return fail(1, "运单号不存在：" + waybill);
            if (!validWeight(r.field("weight"), r.field("unit"))) return fail(1, "重量或单位无效");
            income.put(waybill, r.field("weight") + r.field("unit"));
            return ok(equipment(null));
        });
        server.on(OP + "incomeScan/saveWholeBagData", r -> {
            String bag = r.field("bagNo");
            if (!bags.has(bag)) return fail(1, "包号不存在：" + bag);
            if (!validWeight(r.field("newBagWeight"), r.field("unit"))) return fail(1, "重量或单位无效");
            for (String waybill : list(bags.getAsJsonArray(bag))) income.put(waybill, "bag " + bag);
            return ok(equipment(null));
        });
        server.on(OP + "issueScan/batchNumber", r -> ok(Collections.singletonMap("batchList", batches)));
        server.on(OP + "issueScan/cancelOptions", r -> ok(Collections.singletonMap("cancelList", reasons)));
        server.on(OP + "btManage/checkBtLight", r -> {
            int count = 0;
            for (JsonElement light : lights) {
                if (stCode(r).equals(str(light, "stCode"))) count++;
            }
            return ok(count);
        });
        server.on(OP + "issueScan/saveData", r -> {
            String waybill = r.field("waybillNo");
            if (!waybills.has(waybill)) return fail(1, "运单号不存在：" + waybill);
            if (r.field("sigtag").isEmpty()) return fail(1, "包号不能为空");
            return send(r, Collections.singletonList(waybill), batches, lights, income, sent);
        });
        server.on(OP + "issueScan/saveWholeBagData", r -> {
            String bag = r.field("waybillNo");
            if (!bags.has(bag)) return fail(1, "整包号不存在：" + bag);
            return send(r, list(bags.getAsJsonArray(bag)), batches, lights, income, sent);
        });
        server.on(OP + "issueScan/saveCancelIssue", r -> {
            String code = r.field("waybillNo");
            List<String> codes = bags.has(code) ? list(bags.getAsJsonArray(code)) : Collections.singletonList(code);
            if (!bags.has(code) && !waybills.has(code)) return fail(1, "运单号不存在：" + code);
            if (!hasValue(reasons, "dataName", r.field("cancelReason"))) return fail(1, "撤销原因无效");
            for (String waybill : codes) {
                if (!sent.containsKey(waybill)) return fail(1, waybill + " 未发出，无需撤销");
            }
            sent.keySet().removeAll(codes);
            return ok(null);
        });

        server.on(WMS + "packageShelve", r -> {
            String code = r.field("transportCode");
            String position = r.field("positionCode");
            if (!hasValue(positions, null, position)) return fail(1, "货位不存在：" + position);
            if (!waybills.has(code) && !bags.has(code)) return fail(1, "运单号或包号不存在：" + code);
            if (!shelf.getOrDefault(code, "").isEmpty()) return fail(1, code + " 已上架于 " + shelf.get(code));
            shelf.put(code, position);
            return ok(null);
        });
        server.on(WMS + "packageUnShelve", r -> {
            String code = r.field("transportCode");
            if (shelf.getOrDefault(code, "").isEmpty()) return fail(1, code + " 未上架");
            shelf.put(code, "");
            return ok(null);
        });
        server.on(WMS + "cancelPackageShelve", r -> {
            String code = r.field("transportCode");
            if (!shelf.containsKey(code)) return fail(1, code + " 未上架");
            if (shelf.get(code).isEmpty()) return fail(1, code + " 已下架，不能撤销上架");
            shelf.remove(code);
            return ok(null);
        });

        // the old dwapp form: header "sign" is the MD5 of "orderCode=..&timestamp=.."
        server.on("dwapp/appOrderInfoQuery", r -> {
            String code = r.param("orderCode");
            if (code.isEmpty() || r.param("timestamp").isEmpty()) return old("1", "参数错误", null);
            List<String> sign = r.headers.get("sign");
            if (sign == null || !sign.get(0).equals(md5("orderCode=" + code + "&timestamp=" + r.param("timestamp")))) {
                return old("10000000", "签名错误", null);
            }
            return waybills.has(code) ? old("0", "success", waybills.get(code)) : old("20030039", "订单不存在", null);
        });
    }

    /** Sends the waybills in the request's batch and bag; names the light bound to the channel when asked. */
    private static Object send(BackendServer.Request r, List<String> codes, JsonArray batches, JsonArray lights,
                               Map<String, String> income, Map<String, String> sent) {
        String channel = r.field("channelCode");
        boolean batchFound = false;
        for (JsonElement batch : batches) {
            batchFound |= str(batch, "batchNumber").equals(r.field("batchNumber")) && str(batch, "channelCode").equals(channel);
        }
        if (!batchFound) return fail(1, "请选择有效的批次号");
        boolean notVerifyIncome = r.json().has("notVerifyIncome") && r.json().get("notVerifyIncome").getAsBoolean();
        for (String waybill : codes) {
            if (sent.containsKey(waybill)) return fail(1, waybill + " 已发出，不能重复发出");
            if (!notVerifyIncome && !income.containsKey(waybill)) return fail(1, waybill + " 未做收入扫描，已拦截");
        }
        for (String waybill : codes) sent.put(waybill, r.field("sigtag"));
        String device = null;
        if ("true".equals(r.field("pilotLamp"))) {
            for (JsonElement light : lights) {
                if (stCode(r).equals(str(light, "stCode")) && channel.equals(str(light, "channelCode"))) device = str(light, "deviceNo");
            }
        }
        return ok(equipment(device));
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

    private static String stCode(BackendServer.Request r) {
        return r.user.get("stCode").getAsString();
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
