// Stands in for the OpenIM (com.alibaba.mobileim) SDK, a chat service that cannot be had here; holds only the members the app calls.
package com.alibaba.mobileim.kit.chat;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.conversation.IYWConversationListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * The chatting page with one user: the messages, a text box and a send button. Plug-ins are named
 * in the manifest as meta-data of this activity: META_UI (an IMChattingPageUI) and META_OPERATION
 * (an IMChattingPageOperateion), each built with its (Pointcut) constructor.
 */
public class ChattingActivity extends FragmentActivity {
    public static final String EXTRA_USER_ID = "com.alibaba.mobileim.USER_ID";
    public static final String EXTRA_APP_KEY = "com.alibaba.mobileim.APP_KEY";
    public static final String EXTRA_PEER_ID = "com.alibaba.mobileim.PEER_ID";
    public static final String META_UI = "com.alibaba.mobileim.CHATTING_PAGE_UI";
    public static final String META_OPERATION = "com.alibaba.mobileim.CHATTING_PAGE_OPERATION";

    IMChattingPageUI pageUI;
    IMChattingPageOperateion pageOperation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageUI = plugin(META_UI, IMChattingPageUI.class);
        pageOperation = plugin(META_OPERATION, IMChattingPageOperateion.class);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new ChattingFragment()).commit();
        }
    }

    private <T> T plugin(String key, Class<T> type) {
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            String name = info.metaData == null ? null : info.metaData.getString(key);
            if (name == null) {
                return null;
            }
            return type.cast(Class.forName(name).getConstructor(Pointcut.class).newInstance((Pointcut) null));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class ChattingFragment extends Fragment {
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        private final YWContactHeadLoadHelper headLoadHelper = new YWContactHeadLoadHelper();
        private final IYWConversationListener listener = this::showMessages;
        private YWIMKit kit;
        private String userId;
        private String appKey;
        private YWConversation conversation;
        private IMChattingPageOperateion operation;
        private ScrollView scrollView;
        private LinearLayout messageList;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ChattingActivity activity = (ChattingActivity) getActivity();
            Intent intent = activity.getIntent();
            userId = intent.getStringExtra(EXTRA_USER_ID);
            appKey = intent.getStringExtra(EXTRA_APP_KEY);
            kit = YWAPI.getIMKitInstance(userId, appKey);
            conversation = kit.getConversationService().getConversationCreater()
                    .createConversationIfNotExist(intent.getStringExtra(EXTRA_PEER_ID));
            operation = activity.pageOperation;

            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            View title = activity.pageUI == null ? null
                    : activity.pageUI.getCustomTitleView(this, activity, inflater, conversation);
            if (title == null) {
                TextView text = new TextView(activity);
                text.setText(conversation.getConversationId());
                title = text;
            }
            root.addView(title);
            View custom = kit.takeCustomView();
            if (custom != null) {
                if (custom.getParent() instanceof ViewGroup) {
                    ((ViewGroup) custom.getParent()).removeView(custom);
                }
                root.addView(custom);
            }

            scrollView = new ScrollView(activity);
            messageList = new LinearLayout(activity);
            messageList.setOrientation(LinearLayout.VERTICAL);
            scrollView.addView(messageList);
            root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

            LinearLayout inputRow = new LinearLayout(activity);
            EditText input = new EditText(activity);
            inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Button send = new Button(activity);
            send.setText("发送");
            send.setOnClickListener(v -> {
                String text = input.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                conversation.getMessageSender().sendMessage(YWMessageChannel.createTextMessage(text), 2000L, new IWxCallback() {
                    @Override
                    public void onSuccess(Object... result) {
                        input.setText("");
                    }

                    @Override
                    public void onError(int code, String info) {
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
            });
            inputRow.addView(send);
            root.addView(inputRow);
            return root;
        }

        @Override
        public void onResume() {
            super.onResume();
            kit.getConversationService().addConversationListener(listener);
            showMessages();
        }

        @Override
        public void onPause() {
            super.onPause();
            kit.getConversationService().removeConversationListener(listener);
        }

        /** Shows the conversation's messages; what the user sees is read. */
        private void showMessages() {
            kit.getConversationService().markReaded(conversation);
            messageList.removeAllViews();
            for (YWMessage message : conversation.getMessageLoader().getLoadedMessages()) {
                messageList.addView(messageRow(message));
            }
            scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
        }

        private View messageRow(YWMessage message) {
            boolean mine = userId.equals(message.getAuthorUserId());
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(mine ? Gravity.END : Gravity.START);

            String time = timeFormat.format(new Date(message.getTimeInMillisecond()));
            String customTime = operation == null ? null : operation.getCustomTimeString(this, conversation, time);
            if (customTime != null) {
                time = customTime;
            }
            if (!TextUtils.isEmpty(time)) {
                TextView timeView = new TextView(getContext());
                timeView.setText(time);
                row.addView(timeView);
            }

            TextView author = new TextView(getContext());
            author.setText(mine ? "我" : message.getAuthorUserId());
            author.setOnClickListener(v -> {
                IYWContactHeadClickListener headClick = kit.getContactService().getContactHeadClickListener();
                if (headClick != null) {
                    headClick.onUserHeadClick(this, conversation, message.getAuthorUserId(), appKey, mine);
                }
            });
            row.addView(author);
            row.addView(contentView(message));
            return row;
        }

        private View contentView(YWMessage message) {
            View view = null;
            String content = message.getMessageBody().getContent();
            if (operation != null) {
                int type = operation.getCustomViewType(message);
                if (type >= 0 && type < operation.getCustomViewTypeCount()) {
                    view = operation.getCustomView(this, message, null, type, headLoadHelper);
                } else if (content != null) {
                    Matcher matcher = Patterns.WEB_URL.matcher(content);
                    if (matcher.find()) {
                        String url = matcher.group();
                        view = operation.getCustomUrlView(this, message, url, conversation);
                        if (view != null) {
                            view.setOnClickListener(v -> operation.onUrlClick(this, message, url, conversation));
                        }
                    }
                }
            }
            if (view == null) {
                TextView text = new TextView(getContext());
                String summary = message.getMessageBody().getSummary();
                text.setText(summary != null ? summary : content);
                view = text;
            }
            if (!view.hasOnClickListeners()) {
                view.setOnClickListener(v -> {
                    if (operation != null) {
                        operation.onMessageClick(this, message);
                    }
                });
            }
            view.setOnLongClickListener(v -> operation != null && operation.onMessageLongClick(this, message));
            return view;
        }
    }
}
