/*
 * Connects Realname_Fragment to its inflated layout. The constructor looks up each required view,
 * writes the typed ones into the fragment's fields and attaches debounced click listeners that
 * call the fragment's handlers. Every view that gets a listener is also kept in a private field so
 * unbind can detach it. The constructor runs on the UI thread after inflation. unbind may run only
 * once, and after it the fragment's bound fields are null.
 */
package com.jalberia.eyb.feature.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class Realname_Fragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value is how unbind detects that it
   * already ran.
   */
  private Realname_Fragment target;

  /**
   * These seven fields hold the views that received listeners and exist only so unbind can clear
   * those listeners.
   */
  private View view2131296823;

  private View view2131296821;

  private View view2131296822;

  private View view2131297886;

  private View view2131297498;

  private View view2131297254;

  private View view2131297243;

  @UiThread
  public Realname_Fragment_ViewBinding(final Realname_Fragment target, View source) {
    this.target = target;

    View view;
    // The title id comes from com.jalberia.ljy.stamp.R while the others come from
    // com.jalberia.eyb.R. Every id must exist in the inflated layout with the given type, or
    // binding throws here.
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    target.etNameRealname = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_name_realname, "field 'etNameRealname'", EditText.class);
    target.etIdnumberRealname = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_idnumber_realname, "field 'etIdnumberRealname'", EditText.class);
    // A view that is both a field and a click target is looked up once with findRequiredView and
    // then cast with castView, so the same object gets the field value and the listener. The
    // description string names both uses in the error raised when the id is missing.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.img_idcard_front_realname, "field 'img_idcard_front' and method 'imgOnClick'");
    target.img_idcard_front = Utils.castView(view, com.jalberia.eyb.R.id.img_idcard_front_realname, "field 'img_idcard_front'", ImageView.class);
    view2131296823 = view;
    // The debouncing listener ignores further clicks that arrive before the current one has been
    // dispatched, so a double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The front, back and face images all call the same imgOnClick and pass the clicked view,
        // so the fragment has to tell them apart by that view.
        target.imgOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.img_idcard_back_realname, "field 'img_idcard_back' and method 'imgOnClick'");
    target.img_idcard_back = Utils.castView(view, com.jalberia.eyb.R.id.img_idcard_back_realname, "field 'img_idcard_back'", ImageView.class);
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.img_idcard_face_realname, "field 'img_idcard_face' and method 'imgOnClick'");
    target.img_idcard_face = Utils.castView(view, com.jalberia.eyb.R.id.img_idcard_face_realname, "field 'img_idcard_face'", ImageView.class);
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgOnClick(v);
      }
    });
    target.imgMaskFront = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_mask_idcard_front_realname, "field 'imgMaskFront'", ImageView.class);
    target.imgMaskBack = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_mask_idcard_back_realname, "field 'imgMaskBack'", ImageView.class);
    target.imgMaskFace = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_mask_idcard_face_realname, "field 'imgMaskFace'", ImageView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_reason_realname, "field 'tv_reason'", TextView.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_submit_realname, "field 'tv_submit' and method 'submitOnClick'");
    target.tv_submit = Utils.castView(view, com.jalberia.eyb.R.id.tv_submit_realname, "field 'tv_submit'", TextView.class);
    view2131297886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitOnClick();
      }
    });
    // top_back, rl_name_realname and rl_idnumber_realname only get listeners and no fragment field
    // is assigned for them. They are still stored here so unbind can reach them.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'BackOnClick'");
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BackOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_name_realname, "method 'nameOnClick'");
    view2131297254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nameOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_idnumber_realname, "method 'idnumberOnClick'");
    view2131297243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.idnumberOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Realname_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views, so code that touches them
    // after unbind sees null rather than a detached view.
    target.tv_top_text_center = null;
    target.etNameRealname = null;
    target.etIdnumberRealname = null;
    target.img_idcard_front = null;
    target.img_idcard_back = null;
    target.img_idcard_face = null;
    target.imgMaskFront = null;
    target.imgMaskBack = null;
    target.imgMaskFace = null;
    target.tv_reason = null;
    target.tv_submit = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // anonymous listener, and then the stored view reference is dropped.
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131297886.setOnClickListener(null);
    view2131297886 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131297254.setOnClickListener(null);
    view2131297254 = null;
    view2131297243.setOnClickListener(null);
    view2131297243 = null;
  }
}
