/*
 * Fills each row of the notification list from one message entry, showing a label derived from the
 * entry's integer type, the formatted creation date and the content text. The adapter base class
 * calls convert for each bound row, and convert asks getTypeLabel for the title, so the title
 * always comes from the type code and never from the message itself.
 */
package com.jalberia.eyb.feature.openim.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.common.model.MessageList;
import com.jalberia.eyb.util.TimeUtil;

import java.util.List;

public class JpushNotice_QuickAdapter extends BaseQuickAdapter<MessageList.ListBean, BaseViewHolder> {
    public JpushNotice_QuickAdapter(List<MessageList.ListBean> data) {
        super(R.layout.item_jpush_notice_fragment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageList.ListBean item) {
        int type = item.getType();
        // Types 2, 5, 6, 7, 8, 10, 11, 13 and 14 pass true to setGone for the content block; every
        // other code, including 1, 3, 4, 9, 12 and 15 to 17, passes false.
        if (2 == type || 5 == type || 6 == type || 7 == type || 8 == type || 10 == type || 11 == type
                || type == 13 || type == 14) {
            helper.setGone(R.id.rl_jpushnotice_fragment_content, true);
        } else {
            helper.setGone(R.id.rl_jpushnotice_fragment_content, false);
        }
        helper.setText(R.id.tv_jpushnotice_fragment_title, getTypeLabel(item.getType()));
        // The raw creation date string goes through TimeUtil.timeFormat before display.
        helper.setText(R.id.tv_jpushnotice_fragment_date, TimeUtil.timeFormat(item.getCreated_date()));
        helper.setText(R.id.tv_jpushnotice_fragment_content, item.getContent());
    }


    /**
     * 获取消息类型名称
     */
    private String getTypeLabel(int type) {
        // Starts from the generic label so that any code without a case, such as 0 or 18, still
        // gets a title; for example type 3 leaves the switch with 认证状态.
        String type_lable = "通知";
        switch (type) {
            case 1:
                type_lable = "广告";
                break;
            case 2:
                type_lable = "订单状态";
                break;
            case 3:
                type_lable = "认证状态";
                break;
            case 4:
                type_lable = "处罚信息";
                break;
            case 5:
                type_lable = "订阅信息";
                break;
            case 6:
                type_lable = "交易信息状态";
                break;
            case 7:
                type_lable = "纠纷处理结果";
                break;
            case 8:
                type_lable = "文章推送";
                break;
            case 9:
                type_lable = "注册信息";
                break;
            case 10:
                type_lable = "退款退货";
                break;
            case 11:
                type_lable = "提现记录";
                break;
            case 12:
                type_lable = "系统消息";
                break;
            case 13:
                type_lable = "问答";
                break;
            case 14:
                type_lable = "话题";
                break;
            case 15:
                type_lable = "趣投商品";
                break;
            case 16:
                type_lable = "中奖记录";
                break;
            case 17:
                type_lable = "趣投广告";
                break;
        }
        return type_lable;
    }
}
