/*
 * Connects AddComment_Fragment's annotated fields and click methods to views inside source. Each
 * field is found by id and cast to its type, and each clickable view gets a debounced listener
 * that forwards to the matching fragment method. The views that carry listeners are also kept here
 * so that unbind can detach them later. unbind nulls the fragment's fields and removes the
 * listeners, and it may run only once per binding.
 */
package com.jalberia.eyb.feature.comment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.jalberia.eyb.widget.MyGridView;
import com.jalberia.ljy.stamp.R;

public class AddComment_Fragment_ViewBinding implements Unbinder {
  private AddComment_Fragment target;

  /**
   * These five fields hold the views that have click listeners: the two type tabs, the content
   * row, the submit button and the back button.
   */
  private View view2131297925;

  private View view2131297926;

  private View view2131296959;

  private View view2131297875;

  private View view2131297498;

  @UiThread
  public AddComment_Fragment_ViewBinding(final AddComment_Fragment target, View source) {
    this.target = target;

    View view;
    // top_title and gridview resolve from com.jalberia.ljy.stamp.R, the rest from
    // com.jalberia.eyb.R. Each id must match the one in the fragment's annotations.
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_content_addcomment, "field 'et_content'", EditText.class);
    // The lookup is required, so binding fails if the layout lacks this id. tv_type1 is both bound
    // as a field and wired to typeOnClick.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_type1_addcomment, "field 'tv_type1' and method 'typeOnClick'");
    target.tv_type1 = Utils.castView(view, com.jalberia.eyb.R.id.tv_type1_addcomment, "field 'tv_type1'", TextView.class);
    view2131297925 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_type2_addcomment, "field 'tv_type2' and method 'typeOnClick'");
    target.tv_type2 = Utils.castView(view, com.jalberia.eyb.R.id.tv_type2_addcomment, "field 'tv_type2'", TextView.class);
    view2131297926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeOnClick(p0);
      }
    });
    target.flexboxLayout = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.flexboxlayout_addcomment, "field 'flexboxLayout'", FlexboxLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", MyGridView.class);
    // This row only gets a click handler and is not stored in any fragment field.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.ll_content_addcomment, "method 'addContent'");
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addContent();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_submit_addcomment, "method 'submitOnClick'");
    view2131297875 = view;
    // Debouncing matters most here, since each call to submitOnClick can start an upload or a
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'BackOnClick'");
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BackOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddComment_Fragment target = this.target;
    // A second call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top_text_center = null;
    target.et_content = null;
    target.tv_type1 = null;
    target.tv_type2 = null;
    target.flexboxLayout = null;
    target.gridView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // fragment through their listeners.
    view2131297925.setOnClickListener(null);
    view2131297925 = null;
    view2131297926.setOnClickListener(null);
    view2131297926 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131297875.setOnClickListener(null);
    view2131297875 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
  }
}
