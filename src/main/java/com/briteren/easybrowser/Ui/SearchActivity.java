/*
 * Search screen. When the go button is tapped, it reads the query field, turns the text into a
 * URL, and starts BrowserActivity with it under WebMenuFragment.EXTRA_TARGET_URL.
 */
package com.briteren.easybrowser.Ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.briteren.R;
import com.briteren.easybrowser.por.BrowserActivity;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.browser.home.WebMenuFragment;

/**
 * Takes a query and opens it in BrowserActivity: an address as it is, other text as a search.
 */
public class SearchActivity extends AppCompatActivity {
    /**
     * Search prefix; the encoded query is appended directly after "word=".
     */
    public static final String SEARCH_URL = "https://m.baidu.com/s?word=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        EditText input = findViewById(R.id.et_search);
        findViewById(R.id.tv_go).setOnClickListener(v -> {
            // Trimmed so that surrounding spaces neither break the address match nor reach the
            // search. An empty or blank query does nothing.
            String query = input.getText().toString().trim();
            if (TextUtils.isEmpty(query)) {
                return;
            }
            String url = Patterns.WEB_URL.matcher(query).matches()
                    ? (query.contains("://") ? query : "https://" + query)
                    : SEARCH_URL + URLEncoder.encode(query, StandardCharsets.UTF_8);
            // Starts a new BrowserActivity on every tap; this screen stays on the back stack.
            startActivity(new Intent(this, BrowserActivity.class).putExtra(WebMenuFragment.EXTRA_TARGET_URL, url));
        });
    }
}
