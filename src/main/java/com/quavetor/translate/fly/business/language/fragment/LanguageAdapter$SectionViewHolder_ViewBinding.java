/*
 * Binds the section holder's single text view by id from the row view, failing at once if the
 * layout lacks it, and sets it to null on unbind.
 */
package com.quavetor.translate.fly.business.language.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.quavetor.translate.fly.R;

public class LanguageAdapter$SectionViewHolder_ViewBinding implements Unbinder {

    public LanguageAdapter.SectionViewHolder target;

    public LanguageAdapter$SectionViewHolder_ViewBinding(LanguageAdapter.SectionViewHolder target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        LanguageAdapter.SectionViewHolder target = this.target;
        // Only the first unbind succeeds; later calls find target null and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
    }

}
