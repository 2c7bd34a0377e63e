// Part of the backend stand-in: pick-up orders, their picked waybills and problem reports (the old
// dwapp envelope), and the basic-data type lists (problem types).
package com.talnelin.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves seeded type lists by keyword, and keeps two in-memory tables for each server: picked
 * waybills and problem reports. A pick-up scan accepts each seeded waybill only once and returns
 * its order's waybills, with their report remarks and the picked count. A report needs a seeded
 * waybill, a seeded problem type code and no earlier report.
 */
class PickUpModule implements BackendServer.Module {

    @Override
    public void register(BackendServer server, JsonObject seed) {
        Set<String> picked = new HashSet<>();
        Map<String, String[]> reports = new HashMap<>(); // waybill -> problem type, remark
        Set<String> problems = new HashSet<>(); // the seeded problem type codes
        seed.getAsJsonObject("typeLists").getAsJsonArray("PickUpProblem").forEach(t -> problems.add(t.getAsJsonObject().get("code").getAsString()));
        server.on("ytg-operate-backend/basicData/queryBasicDataTypeList", r -> {
            Map<String, Object> bean = new HashMap<>();
            JsonElement types = seed.getAsJsonObject("typeLists").get(r.param("keyword"));
            bean.put("typeList", types == null ? new ArrayList<>() : types);
            return BackendServer.ok(bean);
        });
        server.on("dwapp/pickUpScaning", r -> {
            String waybill = r.param("waybillNo");
            if (waybill.length() > 32) return BackendServer.old("SQL0010", "value too long for waybill_no", null);
            JsonObject order = orderOf(seed, waybill);
            if (order == null) return BackendServer.old("order_empty", "订单不存在", null);
            if (!picked.add(waybill)) return BackendServer.old("REPEAT_SAVE", "重复提交", null);
            Map<String, Object> mainOrder = new HashMap<>();
            List<Map<String, String>> waybills = new ArrayList<>();
            for (JsonElement e : order.getAsJsonArray("waybills")) {
                Map<String, String> item = new HashMap<>();
                item.put("waybillNo", e.getAsString());
                String[] report = reports.get(e.getAsString());
                item.put("remarks", report == null ? null : report[1]);
                waybills.add(item);
            }
            mainOrder.put("orderNo", order.get("orderNo").getAsString());
            mainOrder.put("pieces", waybills.size());
            mainOrder.put("pickedPieces", waybills.stream().filter(w -> picked.contains(w.get("waybillNo"))).count());
            Map<String, Object> bean = new HashMap<>();
            bean.put("mainOrder", mainOrder);
            bean.put("waybillList", waybills);
            return BackendServer.old("0", "success", bean);
        });
        server.on("dwapp/exceptionHandel", r -> {
            String waybill = r.param("waybillNo");
            if (orderOf(seed, waybill) == null) return BackendServer.old("order_empty", "订单不存在", null);
            if (reports.containsKey(waybill)) return BackendServer.old("1", "重复提交", null);
            if (!problems.contains(r.param("exceptionTypeCode"))) return BackendServer.old("type_empty", "问题类型不存在", null);
            reports.put(waybill, new String[]{r.param("exceptionTypeCode"), r.param("remark")});
            return BackendServer.old("0", "success", null);
        });
    }

    private static JsonObject orderOf(JsonObject seed, String waybill) {
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            for (JsonElement w : e.getAsJsonObject().getAsJsonArray("waybills")) {
                if (w.getAsString().equals(waybill)) return e.getAsJsonObject();
            }
        }
        return null;
    }
}
