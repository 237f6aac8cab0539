/*
 * Binds each address record to a list row, showing name, phone, and area plus street, and ticks
 * the checkbox for the default record. It registers child clicks on the checkbox and on the delete
 * and edit buttons, and on the whole row only in selection mode; the fragment's child-click
 * listener acts on them.
 */
package com.jalberia.eyb.feature.address.adapter;

import android.support.v7.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.address.model.AddressListModel;

import java.util.List;

public class AddressList_Adapter extends BaseQuickAdapter<AddressListModel.ListBean, BaseViewHolder> {
    private boolean isSelectAddress;

    public AddressList_Adapter(List<AddressListModel.ListBean> listBeans, boolean isSelectAddress) {
        super(R.layout.item_addresslist, listBeans);
        this.isSelectAddress = isSelectAddress;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListModel.ListBean item) {
        helper.setText(R.id.tv_name_addressmanager, item.getRealname());
        helper.setText(R.id.tv_phone_addressmanager, item.getPhone());
        helper.setText(R.id.tv_address_addressmanager, item.getArea() + " " + item.getAddress());
        helper.addOnClickListener(R.id.cb_addressmanager);

        AppCompatCheckBox appCompatCheckBox = helper.getView(R.id.cb_addressmanager);
        // ismr is read as a flag, so any nonzero value counts as the default.
        appCompatCheckBox.setChecked(item.getIsmr() != 0);

        if (isSelectAddress) {
            helper.addOnClickListener(R.id.ll_addresslist_item);
        } else {
            // Both branches are needed because rows are recycled. Outside selection mode the
            // default row's checkbox cannot be tapped, so only a non-default row can be made
            // default.
            if (!appCompatCheckBox.isChecked()) {
                appCompatCheckBox.setClickable(true);
            } else {
                appCompatCheckBox.setClickable(false);
            }
        }

        helper.addOnClickListener(R.id.tv_delete_addressmanager);
        helper.addOnClickListener(R.id.tv_edit_addressmanager);
    }
}
