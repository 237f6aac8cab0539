/*
 * Shows the checkout screen for one trade: the buyer picks a delivery address and a quantity, sees
 * the totals, and submits an order through PayPresenter. The trade passed to newInstance fills the
 * screen first. initData then asks the presenter for the default address and fresh trade details,
 * and their callbacks refill the address and member rows. The quantity field is shared by the +/-
 * buttons, the count text watcher and submit, and each change recomputes the same total (price
 * times quantity plus delivery money) into two labels. A successful order opens PayFragment with
 * the new order id.
 */
package com.jalberia.eyb.feature.pay.view;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.address.model.AddressListModel;
import com.jalberia.eyb.feature.address.view.AddressListFragment;
import com.jalberia.eyb.feature.article.view.ArticleContentFragment;
import com.jalberia.eyb.feature.goods.model.TradeDetailByID;
import com.jalberia.eyb.feature.order.model.OrderDetailModel;
import com.jalberia.eyb.feature.pay.PayContract;
import com.jalberia.eyb.feature.pay.PayPresenter;
import com.jalberia.eyb.feature.pay.model.PayModel;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;
import com.jalberia.eyb.feature.user.view.Realname_Fragment;
import com.jalberia.eyb.util.GlideCircleTransform;
import com.jalberia.eyb.util.ToastUtil;

//结算
public class CheckPayFragment extends BaseMvpFragment<PayPresenter>implements PayContract.View {

    /**
     * top_title resolves through com.jalberia.ljy.stamp.R, while every other id here comes from
     * this package's R.
     */
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;
    //收货人信息
    @BindView(R.id.tv_receivername_checkpay)
    TextView tv_receivername;
    @BindView(R.id.tv_receiveraddress_checkpay)
    TextView tv_receiveraddress;
    //订单商品信息
    @BindView(R.id.img_product_orderdetail_include)
    ImageView img_product;
    @BindView(R.id.tv_name_product_orderdetail_include)
    TextView tv_name_product;
    @BindView(R.id.tv_price_product_orderdetail_include)
    TextView tv_price_product;
    @BindView(R.id.tv_freight_product_orderdetail_include)
    TextView tv_freight;
    @BindView(R.id.tv_freight_checkpay)
    TextView tv_freight_checkpay;
    //会员信息
    @BindView(R.id.img_avater_checkpay)
    ImageView img_avater;
    @BindView(R.id.tv_name_checkpay)
    TextView tv_name;
    //支付金额
    @BindView(R.id.tv_totalamount_checkpay)
    TextView tv_totalamount;
    @BindView(R.id.tv_totalmoney_checkpay)
    TextView tv_totalamount2;
    @BindView(R.id.et_count_checkpay)
    EditText et_count;
    @BindView(R.id.et_remark_checkpay)
    EditText et_remark;
    /**
     * Set from the arguments in initData and replaced by getTradeDetailSuccess; every total, price
     * line and stock limit reads price, delivery money and remaining stock from whichever object
     * is current.
     */
    private TradeDetailByID tradeByID;
    /**
     * Starts at 1 and the buttons keep it at 1 or more, but clearing the count text sets it to 0,
     * which submit rejects.
     */
    private int quantity = 1;
    /**
     * Zero means no address chosen yet; set by the default-address callback or by a pick in the
     * address list, and checked by submit.
     */
    private int address_id;

