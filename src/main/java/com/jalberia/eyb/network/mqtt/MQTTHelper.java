/*
 * Keeps one app-wide MQTT client that subscribes to the trade topic after the first connect and
 * after every automatic reconnect. Each trade message is parsed with Gson, its data is appended to
 * a shared list, and a TradeReminderEvent is posted on the default EventBus so receivers can read
 * the list through getMqttTradeModels. initMQTT must be called first; it builds the client, sets a
 * callback that mostly logs, and connects asynchronously. A failed connect sets the client field
 * back to null, so a later initMQTT call can try again.
 */
package com.jalberia.eyb.network.mqtt;

import android.util.Log;

import com.google.gson.Gson;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.feature.goods.model.TradeDetailByID;
import com.jalberia.eyb.feature.home.model.TradeReminderEvent;

import java.util.LinkedList;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;

public class MQTTHelper {
    /**
     * Created eagerly, and setInstance can replace it.
     */
    private static MQTTHelper instance = new MQTTHelper();
    private String TAG = "MQTTHelper";
    private MqttAndroidClient mqttAndroidClient;
    /**
     * The broker URI can be overridden by a system property and otherwise uses the given default.
     */
    private String serverUri = System.getProperty("eyb.mqtt.url", "tcp://203.0.113.10:61613");

    /**
     * Records are only ever appended here, and the getter returns this same list, so callers see
     * every new record.
     */
    private LinkedList<TradeDetailByID> mqttTradeModels = new LinkedList<>();

    public void initMQTT(){
        // A call while a client exists, whether connecting or connected, does nothing.
        if (mqttAndroidClient != null)
            return;
        String clientId = String.valueOf(System.currentTimeMillis());
        MqttConnectOptions options = new MqttConnectOptions();
        // After an automatic reconnect, connectComplete fires with reconnect set to true and
        // subscribes again, because the default clean session drops earlier subscriptions.
        options.setAutomaticReconnect(true);
        options.setUserName("admin");
        options.setPassword("MQTT_PASSWORD_PLACEHOLDER".toCharArray());
        mqttAndroidClient = new MqttAndroidClient(MyApplication.getInstance(), serverUri, clientId);
        mqttAndroidClient.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                Log.d(TAG,"connectComplete");
                if (reconnect) {
                    Log.d(TAG, "Reconnected to : " + serverURI);
                    subscribeTrade();
                } else {
                    Log.d(TAG, "Connected to: " + serverURI);
                }
            }

            @Override
            public void connectionLost(Throwable cause) {
                Log.d(TAG,"connectionLost");
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                // Only logs; trade records are handled by the listener passed to subscribe in
                // subscribeTrade.
                String mqttMsg = new String(message.getPayload());
                Log.d(TAG, "Incoming message: " + mqttMsg);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                Log.d(TAG,"deliveryComplete");
            }
        });

        try {
            mqttAndroidClient.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.d(TAG, "onSuccess");
                    // While offline, up to 100 outgoing messages are queued in memory only; when
                    // the buffer is full, new ones are refused instead of dropping the oldest.
                    DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
                    disconnectedBufferOptions.setBufferEnabled(true);
                    disconnectedBufferOptions.setBufferSize(100);
                    disconnectedBufferOptions.setPersistBuffer(false);
                    disconnectedBufferOptions.setDeleteOldestMessages(false);
                    mqttAndroidClient.setBufferOpts(disconnectedBufferOptions);
                    subscribeTrade();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.d(TAG, "Failed to connect to: " + serverUri);
                    // Releases the service resources and clears the field so initMQTT can build a
                    // new client. connectionLost does not do this and leaves recovery to automatic
                    // reconnect.
                    mqttAndroidClient.unregisterResources();
                    mqttAndroidClient = null;
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
            // A synchronous connect error is handled the same way, leaving the client null for a
            // later retry.
            mqttAndroidClient = null;
        }
    }

    private void subscribeTrade(){
        // Does nothing before initMQTT or after a failed connect.
        if (mqttAndroidClient == null)
            return;
        String topic;
        if("jalberia".equals("dev")){
            topic = "trade_dev";
        }else{
            topic = "trade_prod";
        }
        try {
            // QoS 0 delivers at most once, so messages missed while disconnected are not resent.
            mqttAndroidClient.subscribe(topic, 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.d(TAG, "Subscribed");
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.d(TAG, "Failed to subscribe");
                }
            });

            // 收到交易消息后加入列表并通知提醒
            mqttAndroidClient.subscribe(topic, 0, (topic1, message) -> {
                String payload = new String(message.getPayload());
                Log.d(TAG, "Message: " + topic1 + " : " + payload);
                // Malformed JSON makes Gson throw here, before anything is added to the list or
                // posted.
                MQTTTradeModel mqttTradeModel = new Gson().fromJson(payload,MQTTTradeModel.class);
                mqttTradeModels.add(mqttTradeModel.getData());
                // The event carries no data, so receivers read the new records from
                // getMqttTradeModels.
                EventBus.getDefault().post(new TradeReminderEvent());
            });

        } catch (MqttException ex) {
            ex.printStackTrace();
        }

    }

    public LinkedList<TradeDetailByID> getMqttTradeModels() {
        return mqttTradeModels;
    }

    public static MQTTHelper getInstance() {
        return instance;
    }

    /**
     * Replaces the shared instance for all later getInstance calls.
     */
    public static void setInstance(MQTTHelper instance) {
        MQTTHelper.instance = instance;
    }
}
