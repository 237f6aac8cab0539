/*
 * Customizes the title bar of the IM kit's one-to-one chat page. getCustomTitleView inflates a
 * toolbar layout and wires a back button that finishes the host activity. It shows a dial button
 * only when the host activity's intent carries a non-empty "phone" extra, and it fills the title
 * from the conversation's contact. For P2P conversations the title falls back from the contact's
 * show name, to the profile held by the logged-in IM kit's contact service, to the user ID.
 */
package com.jalberia.eyb.feature.openim.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.openim.YWLoginHelper;

/**
 * 定制单聊会话界面的标题栏
 */
public class SingleChatUICustom extends IMChattingPageUI{

    public SingleChatUICustom(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, final YWConversation conversation) {
        // The throwaway RelativeLayout only serves as the parent passed to inflate, so the layout
        // root's layout parameters can be resolved; with attachToRoot false, inflate returns the
        // toolbar view itself, unattached, and the RelativeLayout is discarded.
        View titleView = new RelativeLayout(context);
        titleView = inflater.inflate(R.layout.include_toolbar_openim, (ViewGroup) titleView, false);
        ((TextView) titleView.findViewById(com.jalberia.ljy.stamp.R.id.top_title)).setVisibility(View.VISIBLE);

        //返回键
        ImageView leftView = (ImageView) titleView.findViewById(R.id.top_back);
        leftView.setVisibility(View.VISIBLE);
        // The back arrow closes the whole hosting activity, not just this fragment.
        leftView.setOnClickListener(view -> fragment.getActivity().finish());

        // 有电话号码时显示拨号按钮
        final ImageView phoneIcon = (ImageView) titleView.findViewById(R.id.img_phone_toolbar_openim);
        // Hidden first, so the dial button stays gone unless a usable number is found below.
        phoneIcon.setVisibility(View.GONE);
        if (fragment.getActivity().getIntent() != null) {
            final String phone = fragment.getActivity().getIntent().getStringExtra("phone");
            // TextUtils.isEmpty treats both a missing extra (null) and an empty string as no
            // phone.
            if (!TextUtils.isEmpty(phone) && fragment.getActivity() != null) {
                phoneIcon.setVisibility(View.VISIBLE);
                phoneIcon.setOnClickListener(view -> {
                    // ACTION_DIAL only opens the dialer with the number filled in, e.g. phone
                    // "12345" becomes the URI tel:12345; the user still has to press call.
                    Intent it = new Intent(Intent.ACTION_DIAL);
                    it.setData(Uri.parse("tel:" + phone));
                    fragment.getActivity().startActivity(it);
                });
            }

        }

        // 标题依次取会话联系人昵称、联系人资料昵称、用户ID
        String title = null;
        // Only P2P conversations get a title; for any other type, title stays null and
        // setText(null) leaves the title text empty.
        if (conversation.getConversationType() == YWConversationType.P2P) {
            YWP2PConversationBody body = (YWP2PConversationBody) conversation.getConversationBody();
            if (!TextUtils.isEmpty(body.getContact().getShowName())) {
                title = body.getContact().getShowName();
            } else {
                // Second choice is the profile kept by the IM kit's contact service, looked up by
                // the contact's user ID and app key; it is skipped when the helper holds no kit or
                // the profile has no show name.
                YWIMKit imKit = YWLoginHelper.getInstance().getIMKit();
                if (null != imKit) {
                    IYWContact contact = imKit.getContactService().getContactProfileInfo(
                            body.getContact().getUserId(),
                            body.getContact().getAppKey());
                    if (null != contact && !TextUtils.isEmpty(contact.getShowName())) {
                        title = contact.getShowName();
                    }
                }
            }
            // Last resort, so a P2P title is never empty as long as the user ID is not.
            if (TextUtils.isEmpty(title)) {
                title = body.getContact().getUserId();
            }
        }

        TextView titleTextView = (TextView) titleView.findViewById(com.jalberia.ljy.stamp.R.id.top_title);
        titleTextView.setText(title);
        return titleView;
    }

    @Override
    public int getDefaultHeadImageResId() {
        return 0;
    }

}
