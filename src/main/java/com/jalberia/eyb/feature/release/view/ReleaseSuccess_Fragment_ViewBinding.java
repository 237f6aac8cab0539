/*
 * Wires ReleaseSuccess_Fragment to its layout. The constructor finds a cover image and two text
 * views by id and stores them in the fragment's fields. It then attaches click listeners to four
 * more views, which call close, shareQQ, shareWechat and shareCircle. Each clicked view is also
 * kept in its own field so that unbind can later detach the listener. The constructor must run on
 * the UI thread against an inflated view tree, and unbind works once, leaving the fragment's bound
 * fields null.
 */
package com.jalberia.eyb.feature.release.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.R;

public class ReleaseSuccess_Fragment_ViewBinding implements Unbinder {
  /**
   * Receives the views and clicks, and is set to null by unbind, which also makes it the
   * already-unbound flag.
   */
  private ReleaseSuccess_Fragment target;

  /**
   * These four View fields each hold one clicked view so that unbind can remove its listener.
   */
  private View view2131296796;

  private View view2131297801;

  private View view2131297941;

  private View view2131297568;

  @UiThread
  public ReleaseSuccess_Fragment_ViewBinding(final ReleaseSuccess_Fragment target, View source) {
    this.target = target;

    View    view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the member in that error.
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover_releasesuccess, "field 'img_cover'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_releasesuccess, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price_releasesuccess, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close_releasesuccess, "method 'close'");
    view2131296796 = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap runs close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq_releasesuccess, "method 'shareQQ'");
    view2131297801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_releasesuccess, "method 'shareWechat'");
    view2131297941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circel_releasesuccess, "method 'shareCircle'");
    view2131297568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareCircle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseSuccess_Fragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_cover = null;
    target.tv_title = null;
    target.tv_price = null;

    // Removing the listeners drops the anonymous classes that captured the fragment, so these
    // views no longer keep it reachable.
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131297801.setOnClickListener(null);
    view2131297801 = null;
    view2131297941.setOnClickListener(null);
    view2131297941 = null;
    view2131297568.setOnClickListener(null);
    view2131297568 = null;
  }
}
