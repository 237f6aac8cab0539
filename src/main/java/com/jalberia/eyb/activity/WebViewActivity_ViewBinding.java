/*
 * Binds WebViewActivity's web view, title text, back button and share button from the window's
 * views, routing back clicks to BackOnClick and share clicks to shareOnClick; unbind() clears
 * those fields, detaches both click listeners and may run only once.
 */
package com.jalberia.eyb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Kept beside the activity's own field so unbind() can still remove the listener after that
   * field is nulled.
   */
  private View backButton;

  private View shareButton;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_activity, "field 'webView'", WebView.class);
    // The title and share ids come from the com.jalberia.ljy.stamp R class rather than this
    // package's R, so the window must hold views with those ids too.
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, com.jalberia.ljy.stamp.R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_back, "field 'btn_top_back' and method 'BackOnClick'");
    target.btn_top_back = Utils.castView(view, R.id.top_back, "field 'btn_top_back'", ImageView.class);
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BackOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.ljy.stamp.R.id.top_share, "field 'top_share' and method 'shareOnClick'");
    target.top_share = Utils.castView(view, com.jalberia.ljy.stamp.R.id.top_share, "field 'top_share'", ImageView.class);
    shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second call throws here because the first has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tv_top_text_center = null;
    target.btn_top_back = null;
    target.top_share = null;

    // Detaching the listeners drops the references to the activity that the views held through
    // them.
    backButton.setOnClickListener(null);
    backButton = null;
    shareButton.setOnClickListener(null);
    shareButton = null;
  }
}
