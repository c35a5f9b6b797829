/*
 * Fills a language row holder's three view fields by id from its item view, throwing if the layout
 * lacks any of them. unbind sets all three back to null.
 */
package com.quavetor.translate.fly.business.language.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.quavetor.translate.fly.R;

public class LanguageAdapter$ContentViewHolder_ViewBinding implements Unbinder {

    public LanguageAdapter.ContentViewHolder target;

    public LanguageAdapter$ContentViewHolder_ViewBinding(LanguageAdapter.ContentViewHolder target, View source) {
        this.target = target;

        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
        target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    }

    @Override
    public void unbind() {
        LanguageAdapter.ContentViewHolder target = this.target;
        // target is set to null before the fields are cleared, so any later unbind call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlContent = null;
        target.textView = null;
        target.ivTag = null;
    }

}
