package com.jalberia.eyb;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.jalberia.eyb.activity.MainActivity;

import com.jalberia.eyb.stub.StubServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The stand-in backend for the tests: one server for the whole run (the app's Retrofit keeps the URL it was made
 * with), reset to the seed before each test, and a way to let the app's threads settle.
 */
public final class Backend {

    private static StubServer server;
    private static Process broker;

    private Backend() {
    }

    /** The running server, reset to its seed; eyb.api.url points at it. */
    public static synchronized StubServer fresh() throws IOException {
        if (server == null) {
            server = StubServer.start();
            startBroker();
        }
        // set on every test: a test class in another Robolectric sandbox (another class loader) has its own server
        System.setProperty("eyb.api.url", server.url());
        System.setProperty("eyb.upload.url", server.url() + "qiniu/upload");
        System.setProperty("eyb.mqtt.url", server.mqttUrl);
        System.setProperty("eyb.courier.url", server.url());
        server.reset();
        // a test is a new process of the app: no MQTT client yet
        com.jalberia.eyb.network.mqtt.MQTTHelper.setInstance(new com.jalberia.eyb.network.mqtt.MQTTHelper());
        forgetEventBus();
        allowTaps();
        io.reactivex.plugins.RxJavaPlugins.reset();
        return server;
    }

    /** From now on, what a callback throws on the main thread (a crash on a device) is gathered here. */
    public static java.util.List<Throwable> crashes() {
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crashes::add);
        return crashes;
    }

    /** A real MQTT broker (Debian's mosquitto) on a free loopback port; eyb.mqtt.url points at it. */
    private static void startBroker() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        broker = new ProcessBuilder("mosquitto", "-p", String.valueOf(port)).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(broker::destroy));
        System.setProperty("eyb.mqtt.url", "tcp://127.0.0.1:" + port);
        server.mqttUrl = "tcp://127.0.0.1:" + port;
    }

    /**
     * Starts the app as the launcher does: MainActivity with MyApplication, paho's MqttService bound as the host
     * binds services.
     */
    public static ActivityController<MainActivity> launch(Intent intent) {
        MqttService service = Robolectric.setupService(MqttService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class), service.onBind(new Intent()));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Runs the main looper (and lets the RxJava io threads work) until the condition holds, at most 30 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A new EventBus for each test: screens of earlier tests were never destroyed and would still get the events. */
    private static void forgetEventBus() {
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * ButterKnife's click listeners ignore taps until a runnable they post has run; a test that ended before it ran
     * would leave the taps of the next test in the same sandbox ignored.
     */
    private static void allowTaps() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
