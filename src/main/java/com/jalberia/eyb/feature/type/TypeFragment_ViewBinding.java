/*
 * Points TypeFragment's recyclerView at the view with id recview_type when constructed on the UI
 * thread. unbind() sets that field to null again, so the fragment stops holding the view.
 */
package com.jalberia.eyb.feature.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberia.eyb.R;

/**
 * Injects the category list. It is required, so a missing id throws when binding.
 */
public class TypeFragment_ViewBinding implements Unbinder {
  private TypeFragment target;

  @UiThread
  public TypeFragment_ViewBinding(TypeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recview_type, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeFragment target = this.target;
    // target is null after the first unbind(), so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
