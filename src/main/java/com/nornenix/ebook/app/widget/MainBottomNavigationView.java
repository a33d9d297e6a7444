package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The bottom tab bar of MainActivity (menu: res/menu/main_tabs.xml). Every label stays shown,
 * whatever the number of tabs.
 */
public class MainBottomNavigationView extends BottomNavigationView {

    public MainBottomNavigationView(Context context) {
        this(context, null);
    }

    public MainBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLabelVisibilityMode(LABEL_VISIBILITY_LABELED);
        setItemHorizontalTranslationEnabled(false);
    }
}
