/*
 * Connects AuthDetailFragment's view fields to the views of its inflated layout through
 * ButterKnife's Unbinder. The constructor finds each view by id in source and stores it in the
 * fragment, and unbind clears those fields so the fragment stops holding them once the views are
 * gone.
 */
package com.jalberia.eyb.feature.shop.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class AuthDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null, which marks the bindings as cleared.
   */
  private AuthDetailFragment target;

  @UiThread
  public AuthDetailFragment_ViewBinding(AuthDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted text names the field in that error.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_score_authdetail, "field 'tv_score'", TextView.class);
    target.tv_realname = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_name_authdetail, "field 'tv_realname'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_phone_authdetail, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_address_authdetail, "field 'tv_address'", TextView.class);
    target.img_avater = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_avater_authdetail, "field 'img_avater'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_nickname_authdetail, "field 'tv_nickname'", TextView.class);
    target.img_authstate = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_authstate_authdetail, "field 'img_authstate'", ImageView.class);
    target.img_authstate2 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_authstate2_authdetail, "field 'img_authstate2'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    AuthDetailFragment target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the old views be collected while the fragment instance lives on.
    target.top_title = null;
    target.tv_score = null;
    target.tv_realname = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.img_avater = null;
    target.tv_nickname = null;
    target.img_authstate = null;
    target.img_authstate2 = null;
  }
}
