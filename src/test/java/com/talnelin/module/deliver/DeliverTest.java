/*
 * Covers the delivery screens: dispatching waybills, signing them as received or refused, signing
 * with a photo, and listing, viewing, deleting and adding a sign's photos. Screens are opened by
 * route and driven by typing, hardware scans, camera decodes and answerCamera, which plays the
 * camera app's part. Results are checked both on screen and on the server's stored waybill
 * records, which record returns only once a dispatch or sign has reached them. ImgUrlLiveData is
 * one shared instance, so setup resets it before every test.
 */
package com.talnelin.module.deliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talnelin.core.http.HttpFactory;
import com.talnelin.module.deliver.ui.DispatchOpActivity;
import com.talnelin.module.deliver.ui.SignOpActivity;
import com.talnelin.module.deliver.vm.ImgUrlChangeStatus;
import com.talnelin.module.deliver.vm.ImgUrlLiveData;
import com.talnelin.module.view.base.BaseCustomActivity;
import com.talnelin.testing.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class DeliverTest extends AppTestBase {

    @Before
    public void signInAndForgetPhotoChanges() {
        signIn();
        // the bus is app-wide: no change of an earlier test reaches this one's screens
        ImgUrlLiveData.getInstance().setValue(new ImgUrlChangeStatus());
    }

    @Test
    public void dispatchTypedScannedAndDecodedWaybillsToTheSignedInCourier() {
        DispatchOpActivity screen = open("/DeliverOp/DispatchOpActivity");
        RecyclerView records = screen.findViewById(R.id.rv_record);

        // With an empty waybill field, submit is refused locally.
        assertEquals(screen.getString(R.string.text_empty_waybill), toastAfter(() -> click(screen, R.id.btn_submit)));

        type(screen, R.id.et_waybill, "YT8800001");
        click(screen, R.id.btn_submit);
        waitFor(() -> records.getAdapter().getItemCount() == 1);
        // The dispatch is made to the signed-in courier, whose code and name are stored on the
        // server record.
        assertEquals("HK0001", str(record("YT8800001"), "courierCode"));
        // Success clears the field.
        assertEquals("", text(screen, R.id.et_waybill));

        // The lowercase scan is stored on the server under the upper-cased number.
        hardwareScan("yt8800002");
        waitFor(() -> records.getAdapter().getItemCount() == 2);
        assertEquals("香港中转站", str(record("YT8800002"), "courier"));

        // a refused waybill is kept as not uploaded
        type(screen, R.id.et_waybill, "YT0000000");
        click(screen, R.id.btn_submit);
        // The test waits for the server's refusal toast because the row changes only after the
        // answer.
        waitFor(() -> "运单号不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The refused waybill sits on top as Failed, above the earlier Done rows.
        assertTrue(texts(records).startsWith("YT0000000\nFailed\nYT8800002\nDone\n"));

        BaseCustomActivity camera = camera(screen, R.id.iv_waybill_scan);
        // The camera screen hides submit and sends each decode by itself.
        assertEquals(View.GONE, camera.findViewById(R.id.btn_submit).getVisibility());
        cameraScan(camera, "YT8800003");
        // record stays null until the server has a dispatch time, so this waits for the upload.
        waitFor(() -> record("YT8800003") != null);

        // the right title asks for the dispatch records
        clickRight(screen);
        assertEquals("com.talnelin.app.home.ui.DispatchRecordListActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void signAsReceivedByAChosenSignerOrRefusedForAReason() {
        SignOpActivity screen = open("/DeliverOp/SignOpActivity");
        RecyclerView records = screen.findViewById(R.id.rv_record);

        type(screen, R.id.et_waybill, "YT8800001");
        // A waybill with no signer chosen is refused.
        assertEquals(screen.getString(R.string.text_singer_reason_not_empty), toastAfter(() -> click(screen, R.id.btn_submit)));

        // the options come with the screen; an earlier tap shows an empty sheet
        waitFor(() -> ReflectionHelpers.getField(screen, "mSignerList") != null);
        click(screen, R.id.tv_signer_reason);
        // Option 1 of the signer sheet is stored on the record as signatory, with status success.
        pickOption(screen, 1);
        click(screen, R.id.btn_submit);
        waitFor(() -> records.getAdapter().getItemCount() == 1);
        assertEquals("success", str(record("YT8800001"), "statusCode"));
        assertEquals("家人", str(record("YT8800001"), "signatory"));

        // Switching to refused relabels the field as the reason and clears the chosen signer.
        click(screen, R.id.tv_sign_status);
        click(screen, com.talnelin.module.view.R.id.tv_common_status_refused);
        assertEquals(screen.getString(R.string.text_title_reason), texts(screen.findViewById(R.id.tv_title_signer_reason)).trim());
        assertEquals("", texts(screen.findViewById(R.id.tv_signer_reason)));
        click(screen, R.id.tv_signer_reason);
        // Option 0 of the reason sheet gives the failure code and cause that are stored on the
        // record.
        pickOption(screen, 0);
        hardwareScan("YT8800002");
        waitFor(() -> records.getAdapter().getItemCount() == 2);
        assertEquals("failure", str(record("YT8800002"), "statusCode"));
        assertEquals("R01", str(record("YT8800002"), "failureCode"));
        assertEquals("地址错误", str(record("YT8800002"), "causeOfFailure"));
        // two sent before the server answers either are each recorded once
        scanTwoBeforeAnyAnswer("YT8800001", "YT8800002");
        // Four records: the two single signs and the two sent close together.
        waitFor(() -> records.getAdapter().getItemCount() == 4);
        assertEquals("[YT8800001 true, YT8800002 true]", newestTwo(screen, r -> r.waybillNo));

        // the camera screen has no signer yet: a decode is refused and nothing is sent
        BaseCustomActivity camera = camera(screen, R.id.iv_waybill_scan);
        cameraScan(camera, "YT8800003");
        waitFor(() -> screen.getString(R.string.text_singer_reason_not_empty).equals(ShadowToast.getTextOfLatestToast()));
        // The refused decode sent nothing, so the server record is still untouched.
        assertNull(record("YT8800003"));
    }

    @Test
    public void photoSignUploadsThePhotoThenSigns() {
        Activity screen = open("/DeliverOp/SignPictureOpActivity");
        // The checks run in order: waybill, then signer, then photo.
        assertEquals(screen.getString(R.string.text_empty_waybill), toastAfter(() -> click(screen, R.id.btn_submit)));
        hardwareScan("YT8800003");
        assertEquals(screen.getString(R.string.text_signer_empty), toastAfter(() -> click(screen, R.id.btn_submit)));
        type(screen, R.id.et_signer, "门卫");
        assertEquals(screen.getString(R.string.text_take_photo_first), toastAfter(() -> click(screen, R.id.btn_submit)));

        click(screen, R.id.iv_sign_photo);
        // answerCamera returns a picture for the capture that the photo tile started.
        answerCamera(screen);
        click(screen, R.id.btn_submit);
        waitFor(() -> screen.getString(R.string.text_op_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("门卫", str(record("YT8800003"), "signatory"));
        // After the sign is saved, the waybill field is cleared.
        assertEquals("", text(screen, R.id.et_waybill));
    }

    @Test
    public void aFailedUploadSavesNoSign() {
        // the server no longer answers at its address
        System.setProperty(HttpFactory.SERVER_PROPERTY, server.getUrl() + "gone/");
        Activity screen = open("/DeliverOp/SignPictureOpActivity");
        type(screen, R.id.et_waybill, "YT8800003");
        type(screen, R.id.et_signer, "本人");
        click(screen, R.id.iv_sign_photo);
        answerCamera(screen);
        // The failed photo upload shows the HTTP reason, and no sign is made.
        assertEquals("Not Found", toastAfter(() -> click(screen, R.id.btn_submit)));
        assertNull(record("YT8800003"));
    }

    @Test
    public void signPhotosAreListedViewedAndRemovedButTheLastIsKept() {
        Activity edit = openSignPictures();
        RecyclerView tiles = edit.findViewById(R.id.rv_edit_picture);
        // Three tiles: the sign's two photos and the add tile at the end.
        assertEquals(3, tiles.getAdapter().getItemCount());
        // Both photos load as four-pixel-wide bitmaps.
        waitFor(() -> width(tiles.getChildAt(0)) == 4 && width(tiles.getChildAt(1)) == 4);

        // A click opens the image viewer popup, whose first page shows the same picture; back
        // closes it.
        tiles.getChildAt(0).performClick();
        View viewer = edit.getWindow().getDecorView().findViewById(com.talnelin.module.view.R.id.vp_xpopup_image);
        assertNotNull(viewer);
        waitFor(() -> width(((ViewGroup) ((ViewGroup) viewer).getChildAt(0)).getChildAt(0)) == 4);
        edit.onBackPressed();

        // a long press asks to delete, and opens nothing else
        longPress(tiles.getChildAt(0));
        assertNull(edit.getWindow().getDecorView().findViewById(com.talnelin.module.view.R.id.vp_xpopup_image));
        click(edit, com.talnelin.module.view.R.id.tv_xpopup_confirm);
        // Confirming deletes the photo, leaving one photo and the add tile.
        waitFor(() -> tiles.getAdapter().getItemCount() == 2);
        assertEquals(edit.getString(R.string.text_op_success), ShadowToast.getTextOfLatestToast());

        longPress(tiles.getChildAt(0));
        // With one photo left, deleting it is refused and the tiles stay at two.
        assertEquals(edit.getString(R.string.text_save_one_picture), toastAfter(() -> click(edit, com.talnelin.module.view.R.id.tv_xpopup_confirm)));
        assertEquals(2, tiles.getAdapter().getItemCount());
    }

    @Test
    public void theAddTileTakesAPhotoThatJoinsTheSignsPictures() {
        Activity edit = openSignPictures();
        RecyclerView tiles = edit.findViewById(R.id.rv_edit_picture);
        // Index 2 is the add tile; it starts the photo screen with the sign's id.
        tiles.getChildAt(2).performClick();
        Intent add = nextStarted();
        assertEquals("S1001", add.getStringExtra("signId"));
        Activity photo = AppTestBase.<Activity>launch(add).get();
        // Idling lets the photo screen start its capture before answerCamera looks for it.
        idle();
        answerCamera(photo);
        waitFor(photo::isFinishing);
        // The new photo joins the tiles: three photos and the add tile.
        waitFor(() -> tiles.getAdapter().getItemCount() == 4);
        assertEquals(edit.getString(R.string.text_op_success), ShadowToast.getTextOfLatestToast());
        // the new photo comes first, served back by the stand-in
        waitFor(() -> width(tiles.getChildAt(0)) == 16);
    }

    // ---- helpers

    /** The waybill's record on the server once dispatched or signed, else null. */
    private static JsonObject record(String waybill) {
        JsonObject record = server.waybills.get(waybill);
        return record.has("dispatchTime") || record.has("statusCode") ? record : null;
    }

    /** The list of a waybill's signs, then its row's picture screen. */
    private static Activity openSignPictures() {
        Activity list = open("/DeliverOp/SignPictureListActivity");
        // Scanning the waybill lists its single sign, shown as waybill then signer.
        hardwareScan("YT8800004");
        RecyclerView signs = list.findViewById(R.id.rv_record);
        waitFor(() -> signs.getChildCount() == 1);
        assertEquals("YT8800004\n本人\n", texts(signs));
        // Tapping the row starts the picture screen, which is launched and idled so its tiles are
        // bound.
        signs.getChildAt(0).performClick();
        Activity edit = AppTestBase.<Activity>launch(nextStarted()).get();
        idle();
        return edit;
    }

    private static String str(JsonObject object, String key) {
        // Gson's get returns null for a missing key, so a missing key ends in a
        // NullPointerException here.
        return object.get(key).getAsString();
    }

    /** A finger held down past the long-press time, then lifted. */
    private static void longPress(View view) {
        // Both events share the down time. One second on the main looper passes the long-press
        // timeout before the up is sent.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    /** The width of the picture loaded into an image view, 0 while none. */
    private static int width(View view) {
        // Any other view or drawable gives 0, which the waitFor calls treat as not loaded yet.
        return view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().getWidth() : 0;
    }

    /** The camera app's part: the photo screen asked for a picture, the answer holds a small one. */
    private static void answerCamera(Activity screen) {
        // The screen must already have started the capture; its action is checked before it is
        // answered.
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // At 16 by 12, the returned photo is told apart from the four-pixel ones by its width of
        // 16.
        Bitmap photo = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        // The result is handed back here with the bitmap under data, the extra the capture action
        // uses for a thumbnail.
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        idle();
    }
}
