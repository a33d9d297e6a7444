package com.nornenix.ebook.app.ui;

/**
 * Base of the main screen (MainActivity): a BaseActivity whose screen hosts the bottom tabs.
 */
public abstract class BaseMainActivity extends BaseActivity {
}
