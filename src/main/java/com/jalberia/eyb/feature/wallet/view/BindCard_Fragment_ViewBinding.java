/*
 * Connects BindCard_Fragment to its layout. The constructor looks up each required view, stores it
 * in the fragment's fields and attaches click listeners that call the fragment's handlers. unbind
 * undoes this by clearing the fields and listeners, and it may run only once per instance.
 */
package com.jalberia.eyb.feature.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class BindCard_Fragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and uses that null as its already-cleared check.
   */
  private BindCard_Fragment target;

  /**
   * The clickable views are kept so that unbind can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View tvBanknameView;

  private View tvOpenBankAddressView;

  private View topBackView;

  private View submitView;

  @UiThread
  public BindCard_Fragment_ViewBinding(final BindCard_Fragment target, View source) {
    this.target = target;

    // top_title resolves through com.jalberia.ljy.stamp.R, which matches the fragment's
    // annotation. The other ids use com.jalberia.eyb.R.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_bankname_bindcard, "field 'tv_bankname' and method 'banknameOnClick'");
    target.tv_bankname = Utils.castView(view, com.jalberia.eyb.R.id.tv_bankname_bindcard, "field 'tv_bankname'", TextView.class);
    tvBanknameView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches banknameOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.banknameOnClick();
      }
    });
    target.et_openBankName = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_openbankname_bindcard, "field 'et_openBankName'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_name_bindcard, "field 'et_name'", EditText.class);
    target.et_card = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_card_bindcard, "field 'et_card'", EditText.class);
    target.et_confirmcard = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_confirmcard_bindcard, "field 'et_confirmcard'", EditText.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_openbankaddress_bindcard, "field 'tv_bankAddress' and method 'selectAddress'");
    target.tv_bankAddress = Utils.castView(view, com.jalberia.eyb.R.id.tv_openbankaddress_bindcard, "field 'tv_bankAddress'", TextView.class);
    tvOpenBankAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
    // top_back has no field in the fragment, so only its click listener is bound and kept.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'backOnClick'");
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_submit_bindcard, "method 'submitOnClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCard_Fragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.tv_bankname = null;
    target.et_openBankName = null;
    target.et_name = null;
    target.et_card = null;
    target.et_confirmcard = null;
    target.tv_bankAddress = null;

    // Removing the listeners drops their references to the fragment, which the views could
    // otherwise keep alive.
    tvBanknameView.setOnClickListener(null);
    tvBanknameView = null;
    tvOpenBankAddressView.setOnClickListener(null);
    tvOpenBankAddressView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
