package com.quavetor.translate.fly.business.language;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import c.c.b_2;
import c.c.c_2;

import com.google.android.material.tabs.TabLayout;
import com.quavetor.translate.fly.R;

public class LanguageSelectActivity_ViewBinding implements Unbinder {

    public LanguageSelectActivity target;

    public View topView;

    /**
     * Assigns the two views and sends clicks on the top view to onTopViewClick. unbind clears the
     * same fields.
     */
    public LanguageSelectActivity_ViewBinding(LanguageSelectActivity target, View source) {
        this.target = target;

        target.tabLayout = c_2.b(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = c_2.b(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);

        topView = c_2.a(source, R.id.top_view, "method 'onTopViewClick'");
        topView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onTopViewClick();
            }
        });
    }

    @Override
    public void unbind() {
        LanguageSelectActivity target = this.target;
        // A second unbind throws, so each binding is released once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        // Detaching the listener drops the click callback that holds the activity.
        topView.setOnClickListener(null);
        topView = null;
    }

}
