/*
 * Lets the user enter a product into a flash-sale session. It shows the product passed in through
 * the fragment arguments, prefills quantity and delivery fee, loads the sessions, and lets the
 * user pick one from a dialog. It then validates the entered price and quantity and sends them to
 * the presenter's setLimit. The session list arrives asynchronously into list, and the picked
 * session's id and day are kept in limitId and day until submit. A successful join is reported to
 * whoever registered through setCallback.
 */
package com.jalberia.eyb.feature.flashsale.view;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.flashsale.FlashSaleContract;
import com.jalberia.eyb.feature.flashsale.FlashSalePresenter;
import com.jalberia.eyb.feature.flashsale.model.LimitListModel;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlashSaleAddFragment extends BaseMvpFragment<FlashSalePresenter> implements FlashSaleContract.View {

    // model:传过来的model
    private TradeListModel.ListBean model;

    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView top_title;

    @BindView(R.id.tv_title_flashsaleadd)
    TextView tv_title;

    @BindView(R.id.tv_typename_flashsaleadd)
    TextView tv_typename;

    @BindView(R.id.tv_unitname_flashsaleadd)
    TextView tv_unitname;

    @BindView(R.id.tv_price_flashsaleadd)
    TextView tv_price;

    @BindView(R.id.et_newprice_flashsaleadd)
    EditText et_newPrice;

    @BindView(R.id.et_count_flashsaleadd)
    EditText et_count;

    @BindView(R.id.et_deliverymoney_flashsaleadd)
    EditText et_deliveryMoney;

    @BindView(R.id.tv_limitname_flashsaleadd)
    TextView tv_limitName;
    /**
     * Stays null until getLimitListByEditSuccess stores the fetched sessions, and limitSelect
     * treats null as not loaded yet.
     */
    private List<LimitListModel> list;
    /**
     * 0 means no session has been picked: it is the field's default, and submit rejects it.
     */
    private int limitId;
    private int day;

    /**
     * The fragment must be built here, because initData reads the model back from the arguments
     * and uses it without a null check.
     */
    public static FlashSaleAddFragment newInstance(TradeListModel.ListBean model) {
        Bundle args = new Bundle();
        args.putParcelable("model", model);
        FlashSaleAddFragment fragment = new FlashSaleAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * May stay null, so setLimitSuccess checks it before calling.
     */
    FlashSaleCreateCallback callback;

    public interface FlashSaleCreateCallback {
        void createResult(boolean result);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_flashsaleadd;
    }

    @Override
    protected void initView() {
        top_title.setText("参加活动");
    }

    @Override
    protected void initData() {
        model = getArguments().getParcelable("model");
        // Name, type and unit are written only when non-empty, leaving the layout's text
        // otherwise. Price, quantity and delivery fee are always written.
        if (!TextUtils.isEmpty(model.getProduct_name()))
            tv_title.setText(model.getProduct_name());
        if (!TextUtils.isEmpty(model.getType_name()))
            tv_typename.setText(model.getType_name());
        if (!TextUtils.isEmpty(model.getUnit_name()))
            tv_unitname.setText(model.getUnit_name());
        tv_price.setText(String.format(getString(R.string.amount_simple),model.getPrice()));
        et_count.setText("" + model.getQuantity());
        et_deliveryMoney.setText("" + model.getDeliver_money());
        // Starts the session fetch on load. The result lands in getLimitListByEditSuccess.
        mvpPresenter.getLimitListByEdit();
    }

    @Override
    protected void setupListener() {

    }

    @OnClick(R.id.rl_limit_flashsaleadd)
    protected void limitSelect() {
        // If the fetch has not returned yet, or failed and so never set list, the tap requests it
        // again and the user must tap once more.
        if (null==list){
            ToastUtil.showShort(mActivity,"正在为您查询可参加的活动列表，请稍候再试");
            mvpPresenter.getLimitListByEdit();
            return;
        }
        List<String> items = new ArrayList<>();
        List<LimitListModel> shown = new ArrayList<>();
        // Only sessions with day 1 or 2 are offered, with a today or tomorrow prefix on the label.
        // Sessions with any other day value are left out of the dialog.
        for(LimitListModel model:list){
            if(model.getDay()==1){

                items.add("今天 "+model.getName());
                shown.add(model);
            }else if(model.getDay()==2){
                items.add("明天 "+model.getName());
                shown.add(model);
            }
        }
        new MaterialDialog.Builder(mActivity)
                .title("选择活动场次")
                .items(items)
                .itemsCallback((dialog,itemView,which,text) -> {
                    tv_limitName.setText(text.toString());
                    // which indexes the dialog items, and the same index is read from the shown sessions.
                    limitId = shown.get(which).getId();
                    day=shown.get(which).getDay();
                }).show();

    }

    @OnClick(R.id.btn_submit_flashsaleadd)
    protected void submit() {
        // Checks run in order and stop at the first failure: empty price, empty count, unparsable
        // numbers, price not below the original, count not positive, count above stock, no session
        // picked.
        if (TextUtils.isEmpty(et_newPrice.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入活动价");
            return;
        }
        if (TextUtils.isEmpty(et_count.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入数量");
            return;
        }

        double newPrice;
        int count;
        double deliveryPrice = 0;
        try {
            newPrice = Double.parseDouble(et_newPrice.getText().toString());
            count = Integer.parseInt(et_count.getText().toString());
            // The delivery fee is optional and stays 0 when the field is empty.
            if (!TextUtils.isEmpty(et_deliveryMoney.getText().toString())) {
                deliveryPrice = Double.parseDouble(et_deliveryMoney.getText().toString());
            }
        } catch (NumberFormatException e) {
            ToastUtil.showShort(mActivity, "请输入正确的数字");
            return;
        }

        // Example: with an original price of 10, entering 10 is rejected and 9.5 passes.
        if (newPrice>=model.getPrice()){
            ToastUtil.showShort(mActivity,"活动价必须低于原价");
            return;
        }

        if (count<=0){
            ToastUtil.showShort(mActivity,"数量必须大于0");
            return;
        }

        // count is bounded by the product's quantity as passed in, so with quantity 50 a count of
        // 51 is refused.
        if (count>model.getQuantity()){
            ToastUtil.showShort(mActivity,"数量不得大于商品总数");
            return;
        }

        if (limitId ==0){
            ToastUtil.showShort(mActivity,"请选择活动场次");
            return;
        }

        // The token is read from MyApplication's current user at submit time. It is sent with the
        // product id, the entered values, and the picked session's id and day.
        Map param = new ArrayMap();
        param.put("token", MyApplication.getInstance().getUser_2().getToken());
        param.put("id", model.getId());
        param.put("now_price", newPrice);
        param.put("deliver_money", deliveryPrice);
        param.put("quantity", count);
        param.put("limit_id", limitId);
        param.put("day",day);
        mvpPresenter.setLimit(param);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    /**
     * Failures from every request, including the session fetch, are shown only as a toast with the
     * server message.
     */
    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showShort(mActivity,msg);
    }

    @Override
    protected FlashSalePresenter createPresenter() {
        return new FlashSalePresenter(this);
    }


    @Override
    public void getLimitListSuccess(List<LimitListModel> list) {

    }

    @Override
    public void getFlashSaleListSuccess(TradeListModel list) {

    }

    @Override
    public void getLimitListByEditSuccess(List<LimitListModel> list) {
        // Only stores the list. The dialog is built from it on the next tap of the session row.
        this.list = list;

    }

    @Override
    public void setLimitSuccess() {
        if (callback != null) {
            callback.createResult(true);
        }
    }

    @Override
    public void addFavoriteSuccess() {
        ToastUtil.showShort(mActivity,"收藏成功");
    }

    public void setCallback(FlashSaleCreateCallback callback) {
        this.callback = callback;
    }
}
