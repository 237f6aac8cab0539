/*
 * Connects PersonalInfo_Fragment to its inflated layout. The constructor looks up each required
 * view, stores it in the fragment's fields, and routes clicks and nickname edits to the fragment's
 * handlers; unbind reverses all of this. Views that carry listeners are also kept here so that
 * unbind can detach their listeners.
 */
package com.jalberia.eyb.feature.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.R;

public class PersonalInfo_Fragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private PersonalInfo_Fragment target;

  /**
   * Views that have listeners attached, held only so unbind can remove those listeners.
   */
  private View submitView;
  private TextWatcher nicknameTextWatcher;
  private View nicknameView;
  private View backView;
  private View avaterView;
  private View birthView;
  private View areaView;
  private View sexView;
  private View shopBgView;

  /**
   * Each findRequiredView call fails when its id is missing from source, and the quoted
   * description names the field or method involved. A single lookup both assigns the fragment
   * field and attaches the listener.
   */
  @UiThread
  public PersonalInfo_Fragment_ViewBinding(final PersonalInfo_Fragment target, View source) {
    this.target = target;

    View view;
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, com.jalberia.ljy.stamp.R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_right, "field 'top_right' and method 'submitOnClick'");
    target.top_right = Utils.castView(view, R.id.top_right, "field 'top_right'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener ignores further clicks until the main looper re-enables it after
    // the first, so a rapid double tap on submit calls submitOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOnClick();
      }
    });
    target.img_avater = Utils.findRequiredViewAsType(source, R.id.img_avater_personalinfo, "field 'img_avater'", ImageView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark_personalinfo, "field 'et_remark'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone_personalinfo, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_nickname_personalinfo, "field 'et_nickname' and method 'nicknameOnTextChanged'");
    target.et_nickname = Utils.castView(view, R.id.et_nickname_personalinfo, "field 'et_nickname'", EditText.class);
    nicknameView = view;
    // Only onTextChanged forwards, and it passes the full new text. The before and after callbacks
    // are empty.
    nicknameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.nicknameOnTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(nicknameTextWatcher);
    target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birthday_personalinfo, "field 'tv_birth'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area_personalinfo, "field 'tv_area'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex_personalinfo, "field 'tv_sex'", TextView.class);
    // The back, avatar, birthday, area, sex and shop background rows have no fields; only their
    // click handlers are wired.
    view = Utils.findRequiredView(source, R.id.top_back, "method 'BackOnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BackOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_avater_personalinfo, "method 'avaterOnClick'");
    avaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avaterOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birth_personalinfo, "method 'birthOnClick'");
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birthOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_area_personalinfo, "method 'areaOnClick'");
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.areaOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex_personalinfo, "method 'sexOnClick'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sexOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shopbg_personalinfo, "method 'shopBgSelect'");
    shopBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopBgSelect();
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is nulled on the first call. After
   * that, every view field on the fragment is cleared and each listener is removed, so the views
   * no longer reach the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalInfo_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top_text_center = null;
    target.top_right = null;
    target.img_avater = null;
    target.et_remark = null;
    target.tv_phone = null;
    target.et_nickname = null;
    target.tv_birth = null;
    target.tv_area = null;
    target.tv_sex = null;

    // The nickname watcher is removed from its view before both references are dropped, just as
    // each click listener is unset before its view reference is cleared.
    submitView.setOnClickListener(null);
    submitView = null;
    ((TextView) nicknameView).removeTextChangedListener(nicknameTextWatcher);
    nicknameTextWatcher = null;
    nicknameView = null;
    backView.setOnClickListener(null);
    backView = null;
    avaterView.setOnClickListener(null);
    avaterView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    shopBgView.setOnClickListener(null);
    shopBgView = null;
  }
}
