/*
 * Binds each notice to a row showing its title, content and formatted creation date. It registers
 * the edit and delete buttons as child-click targets, which NoticeListActivity handles, and sets
 * their visibility per row from the signed-in user's id.
 */
package com.jalberia.eyb.feature.moderator.view;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.moderator.model.ModeratorListModel;
import com.jalberia.eyb.util.TimeUtil;

import java.util.List;

public class NoticeListAdapter extends BaseQuickAdapter<ModeratorListModel.ListBean, BaseViewHolder> {
    NoticeListAdapter(@Nullable List<ModeratorListModel.ListBean> data) {
        // Every row inflates item_formnoticelist.
        super(R.layout.item_formnoticelist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModeratorListModel.ListBean item) {
        helper.setText(R.id.tv_title_formnoticelist_item, item.getTitle());
        helper.setText(R.id.tv_content_formnoticelist_item, item.getContent());
        helper.setText(R.id.tv_createdate_formnoticelist_item, TimeUtil.timeFormat(item.getCreated_date()));
        // Without these registrations, taps on the two buttons would not reach
        // setOnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_edit_formnoticelist_item);
        helper.addOnClickListener(R.id.tv_delete_formnoticelist_item);
        // When the notice's member id equals the id from getUser_2(), setGone(true) hides both
        // buttons. For any other member, setGone(false) shows them.
        if (item.getMember_id() == MyApplication.getInstance().getUser_2().getId()) {
            helper.setGone(R.id.tv_edit_formnoticelist_item, true);
            helper.setGone(R.id.tv_delete_formnoticelist_item, true);
        } else {
            helper.setGone(R.id.tv_edit_formnoticelist_item, false);
            helper.setGone(R.id.tv_delete_formnoticelist_item, false);
        }
    }


}
