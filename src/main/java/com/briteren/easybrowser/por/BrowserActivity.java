/*
 * Full-screen WebView activity that loads the URL passed under WebMenuFragment.EXTRA_TARGET_URL.
 * Back steps through the page history before the activity closes.
 */
package com.briteren.easybrowser.por;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.browser.home.WebMenuFragment;

/**
 * Loads the URL it is given under "targetUrl".
 */
public class BrowserActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        String url = getIntent().getStringExtra(WebMenuFragment.EXTRA_TARGET_URL);
        // With no URL extra, the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while one exists; only after that does the activity
        // close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