    /**
     * Stores the trade under the "tradeByID" key that initData reads back from the arguments.
     */
    public static CheckPayFragment newInstance(TradeDetailByID tradeByID) {
        Bundle bundle=new Bundle();
        bundle.putParcelable("tradeByID",tradeByID);
        CheckPayFragment fragment=new CheckPayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupListener() {

    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(R.string.checkpay_title);
    }

    @Override
    protected void initData() {
        // Assigned before the count text is set below: if the count watcher is already bound, that
        // setText runs countChange, which reads this object.
        tradeByID = getArguments().getParcelable("tradeByID");
        //get user's default address
        mvpPresenter.getDefaultAddress(MyApplication.getInstance().getUser_2().getToken());
        //get tradedetail
        mvpPresenter.getTradeByID(MyApplication.getInstance().getUser_2().getToken(), tradeByID.getId());
        //init count and receiver
        et_count.setText(String.valueOf(quantity));
        // Placeholder prompt until an address arrives; the address line stays hidden so only this
        // prompt shows.
        tv_receivername.setText("请选择地址");
        tv_receiveraddress.setVisibility(View.GONE);
        //init member info
        if (TextUtils.isEmpty(tradeByID.getMember_image())) {
            // An empty member image falls back to the grey account icon; otherwise Glide loads the
            // URL cropped to a circle.
            img_avater.setImageResource(R.drawable.ic_account_circle_grey_600_36dp);
        } else {
            Glide.with(this)
                    .load(tradeByID.getMember_image())
                    .transform(new GlideCircleTransform(mActivity))
                    .into(img_avater);
        }
        tv_name.setText(tradeByID.getMember_nickname());
        //init product info
        tv_name_product.setText(tradeByID.getProduct_name() + ";" + tradeByID.getTitle()
                + ";请使用壹邮币担保交易");
        Glide.with(this)
                .load(tradeByID.getImages())
                .centerCrop()
                .into(img_product);
        // The unit price line starts at quantity 1, matching the initial value of quantity.
        tv_price_product.setText(String.format(getString(R.string.orderdetail_product_price),
                tradeByID.getPrice(), 1));
        tv_price_product.setTextColor(ContextCompat.getColor(mActivity,R.color.red_500));
        // Total is price times quantity plus delivery money; with a price of 12, quantity 1 and
        // delivery 10 it shows 22, and tv_totalamount2 below gets the same value.
        tv_totalamount.setText(String.format(getString(R.string.checkpay_totalamount),tradeByID.getPrice()*quantity+tradeByID.getDeliver_money()));
        // tv_freight shows the remaining stock with its unit name here, while the delivery cost
        // goes to tv_freight_checkpay.
        tv_freight.setText(String.format(getString(R.string.sy_quantity), tradeByID.getSy_quantity(), tradeByID.getUnit_name()));
        tv_freight_checkpay.setText(String.format(getString(R.string.orderdetail_freight),
                tradeByID.getDeliver_money()));
        tv_totalamount2.setText(String.format(getString(R.string.checkpay_totalamount),tradeByID.getPrice()*quantity+tradeByID.getDeliver_money()));
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter(this);
    }

    @OnClick(R.id.top_back)
    protected void backOnClick() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.rl_address_checkpay)
    protected void addressOnClick() {
        // Opened in select mode; the callback fills the consignee and address rows and records the
        // chosen id, so a picked address replaces the default one.
        AddressListFragment fragment = AddressListFragment.newInstance(true);
        fragment.setSelectAddressResult(bean -> {
            //刷新界面
            tv_receivername.setText(String.format(getString(R.string.checkpay_consignee),
                    bean.getRealname(),
                    bean.getPhone()));
            tv_receiveraddress.setText(String.format(getString(R.string.checkpay_address),
                    bean.getArea(),
                    bean.getAddress()));
            address_id = bean.getId();
            tv_receiveraddress.setVisibility(View.VISIBLE);
        });
        // Added over this fragment with a back-stack entry, so going back returns here with the
        // selection kept.
        getFragmentManager().beginTransaction().add(R.id.content_fragment,
                fragment,fragment.getClass().getSimpleName()).addToBackStack
                (fragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    @OnClick(R.id.rl_member_checkpay)
    protected void memberOnClick() {
        showFragment(ShopInfoFragment.newInstance(tradeByID.getMember_id()),getFragmentManager());
    }

    @OnClick({R.id.btn_add,R.id.btn_reduce})
    protected void changeQuantity(View view) {
        switch (view.getId()) {
            case R.id.btn_add://+
                // setText fires countChange at once, which may clamp quantity to the stock before
                // the totals below read it; with stock 5 and quantity 5, ++ gives 6 and
                // countChange sets it back to 5.
                et_count.setText(String.valueOf(++quantity));
                break;
            case R.id.btn_reduce://-
                // Decrement stops at 1 and returns early, leaving the totals untouched.
                if (quantity == 1) {
                    ToastUtil.showShort(mActivity,"数量不能再减啦");
                    return;
                } else {
                    et_count.setText(String.valueOf(--quantity));
                }
                break;
        }
        // Recomputed after the switch so add and reduce share one refresh.
        tv_totalamount.setText(String.format(getString(R.string.checkpay_totalamount),tradeByID.getPrice()*quantity+tradeByID.getDeliver_money()));
        tv_totalamount2.setText(String.format(getString(R.string.checkpay_totalamount),tradeByID.getPrice()*quantity+tradeByID.getDeliver_money()));
        tv_price_product.setText(String.format(getString(R.string.orderdetail_product_price),tradeByID.getPrice(), quantity));
    }

    @OnTextChanged(R.id.et_count_checkpay)
    protected void countChange(CharSequence s) {
        // Clearing the field sets quantity to 0 without writing text back or refreshing totals, so
        // the user can keep typing; submit blocks an order at 0.
        if (TextUtils.isEmpty(s)) {
            quantity = 0;
            return;
        }
        int i = Integer.parseInt(s.toString());
        // Values below 1 are reset to 1; writing "1" back re-enters this method, which then takes
        // the last branch and refreshes the totals.
        if (i<=0) {
            ToastUtil.showShort(mActivity,"数量最低为1");
            quantity = 1;
            et_count.setText("1");
        } else if (i > tradeByID.getSy_quantity() && tradeByID.getSy_quantity() > 0) {
            // Above the remaining stock the count is clamped to it, e.g. stock 5 and typed 8 gives
            // 5; a stock of 0 or less disables this upper bound.
            ToastUtil.showShort(mActivity,"数量最多为" + tradeByID.getSy_quantity());
            quantity = tradeByID.getSy_quantity();
            et_count.setText(quantity + "");
        } else {
            // Only an in-range value refreshes the labels directly; the other two branches rely on
            // their setText re-entering this method.
            quantity = i;
            tv_totalamount.setText(String.format(getString(R.string.checkpay_totalamount),tradeByID.getPrice()*quantity+tradeByID.getDeliver_money()));
            tv_totalamount2.setText(String.format(getString(R.string.checkpay_totalamount),tradeByID.getPrice()*quantity+tradeByID.getDeliver_money()));
            tv_price_product.setText(String.format(getString(R.string.orderdetail_product_price),tradeByID.getPrice(),quantity));
        }
    }

    @OnClick(R.id.tv_submit_checkpayfragment)
    protected void submit() {
        // Both checks run before any request: address_id 0 means no address was chosen, and
        // quantity 0 means the count field was left empty.
        if (address_id == 0) {
            ToastUtil.showShort(mActivity," 请选择收货地址");
            return;
        }
        if (quantity == 0) {
            ToastUtil.showShort(mActivity," 数量不能为0");
            return;
        }
        // Sends trade id, address id, quantity and the free-text remark; the result arrives in
        // createOrderSuccess or onFailure.
        mvpPresenter.createOrder(MyApplication.getInstance().getUser_2().getToken(),
                tradeByID.getId(),address_id,quantity,
                et_remark.getText().toString());
    }

    @OnClick(R.id.rl_safety_checkpay)
    protected void safetyOnClick() {
        // The custom layout is shown without a scroll wrapper; its help view opens an article page
        // and its confirm view closes the dialog.
        MaterialDialog dialog = new MaterialDialog.Builder(mActivity)
                .customView(R.layout.layout_safetydialog,false)
                .show();
        dialog.findViewById(R.id.tv_help_safetydialog).setOnClickListener(view->{
            showFragment(ArticleContentFragment.newInstance(4),getFragmentManager());
        });
        dialog.findViewById(R.id.tv_check_safemsg_layout).setOnClickListener(v->
                dialog.dismiss());
    }
    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onFailure(int code, String msg) {
        // Code 501 brings up a prompt to complete real-name verification that can open that
        // screen; any other code shows the message in a failure dialog.
        if (code == 501) {
            new MaterialDialog.Builder(mActivity).title("提示").content("您尚未认证，请先进行实名认证")
                    .positiveText("立即认证").negativeText("取消")
                    .onPositive(((dialog, which) -> {
                        showFragment(Realname_Fragment.newInstance(),getFragmentManager());
                    })).show();
        } else {
            showFailedDialog(null,msg);
        }
    }

    @Override
    public void getBalanceSuccess(double balance) {

    }

    @Override
    public void getTradeDetailSuccess(TradeDetailByID data) {
        // Replaces the argument copy, so later totals use this data's price, delivery and stock;
        // only the member row is redrawn here, and the totals change on the next quantity change.
        this.tradeByID = data;
        //init member info
        if (TextUtils.isEmpty(tradeByID.getMember_image())) {
            img_avater.setImageResource(R.drawable.ic_account_circle_grey_600_36dp);
        } else {
            Glide.with(this)
                    .load(tradeByID.getMember_image())
                    .transform(new GlideCircleTransform(mActivity))
                    .into(img_avater);
        }
        tv_name.setText(tradeByID.getMember_nickname());
    }

    @Override
    public void getDefaultAddress(AddressListModel.ListBean listBean) {
        // No real name means no default address: the placeholder stays and address_id stays 0, so
        // submit keeps asking for one.
        if (TextUtils.isEmpty(listBean.getRealname())) {
            return;
        }
        tv_receivername.setText(String.format(getString(R.string.checkpay_consignee),listBean.getRealname(),listBean.getPhone()));
        tv_receiveraddress.setText(String.format(getString(R.string.checkpay_address),listBean.getArea(),listBean.getAddress()));
        address_id = listBean.getId();
        tv_receiveraddress.setVisibility(View.VISIBLE);
    }

    @Override
    public void createOrderSuccess(int orderid) {
        // Unlike the address list, this transaction is not added to the back stack.
        PayFragment fragment = PayFragment.newInstance(orderid);
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .add(R.id.content_fragment,fragment,fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    public void getOrderByIDSuccess(OrderDetailModel data) {//do nothing
    }

    @Override
    public void getPayByOrderWeChatSuccess(PayModel data) {

    }

    @Override
    public void getPayByOrderAlipaySuccess(PayModel data) {

    }

    @Override
    public void getPayByBondWeChatSuccess(PayModel data) {

    }

    @Override
    public void getPayByBondAlipaySuccess(PayModel data) {

    }

    @Override
    public void paySuccess() {

    }

    @Override
    public int setContentView() {
        return R.layout.fragment_checkpay;
    }
}
