/*
 * Tests the page viewer WebViewHolder. The open helper builds it with the page name in the "HTML"
 * extra, and web exposes the ShadowWebView so loaded URLs and back calls can be checked. The tests
 * cover the back button and back key, the home menu item, page names that already end in .html,
 * and recovery from a failed load. That recovery reloads the page without its anchor and then
 * jumps to the anchor with JavaScript.
 */
package valmerex.android.colregs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    static WebViewHolder open(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewHolder.class).putExtra("HTML", page);
        return Robolectric.buildActivity(WebViewHolder.class, intent).setup().get();
    }

    static ShadowWebView web(WebViewHolder viewer) {
        return shadowOf((WebView) viewer.findViewById(R.id.wvHTML));
    }

    static void assertOpensGeneral(Activity screen) {
        assertEquals(General.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backButtonAndKeyStepBackInHistoryThenReturnToGeneral() {
        WebViewHolder viewer = open("rule5");
        // The shadow has no real history, so canGoBack is faked to steer the viewer's choice.
        web(viewer).setCanGoBack(true);
        viewer.findViewById(R.id.cmdBack).performClick();
        viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Two calls: one from the on-screen button and one from the back key. While history
        // exists, neither leaves the viewer.
        assertEquals(2, web(viewer).getGoBackInvocations());
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertFalse(viewer.isFinishing());

        // With no history left, the button starts General and finishes the viewer instead.
        web(viewer).setCanGoBack(false);
        viewer.findViewById(R.id.cmdBack).performClick();
        assertOpensGeneral(viewer);

        WebViewHolder keyed = open("rule5");
        // The back key on a fresh viewer with no history also returns to General.
        keyed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertOpensGeneral(keyed);
    }

    @Test
    public void homeLeadsBackToGeneralInDayAndNight() {
        WebViewHolder day = open("rule7");
        Menus.choose(day, R.id.home);
        assertOpensGeneral(day);

        DayNightTest.store(2, 1);
        WebViewHolder night = open("rule7");
        Menus.choose(night, R.id.home);
        assertOpensGeneral(night);
    }

    @Test
    public void pageNameAlreadyEndingInHtmlIsNotExtended() {
        // The .html suffix is added only when it is missing, so "rule2.html" does not become
        // "rule2.html.html".
        assertEquals("file:///android_asset/HTML/rule2.html", web(open("rule2.html")).getLastLoadedUrl());
    }

    @Test
    public void failedLoadWithAnchorReloadsPageThenJumpsToAnchor() {
        WebViewHolder viewer = open("annex1");
        WebView view = viewer.findViewById(R.id.wvHTML);
        WebViewClient client = web(viewer).getWebViewClient();

        // An error on a URL with no anchor reloads that same URL, and the finish that follows
        // loads no JavaScript.
        client.onReceivedError(view, -1, "failed", "file:///android_asset/HTML/annex1.html");
        assertEquals("file:///android_asset/HTML/annex1.html", web(viewer).getLastLoadedUrl());
        client.onPageFinished(view, "file:///android_asset/HTML/annex1.html");
        assertEquals("file:///android_asset/HTML/annex1.html", web(viewer).getLastLoadedUrl());

        client.onReceivedError(view, -1, "failed", "file:///android_asset/HTML/annex2.html#lights");
        // For "annex2.html#lights" the page is reloaded without its fragment. When that load
        // finishes, the hash "lights" is set through a javascript: URL.
        assertEquals("file:///android_asset/HTML/annex2.html", web(viewer).getLastLoadedUrl());
        client.onPageFinished(view, "file:///android_asset/HTML/annex2.html");
        assertEquals("javascript:window.location.hash='lights'", web(viewer).getLastLoadedUrl());
        view.loadUrl("file:///android_asset/HTML/annex3.html");
        // The anchor is used only once: the next finished page, here annex3, does not trigger the
        // jump again.
        client.onPageFinished(view, "file:///android_asset/HTML/annex3.html");
        assertEquals("file:///android_asset/HTML/annex3.html", web(viewer).getLastLoadedUrl());
    }
}
