/*
 * Edits one address or creates a new one, depending on whether newInstance received a record.
 * initData fills the form and address_id from that record, and an AddressPickTask picker fills the
 * area field. submit checks the form before sending it through AddressPresenter.updateAddress. On
 * success updateSuccess shows a toast and calls the listener set by the opener, which
 * AddressListFragment uses to close this screen and reload.
 */
package com.jalberia.eyb.feature.address.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.address.AddressContract;
import com.jalberia.eyb.feature.address.AddressPickTask;
import com.jalberia.eyb.feature.address.AddressPresenter;
import com.jalberia.eyb.feature.address.model.AddressListModel;
import com.jalberia.eyb.util.RegexUtils;
import com.jalberia.eyb.util.ToastUtil;

public class EditAddressFragment extends BaseMvpFragment<AddressPresenter> implements AddressContract.View {
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView top_title;
    @BindView(R.id.et_name_addaddress)
    EditText et_name;
    @BindView(R.id.et_phone_addaddress)
    EditText et_phone;
    @BindView(R.id.tv_area_addaddress)
    TextView tv_area;
    @BindView(R.id.et_address_addaddress)
    EditText et_address;
    @BindView(R.id.swt_default_addaddress)
    Switch swt_default;

    /**
     * Stays null in add mode, and the same updateAddress call then goes out with a null id.
     */
    private Integer address_id;
    private EditAddressResultListener editAddressResultListener;

    /**
     * Implemented by the opener and fired after each successful save.
     */
    interface EditAddressResultListener {
        void editAddressSuccess();
    }

    /**
     * A null item is stored too, and initData reads it back as null and switches to add mode.
     */
    public static EditAddressFragment newInstance(AddressListModel.ListBean item) {
        Bundle args = new Bundle();
        args.putParcelable("address", item);
        EditAddressFragment fragment = new EditAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter(this);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_editaddress;
    }

    @Override
    protected void initData() {
        AddressListModel.ListBean item = getArguments().getParcelable("address");
        if (item == null) {
            top_title.setText(R.string.address_add_title);
        } else {
            top_title.setText(R.string.address_edit_title);
            et_name.setText(item.getRealname());
            et_phone.setText(item.getPhone());
            et_address.setText(item.getAddress());
            // Any nonzero ismr turns the default switch on, the same rule the list's checkbox
            // uses.
            swt_default.setChecked(item.getIsmr() != 0);
            tv_area.setText(item.getArea());
            address_id = item.getId();
        }
    }

    @Override
    protected void setupListener() {

    }

    @OnClick(R.id.top_back)
    protected void backOnClick() {
        getActivity().onBackPressed();
    }

    /**
     * 选择省市区
     */
    @OnClick(R.id.tv_area_addaddress)
    public void provinceOnClick() {
        AddressPickTask task = new AddressPickTask(mActivity);
        // Both the province and county columns are shown.
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtil.showShort(mActivity, "数据初始化失败,请重试");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Names are joined with no separator; when no county is picked, only province and
                // city are used.
                if (county == null) {
                    String areaString = province.getAreaName() + city.getAreaName();
                    tv_area.setText(areaString);
                } else {
                    String areaString = province.getAreaName() + city.getAreaName() + county.getAreaName();
                    tv_area.setText(areaString);
                }
            }
        });
        task.execute("浙江", "杭州", "西湖");
    }

    /**
     * 提交
     */
    @OnClick(R.id.tv_submit_addresslist)
    protected void submit() {
        // Fields are read as typed, without trimming, so a value of only spaces passes the
        // emptiness checks below.
        final String name = et_name.getText().toString();
        final String phone = et_phone.getText().toString();
        final String area = tv_area.getText().toString();
        final String address = et_address.getText().toString();
        final boolean b = swt_default.isChecked();
        // Checks run in order and stop at the first failure with a toast: name, phone present,
        // phone format, area, address. For example, an empty phone shows the phone-required
        // message and the format check is never reached.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(mActivity, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(mActivity, "请输入联系电话");
            return;
        }
        RegexUtils regexUtils = new RegexUtils();
        if (!regexUtils.isMobileExact(phone)) {
            ToastUtil.showShort(mActivity, "联系电话格式不正确");
            return;
        }
        if (TextUtils.isEmpty(area)) {
            ToastUtil.showShort(mActivity, "请选择区域");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showShort(mActivity, "请输入详细地址");
            return;
        }
        // The switch state travels as ismr and the presenter turns it into 1 or 0.
        mvpPresenter.updateAddress(MyApplication.getInstance().getUser_2().getToken(),
                address_id, name, phone, area, address, b);
    }

    @Override
    public void showLoading() {
        // Loading here uses a progress dialog rather than the list screen's refresh spinner.
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showShort(mActivity, msg);
    }

    @Override
    public void updateSuccess() {
        ToastUtil.showShort(mActivity, "地址修改成功");
        // Without a listener the save still succeeds, but this screen stays open.
        if (editAddressResultListener != null) {
            editAddressResultListener.editAddressSuccess();
        }
    }

    public void setEditAddressResultListener(EditAddressResultListener editAddressResultListener) {
        this.editAddressResultListener = editAddressResultListener;
    }

    /**
     * This screen only issues updateAddress, so the list and delete callbacks have nothing to do
     * here.
     */
    @Override
    public void getAddressListSuccess(AddressListModel addressListModel) {

    }

    @Override
    public void deleteAddressSuccess(int position) {

    }
}
