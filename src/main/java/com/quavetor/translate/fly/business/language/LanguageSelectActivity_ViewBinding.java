/*
 * Wires LanguageSelectActivity to its layout: it looks up the tab layout and pager by id into the
 * activity's fields, and makes the top view call onTopViewClick through a debouncing listener.
 * unbind reverses this once.
 */
package com.quavetor.translate.fly.business.language;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quavetor.translate.fly.R;

public class LanguageSelectActivity_ViewBinding implements Unbinder {

    public LanguageSelectActivity target;

    public View topView;

    public LanguageSelectActivity_ViewBinding(LanguageSelectActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);

        topView = Utils.findRequiredView(source, R.id.top_view, "method 'onTopViewClick'");
        topView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTopViewClick();
            }
        });
    }

    @Override
    public void unbind() {
        LanguageSelectActivity target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        // Detaching the listener drops the click callback's reference to the activity.
        topView.setOnClickListener(null);
        topView = null;
    }

}
