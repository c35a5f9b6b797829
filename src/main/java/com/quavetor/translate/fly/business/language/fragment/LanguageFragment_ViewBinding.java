/*
 * Connects a language fragment's search field, list and cancel button to their views, and makes
 * the cancel button clear the search text. The constructor fills the target's view fields and
 * keeps the cancel view so that unbind can later detach its click listener. unbind clears all of
 * these references and can run only once.
 */
package com.quavetor.translate.fly.business.language.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavetor.translate.fly.R;

public class LanguageFragment_ViewBinding implements Unbinder {
  public LanguageFragment target;

  public View viewCancel;

  /**
   * Each required lookup throws if the layout lacks that id, so a missing view fails here rather
   * than leaving a null field.
   */
  public LanguageFragment_ViewBinding(final LanguageFragment target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.rsy_et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rsy_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rsy_tv_cancel, "field 'tvCancel' and method 'onCancel'");
    target.tvCancel = Utils.castView(view, R.id.rsy_tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // cancelling clears the search input
        target.etSearch.setText("");
      }
    });
  }

  @Override
  public void unbind() {
    LanguageFragment target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerView = null;
    target.tvCancel = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
