/*
 * Collects the data needed to bind a bank card and sends it through WalletPresenter. The bank name
 * comes from a dialog list, the province, city and optional district from an address picker, and
 * the branch, holder name and card number from text fields. Address picks and the submit both
 * write into one shared parameter map. submitOnClick validates the fields, adds the token and card
 * fields to that map and hands it to mvpPresenter.bindCard. On success the fragment shows a toast,
 * posts BindCardSuccessEvent and pops the back stack, while most other WalletContract.View
 * callbacks are left empty.
 */
package com.jalberia.eyb.feature.wallet.view;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.address.AddressPickTask;
import com.jalberia.eyb.feature.pay.model.PayModel;
import com.jalberia.eyb.feature.wallet.WalletContract;
import com.jalberia.eyb.feature.wallet.WalletPresenter;
import com.jalberia.eyb.feature.wallet.eventbus.BindCardSuccessEvent;
import com.jalberia.eyb.feature.wallet.model.BankListModel;
import com.jalberia.eyb.feature.wallet.model.CardModel;
import com.jalberia.eyb.feature.wallet.model.InAndOutModel;
import com.jalberia.eyb.feature.wallet.model.WithDrawHistoryModel;
import com.jalberia.eyb.util.ToastUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindCard_Fragment extends BaseMvpFragment<WalletPresenter> implements WalletContract.View {

    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView top_title;
    @BindView(R.id.tv_bankname_bindcard)
    TextView tv_bankname;
    @BindView(R.id.et_openbankname_bindcard)
    EditText et_openBankName;
    @BindView(R.id.et_name_bindcard)
    EditText et_name;
    @BindView(R.id.et_card_bindcard)
    EditText et_card;
    @BindView(R.id.et_confirmcard_bindcard)
    EditText et_confirmcard;
    @BindView(R.id.tv_openbankaddress_bindcard)
    TextView tv_bankAddress;

    private String provinceName;
    private String cityName;
    private String districtName;

    /**
     * Request parameters build up across the address pick and the submit. A later pick with no
     * county clears any district from an earlier pick.
     */
    private Map<String, String> map = new ArrayMap<>();
    private String openBankNumber;
    private String openBankName;


    public static BindCard_Fragment newInstance() {
        Bundle args = new Bundle();
        BindCard_Fragment fragment = new BindCard_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected WalletPresenter createPresenter() {
        // The presenter receives this fragment as its view, so its results come back through the
        // WalletContract.View methods below.
        return new WalletPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        top_title.setText(R.string.bindcard_title);
    }

    @Override
    protected void setupListener() {

    }

    @Override
    public int setContentView() {
        return R.layout.fragment_bindcard;
    }

    @OnClick(R.id.top_back)
    protected void backOnClick() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.tv_bankname_bindcard)
    protected void banknameOnClick() {
        new MaterialDialog.Builder(mActivity)
                .title("选择银行")
                .items(R.array.bank)
                .itemsCallback((dialog, view, i, text) -> {
                    // Only the visible text of the chosen item is kept. submitOnClick reads it
                    // back from tv_bankname, so empty text there means no bank was picked.
                    tv_bankname.setText(text.toString());
                })
                .show();
    }

    @OnClick(R.id.tv_openbankaddress_bindcard)
    protected void selectAddress() {
        AddressPickTask task = new AddressPickTask(mActivity);
        // Both the province and county levels are shown in the picker, yet the callback still
        // handles a null county.
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtil.showShort(mActivity, "数据初始化失败,请重试");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                String address;
                // Without a county the label is province plus city. With one, the county name is
                // appended with no separator.
                if (county == null) {
                    address = province.getAreaName() + city.getAreaName();
                    tv_bankAddress.setText(address);
                } else {
                    address = province.getAreaName() + city.getAreaName() + county.getAreaName();
                    tv_bankAddress.setText(address);
                }

                // These keys stay in the map until the next pick overwrites them, so every later
                // submit from this fragment sends them.
                map.put("memberBank.province", province.getAreaName());
                map.put("memberBank.city", city.getAreaName());
                if (county != null) {
                    map.put("memberBank.district", county.getAreaName());
                } else {
                    map.remove("memberBank.district");
                }

                provinceName = province.getAreaName();
                cityName = city.getAreaName();
                // districtName is set only when a county exists, so after a pick with no county it
                // still holds the earlier pick's value.
                if (county != null) {
                    districtName = county.getAreaName();
                }

            }
        });
        task.execute("浙江", "杭州", "西湖");
    }

    @OnClick(R.id.tv_submit_bindcard)
    protected void submitOnClick() {
        String bankname = tv_bankname.getText().toString();
        String openBankName = et_openBankName.getText().toString();
        String name = et_name.getText().toString();
        String card = et_card.getText().toString();
        String confirmCard = et_confirmcard.getText().toString();

        // The checks run in this order. The first one to fail shows a toast and returns before
        // anything is added to the map or sent.
        if (TextUtils.isEmpty(bankname)) {
            ToastUtil.showShort(mActivity, "请选择银行");
            return;
        }
        if (TextUtils.isEmpty(openBankName)) {
            ToastUtil.showShort(mActivity, "请选择开户银行");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(mActivity, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(card) || TextUtils.isEmpty(confirmCard)) {
            ToastUtil.showShort(mActivity, "请输入银行卡号");
            return;
        }
        if (!card.equals(confirmCard)) {
            ToastUtil.showShort(mActivity, "卡号输入不一致");
            return;
        }
        // Only a minimum length of 16 is enforced, with no digit check and no upper limit. Two
        // matching 15-character entries fail here, while 19 characters pass.
        if (card.length() < 16) {
            ToastUtil.showShort(mActivity, "银行卡号格式输入错误");
            return;
        }
        // The address keys are not checked, so a submit with no address pick sends no province or
        // city keys.
        map.put("token", MyApplication.getInstance().getUser_2().getToken());
        map.put("memberBank.code", card);
        map.put("memberBank.name", name);
        map.put("memberBank.bank", bankname);
        map.put("memberBank.open_bank", openBankName);

        // The progress dialog opens before the request starts; hideLoading is the matching call
        // that closes it.
        showLoading();
        mvpPresenter.bindCard(map);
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
        // The error code is ignored; only the message is shown.
        showFailedDialog(null, msg);
    }

    /**
     * Results meant for other wallet screens are not used here.
     */
    @Override
    public void getBankListSuccess(List<BankListModel> bankListModelList) {

    }

    @Override
    public void getCardListSuccess(List<CardModel> cardList) {

    }

    @Override
    public void bindCardSuccess() {
        ToastUtil.showShort(mActivity, "绑卡成功");
        // Any subscriber to this event can refresh its data. The fragment then leaves by popping
        // the back stack rather than finishing the activity.
        EventBus.getDefault().post(new BindCardSuccessEvent());
        getFragmentManager().popBackStack();
    }

    @Override
    public void unBindCardSuccess(int pos) {

    }

    @Override
    public void withDrawApplySuccess() {

    }

    @Override
    public void getWithDrawHistorySuccess(WithDrawHistoryModel withDrawHistoryModel) {

    }

    @Override
    public void getPaginateInAndOutSuccess(InAndOutModel inAndOutModel) {

    }

    @Override
    public void getPayByCzWechatSuccess(PayModel payModel) {

    }

    @Override
    public void getPayByCzAlipaySuccess(PayModel payModel) {

    }

    @Override
    public void sendPPMsgSuccess() {

    }

    @Override
    public void resetPPwdSuccess() {

    }

    @Override
    public void getBalance(double myMoney) {

    }
}
