package com.briteren.easybrowser.Ui.history;

import com.briteren.easybrowser.Ui.BookmarkActivity;

/**
 * Shows the label it is given, as BookmarkActivity does.
 */
public class HistoryActivity extends BookmarkActivity {
}
