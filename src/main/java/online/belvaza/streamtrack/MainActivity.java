package online.belvaza.streamtrack;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.getcapacitor.BridgeActivity;

/**
 * Single-back-to-exit with 2s debounce.
 * 1) Pokud WebView může jít zpět → goBack()
 * 2) Pokud je WebView na kořeni historie → první Back zobrazí Toast,
 *    druhý Back v časovém okně 2 s exitne appku.
 */
public class MainActivity extends BridgeActivity {

    /**
     * Window in which a second Back at the history root exits; a press 2000 ms or later after the
     * first only shows the toast again and restarts the window.
     */
    private static final long EXIT_WINDOW_MS = 2000L;
    /**
     * Zero means no pending exit press. Because currentTimeMillis is far above 2000, the first
     * Back at root always shows the toast instead of exiting.
     */
    private long lastBackAtRoot = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered with this activity as owner and enabled, so it replaces the default Back
        // behaviour for the activity's lifetime.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Bridge may be null; then the handler goes straight to the exit logic.
                WebView webView = (getBridge() != null) ? getBridge().getWebView() : null;

                // 1) Pokud lze historicky jít zpět → zpět v WebView
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    // Clears a pending exit so a root press after WebView navigation needs two
                    // presses again.
                    lastBackAtRoot = 0L; // reset okna při pohybu v WebView
                    return;
                }

                // 2) Root screen → potvrzení exit přes second press
                long now = System.currentTimeMillis();
                if (now - lastBackAtRoot < EXIT_WINDOW_MS) {
                    finish(); // exit z aplikace
                } else {
                    lastBackAtRoot = now;
                    Toast.makeText(MainActivity.this, "Pro ukončení stiskněte Zpět ještě jednou", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
