/*
 * Reacts to JPush broadcasts according to their action. A registration broadcast passes the new
 * registration id to LoginHelper.addJpush. A custom message is only logged and a notification
 * arrival is ignored. Opening a notification parses its extra JSON and starts MainActivity with
 * the parsed fields. Before any of this, printBundle logs every extra of every broadcast.
 */
package com.jalberia.eyb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.common.LoginHelper;
import com.jalberia.eyb.feature.common.model.JPushModel;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush-Receiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // The registration id is forwarded unchanged.
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            LoginHelper.addJpush(regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            // 通知到达时不做处理

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            String json=bundle.getString("cn.jpush.android.EXTRA");
            // Any failure while parsing or launching is caught below and only printed, so a
            // malformed extra makes the tap do nothing.
            try {
                JSONObject jsonObject=new JSONObject(json);
                // The extra is a JSON object whose "data" field holds a second JSON string. That
                // string is then parsed into JPushModel; a missing "data" throws before any
                // activity starts.
                String data=jsonObject.getString("data");
                Log.d(TAG,data);

                JPushModel jPushModel = JSON.parseObject(data, JPushModel.class);
                //打开自定义的Activity
                Intent i = new Intent(context, MainActivity.class);
                // All original JPush extras are copied, so MainActivity sees them alongside the
                // three fields added next.
                i.putExtras(bundle);
                i.putExtra("type", jPushModel.getType());
                i.putExtra("id", jPushModel.getContent_id());
                i.putExtra("content", jPushModel.getContent());
                // This flag is needed because the receiver's context is not an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one line per bundle key, each starting with a newline, so an empty bundle gives "".
     * The notification id is read as an int and the connection-change flag as a boolean. The EXTRA
     * JSON is expanded per inner key. Every other key goes through getString, which yields null
     * for values that are not strings.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            switch (key) {
                case "cn.jpush.android.NOTIFICATION_ID":
                    sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                    break;
                case "cn.jpush.android.CONNECTION_CHANGE":
                    sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
                    break;
                case "cn.jpush.android.EXTRA":
                    // For an empty EXTRA string, continue moves on to the next bundle key, so no
                    // line is added for it.
                    if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                        Log.i(TAG, "This message has no Extra data");
                        continue;
                    }

                    try {
                        JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                        Iterator<String> it =  json.keys();

                        while (it.hasNext()) {
                            // For example, an EXTRA of {"data":"x","a":1} adds
                            // "key:cn.jpush.android.EXTRA, value: [data - x]" and "[a - 1]" lines.
                            // Their order follows the JSONObject's key iteration.
                            String myKey = it.next().toString();
                            sb.append("\nkey:" + key + ", value: [" +
                                    myKey + " - " +json.optString(myKey) + "]");
                        }
                    } catch (JSONException e) {
                        // The JSONObject constructor fails before the loop runs, so malformed JSON
                        // adds no EXTRA lines.
                        Log.e(TAG, "Get message extra JSON error!");
                    }

                    break;
                default:
                    sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
                    break;
            }
        }
        return sb.toString();
    }
}
