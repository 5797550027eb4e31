/*
 * Full-screen WebView that loads a fixed player page with JavaScript enabled. The page is laid out
 * with a wide viewport and overview mode. getScale then gives it an initial zoom derived from the
 * device width. Load errors are reported as a toast showing the WebView's error description.
 */
package com.welvera.morgregorian.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.welvera.morgregorian.R;

public class LiveStreamingPage extends Activity {

    private WebView mWebview;

    /**
     * Reference width used by getScale, which divides the display width by it.
     */
    private static final double PIC_WIDTH = 360.0; //Image pixel width of android page

    Resources res;

    String link = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_live_streaming_page);

        mWebview = findViewById(R.id.webview);

        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        mWebview.setPadding(0, 0, 0, 0);
        mWebview.setInitialScale(getScale());

        final Activity activity = this;
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
            }
        });

        mWebview.loadUrl("http://www.eventsonlive.com/MGRC/player/");
    }

    /**
     * Derives the WebView's initial scale percentage from the display width in pixels as width /
     * 360 * 45, truncated to an int. For a 1080-pixel-wide display, 1080 / 360 = 3.0, and 3.0
     * times 45 gives 135. A 720-pixel display gives 90.
     */
    private int getScale() {
        //Find width of phone
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        @SuppressWarnings("deprecation")
        int width = display.getWidth();

        //Mathematics to get webview width according to phone's width
        double val = width / PIC_WIDTH;
        val = val * 45;

        //Return val
        return (int) val;

    }
}
