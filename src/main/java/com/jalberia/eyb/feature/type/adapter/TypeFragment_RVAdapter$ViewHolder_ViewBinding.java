/*
 * Connects a TypeFragment_RVAdapter.ViewHolder to its row's text view and layout by resource id
 * when constructed, and clears both fields again in unbind.
 */
package com.jalberia.eyb.feature.type.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberia.eyb.R;

public class TypeFragment_RVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TypeFragment_RVAdapter.ViewHolder target;

  @UiThread
  public TypeFragment_RVAdapter$ViewHolder_ViewBinding(TypeFragment_RVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent or the view has another type, and
    // the quoted field text names the field in that error.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_name_item_typefragment, "field 'mTextView'", TextView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_typefragment_item, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeFragment_RVAdapter.ViewHolder target = this.target;
    // unbind works once; a second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mRelativeLayout = null;
  }
}
