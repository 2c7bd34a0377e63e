package com.talnelin.module.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.module.system.api.LightApi;
import com.talnelin.module.system.bean.BtListBean;
import com.talnelin.module.system.bean.NextStationBean;
import com.talnelin.module.system.ui.light.AddLightActivity;
import com.talnelin.module.system.ui.light.LightManagerActivity;
import com.talnelin.stub.light.BaseStation;
import com.talnelin.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LightTest extends LightTestBase {

    @Test
    public void lightListShowsTheStationsLightsAndDeletesTheChosenOnes() {
        signIn();
        ActivityController<LightManagerActivity> controller = go("/Light/LightManagerActivity");
        LightManagerActivity screen = controller.get();
        RecyclerView rv = screen.findViewById(R.id.rv_light);
        // The list loads after the screen opens, so three lights must be present before any row is
        // read.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);

        // The row's texts, one per line: device number, first next station, the other next
        // stations, then the two button labels.
        assertEquals("112233445566\n深圳转运中心\n广州转运中心\nEdit\nDelete\n", texts(row(rv, 0)));
        // Each status is identified by the drawable resource its background came from; the three
        // lights show one of each of the three states.
        assertEquals(R.drawable.light_unchecked, status(rv, 0));
        assertEquals(R.drawable.light_normal, status(rv, 1));
        assertEquals(R.drawable.light_error, status(rv, 2));

        // another terminal deletes the second light; back on the screen the list reloads, and the
        // row that showed its station now shows the last light, which has none
        api(LightApi.class).deleteBtLight(Collections.singletonList("AABBCCDDEEFF")).blockingFirst();
        // Pausing and resuming makes the screen load the list again.
        controller.pause().resume();
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("c8:fd:19:00:00:03\nEdit\nDelete\n", texts(row(rv, 1)));

        // A single delete takes effect at once and is confirmed by a toast, leaving one light on
        // the server.
        row(rv, 0).findViewById(R.id.btn_light_delete).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("Operation succeeded", ShadowToast.getTextOfLatestToast());
        assertEquals(1, serverLights().size());

        // Batch delete with nothing ticked only shows a hint.
        click(screen.findViewById(R.id.btn_light_all_delete));
        assertEquals(screen.getString(R.string.text_delete_option), ShadowToast.getTextOfLatestToast());
        // Select-all ticks every row's check box.
        click(screen.findViewById(R.id.cb_all_check));
        assertTrue(((CheckBox) row(rv, 0).findViewById(R.id.cb_light_number)).isChecked());
        click(screen.findViewById(R.id.btn_light_all_delete));
        // Once every light is deleted, the list shows its empty view.
        waitFor(() -> texts(rv).equals("No data\n"));
        assertTrue(serverLights().isEmpty());

        controller.pause().stop().destroy(); // its light manager lets the service go
        // No service connection stays bound to the application after the screen is destroyed.
        assertTrue(shadowOf(app()).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void selfCheckMarksTheLightsThatAnswerNormalAndTheSilentOnesDamaged() throws Exception {
        signIn();
        // in range: the first and, given as c8:fd:19:00:00:03 by the server, the third; not the second
        startStation("112233445566", "C8FD19000003");
        LightManagerActivity screen = open("/Light/LightManagerActivity");
        RecyclerView rv = screen.findViewById(R.id.rv_light);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // Holds the check until the app has linked to the station and read its id.
        waitConnected();
        // Self-check with no light ticked only shows a hint.
        click(screen.findViewById(R.id.btn_light_self_check));
        assertEquals(screen.getString(R.string.text_hint_self_check), ShadowToast.getTextOfLatestToast());

        // Ticks the second light, which is out of range, and the third, which is in range; the
        // first stays unticked.
        row(rv, 1).findViewById(R.id.cb_light_number).performClick();
        row(rv, 2).findViewById(R.id.cb_light_number).performClick();
        // no idling after the tap: a station that answers at once may end the check before it
        screen.findViewById(R.id.btn_light_self_check).performClick();
        // The loading popup must be up straight after the tap and gone once the check ends.
        assertTrue(screen.getLoadingPopupView().isShow());
        waitFor(() -> !screen.getLoadingPopupView().isShow());

        // The unticked light keeps its status, the silent light is marked damaged and the
        // answering light normal.
        assertEquals(R.drawable.light_unchecked, status(rv, 0));
        assertEquals(R.drawable.light_error, status(rv, 1));
        assertEquals(R.drawable.light_normal, status(rv, 2));
        BaseStation.Light light = station.lights.get("C8FD19000003");
        assertEquals("2 200", light.colour + " " + light.on); // the check lit it green for 20 s
    }

    @Test
    public void selfCheckWithNoStationAnsweringEndsAndMarksTheLightsDamaged() throws Exception {
        signIn();
        // Starting and then stopping the station leaves the app's Wi-Fi address on its subnet with
        // no station there.
        startStation();
        station.stop(); // its subnet is left with no station
        LightManagerActivity screen = open("/Light/LightManagerActivity");
        RecyclerView rv = screen.findViewById(R.id.rv_light);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // Tapping the row itself, not its check box, also ticks it.
        row(rv, 1).performClick();
        click(screen.findViewById(R.id.btn_light_self_check));
        // The check must end even when no station answers.
        waitFor(() -> !screen.getLoadingPopupView().isShow());

        assertEquals(R.drawable.light_error, status(rv, 1));
    }

    @Test
    public void addLightSavesTheDeviceWithTheNextStationsChosenInTheDialog() {
        signIn();
        LightManagerActivity list = open("/Light/LightManagerActivity");
        // The title bar's right button starts AddLightActivity, which next() launches from that
        // intent.
        clickRight(list);
        AddLightActivity add = next();
        click(add.findViewById(R.id.btn_equipment_save));
        // Save checks the device id before it checks the stations.
        assertEquals(add.getString(R.string.text_hint_equipment_id), ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_equipment_id, "C8FD19000009");
        click(add.findViewById(R.id.btn_equipment_save));
        assertEquals(add.getString(R.string.text_hint_select_organization), ShadowToast.getTextOfLatestToast());

        click(add.findViewById(R.id.tv_organization));
        // The dialog's station list appears after the tap, so the test waits for it.
        waitFor(() -> add.findViewById(R.id.rv_next_station) != null);
        RecyclerView stations = add.findViewById(R.id.rv_next_station);
        // Confirming with no station ticked is refused with the same hint.
        add.findViewById(R.id.btn_dialog_organization_ok).performClick();
        assertEquals(add.getString(R.string.text_hint_select_organization), ShadowToast.getTextOfLatestToast());
        row(stations, 0).performClick();
        row(stations, 2).performClick();
        add.findViewById(R.id.btn_dialog_organization_ok).performClick();
        // After confirming, the dialog closes; one chosen station shows in tv_organization and the
        // other is listed in rv_organization, the same split as in the list rows.
        waitFor(() -> "澳门转运中心".equals(text(add, R.id.tv_organization)));
        assertEquals(null, add.findViewById(R.id.rv_next_station));
        assertEquals("深圳转运中心\n", texts(add.findViewById(R.id.rv_organization)));

        click(add.findViewById(R.id.btn_equipment_save));
        waitFor(add::isFinishing);
        // The new light is the fourth on the server, after the three it started with.
        BtListBean saved = serverLights().get(3);
        assertEquals("C8FD19000009 MO0001 SZ0001", saved.deviceNo + " " + saved.nextNodes.get(0).code + " " + saved.nextNodes.get(1).code);
    }

    @Test
    public void editLightOpensWithItsStationsAndSavesItUnderItsId() {
        signIn();
        LightManagerActivity list = open("/Light/LightManagerActivity");
        RecyclerView rv = list.findViewById(R.id.rv_light);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        row(rv, 0).findViewById(R.id.btn_light_change).performClick();
        AddLightActivity edit = next();
        // The edit screen opens filled from the light: its number, its first next station and the
        // rest of its stations.
        assertEquals("112233445566", text(edit, R.id.et_equipment_id));
        assertEquals("深圳转运中心", text(edit, R.id.tv_organization));
        assertEquals("广州转运中心\n", texts(edit.findViewById(R.id.rv_organization)));

        click(edit.findViewById(R.id.tv_organization));
        waitFor(() -> edit.findViewById(R.id.rv_next_station) != null);
        RecyclerView stations = edit.findViewById(R.id.rv_next_station);
        // In the dialog, the light's current station is already ticked.
        assertTrue(((CheckBox) row(stations, 1)).isChecked());
        // Clear unticks everything, so only the station in row 2 stays chosen.
        edit.findViewById(R.id.btn_dialog_organization_clear).performClick();
        row(stations, 2).performClick();
        edit.findViewById(R.id.btn_dialog_organization_ok).performClick();
        type(edit, R.id.et_equipment_id, "112233445567");
        click(edit.findViewById(R.id.btn_equipment_save));
        waitFor(edit::isFinishing);

        // The record with device id 1 at index 0 is replaced rather than a new one added; it now
        // has the new number and a single station.
        BtListBean saved = serverLights().get(0);
        assertEquals("1 112233445567 [MO0001]", saved.deviceId + " " + saved.deviceNo + " " + codes(saved.nextNodes));
    }

    private static <T extends Activity> T next() {
        // Launches the activity from the last intent the app started, typed as whatever the caller
        // expects.
        return AppTestBase.<T>launch(nextStarted()).get();
    }

    /** The row view at this position, laid out. */
    static View row(RecyclerView rv, int position) {
        // Idling first lets the RecyclerView lay out pending adapter changes. A position that is
        // not laid out has no view holder, and the call then throws a NullPointerException.
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int status(RecyclerView rv, int position) {
        // Reads back which drawable resource the status view's background was created from, such
        // as R.drawable.light_error for a damaged light.
        return shadowOf(row(rv, position).findViewById(R.id.v_light_status).getBackground()).getCreatedFromResId();
    }

    private static List<BtListBean> serverLights() {
        // Blocks on the API call, so assertions see the server's current list.
        return api(LightApi.class).queryBtList().blockingFirst().data;
    }

    /**
     * Joins the node codes in List.toString form; a single node MO0001 gives [MO0001].
     */
    private static String codes(List<NextStationBean> nodes) {
        List<String> codes = new ArrayList<>();
        for (NextStationBean node : nodes) codes.add(node.code);
        return codes.toString();
    }
}
