// Part of the backend stand-in: delivery (dispatch, sign, sign options, signing photos and their files).
package com.talnelin.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DeliverModule implements BackendServer.Module {

    /** Where stored files are served (open, no sign-in). */
    static final String IMG = "ytg-operate-backend/upload/img/";

    /**
     * Seeds its waybills (waybillNo, consignee, consigneeTel, address) into the shared records and
     * adds to a record, once dispatched, courier, courierCode (the signed-in user's stCode as the
     * app sends it) and dispatchTime, once signed statusCode ("success" / "failure"), signId,
     * signatory or failureCode and causeOfFailure, signTime.
     */
    @Override
    public void register(BackendServer server, JsonObject seed) {
        Map<String, JsonObject> records = server.waybills;
        // signId -> sign (waybillNo, statusCode, signatory, ..., signImgUrl: comma-joined addresses)
        Map<String, JsonObject> signs = new LinkedHashMap<>();
        int[] files = {0};
        server.seedWaybills(seed.getAsJsonArray("waybills"));
        for (Map.Entry<String, JsonElement> file : seed.getAsJsonObject("files").entrySet()) {
            store(server, file.getKey(), Base64.getDecoder().decode(file.getValue().getAsString()));
        }
        for (JsonElement element : seed.getAsJsonArray("signs")) {
            // the seeded photos are file names: their addresses on this server
            JsonObject sign = element.getAsJsonObject().deepCopy();
            List<String> urls = new ArrayList<>();
            for (String name : str(sign, "signImgUrl").split(",")) {
                urls.add(server.getUrl() + IMG + name);
            }
            sign.addProperty("signImgUrl", String.join(",", urls));
            sign(signs, records.get(str(sign, "waybillNo")), sign);
        }
        JsonObject options = new JsonObject();
        options.add("signerList", seed.get("signerList"));
        options.add("reasonList", seed.get("reasonList"));

        server.on("ytg-operate-backend/signScan/signOptions", request -> BackendServer.ok(options));
        server.on("ytg-operate-backend/deliverScan/saveData", request -> {
            JsonObject record = records.get(request.field("waybillNo"));
            if (record == null) {
                return BackendServer.fail(1, "运单号不存在");
            }
            if ("success".equals(str(record, "statusCode"))) {
                return BackendServer.fail(1, "运单已签收");
            }
            record.addProperty("courier", request.field("courier"));
            record.addProperty("courierCode", request.field("courierCode"));
            record.addProperty("dispatchTime", BackendServer.now());
            return BackendServer.ok(null);
        });
        server.on("ytg-operate-backend/signScan/saveData", request -> {
            JsonObject record = records.get(request.field("waybillNo"));
            JsonObject sign = request.json();
            boolean signed = "success".equals(str(sign, "statusCode"));
            if (record == null) {
                return BackendServer.fail(1, "运单号不存在");
            }
            if (signed ? str(sign, "signatory").isEmpty() : !isReason(seed, str(sign, "failureCode"))) {
                return BackendServer.fail(1, signed ? "签收人不能为空" : "拒签原因不存在");
            }
            sign.addProperty("signId", "S" + (1001 + signs.size()));
            sign.addProperty("signTime", BackendServer.now());
            sign(signs, record, sign);
            return BackendServer.ok(Collections.singletonMap("signScanDto", sign));
        });
        server.on("ytg-operate-backend/upload/file", request -> {
            byte[] file = part(request, "file");
            if (file == null || file.length == 0) {
                return BackendServer.fail(1, "文件为空");
            }
            String name = "img" + (++files[0]) + ".jpg";
            store(server, name, file);
            return BackendServer.ok(Collections.singletonMap("url", server.getUrl() + IMG + name));
        });
        server.on("ytg-operate-backend/signScan/saveSignImg", request -> {
            JsonObject sign = signs.get(request.field("signId"));
            String urls = request.field("signImgUrl");
            if (sign == null || urls.isEmpty()) {
                return BackendServer.fail(1, sign == null ? "签收记录不存在" : "请至少保留一张图片");
            }
            sign.addProperty("signImgUrl", urls);
            return BackendServer.ok(urls);
        });
        server.on("ytg-operate-backend/signScan/querySignImgList", request -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject sign : signs.values()) {
                if (str(sign, "waybillNo").equals(request.field("waybillNo")) && !str(sign, "signImgUrl").isEmpty()) {
                    list.add(sign);
                }
            }
            return BackendServer.ok(Collections.singletonMap("list", list));
        });
    }

    private static void sign(Map<String, JsonObject> signs, JsonObject record, JsonObject sign) {
        signs.put(str(sign, "signId"), sign);
        for (String key : new String[]{"statusCode", "signId", "signatory", "failureCode", "causeOfFailure", "signTime"}) {
            record.add(key, sign.get(key));
        }
    }

    private static boolean isReason(JsonObject seed, String code) {
        for (JsonElement reason : seed.getAsJsonArray("reasonList")) {
            if (str(reason.getAsJsonObject(), "dataCode").equals(code)) {
                return true;
            }
        }
        return false;
    }

    private static void store(BackendServer server, String name, byte[] file) {
        server.onOpen(IMG + name, request -> file);
    }

    /** A file part of a multipart/form-data body, or null. */
    private static byte[] part(BackendServer.Request request, String name) {
        String type = request.headers.get("Content-Type").get(0);
        String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + 9);
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        int at = body.indexOf("name=\"" + name + "\"");
        if (at < 0) {
            return null;
        }
        int start = body.indexOf("\r\n\r\n", at) + 4;
        return Arrays.copyOfRange(request.body, start, body.indexOf(boundary, start));
    }

    private static String str(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
