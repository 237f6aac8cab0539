package com.jalberia.eyb.feature.openim;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.utility.IMSmilyCache;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.openim.model.P2PCustomModel;
import com.jalberia.eyb.util.GlideCircleTransform;
import com.jalberia.eyb.util.TimeUtil;

import java.text.ParseException;
import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<YWConversation, BaseViewHolder> {


    NoticeAdapter(@Nullable List<YWConversation> data) {
        super(R.layout.item_noticefragment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YWConversation item) {
        // Registers the avatar and the content row as child click targets for the adapter's child
        // click listener.
        helper.addOnClickListener(R.id.img_avater_noticefragment_item);
        helper.addOnClickListener(R.id.rl_content_noticefragment_item);

        ImageView avater = helper.getView(R.id.img_avater_noticefragment_item);
        String nickname = null;
        String avatar_url = null;
        // Every conversation is assumed to be point-to-point. Any other body type throws
        // ClassCastException here.
        IYWContact iywContact = ((YWP2PConversationBody) item.getConversationBody()).getContact();
        //会话类型为点对点，设置头像和昵称
        if (!TextUtils.isEmpty(iywContact.getShowName())) {
            //优先使用iywContact中的showName和头像
            nickname = iywContact.getShowName();
            avatar_url = iywContact.getAvatarPath();

        } else {
            // With no show name on the contact, falls back to the contact service profile. If the
            // kit is null or that name is also empty, nickname and avatar stay null.
            YWIMKit imKit = YWLoginHelper.getInstance().getIMKit();
            if (imKit != null) {
                IYWContact mIywContact = imKit.getContactService().getContactProfileInfo(iywContact.getUserId(), iywContact.getAppKey());
                if (!TextUtils.isEmpty(mIywContact.getShowName())) {
                    nickname = mIywContact.getShowName();
                    avatar_url = mIywContact.getAvatarPath();
                }
            }
        }

        //使用自己的图片加载库加载头像
        Glide.with(mContext.getApplicationContext()).load(avatar_url).transform(new GlideCircleTransform(mContext.getApplicationContext())).into(avater);

        helper.setText(R.id.tv_nickname_noticefragment_item, nickname);

        //未读消息数
        if (item.getUnreadCount() > 0) {
            helper.setText(R.id.tv_unreadcount_noticefragment_item, "" + item.getUnreadCount());
            // setGone with true makes the badge visible; false hides it.
            helper.setGone(R.id.tv_unreadcount_noticefragment_item, true);
        } else {
            helper.setGone(R.id.tv_unreadcount_noticefragment_item, false);
        }

        YWMessage lastestMessage = item.getLastestMessage();
        // Without a latest message, the message and time fields are not set for this row.
        if (lastestMessage == null) {
            return;
        }
        //设置最新消息内容
        switch (lastestMessage.getSubType()) {
            case 0:
                setSmilyContent(mContext, lastestMessage.getContent(), helper);
                break;
            case 1:
                helper.setText(R.id.tv_message_noticefragment_item, "图片");
                break;
            case 2:
                helper.setText(R.id.tv_message_noticefragment_item, "语音消息");
                break;
            case 66://自定义消息 店铺链接
                // Type 66 content is JSON. Its header summary is shown when present, otherwise the
                // fixed shop-link label.
                P2PCustomModel model = JSON.parseObject(lastestMessage.getContent(), P2PCustomModel.class);
                if (model != null&&model.getHeader()!=null&&model.getHeader().getSummary()!=null) {
                    helper.setText(R.id.tv_message_noticefragment_item, model.getHeader().getSummary() );
                }else {
                    helper.setText(R.id.tv_message_noticefragment_item, "店铺链接");
                }
                break;
            default:
                helper.setText(R.id.tv_message_noticefragment_item, lastestMessage.getContent());
                break;
        }
        //设置最新消息展示时间
        try {
            // A ParseException is only logged, and the time text is left unchanged.
            helper.setText(R.id.tv_time_noticefragment_item, TimeUtil.noticeTimeFormat(item.getLatestTimeInMillisecond()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * 文本消息如果包含系统表情需要特殊处理
     *
     * @param content 文本消息内容
     */
    private void setSmilyContent(Context context, String content, BaseViewHolder holder) {
        // Empty text leaves the message field unset.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // The dimension is truncated to whole pixels and used as the emoji height.
        int height = (int) mContext.getResources().getDimension(R.dimen.size_24dp);

        holder.setText(R.id.tv_message_noticefragment_item, IMSmilyCache.getInstance().getSmilySpan(context, content, height, false));

    }
}
