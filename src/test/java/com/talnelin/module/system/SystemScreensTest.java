/*
 * Checks three system screens through Robolectric. On the language screen, the choice is applied,
 * stored and shown by a tick. The camera scan screen returns a code to the screen that started it
 * for a result. The web page screen loads its URL, shows page titles and goes back through its
 * history. Screens open by ARouter path or are built directly, and results and started intents are
 * passed between activities by hand.
 */
package com.talnelin.module.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
        // Five languages are offered; simplified Chinese starts checked, with its tick shown.
        assertEquals(5, group.getChildCount());
        assertEquals(R.id.tv_simple_chinese, group.getCheckedRadioButtonId());
        assertTrue(ticked(screen, R.id.tv_simple_chinese));
        assertEquals(0xFF333333, screen.getTitleBar().getRightView().getCurrentTextColor());

        // A tap moves the tick, and only confirming with the right title-bar button applies the
        // choice.
        screen.findViewById(R.id.tv_traditional_chinese).performClick();
        assertTrue(ticked(screen, R.id.tv_traditional_chinese));
        assertFalse(ticked(screen, R.id.tv_simple_chinese));
        clickRight(screen);

        assertEquals(Locale.TRADITIONAL_CHINESE, MultiLanguages.getAppLanguage(app()));
        assertTrue(screen.isFinishing());
        // the main screen reopens in a new task
        Intent home = nextStarted();
        assertEquals("com.talnelin.app.home.ui.MainActivity", home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // A freshly built screen reads the stored choice, so traditional Chinese is checked.
        LanguageActivity again = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals(R.id.tv_traditional_chinese, ((RadioGroup) again.findViewById(R.id.rg_language)).getCheckedRadioButtonId());
        assertTrue(texts(again.getTitleBar()).startsWith("语言设置"));
    }

    @Test
    public void currentLanguageChosenAgainOnlyShowsTheHint() {
        LanguageActivity screen = open("/SysManager/LanguageActivity");
        // Robolectric's own language is English (en-US)
        screen.findViewById(R.id.tv_english).performClick();
        clickRight(screen);

        // Choosing the language already in use keeps the screen open and shows a hint.
        assertEquals(screen.getString(R.string.text_select_language_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(Locale.US, MultiLanguages.getAppLanguage(app()));
        // The stored id must be 2, and the -1 default makes the assertion fail if nothing is
        // stored.
        assertEquals(2, MmkvManager.getInstance().getInt("selectedLanguageId", -1));
    }

    @Test
    public void cameraScanReturnsTheCodeToTheScreenThatAskedForIt() {
        AddLightActivity add = Robolectric.buildActivity(AddLightActivity.class).setup().get();
        click(add, R.id.iv_equipment_scan);
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        // The scan is started for a result with the add screen's equipment request code.
        assertEquals(AddLightActivity.REQUEST_EQUIPMENT_CODE, request.requestCode);
        SingleScanActivity scan = AppTestBase.<SingleScanActivity>launch(request.intent).get();
        cameraScan(scan, "C8FD19000009");
        waitFor(scan::isFinishing);

        assertEquals(20001, shadowOf(scan).getResultCode());
        // Robolectric does not deliver the result itself, so the scan's code and intent are handed
        // back under the original request intent.
        shadowOf(add).receiveResult(request.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("C8FD19000009", text(add, R.id.et_equipment_id));
    }

    @Test
    public void webPageLoadsItsUrlShowsTitlesAndGoesBackInItsHistory() {
        // The route carries the URL and an isShowTitle of false.
        ARouter.getInstance().build("/SysManager/CommonWebViewActivity").withString("url", "https://notice.example/1")
                .withBoolean("isShowTitle", false).navigation();
        CommonWebViewActivity page = AppTestBase.<CommonWebViewActivity>launch(nextStarted()).get();
        // The WebView is read as the container's first child.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.ll_container_webview)).getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://notice.example/1", shadow.getLastLoadedUrl());
        // Mixed content is never allowed on the page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // Calls the page's chrome client as a loading page would, and the title bar then shows
        // that title.
        shadow.getWebChromeClient().onReceivedTitle(web, "Notice 1");
        assertTrue(texts(page.getTitleBar()).contains("Notice 1"));

        shadow.pushEntryToHistory("https://notice.example/1");
        shadow.pushEntryToHistory("https://notice.example/2");
        // With two history entries, the back key is consumed and sends the WebView back one step.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadow.getGoBackInvocations());
    }

    private static boolean ticked(LanguageActivity screen, int id) {
        // Index 2 of the relative compound drawables is the end drawable, and the tick counts as
        // shown when it is set.
        return ((RadioButton) screen.findViewById(id)).getCompoundDrawablesRelative()[2] != null;
    }
}
