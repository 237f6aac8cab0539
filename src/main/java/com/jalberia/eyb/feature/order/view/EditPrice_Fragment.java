/*
 * Lets the user change an order's amount and freight. newInstance packs id, money and freight into
 * the arguments, and initData reads them back into fields and prefills both inputs. submit parses
 * the inputs, asks for confirmation, then passes id, the current user's token and both values to
 * OrderPresenter.changeMoney. The presenter answers through the OrderContract.View callbacks, and
 * only the loading, failure and submitSuccess callbacks act here. On success a SubmitSuccessEvent
 * goes to the default EventBus and the fragment removes itself.
 */
package com.jalberia.eyb.feature.order.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.dispute.model.DisputeDetailModel;
import com.jalberia.eyb.feature.order.OrderContract;
import com.jalberia.eyb.feature.order.OrderPresenter;
import com.jalberia.eyb.feature.order.eventbus.SubmitSuccessEvent;
import com.jalberia.eyb.feature.order.model.DeliveryStateModel;
import com.jalberia.eyb.feature.order.model.Log_OrderDetail;
import com.jalberia.eyb.feature.order.model.OrderBySale;
import com.jalberia.eyb.feature.order.model.OrderCountModel;
import com.jalberia.eyb.feature.order.model.OrderDetailModel;
import com.jalberia.eyb.util.KeyBoardUtil;
import com.jalberia.eyb.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/** 更改订单价格 */
public class EditPrice_Fragment extends BaseMvpFragment<OrderPresenter> implements OrderContract.View {

    /**
     * Order id sent with changeMoney. It is set only from the arguments in initData.
     */
    private int id;
    /**
     * Holds the argument value at first, then the last parsed input. submit overwrites it even if
     * the confirmation is later cancelled.
     */
    private double money;
    private double freight;

    /** 改价的对话框 */
    public static EditPrice_Fragment newInstance(int id, double money, double freight) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putDouble("money", money);
        args.putDouble("freight", freight);
        EditPrice_Fragment fragment = new EditPrice_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_editprice;
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(R.string.editprice_title);
    }

    @Override
    protected void setupListener() {

    }

    @Override
    protected void initData() {
        // Precondition: the fragment was created through newInstance, so the arguments bundle
        // holds these keys.
        id = getArguments().getInt("id");
        money = getArguments().getDouble("money");
        freight = getArguments().getDouble("freight");

        // Concatenating a double keeps its decimal part, so 10 shows as "10.0" and 12.5 as "12.5".
        et_changemoney.setText(money + "");
        et_changefreight.setText(freight + "");
    }

    /**
     * This title id comes from the com.jalberia.ljy.stamp R class, unlike the other ids here.
     */
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;
    @BindView(R.id.et_changemoney_editprice)
    EditText et_changemoney;
    @BindView(R.id.et_changefreight_editprice)
    EditText et_changefreight;

    @OnClick(R.id.top_back)
    public void BackOnClick() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.rl_changemoney_editprice)
    protected void moneyOnClick() {
        // Tapping the surrounding row moves focus to the amount field before the keyboard is
        // opened for it.
        et_changemoney.requestFocus();
        KeyBoardUtil.openKeybord(et_changemoney, mActivity);
    }

    @OnClick(R.id.rl_changefreight_editprice)
    protected void freightOnClick() {
        et_changefreight.requestFocus();
        KeyBoardUtil.openKeybord(et_changefreight, mActivity);
    }

    /** 提交更改的价格 */
    @OnClick(R.id.tv_submit_editprice)
    protected void submit() {
        // An empty amount is rejected outright, while an empty freight below counts as zero.
        if (TextUtils.isEmpty(et_changemoney.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入订单金额");
            return;
        }

        try {
            // parseDouble trims whitespace and accepts forms like "1e2" (100.0); text like "12..5"
            // throws into the catch and no dialog opens. If the amount parses but the freight
            // fails, money keeps its new value.
            money = Double.parseDouble(et_changemoney.getText().toString());
            if (!TextUtils.isEmpty(et_changefreight.getText().toString())) {
                freight = Double.parseDouble(et_changefreight.getText().toString());
            } else {
                freight = 0;
            }
        } catch (NumberFormatException e) {
            ToastUtil.showShort(mActivity, "请输入正确的金额");
            return;
        }

        // changeMoney runs only from the positive button. The lambda reads money and freight at
        // that moment, and they hold the values just parsed.
        new MaterialDialog.Builder(mActivity)
                .title("提示")
                .content("请问您确定要提交更改么")
                .positiveText("提交")
                .negativeText("取消")
                .onPositive(
                        (dialog, which) ->
                                mvpPresenter.changeMoney(
                                        id,
                                        MyApplication.getInstance().getUser_2().getToken(),
                                        money,
                                        freight))
                .show();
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
    public void onFailure(int errorCode, String message) {
        ToastUtil.showShort(mActivity, message);
    }

    @Override
    public void submitSuccess() {
        hideLoading();
        ToastUtil.showShort(mActivity, "改价成功");
        EventBus.getDefault().post(new SubmitSuccessEvent());
        // The event is posted before the fragment is removed. commitAllowingStateLoss lets the
        // removal go through even after the host's state has been saved.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    /**
     * The remaining OrderContract.View callbacks play no part in price editing, so they are empty.
     */
    @Override
    public void getOrderCountSuccess(OrderCountModel result) {}

    @Override
    public void getOrderBySaleSuccess(OrderBySale result) {}

    @Override
    public void getOrderListByRefundOrderSuccess(OrderBySale result) {}

    @Override
    public void getOrderByIDSuccess(OrderDetailModel result) {}

    @Override
    public void getDeliverySuccess(DeliveryStateModel model) {}

    @Override
    public void getLogByOrderIDSuccess(List<Log_OrderDetail> result) {}

    @Override
    public void cancelDisputeSuccess() {}

    @Override
    public void fhSuccess() {}

    @Override
    public void remindFhSuccess() {}

    @Override
    public void remindShSuccess() {}

    @Override
    public void getDisputeDetail(DisputeDetailModel result) {}

    @Override
    public void getRefundOrderByID(OrderDetailModel result) {}

    @Override
    public void changeExpressSuccess() {}

    @Override
    public void changeExpressFailure(String msg) {}
}
