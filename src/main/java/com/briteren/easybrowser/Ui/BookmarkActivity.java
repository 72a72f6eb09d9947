/*
 * An activity that shows the string extra stored under WebMenuFragment.EXTRA_TARGET_URL in a
 * single TextView built in code, with no layout file. If the extra is absent, the text is empty.
 */
package com.briteren.easybrowser.Ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.browser.home.WebMenuFragment;

/**
 * Shows the label it is given under "targetUrl"; HistoryActivity shares it.
 */
public class BookmarkActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView label = new TextView(this);
        // Any string is accepted as it is, with no check that it is a URL.
        label.setText(getIntent().getStringExtra(WebMenuFragment.EXTRA_TARGET_URL));
        setContentView(label);
    }
}
