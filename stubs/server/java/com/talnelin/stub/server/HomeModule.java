// Part of the backend stand-in: the main screen (menus, common menu, usage log, counters, notices,
// sign-out), its records (dispatch, sign, income, sent, loss warnings, tracks, single sign) and the
// update service.
package com.talnelin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.talnelin.stub.server.BackendServer.fail;
import static com.talnelin.stub.server.BackendServer.now;
import static com.talnelin.stub.server.BackendServer.ok;

class HomeModule implements BackendServer.Module {

    private static final String OP = "ytg-operate-backend/";
    private static final String[] DELAYS = {"", "轻微延误", "疑似丢失", "延误待仲裁"};
    /** Dispatched, not yet signed. */
    private static final Predicate<JsonObject> TOBE_SIGNED = w -> has(w, "dispatchTime") && !has(w, "statusCode");

    @Override
    public void register(BackendServer server, JsonObject seed) {
        Collection<JsonObject> waybills = server.waybills.values();
        server.seedWaybills(seed.getAsJsonArray("waybills"));
        // stCode -> pinned menu codes; menu code -> operation (permissionName, permissionUrl, permissionCode)
        Map<String, List<String>> pinned = new HashMap<>();
        Map<String, Map<String, String>> ops = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> common : seed.getAsJsonObject("common").entrySet()) {
            pinned.put(common.getKey(), new ArrayList<>(Arrays.asList(common.getValue().getAsString().split(","))));
        }
        List<Map<String, Object>> menu = new ArrayList<>();
        for (JsonElement group : seed.getAsJsonArray("menu")) {
            List<Map<String, String>> children = new ArrayList<>();
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("items")) {
                JsonArray op = item.getAsJsonArray();
                String name = op.get(0).getAsString();
                String route = op.get(1).getAsString();
                Map<String, String> bean = new HashMap<>();
                bean.put("permissionName", name);
                // no route: not developed for Android
                bean.put("permissionUrl", (route.isEmpty() ? "" : "AndroidUrl=" + route) + "&title=" + name);
                bean.put("permissionCode", op.get(2).getAsString());
                ops.put(op.get(2).getAsString(), bean);
                children.add(bean);
            }
            Map<String, Object> bean = new HashMap<>();
            bean.put("permissionName", str(group, "name"));
            bean.put("childList", children);
            menu.add(bean);
        }
        List<String> menuUsers = strings(seed.getAsJsonArray("menuUsers"));
        JsonObject version = seed.getAsJsonObject("version");

        // the update service (its own host in the app's build config)
        server.onOpen("pda-manage/app/checkVersion", r -> {
            int running = num(r, "versionCode");
            if (running >= version.get("versionCode").getAsInt()) return ok(null);
            JsonObject newer = version.deepCopy();
            newer.addProperty("forceUpdate", running < version.get("minVersionCode").getAsInt());
            return ok(newer);
        });

        server.on(OP + "user/logout", r -> {
            server.sessions.remove(r.headers.get("token").get(0));
            return ok(null);
        });
        server.on(OP + "menu/menu", r -> menuUsers.contains(stCode(r)) ? ok(menu) : fail(1, "该账号未开通菜单权限"));
        server.on(OP + "menu/commonMenu", r -> {
            if (!menuUsers.contains(stCode(r))) return fail(1, "该账号未开通菜单权限");
            List<Map<String, String>> common = new ArrayList<>();
            for (String code : pinned.getOrDefault(stCode(r), Collections.emptyList())) common.add(ops.get(code));
            return ok(common);
        });
        server.on(OP + "menu/saveCommonMenu", r -> {
            List<String> codes = r.field("menuCodes").isEmpty() ? new ArrayList<>() : Arrays.asList(r.field("menuCodes").split(","));
            // the home screen cannot open a pinned menu without a route
            for (String code : codes) {
                if (!ops.get(code).get("permissionUrl").contains("AndroidUrl")) return fail(1, "暂未开发的菜单不能设为常用");
            }
            pinned.put(stCode(r), new ArrayList<>(codes));
            return ok(null);
        });
        server.on(OP + "menu/saveLog", r -> {
            Map<String, String> log = new HashMap<>();
            log.put("stCode", stCode(r));
            log.put("menuCode", r.field("menuCode"));
            log.put("opTime", now());
            server.menuLog.add(log);
            return ok(null);
        });
        server.on(OP + "home/operationCount", r -> {
            Map<String, Object> count = new HashMap<>();
            count.put("tobeSigned", count(waybills, TOBE_SIGNED));
            count.put("signed", count(waybills, w -> "success".equals(str(w, "statusCode"))));
            count.put("incomed", count(waybills, w -> has(w, "incomeTime")));
            count.put("issued", count(waybills, w -> has(w, "sendTime")));
            count.put("delayTotal", count(waybills, w -> level(w) > 0));
            count.put("lossPendingArbitration", count(waybills, w -> level(w) == 3));
            return ok(count);
        });
        server.on(OP + "notice/list", r -> {
            List<Map<String, String>> notices = new ArrayList<>();
            JsonArray all = seed.getAsJsonArray("notices");
            for (int i = 0; i < all.size(); i++) {
                JsonArray notice = all.get(i).getAsJsonArray();
                if (notice.get(0).getAsString().equals(r.field("author"))) {
                    Map<String, String> bean = new HashMap<>();
                    bean.put("title", notice.get(1).getAsString());
                    bean.put("createTime", notice.get(2).getAsString());
                    bean.put("detailUrl", "https://cdn.example/notice/" + i + ".html");
                    notices.add(bean);
                }
            }
            return ok(page(notices, num(r, "page"), num(r, "pageSize")).get("rows"));
        });
        records(server, seed, waybills);
    }

    /** The record lists and their counts, tracks and the single sign, all from the waybills. */
    private static void records(BackendServer server, JsonObject seed, Collection<JsonObject> waybills) {
        server.on(OP + "record/dispatchCount", r -> {
            Map<String, Object> count = new HashMap<>();
            count.put("tobeSigned", count(waybills, TOBE_SIGNED));
            count.put("signOk", count(waybills, w -> "success".equals(str(w, "statusCode"))));
            count.put("signFail", count(waybills, w -> "failure".equals(str(w, "statusCode"))));
            return ok(count);
        });
        server.on(OP + "record/incomeSendCount", r -> {
            Map<String, Object> count = new HashMap<>();
            count.put("incomed", count(waybills, w -> has(w, "incomeTime")));
            count.put("issued", count(waybills, w -> has(w, "sendTime")));
            return ok(count);
        });
        server.on(OP + "record/lossWarningCount", r -> {
            Map<String, Object> count = new HashMap<>();
            count.put("lossPendingArbit", count(waybills, w -> level(w) == 3));
            count.put("suspectedLoss", count(waybills, w -> level(w) == 2));
            count.put("delay", count(waybills, w -> level(w) == 1));
            return ok(count);
        });
        server.on(OP + "record/lossWarningDetail", r -> rows(r, waybills, w -> level(w) == num(r, "delayLevel"),
                "waybillNo", "waybillNo", "clientName", "client", "exceptionReason", "", "exceptionTime", "exceptionTime"));
        server.on(OP + "record/incomeDetail", r -> rows(r, waybills, w -> has(w, "incomeTime"),
                "waybillNo", "waybillNo", "weight", "weight", "opTime", "incomeTime"));
        server.on(OP + "record/sendDetail", r -> rows(r, waybills, w -> has(w, "sendTime"),
                "waybillNo", "waybillNo", "bag", "bag", "opTime", "sendTime"));
        server.on(OP + "record/signedDetail", r -> rows(r, waybills, w -> str(w, "statusCode").equals("SIGN_01".equals(r.field("statsCode")) ? "success" : "failure"),
                "waybillNo", "waybillNo", "signatory", "signatory", "causeOfFailure", "causeOfFailure", "opTime", "signTime"));
        server.on(OP + "record/tobeSignedDetail", r -> rows(r, waybills, TOBE_SIGNED,
                "waybillNo", "waybillNo", "consigneeName", "consignee", "consigneeTel", "consigneeTel", "consigneeAddr", "address"));
        server.on(OP + "track/detail", r -> {
            List<Map<String, String>> track = new ArrayList<>();
            JsonObject w = server.waybills.get(r.param("waybillNo"));
            if (w != null) {
                event(track, w, "incomeTime", "已收件" + (has(w, "weight") ? "，重量 " + str(w, "weight") + "kg" : ""));
                event(track, w, "sendTime", "已发出，包号 " + str(w, "bag"));
                event(track, w, "dispatchTime", "派送中");
                event(track, w, "signTime", "success".equals(str(w, "statusCode")) ? "已签收，签收人：" + str(w, "signatory") : "签收失败：" + str(w, "causeOfFailure"));
            }
            return ok(track);
        });
        server.on(OP + "singleSign/orderInfo", r -> {
            JsonObject w = server.waybills.get(r.param("waybillNo"));
            if (w == null) return fail(1, "运单号不存在");
            Map<String, Object> order = new HashMap<>();
            for (String[] key : new String[][]{{"waybillNo", "waybillNo"}, {"consigneeName", "consignee"}, {"consigneeTel", "consigneeTel"},
                    {"consigneeAddr", "address"}, {"cod", "cod"}, {"taxes", "taxes"}}) {
                order.put(key[0], w.get(key[1]));
            }
            return ok(order);
        });
        Map<String, Object> options = new HashMap<>();
        options.put("signerList", options(seed.getAsJsonArray("signerList")));
        options.put("reasonList", options(seed.getAsJsonArray("reasonList")));
        server.on(OP + "singleSign/signOptions", r -> ok(options));
        server.on(OP + "singleSign/saveData", r -> {
            JsonObject w = server.waybills.get(r.field("waybillNo"));
            boolean signed = "success".equals(r.field("statusCode"));
            if (w == null || !TOBE_SIGNED.test(w)) return fail(1, w == null ? "运单号不存在" : "运单不是待签收状态");
            String reason = name(seed.getAsJsonArray("reasonList"), r.field("failureCode"));
            if (!signed && reason == null) return fail(1, "拒签原因不存在");
            w.addProperty("statusCode", signed ? "success" : "failure");
            w.addProperty(signed ? "signatory" : "causeOfFailure", signed ? r.field("signatory") : reason);
            w.addProperty("signTime", now());
            return ok(null);
        });
    }

    /**
     * A page of the waybills that pass filter, as rows of the fields named in pairs (row key,
     * waybill key; the exception reason from the delay level).
     */
    private static Map<String, Object> rows(BackendServer.Request r, Collection<JsonObject> all, Predicate<JsonObject> filter, String... keys) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject w : all) {
            if (filter.test(w)) {
                Map<String, Object> row = new HashMap<>();
                for (int i = 0; i < keys.length; i += 2) {
                    row.put(keys[i], keys[i + 1].isEmpty() ? DELAYS[level(w)] : has(w, keys[i + 1]) ? w.get(keys[i + 1]).getAsString() : null);
                }
                rows.add(row);
            }
        }
        return ok(page(rows, num(r, "currentPage"), num(r, "pageSize")));
    }

    /** Adds the waybill's event at the time of key, if it happened; newest first. */
    private static void event(List<Map<String, String>> track, JsonObject w, String key, String description) {
        if (has(w, key)) {
            Map<String, String> event = new HashMap<>();
            event.put("opTime", str(w, key));
            event.put("description", description);
            track.add(0, event);
        }
    }

    /** Option beans (bid, dataCode, dataName) of [code, name] pairs. */
    private static List<Map<String, String>> options(JsonArray pairs) {
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement pair : pairs) {
            Map<String, String> option = new HashMap<>();
            option.put("bid", String.valueOf(list.size() + 1));
            option.put("dataCode", pair.getAsJsonArray().get(0).getAsString());
            option.put("dataName", pair.getAsJsonArray().get(1).getAsString());
            list.add(option);
        }
        return list;
    }

    /** The name of a code in [code, name] pairs, or null. */
    private static String name(JsonArray pairs, String code) {
        for (JsonElement pair : pairs) {
            if (pair.getAsJsonArray().get(0).getAsString().equals(code)) return pair.getAsJsonArray().get(1).getAsString();
        }
        return null;
    }

    private static long count(Collection<JsonObject> all, Predicate<JsonObject> filter) {
        return all.stream().filter(filter).count();
    }

    private static int level(JsonObject waybill) {
        return has(waybill, "delayLevel") ? waybill.get("delayLevel").getAsInt() : 0;
    }

    /** Page (from 1) of size of a list, with the count of all. */
    private static Map<String, Object> page(List<?> all, int page, int size) {
        Map<String, Object> bean = new HashMap<>();
        bean.put("records", all.size());
        int from = Math.min(all.size(), Math.max(0, page - 1) * size);
        bean.put("rows", all.subList(from, Math.min(all.size(), from + size)));
        return bean;
    }

    private static int num(BackendServer.Request r, String field) {
        return r.field(field).isEmpty() ? 0 : Integer.parseInt(r.field(field));
    }

    private static String stCode(BackendServer.Request r) {
        return str(r.user, "stCode");
    }

    private static boolean has(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull();
    }

    private static String str(JsonElement object, String key) {
        JsonElement element = object.getAsJsonObject().get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement element : array) list.add(element.getAsString());
        return list;
    }
}
