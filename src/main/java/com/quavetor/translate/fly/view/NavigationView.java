/*
 * A LinearLayout with no behavior of its own; its three constructors only pass the context,
 * attributes and default style to the parent, so it can be inflated from XML.
 */
package com.quavetor.translate.fly.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NavigationView extends LinearLayout {
    public NavigationView(Context context) {
        super(context);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
