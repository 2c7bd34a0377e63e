package com.talnelin.module.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talnelin.core.language.MultiLanguages;
import com.talnelin.core.utils.MmkvManager;
import com.talnelin.module.system.ui.LanguageActivity;
import com.talnelin.module.system.ui.light.AddLightActivity;
import com.talnelin.module.system.ui.scan.SingleScanActivity;
import com.talnelin.module.system.ui.webview.CommonWebViewActivity;
import com.talnelin.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Locale;

public class SystemScreensTest extends AppTestBase {

    @Test
    public void chosenLanguageIsAppliedAndKeptAndTheTickFollowsTheChoice() {
        LanguageActivity screen = open("/SysManager/LanguageActivity");
        RadioGroup group = screen.findViewById(R.id.rg_language);
        assertEquals(5, group.getChildCount());
        assertEquals(R.id.tv_simple_chinese, group.getCheckedRadioButtonId());
        assertTrue(ticked(screen, R.id.tv_simple_chinese));
        assertEquals(0xFF333333, screen.getTitleBar().getRightView().getCurrentTextColor());

        screen.findViewById(R.id.tv_traditional_chinese).performClick();
        assertTrue(ticked(screen, R.id.tv_traditional_chinese));
        assertFalse(ticked(screen, R.id.tv_simple_chinese));
        screen.getTitleBar().getRightView().performClick();

        assertEquals(Locale.TRADITIONAL_CHINESE, MultiLanguages.getAppLanguage(app()));
        assertTrue(screen.isFinishing());
        // the home screen (/App/MainActivity) reopens in a new task when its route exists
        Intent home = nextStarted();
        assertTrue(home == null || (home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        LanguageActivity again = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals(R.id.tv_traditional_chinese, ((RadioGroup) again.findViewById(R.id.rg_language)).getCheckedRadioButtonId());
        assertTrue(texts(again.getTitleBar()).startsWith("语言设置"));
    }

    @Test
    public void currentLanguageChosenAgainOnlyShowsTheHint() {
        LanguageActivity screen = open("/SysManager/LanguageActivity");
        // Robolectric's own language is English (en-US)
        screen.findViewById(R.id.tv_english).performClick();
        screen.getTitleBar().getRightView().performClick();

        assertEquals(screen.getString(R.string.text_select_language_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(Locale.US, MultiLanguages.getAppLanguage(app()));
        assertEquals(2, MmkvManager.getInstance().getInt("selectedLanguageId", -1));
    }

    @Test
    public void cameraScanReturnsTheCodeToTheScreenThatAskedForIt() {
        AddLightActivity add = Robolectric.buildActivity(AddLightActivity.class).setup().get();
        LightTest.click(add.findViewById(R.id.iv_equipment_scan));
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(AddLightActivity.REQUEST_EQUIPMENT_CODE, request.requestCode);
        SingleScanActivity scan = AppTestBase.<SingleScanActivity>launch(request.intent).get();
        cameraScan(scan, "C8FD19000009");
        waitFor(scan::isFinishing);

        assertEquals(20001, shadowOf(scan).getResultCode());
        shadowOf(add).receiveResult(request.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("C8FD19000009", ((EditText) add.findViewById(R.id.et_equipment_id)).getText().toString());
    }

    @Test
    public void webPageLoadsItsUrlShowsTitlesAndGoesBackInItsHistory() {
        CommonWebViewActivity page = openPage("https://notice.example/1", false, null);
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.ll_container_webview)).getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://notice.example/1", shadow.getLastLoadedUrl());
        shadow.getWebChromeClient().onReceivedTitle(web, "Notice 1");
        assertTrue(texts(page.getTitleBar()).contains("Notice 1"));

        shadow.pushEntryToHistory("https://notice.example/1");
        shadow.pushEntryToHistory("https://notice.example/2");
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadow.getGoBackInvocations());

        assertTrue(texts(openPage("https://notice.example/2", true, "Notices").getTitleBar()).contains("Notices"));
    }

    private static CommonWebViewActivity openPage(String url, boolean showTitle, String title) {
        ARouter.getInstance().build("/SysManager/CommonWebViewActivity").withString("url", url)
                .withBoolean("isShowTitle", showTitle).withString("title", title).navigation();
        return AppTestBase.<CommonWebViewActivity>launch(nextStarted()).get();
    }

    private static boolean ticked(LanguageActivity screen, int id) {
        return ((RadioButton) screen.findViewById(id)).getCompoundDrawablesRelative()[2] != null;
    }
}
