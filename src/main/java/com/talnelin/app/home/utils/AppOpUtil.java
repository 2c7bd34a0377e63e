/*
 * Maps screen route paths to drawable icons and pulls such a route out of a permission URL string.
 * getAndroidRouteUrl turns a server permission URL into a route key, and getOpIcon looks that key
 * up in a fixed table. The table is filled once when the class loads, and any key not in it falls
 * back to a default icon.
 */
package com.talnelin.app.home.utils;

import com.talnelin.app.home.R;

import java.util.HashMap;
import java.util.Map;

public class AppOpUtil {
    /**
     * Keys are route paths exactly as getAndroidRouteUrl returns them, and values are drawable
     * resource ids. The static block below fills the map and nothing in this class changes it
     * afterwards, so a lookup must match a key character for character.
     */
    private static final Map<String, Integer> ROUTE_ICON_MAP = new HashMap<>();

    static {
        ROUTE_ICON_MAP.put("/PickOp/CollectOpActivity", R.drawable.icon_pick_ls);
        ROUTE_ICON_MAP.put("/PickOp/PickUpOpActivity", R.drawable.icon_pick_qj);
        ROUTE_ICON_MAP.put("/TransferOp/ArrivalSignOpActivity", R.drawable.icon_transfer_dhqs);
        ROUTE_ICON_MAP.put("/TransferOp/CancelSendOpActivity", R.drawable.icon_transfer_cxfc);
        ROUTE_ICON_MAP.put("/TransferOp/IncomeOpActivity", R.drawable.icon_transfer_sr);
        ROUTE_ICON_MAP.put("/TransferOp/PickOrderOpActivity", R.drawable.icon_transfer_jh);
        ROUTE_ICON_MAP.put("/TransferOp/SendOpActivity", R.drawable.icon_transfer_jb);
        ROUTE_ICON_MAP.put("/TransferOp/WholeSendOpActivity", R.drawable.icon_transfer_zbfc);
        ROUTE_ICON_MAP.put("/TransferOp/WholeIncomeOpActivity", R.drawable.icon_transfer_zbsr);
        ROUTE_ICON_MAP.put("/TransferOp/ShelfScanOpActivity", R.drawable.icon_transfer_sj);
        ROUTE_ICON_MAP.put("/TransferOp/OffShelfScanOpActivity", R.drawable.icon_transfer_xj);
        ROUTE_ICON_MAP.put("/CustomsOp/ClearanceIncomeOpActivity", R.drawable.icon_custom_qgsr);
        ROUTE_ICON_MAP.put("/CustomsOp/ClearanceSendOpActivity", R.drawable.icon_custom_qgfc);
        ROUTE_ICON_MAP.put("/CustomsOp/DeclarationIncomeOpActivity", R.drawable.icon_custom_bgsr);
        ROUTE_ICON_MAP.put("/CustomsOp/DeclarationSendOpActivity", R.drawable.icon_custom_bgfc);
        ROUTE_ICON_MAP.put("/CustomsOp/FastenerOpActivity", R.drawable.icon_custom_kj);
        ROUTE_ICON_MAP.put("/CustomsOp/WarehouseOpActivity", R.drawable.icon_custom_cc);
        ROUTE_ICON_MAP.put("/DeliverOp/DispatchOpActivity", R.drawable.icon_deliver_ps);
        ROUTE_ICON_MAP.put("/DeliverOp/SignOpActivity", R.drawable.icon_deliver_qs);
        ROUTE_ICON_MAP.put("/DeliverOp/SignPictureOpActivity", R.drawable.icon_deliver_pz);
        ROUTE_ICON_MAP.put("/CarsOp/AirDeliveryOpActivity", R.drawable.icon_cars_hkjh);
        ROUTE_ICON_MAP.put("/CarsOp/AirPickupOpActivity", R.drawable.icon_cars_hkth);
        ROUTE_ICON_MAP.put("/CarsOp/ArrivalCarsOpActivity", R.drawable.icon_cars_dc);
        ROUTE_ICON_MAP.put("/CarsOp/DepartureCarsOpActivity", R.drawable.icon_cars_fc);
        ROUTE_ICON_MAP.put("/CarsOp/CloseMatingOpActivity", R.drawable.icon_cars_gpjj);
        ROUTE_ICON_MAP.put("/CarsOp/OnCarsOpActivity", R.drawable.icon_cars_sc);
        ROUTE_ICON_MAP.put("/Light/LightManagerActivity", R.drawable.icon_other_zsd);
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private AppOpUtil() {

    }

    public static int getOpIcon(String routeUrl) {
        // Lookups are exact, so a route with a trailing slash or extra query text misses. A null
        // route also misses, because no null key is ever put, so it gets the fallback icon rather
        // than unboxing a null.
        if (ROUTE_ICON_MAP.containsKey(routeUrl)) {
            return ROUTE_ICON_MAP.get(routeUrl);
        }

        // The fallback is the same drawable mapped to "/DeliverOp/SignOpActivity", so an unknown
        // route shows that screen's icon.
        return R.drawable.icon_deliver_qs;
    }

    /**
     * Removes every "AndroidUrl=" and keeps the text before the first "&", or all of it when there
     * is none. For example, "AndroidUrl=/PickOp/CollectOpActivity&x=1" and
     * "AndroidUrl=/PickOp/CollectOpActivity" both give "/PickOp/CollectOpActivity".
     */
    public static String getAndroidRouteUrl(String permissionUrl) {
        // A null permissionUrl throws NullPointerException here.
        String androidRouteUrl = permissionUrl.replace("AndroidUrl=", "");
        // The search runs on the text left after the removal, so "AndroidUrl=&a=1" gives end 0 and
        // an empty route, which then misses the icon table.
        int end = androidRouteUrl.indexOf("&");
        return end < 0 ? androidRouteUrl : androidRouteUrl.substring(0, end);
    }
}
