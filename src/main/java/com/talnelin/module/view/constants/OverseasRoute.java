/*
 * Gathers the ARouter path strings into nested interfaces, one per work area, and
 * BaseMvvmLazyFragment uses the login path for its 401 redirect. Each field is implicitly public
 * static final, so callers write OverseasRoute.Group.Name, as in
 * OverseasRoute.Login.LoginActivity. Each value has to equal the path registered for its target
 * page in ARouter, or build(...).navigation() cannot resolve it.
 */
package com.talnelin.module.view.constants;

public interface OverseasRoute {

    /**
     * LoginActivity is the path BaseMvvmLazyFragment.onFailed navigates to when appCode is 401.
     */
    interface Login {
        String LoginActivity = "/Login/LoginActivity";
    }

    interface App {
        String MainActivity = "/App/MainActivity";
        /**
         * The three fragment paths extend MainActivity's path with a third segment; under
         * ARouter's default grouping by first segment they all fall in the App group.
         */
        String OpFragment = "/App/MainActivity/OpFragment";
        String HomeFragment = "/App/MainActivity/HomeFragment";
        String MyFragment = "/App/MainActivity/MyFragment";

        String BluetoothListActivity = "/App/BluetoothListActivity";
        String NoticeListActivity = "/App/NoticeListActivity";
        /**
         * Its first segment is Track, not App, so under ARouter's default grouping this path is in
         * the Track group, even though it sits in the App interface.
         */
        String TrackDetailInfoActivity = "/Track/App/TrackDetailInfoActivity";
        String SingleSignActivity = "/App/SingleSignActivity";

        //录入发货
        String IncomeSendRecordListActivity = "/App/IncomeSendRecordListActivity";
        String DispatchRecordListActivity = "/App/DispatchRecordListActivity";
        String LossWarningRecordListActivity = "/App/LossWarningRecordListActivity";
        String CommonOpActivity = "/App/CommonOpActivity";

    }

    //出入关
    interface CustomsOp {
        String CustomsRecordListActivity = "/CustomsOp/CustomsRecordListActivity";
        //通关申报
        String CustomsCbActivity = "/CustomsOp/CustomsCbActivity";//（出关-报关）
        String CustomsZbActivity = "/CustomsOp/CustomsZbActivity";//（出关-整包）
        String CustomsCheckOpActivity = "/CustomsOp/CustomsCheckOpActivity";//（出关-核放扫描）
        String UploadErrorActivity = "/CustomsOp/UploadErrorActivity";//（出关-异常上传）

        String CustomsPassOpActivity = "/CustomsOp/CustomsPassOpActivity";//（进出关-过车）
        String CustomsPassCheckCbActivity = "/CustomsOp/CustomsPassCheckCbActivity";//（进关-核放(报关)）
        String CustomsPassCheckZbActivity = "/CustomsOp/CustomsPassCheckZbActivity";//（进关-核放(整包)）
        String FastenerOpActivity = "/CustomsOp/FastenerOpActivity";//（进关-封扣扫描）
        String CustomsPassCancelActivity = "/CustomsOp/CustomsPassCancelActivity";//（进关-取消过车）

        //进境出境申报
        String DeclarationIncomeOpActivity = "/CustomsOp/DeclarationIncomeOpActivity";//（进境申报-扫描）
        String DeclarationSendOpActivity = "/CustomsOp/DeclarationSendOpActivity";//（出境申报）

        //进境出境通关作业
        String ClearanceIncomeOpActivity = "/CustomsOp/ClearanceIncomeOpActivity";//（进境通关-扫描）

        String ClearanceSendOpActivity = "/CustomsOp/ClearanceSendOpActivity";//（出境通关-扫描）

        //仓库作业
        String WarehouseOpActivity = "/CustomsOp/WarehouseOpActivity";//（进境 出境仓库）
        /**
         * These three warehouse page paths add a WarehouseOp segment below /CustomsOp, while
         * WarehouseOpActivity itself does not.
         */
        String WarehouseOpCameraActivity = "/CustomsOp/WarehouseOp/WarehouseOpCameraActivity";//拍摄
        String WarehouseOpDetailActivity = "/CustomsOp/WarehouseOp/WarehouseOpDetailActivity";//详情
        String WarehouseOpScanActivity = "/CustomsOp/WarehouseOp/WarehouseOpScanActivity";//扫描
    }

    //中转作业
    interface TransferOp {
        String IncomeOpActivity = "/TransferOp/IncomeOpActivity";
        String WholeIncomeOpActivity = "/TransferOp/WholeIncomeOpActivity";
        String ShelfScanOpActivity = "/TransferOp/ShelfScanOpActivity";
        String OffShelfScanOpActivity = "/TransferOp/OffShelfScanOpActivity";
        String SendOpActivity = "/TransferOp/SendOpActivity";
        String WholeSendOpActivity = "/TransferOp/WholeSendOpActivity";
        String CancelSendOpActivity = "/TransferOp/CancelSendOpActivity";
        String CancelShelfScanActivity = "/TransferOp/CancelShelfScanActivity";
        String ArrivalSignOpActivity = "/TransferOp/ArrivalSignOpActivity";
        String PickOrderOpActivity = "/TransferOp/PickOrderOpActivity";
    }

    //车辆操作
    interface CarsOp {
        String ArrivalCarsOpActivity = "/CarsOp/ArrivalCarsOpActivity";//到车操作
        String OnCarsOpActivity = "/CarsOp/OnCarsOpActivity";//上车操作
        String DepartureCarsOpActivity = "/CarsOp/DepartureCarsOpActivity";//发车操作
        String TrunkShortOpActivity = "/CarsOp/TrunkShortOpActivity";//干线短驳操作
        String CancelDepartureCarsActivity = "/CarsOp/CancelDepartureCarsActivity";//发车撤销
        String CancelCarsActivity = "/CarsOp/CancelCarsActivity";//到车撤销
        String AirDeliveryOpActivity = "/CarsOp/AirDeliveryOpActivity";//空运送件操作

        String CloseMatingOpActivity = "/CarsOp/CloseMatingOpActivity";//封车配载操作


        String AirPickupOpActivity = "/CarsOp/AirPickupOpActivity";//空运取件操作


        String CommonScanPageOneActivity = "/CarsOp/CommonScanPageOneActivity";//公共扫描
    }
    //收取操作

    interface PickOp {
        String CollectOpActivity = "/PickOp/CollectOpActivity";
        String PickUpOpActivity = "/PickOp/PickUpOpActivity";
    }

    /**
     * Every path here sits directly under /DeliverOp/.
     */
    interface DeliverOp{
        String DispatchOpActivity = "/DeliverOp/DispatchOpActivity";
        String SignOpActivity = "/DeliverOp/SignOpActivity";
        String SignPictureOpActivity = "/DeliverOp/SignPictureOpActivity";
        String SignTakePhotoActivity = "/DeliverOp/SignTakePhotoActivity";
        String SignPictureListActivity = "/DeliverOp/SignPictureListActivity";
        String EditPictureActivity = "/DeliverOp/EditPictureActivity";
    }

    interface SysManager {
        String SingleScanActivity = "/SysManager/SingleScanActivity";//单点模式扫描

        /**
         * This path begins with /Light, not /SysManager, so its default ARouter group differs from
         * the other entries in SysManager.
         */
        String LightManagerActivity = "/Light/LightManagerActivity";
        String LanguageActivity = "/SysManager/LanguageActivity";
        String CommonWebViewActivity = "/SysManager/CommonWebViewActivity";
    }
}
