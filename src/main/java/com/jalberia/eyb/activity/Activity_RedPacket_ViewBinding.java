package com.jalberia.eyb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.R;

/**
 * Finds the screen's views under a source view and assigns the six view fields. It attaches
 * debounced click listeners to four views, and unbind later clears all of them.
 */
public class Activity_RedPacket_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private Activity_RedPacket target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  private View view2131296788;

  private View view2131296785;

  private View view2131296820;

  private View view2131297856;

  @UiThread
  public Activity_RedPacket_ViewBinding(Activity_RedPacket target) {
    // Uses the window's decor view as the search root, so the layout must already be set, since
    // every lookup is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_RedPacket_ViewBinding(final Activity_RedPacket target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.rl_redpack = Utils.findRequiredViewAsType(source, R.id.rl_redpack_redpacketactivity, "field 'rl_redpack'", RelativeLayout.class);
    target.ll_success = Utils.findRequiredViewAsType(source, R.id.ll_success_redpacket_activity, "field 'll_success'", LinearLayout.class);
    target.tv_amout = Utils.findRequiredViewAsType(source, R.id.tv_amount_redpacket_activity, "field 'tv_amout'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_redpacket_activity, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc_redpacket_activity, "field 'tv_desc'", TextView.class);
    // The closed packet image is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.img_before_redpacket_activity, "field 'img_before' and method 'beforeOnClick'");
    target.img_before = Utils.castView(view, R.id.img_before_redpacket_activity, "field 'img_before'", ImageView.class);
    view2131296788 = view;
    // Debounced listeners suppress rapid repeat clicks before calling the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beforeOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back_redpacket_activity, "method 'finishOnClick'");
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hide_redpack_redpackactivity, "method 'hideOnClick'");
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_redpacket_activity, "method 'shareOnClick'");
    view2131297856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The share click goes through the permission check instead of calling shareOnClick
        // directly.
        Activity_RedPacketPermissionsDispatcher.shareOnClickWithPermissionCheck(target);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_RedPacket target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_redpack = null;
    target.ll_success = null;
    target.tv_amout = null;
    target.tv_title = null;
    target.tv_desc = null;
    target.img_before = null;

    // Removing the listeners drops their references to the activity along with the view
    // references.
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
    view2131297856.setOnClickListener(null);
    view2131297856 = null;
  }
}
