// Stand-in for Capacitor's BridgeActivity: a WebView as the whole screen, loading the bundled web app.
package com.getcapacitor;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;

public class BridgeActivity extends ComponentActivity {
    private Bridge bridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl("file:///android_asset/public/index.html");
        bridge = new Bridge(webView);
    }

    public Bridge getBridge() {
        return bridge;
    }
}
