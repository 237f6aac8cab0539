/*
 * Customises an OpenIM single-chat page around product links. createCustomMessage stores a product
 * as JSON with a type of 1 and the product under info; getCustomViewType recognises that marker
 * and getCustomView renders a product card from the same JSON, while message clicks send the
 * product id to MainActivity. Message text containing the shared trade address is shown as an
 * underlined link whose click opens the trade in MainActivity. Long press replaces the default
 * menu with delete, copy and, for voice messages, an earpiece toggle that flips the static
 * mUserInCallMode flag read by useInCallMode; getCustomViewTypeCount must stay consistent with the
 * index returned for product cards.
 */
package com.jalberia.eyb.feature.openim.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.fundamental.widget.WxAlertDialog;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.bumptech.glide.Glide;
import com.jalberia.eyb.Constant;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.common.model.OpenIM_CustomMsg;
import com.jalberia.eyb.feature.goods.model.TradeDetailByID;
import com.jalberia.eyb.feature.openim.YWLoginHelper;
import com.jalberia.eyb.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SingleChatOperationCustom extends IMChattingPageOperateion {

    /**
     * Static, so the earpiece choice is shared by every instance and lasts for the life of the
     * process.
     */
    private static boolean mUserInCallMode = false;//聊天界面的听筒模式是否打开
    /**
     * Reported as the number of custom view types; it must stay above the highest index
     * getCustomViewType returns, which is COSTOMTYPE_DETAIL at 0.
     */
    private final int typeCount = 1;
    private final int COSTOMTYPE_DETAIL = 0;//商品链接的样式

    public SingleChatOperationCustom(Pointcut point) {
        super(point);
    }


    @Override
    public boolean useInCallMode(Fragment fragment, YWMessage message) {
        // Answers for every message with the current shared flag, which the long-press menu
        // toggles.
        return mUserInCallMode;
    }

    /**
     * 创建商品链接的自定义消息
     * 商品信息转成json后放入body的content
     */
    public static YWMessage createCustomMessage(TradeDetailByID inf) {
        YWMessageBody body = new YWMessageBody();
        // The product is converted by fastjson into a JSON object and nested under info, next to
        // the type marker 1 that getCustomViewType and the click handlers rely on.
        JSONObject objInfo = (JSONObject) JSON.toJSON(inf);

        JSONObject obj = new JSONObject();
        try {
            obj.put("type", 1);
            obj.put("info", objInfo);
        } catch (JSONException e) {
        }
        body.setContent(obj.toString());
        // The summary is the link prefix followed by the product name.
        body.setSummary("【链接】" + inf.getProduct_name());

        return YWMessageChannel.createCustomMessage(body);
    }

    /**
     * 根据消息内容获取界面显示类型的索引（COSTOMTYPE_DETAIL）
     */
    @Override
    public int getCustomViewType(YWMessage message) {
        // String.valueOf turns a null content into the text null, which fails to parse and so
        // falls through to the default type.
        String content = String.valueOf(message.getMessageBody().getContent());

        // 解析content，商品链接
        try {
            org.json.JSONObject obj = new org.json.JSONObject(content);
            // A missing type key throws and is caught, and any type other than 1 also falls back
            // to the default handling.
            if (1 == obj.getInt("type")) {
                return COSTOMTYPE_DETAIL;
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return super.getCustomViewType(message);
    }


    /**
     * 商品链接消息的界面
     */
    @Override
    public View getCustomView(Fragment fragment, YWMessage message, View view, int type,
                              YWContactHeadLoadHelper headLoadHelper) {
        Log.d("this", "getCustomView");
        // Only the product card index is built here; other indexes go to the default view.
        if (type == COSTOMTYPE_DETAIL) {
            View convertView;
            ViewHolder_Detail holder = null;
            // A recycled view is assumed to have been inflated here with a ViewHolder_Detail tag;
            // a new one is inflated and tagged so later calls can reuse its looked-up children.
            if (view == null) {
                holder = new ViewHolder_Detail();
                convertView = View.inflate(fragment.getActivity(), R.layout.layout_good_item, null);
                holder.img = (ImageView) convertView.findViewById(R.id.img_item_good);
                holder.name = (TextView) convertView.findViewById(R.id.lbl_goodname_title);
                holder.tv_flag = (TextView) convertView.findViewById(R.id.tv_flag_good);
                holder.price = (TextView) convertView.findViewById(R.id.lbl_price_good_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder_Detail) view.getTag();
                convertView = view;
            }
            //解析数据
            OpenIM_CustomMsg openIMData = JSON.parseObject(message.getMessageBody().getContent(), OpenIM_CustomMsg.class);
            OpenIM_CustomMsg.InfoBean infoBean = openIMData.getInfo();

            // An empty or null image address shows the placeholder drawable instead.
            if (!TextUtils.isEmpty(infoBean.getImages())) {
                Glide.with(fragment.getContext()).load(infoBean.getImages()).centerCrop().into(holder.img);
            } else {
                Glide.with(fragment.getContext()).load(R.drawable.img_placeholder).into(holder.img);
            }

            // Trade type 1 gets the green 收 flag; any other value, including 0, gets the red 售
            // flag.
            if (1 == infoBean.getTrade_type()) {
                holder.tv_flag.setBackgroundResource(R.drawable.bg_corner_green);

                holder.tv_flag.setText("收");

            } else {
                holder.tv_flag.setBackgroundResource(R.drawable.bg_corner_red);
                holder.tv_flag.setText("售");
            }
            holder.name.setText(infoBean.getProduct_name());
            String priceFormat = fragment.getResources().getString(R.string.price_name);

            // The price is inserted into the price_name string resource used as a format template.
            holder.price.setText(String.format(priceFormat, infoBean.getPrice()));

            return convertView;
        }
        return super.getCustomView(fragment, message, view, type, headLoadHelper);
    }

    /**
     * Caches the card's four child views so a recycled card skips the findViewById calls.
     */
    public class ViewHolder_Detail {
        ImageView img;
        TextView name;
        TextView tv_flag;
        TextView price;
    }


    /**
     * 嵌入H5对应的View
     * 会话窗口中,会对消息里包含的url进行处理
     */
    @Override
    public View getCustomUrlView(Fragment fragment, YWMessage message, String url,
                                 YWConversation conversation) {
        Log.d("this", "getCustomUrlView: " + url);
        // Only addresses containing the shared trade prefix get the custom link view; the cast
        // assumes a one-to-one conversation.
        if (url.contains(Constant.SHARE_TRADE_URL)) {
            IYWContact iywContact = ((YWP2PConversationBody)conversation.getConversationBody()).getContact();
            TextView textView = new TextView(fragment.getContext());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(lp);
            textView.setPadding(16, 0, 16, 0);
            textView.setText("点击查看商品");
            // Text is blue when the author is the conversation's contact and white otherwise.
            if(iywContact.getUserId().equals(message.getAuthorUserId())){
                textView.setTextColor(ContextCompat.getColor(fragment.getContext(),R.color.blue_500));
            }else{
                textView.setTextColor(ContextCompat.getColor(fragment.getContext(),R.color.white));
            }

            // setFlags replaces all paint flags with underline alone, so anti-aliasing is switched
            // back on in the next line.
            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            textView.getPaint().setAntiAlias(true);
            return textView;

        }
        return super.getCustomUrlView(fragment, message, url, conversation);
    }

    /**
     * 嵌入H5，当H5链接点击的时候会调用到
     */
    @Override
    public boolean onUrlClick(Fragment fragment, YWMessage message, String url,
                              YWConversation conversation) {

        if (url.contains(Constant.SHARE_TRADE_URL)) {
            // Without an attached activity nothing can be started, so the click is reported as not
            // handled.
            if (fragment.getActivity() == null) {
                return false;
            }
            // The id is the text after the prefix, so prefix + "123" gives id 123. A
            // non-numeric remainder falls back to the default handling.
            String id = url.substring(url.indexOf(Constant.SHARE_TRADE_URL) + Constant.SHARE_TRADE_URL.length());
            Integer tradeId;
            try {
                tradeId = Integer.valueOf(id);
            } catch (NumberFormatException e) {
                return super.onUrlClick(fragment, message, url, conversation);
            }
            // MainActivity receives the trade id under id with the ChatViewClick action, and the
            // chat activity is finished so the user lands there.
            Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
            intent.putExtra("id", tradeId);
            intent.setAction("ChatViewClick");
            fragment.getActivity().startActivity(intent);
            fragment.getActivity().finish();
        }
        // Also reached after navigating, so the default handler's result is still returned.
        return super.onUrlClick(fragment, message, url, conversation);
    }

    /**
     * 点击会话窗口中的一条消息
     * 解析出商品id后交给MainActivity处理
     */
    @Override
    public boolean onMessageClick(Fragment fragment, YWMessage message) {

        // Any failure, such as plain text content that is not JSON or a message without info, is
        // caught, so the click silently falls through to the default handling.
        try {
            OpenIM_CustomMsg openIMData = JSON.parseObject(message.getMessageBody().getContent(), OpenIM_CustomMsg.class);

            OpenIM_CustomMsg.InfoBean infoBean = openIMData.getInfo();
            Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
            intent.putExtra("id", infoBean.getId());
            intent.setAction("ChatViewClick");
            fragment.getActivity().startActivity(intent);
            fragment.getActivity().finish();

        } catch (Exception e) {

        }
        return super.onMessageClick(fragment, message);
    }

    /**
     * 消息长按回调,删除或复制等
     * OpenIM本身比较通用，OpenIM内部对文本、图片、语音消息都做了长按处理（复制、删除等等），
     * 即OpenIM已经处理这三种类型的消息，其他如插件需要通过重写这个函数对长按事件重新定义。
     * 如果要将OpenIM原来的长按操作覆盖掉（重新定义长按行为时），
     * 则返回true。如不需要覆盖原来默认的操作，则仍然返回false。
     */
    @Override
    public boolean onMessageLongClick(Fragment fragment, final YWMessage message) {

        Activity activity = fragment.getActivity();
        if (message != null) {
            final Context context = activity;

            List<String> titles = new ArrayList<String>();
            titles.add("删除");
            titles.add("复制");

            // 语音消息
            if (message.getSubType() == 2) {
                if (mUserInCallMode) {
                    titles.add("使用扬声器模式");
                } else {
                    titles.add("使用听筒模式");
                }
            }

            final List<String> operations = titles;
            String[] items = operations.toArray(new String[operations.size()]);
            // The conversation is looked up once before the dialog opens; if it is null, choosing
            // delete shows a failure toast instead.
            final YWConversation conversation = YWLoginHelper.getInstance().getIMKit()
                    .getConversationService()
                    .getConversationByConversationId(message.getConversationId());
            new WxAlertDialog.Builder(context)
                    .setItems(items,
                            (dialog, index) -> {
                                // Ignores an index past the end of the list of items shown.
                                if (index >= operations.size()) {
                                    return;
                                }
                                // Choices are matched by their label text, so these strings must
                                // stay identical to the ones added to titles above.
                                if ("删除".equals(operations.get(index))) {

                                    if (conversation != null) {
                                        conversation.getMessageLoader().deleteMessage(message);
                                    } else {
                                        ToastUtil.showShort(context, "删除失败，请稍后重试");
                                    }
                                } else if ("复制".equals(operations.get(index))) {

                                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    String content = message.getMessageBody().getContent();
                                    // Empty or null content leaves the clipboard untouched and
                                    // shows no toast.
                                    if (TextUtils.isEmpty(content)) {
                                        return;
                                    }

                                    ClipData clip = ClipData.newPlainText("chat", content);
                                    // The success toast appears only when the clipboard service
                                    // was available.
                                    if (clipboardManager != null) {
                                        clipboardManager.setPrimaryClip(clip);
                                        ToastUtil.showShort(context, "复制成功");
                                    }
                                } else if ("使用扬声器模式".equals(operations.get(index)) || "使用听筒模式".equals(operations.get(index))) {

                                    // Flipping the shared flag changes what useInCallMode returns
                                    // for every later message.
                                    mUserInCallMode = !mUserInCallMode;
                                }

                            })
                    .setNegativeButton("取消", (dialog, which) -> dialog.cancel()).create().show();
        }
        // Returns true even when message is null, so OpenIM's own long-press menu never runs.
        return true;
    }

    /*
     * 修改时间的显示，返回空串代表禁止显示
     */
    @Override
    public String getCustomTimeString(Fragment fragment, YWConversation conversation, String message) {
        // The empty string suppresses the time label for every message.
        return "";
    }


    @Override
    public int getCustomViewTypeCount() {
        // Matches the single custom index 0 returned by getCustomViewType.
        return typeCount;
    }

}
