/*
 * Connects the order detail fragment to its layout. The constructor looks up views for the
 * product, the receiver address, the order status steps, the refund section and the remark
 * section, and assigns each one to a fragment field. Twelve views also get listeners. Eleven are
 * debounced click listeners and one is a plain long-click listener, and each calls one fragment
 * method. The private fields of this class keep those twelve views so unbind can detach their
 * listeners later. The fragment's fields stay valid from the end of the constructor until unbind.
 * The class takes no part in what the fragment shows.
 */
package com.jalberia.eyb.feature.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class OrderDetail_Fragment_ViewBinding implements Unbinder {
  /**
   * The field is non-null between construction and unbind. It also serves as the flag that unbind
   * checks to refuse a second call.
   */
  private OrderDetail_Fragment target;

  /**
   * Each field holds a view that got a listener. Six of these views (back, product row, order
   * number, seller, instant message and phone) have no field in the fragment, so these fields are
   * the only way to reach them again.
   */
  private View btnLeftView;
  private View btnRightView;
  private View rlAddressOrderdetailView;
  private View rlAddressRefundorderView;
  private View rlDeliveryView;
  private View imgShareView;
  private View topBackView;
  private View rlItemMyProductsView;
  private View rlOrdernumOrderdetailView;
  private View rlSellerOrderdetailView;
  private View rlZixunOpenimTradeingdetailView;
  private View rlPhoneZixunOrderdetailView;

  @UiThread
  public OrderDetail_Fragment_ViewBinding(final OrderDetail_Fragment target, View source) {
    this.target = target;

    View view;
    // top_title comes from the imported R, the rest from com.jalberia.eyb.R; both must resolve to
    // views inside source.
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.swiperefresh_tradeingdetail, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The description string names both the field and the method. ButterKnife quotes it if the id
    // is missing. The view is then cast separately so one lookup serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.btn_left_orderdetail, "field 'btn_left' and method 'leftOnClick'");
    target.btn_left = Utils.castView(view, com.jalberia.eyb.R.id.btn_left_orderdetail, "field 'btn_left'", Button.class);
    btnLeftView = view;
    // The debounced listener ignores rapid repeated taps, so a quick double tap on this button
    // reaches leftOnClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftOnClick();
      }
    });
    // The right button follows the same steps: look the view up once, cast it for the field, keep
    // it for unbind, then attach a debounced call to checkOnClick.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.btn_right_orderdetail, "field 'btn_right' and method 'checkOnClick'");
    target.btn_right = Utils.castView(view, com.jalberia.eyb.R.id.btn_right_orderdetail, "field 'btn_right'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkOnClick();
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.ll_bottom_orderdetail, "field 'll_bottom'", LinearLayoutCompat.class);
    target.img_product = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_product_orderdetail_include, "field 'img_product'", ImageView.class);
    target.tv_name_product = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_name_product_orderdetail_include, "field 'tv_name_product'", TextView.class);
    target.tv_price_product = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_price_product_orderdetail_include, "field 'tv_price_product'", TextView.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_freight_product_orderdetail_include, "field 'tv_freight'", TextView.class);
    // This is the only view in the file that gets a long-click listener and no click listener.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_address_orderdetail, "field 'rl_address_orderdetail' and method 'addressOnLongClick'");
    target.rl_address_orderdetail = Utils.castView(view, com.jalberia.eyb.R.id.rl_address_orderdetail, "field 'rl_address_orderdetail'", RelativeLayout.class);
    rlAddressOrderdetailView = view;
    // This listener is a plain OnLongClickListener and is not debounced. The fragment's boolean
    // goes straight back to the framework, where true marks the long press as handled and false
    // lets normal handling continue.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.addressOnLongClick();
      }
    });
    target.tv_receivername = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_receivername_orderdetail, "field 'tv_receivername'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_mobile_orderdetail, "field 'tv_mobile'", TextView.class);
    target.tv_receiveraddress = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_receiveraddress_orderdetail, "field 'tv_receiveraddress'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_name_orderdetail, "field 'tv_name'", TextView.class);
    target.img_avater = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_user_orderdetail, "field 'img_avater'", ImageView.class);
    target.tv_state_desc = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_state_desc_orderdetail, "field 'tv_state_desc'", TextView.class);
    target.tv_countdown = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_countdown_orderdetail, "field 'tv_countdown'", TextView.class);
    target.tv_realmoney = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_realmoney_orderdetail, "field 'tv_realmoney'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_code_orderdetail, "field 'tv_code'", TextView.class);
    // Only steps 2 to 4 are bound, each as a matching image and text. No step 1 views are looked
    // up here.
    target.img_status2 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_status2_orderdetail, "field 'img_status2'", ImageView.class);
    target.img_status3 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_status3_orderdetail, "field 'img_status3'", ImageView.class);
    target.img_status4 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_status4_orderdetail, "field 'img_status4'", ImageView.class);
    target.tv_status2 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_status2_orderdetail, "field 'tv_status2'", TextView.class);
    target.tv_status3 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_status3_orderdetail, "field 'tv_status3'", TextView.class);
    target.tv_status4 = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_status4_orderdetail, "field 'tv_status4'", TextView.class);
    target.tv_remind = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_remind_orderdetail, "field 'tv_remind'", TextView.class);
    target.layout_orderstatus = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.layout_orderstatus_orderdetail, "field 'layout_orderstatus'", LinearLayout.class);
    // The field name and the layout id differ here. Renaming the id in the layout means editing
    // this line, not the fragment field.
    target.layout_refundorder = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.layout_aftersaleinfo_orderdetail, "field 'layout_refundorder'", LinearLayout.class);
    target.tv_state_refundorder = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_state_refundorder, "field 'tv_state_refundorder'", TextView.class);
    target.tv_type_refundorder = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_type_refundorder, "field 'tv_type_refundorder'", TextView.class);
    target.tv_receivername_refundorder = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_receivername_refundorder_layout, "field 'tv_receivername_refundorder'", TextView.class);
    target.tv_receiveraddress_refundorder = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_receiveraddress_refundorder_layout, "field 'tv_receiveraddress_refundorder'", TextView.class);
    // The refund section's address row takes a normal debounced click, unlike the order address
    // row above, which takes a long press.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_address_refundorder, "field 'rl_address_refundorder' and method 'addressOnClick'");
    target.rl_address_refundorder = Utils.castView(view, com.jalberia.eyb.R.id.rl_address_refundorder, "field 'rl_address_refundorder'", RelativeLayout.class);
    rlAddressRefundorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressOnClick();
      }
    });
    target.tv_refund_createdate = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_refund_createdate_orderdetail, "field 'tv_refund_createdate'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_amount_refundorder_layout, "field 'tv_amount'", TextView.class);
    target.tv_reason_refundorder = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_reason_refundorder_layout, "field 'tv_reason_refundorder'", TextView.class);
    target.tv_desc_refundorder = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_desc_refundorder_layout, "field 'tv_desc_refundorder'", TextView.class);
    // The refund remark is the only editable view here. Its container ll_remark_refundorder is
    // bound separately so the fragment can show or hide the whole block.
    target.et_remark_refundorder = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_remark_refundorder, "field 'et_remark_refundorder'", EditText.class);
    target.ll_remark_refundorder = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.ll_remark_refundorder, "field 'll_remark_refundorder'", LinearLayout.class);
    target.ll_countdown_refundorder = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.ll_countdown_refundorder, "field 'll_countdown_refundorder'", LinearLayout.class);
    target.tv_countdown_refundorder = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_countdown_refundorder, "field 'tv_countdown_refundorder'", TextView.class);
    target.tv_coundown_str_refundorder = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_coundown_str_refundorder, "field 'tv_coundown_str_refundorder'", TextView.class);
    target.ll_remark_orderdetail = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.ll_remark_orderdetail, "field 'll_remark_orderdetail'", LinearLayout.class);
    target.tv_remark_orderdetail = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_remark_orderdetail, "field 'tv_remark_orderdetail'", TextView.class);
    target.tv_remark_title_orderdetail = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_remark_title_orderdetail, "field 'tv_remark_title_orderdetail'", TextView.class);
    // The field is rl_delivery but the id is rl_wuliu_orderdetail. Keep both in step when renaming
    // either one.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_wuliu_orderdetail, "field 'rl_delivery' and method 'getDeliveryDetail'");
    target.rl_delivery = Utils.castView(view, com.jalberia.eyb.R.id.rl_wuliu_orderdetail, "field 'rl_delivery'", RelativeLayout.class);
    rlDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDeliveryDetail();
      }
    });
    // img_share is both a fragment field and a click target, so it is cast and also kept in
    // imgShareView.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.img_share_orderdetail, "field 'img_share' and method 'shareOnClick'");
    target.img_share = Utils.castView(view, com.jalberia.eyb.R.id.img_share_orderdetail, "field 'img_share'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareOnClick();
      }
    });
    // Ids in this class use both the tradingdetail and tradeingdetail spellings. Each must match
    // the layout exactly, or the lookup throws.
    target.ll_content = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.ll_content_tradingdetail, "field 'll_content'", LinearLayout.class);
    // top_back here comes from com.jalberia.eyb.R, while top_title above comes from the imported
    // R.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'BackOnClick'");
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BackOnClick();
      }
    });
    // From here to the end of the constructor, each view is bound only for its listener. The
    // fragment gets no field for it, so this class holds the sole reference.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_item_my_products, "method 'productOnClick'");
    rlItemMyProductsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.productOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_ordernum_orderdetail, "method 'orderNumClick'");
    rlOrdernumOrderdetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderNumClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_seller_orderdetail, "method 'SellerOnClick'");
    rlSellerOrderdetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SellerOnClick();
      }
    });
    // The click on the instant-message row goes to openIMOnClick. Its view is kept in
    // rlZixunOpenimTradeingdetailView, the name used again in unbind.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_zixun_openim_tradeingdetail, "method 'openIMOnClick'");
    rlZixunOpenimTradeingdetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openIMOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_phone_zixun_orderdetail, "method 'phoneOnClick'");
    rlPhoneZixunOrderdetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetail_Fragment target = this.target;
    // A second unbind, or an unbind after the target was already cleared, throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the cleanup below means a later call fails at the check above,
    // even if cleanup throws partway through.
    this.target = null;

    // After this, any fragment code that reads these fields gets null. Such code must run only
    // between binding and unbind.
    target.tv_top_text_center = null;
    target.swipeRefreshLayout = null;
    target.btn_left = null;
    target.btn_right = null;
    target.ll_bottom = null;
    target.img_product = null;
    target.tv_name_product = null;
    target.tv_price_product = null;
    target.tv_freight = null;
    target.rl_address_orderdetail = null;
    target.tv_receivername = null;
    target.tv_mobile = null;
    target.tv_receiveraddress = null;
    target.tv_name = null;
    target.img_avater = null;
    target.tv_state_desc = null;
    target.tv_countdown = null;
    target.tv_realmoney = null;
    target.tv_code = null;
    target.img_status2 = null;
    target.img_status3 = null;
    target.img_status4 = null;
    target.tv_status2 = null;
    target.tv_status3 = null;
    target.tv_status4 = null;
    target.tv_remind = null;
    target.layout_orderstatus = null;
    target.layout_refundorder = null;
    target.tv_state_refundorder = null;
    target.tv_type_refundorder = null;
    target.tv_receivername_refundorder = null;
    target.tv_receiveraddress_refundorder = null;
    target.rl_address_refundorder = null;
    target.tv_refund_createdate = null;
    target.tv_amount = null;
    target.tv_reason_refundorder = null;
    target.tv_desc_refundorder = null;
    target.et_remark_refundorder = null;
    target.ll_remark_refundorder = null;
    target.ll_countdown_refundorder = null;
    target.tv_countdown_refundorder = null;
    target.tv_coundown_str_refundorder = null;
    target.ll_remark_orderdetail = null;
    target.tv_remark_orderdetail = null;
    target.tv_remark_title_orderdetail = null;
    target.rl_delivery = null;
    target.img_share = null;
    target.ll_content = null;

    // Each view is detached with the same kind of setter it was bound with. Clearing only a click
    // listener on the long-press address row would leave its long-click listener, and the fragment
    // reference it holds, in place.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    // rlAddressOrderdetailView is the one view cleared with setOnLongClickListener, matching how
    // the constructor attached it.
    rlAddressOrderdetailView.setOnLongClickListener(null);
    rlAddressOrderdetailView = null;
    rlAddressRefundorderView.setOnClickListener(null);
    rlAddressRefundorderView = null;
    rlDeliveryView.setOnClickListener(null);
    rlDeliveryView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    // The six views without a fragment field are reached only through these private fields, so
    // removing their listeners has to happen here.
    topBackView.setOnClickListener(null);
    topBackView = null;
    rlItemMyProductsView.setOnClickListener(null);
    rlItemMyProductsView = null;
    rlOrdernumOrderdetailView.setOnClickListener(null);
    rlOrdernumOrderdetailView = null;
    rlSellerOrderdetailView.setOnClickListener(null);
    rlSellerOrderdetailView = null;
    rlZixunOpenimTradeingdetailView.setOnClickListener(null);
    rlZixunOpenimTradeingdetailView = null;
    rlPhoneZixunOrderdetailView.setOnClickListener(null);
    rlPhoneZixunOrderdetailView = null;
  }
}
