/*
 * Robolectric tests check how MainActivity handles the back button, using the shadow WebView's
 * history and the toasts it shows. Each test starts a new activity from the launch intent and
 * sends back presses through the dispatcher.
 */
package online.belvaza.streamtrack;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String START_PAGE = "file:///android_asset/public/index.html";
    private MainActivity activity;
    private ShadowWebView webView;

    @Before
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        activity = (MainActivity) Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The shadow records loaded URLs, history entries and goBack calls for the assertions.
        webView = shadowOf(activity.getBridge().getWebView());
    }

    /**
     * Going through the dispatcher runs the registered back callbacks, as a real back press would.
     */
    private void back() {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Test
    public void launchShowsStartPageFullScreen() {
        assertSame(activity.getBridge().getWebView(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(START_PAGE, webView.getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInWebViewAndClearsPendingExit() {
        // This first back press, with no history yet, sets up a pending exit and shows the one
        // toast. After two entries are pushed, the next back calls goBack. The third back must not
        // finish, so going back cleared the pending exit.
        back();
        webView.pushEntryToHistory(START_PAGE);
        webView.pushEntryToHistory(START_PAGE + "#list");
        back();
        assertEquals(1, webView.getGoBackInvocations());
        assertEquals(1, ShadowToast.shownToastCount());
        back();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAtRootToastsThenExits() {
        back();
        assertEquals("Pro ukončení stiskněte Zpět ještě jednou", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterExitWindowOnlyToastsAgain() throws InterruptedException {
        back();
        // After a 2000 ms wait, the test expects the exit window to have closed, so the next back
        // only shows the toast again.
        Thread.sleep(2000);
        back();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
